/*
 * Declares two callback pairs. onAddSuccess and onAddError answer addToCart and addGiftToCart;
 * onAddComplete and onAddFailed answer addToCartNew.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;

/** Goods choice of the return without a bill: each goods ticked goes into the return cart in turn. */
public interface PosNormalSelectProductContract {

    interface View extends BSBaseView {
        void onAddSuccess();

        void onAddError(String message);

        void onAddComplete();

        void onAddFailed(String message);
    }
}
