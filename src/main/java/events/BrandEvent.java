/*
 * Carries the chosen brand together with the whole brand list it was picked from. Both fields are
 * set through setters after construction and stay null until then.
 */
package events;

import com.quarinex.decoration.editer.model.ProductBrandResponse;

import java.util.ArrayList;

/** A brand was chosen in SelectBrandDialog (null info: all brands), with the brand list it was chosen from. */
public class BrandEvent {
    private ProductBrandResponse.ProductBrand info;
    /**
     * The setter stores the list object it is given, without copying it.
     */
    private ArrayList<ProductBrandResponse.ProductBrand> allList;

    public ProductBrandResponse.ProductBrand getInfo() {
        return info;
    }

    public void setInfo(ProductBrandResponse.ProductBrand info) {
        this.info = info;
    }

    public ArrayList<ProductBrandResponse.ProductBrand> getAllList() {
        return allList;
    }

    public void setAllList(ArrayList<ProductBrandResponse.ProductBrand> allList) {
        this.allList = allList;
    }
}
