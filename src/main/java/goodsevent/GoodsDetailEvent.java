/*
 * Carries the spec screen's choice as two independent fields. Either may be left null, so a reader
 * checks each one.
 */
package goodsevent;

import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

/** The spec rows and/or the goods chosen on the spec screen. */
public class GoodsDetailEvent {
    /**
     * Keeps the very list passed to setList, not a copy, so later changes by the sender show
     * through.
     */
    private ArrayList<SpecsProductInfo> list;

    public ArrayList<SpecsProductInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SpecsProductInfo> list) {
        this.list = list;
    }
    private GoodsDetails.ResultBean goods;

    public GoodsDetails.ResultBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetails.ResultBean goods) {
        this.goods = goods;
    }
}
