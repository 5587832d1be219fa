package goodsevent;

import com.quarinex.decoration.editer.model.ProductInfo;

/** A goods was chosen by its id (the campaign loads its details). */
public class GoodsIdEvent {
    private ProductInfo info;

    public ProductInfo getInfo() {
        return info;
    }

    public void setInfo(ProductInfo info) {
        this.info = info;
    }
}
