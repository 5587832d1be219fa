/*
 * Holds the ticked stores as the caller's own list, not a copy. The list is null until setShopList
 * runs, which differs from an empty selection.
 */
package goodsevent;

import com.quarinex.decoration.editer.model.ShopInfo;

import java.util.ArrayList;

/** The stores of a campaign as ticked in the store dialog. */
public class ShopListEvent {
    private ArrayList<ShopInfo> shopList;

    public ArrayList<ShopInfo> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
    }
}
