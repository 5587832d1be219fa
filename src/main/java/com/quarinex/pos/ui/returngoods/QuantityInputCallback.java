/*
 * Takes the text from the return-quantity dialog and, unless it is empty or exactly "0", parses it
 * with Integer.valueOf and forwards it as the row's new quantity through
 * PosNormalReturnFragment.returnSkuWithQuantity; cancelling does nothing.
 */
package com.quarinex.pos.ui.returngoods;

import android.text.TextUtils;

import app.callback.CancelListener;

class QuantityInputCallback implements CancelListener {
    final QuantityInputClickListener clickListener;

    QuantityInputCallback(QuantityInputClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!TextUtils.equals("0", value)) {
                PosNormalReturnFragment.returnSkuWithQuantity(clickListener.fragment, clickListener.sku, Integer.valueOf(value));
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
