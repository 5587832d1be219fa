/*
 * Only stores the shop id passed to setmShopId and returns it from getShopId; it is null until
 * set.
 */
package com.quarinex.kidim.ui;

import androidx.fragment.app.Fragment;

/** The shop strip a customer-service chat can show over its messages (which shop is talked to). */
public class ChatTopFragment extends Fragment {
    private String shopId;

    public void setmShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopId() {
        return shopId;
    }
}
