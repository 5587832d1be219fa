/*
 * Converts each floor price edit from yuan to hundredths: "12.34" becomes 1234.0, which is stored
 * as 1234 in the request and as "1234.0" in the response when cloning. Empty text stores 0.
 * Unparsable text, or a value at or above Long.MAX_VALUE, shows an invalid-input toast and stores
 * nothing.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;

class FloorPriceWatcher extends CopyBargainActivity.EmptyTextWatcher {
    private final CopyBargainActivity activity;

    public FloorPriceWatcher(CopyBargainActivity activity) {
        // activity.super() supplies the outer instance the inner base class needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            double value = 0;
            if (!TextUtils.isEmpty(s)) {
                value = new BigDecimal(s.toString()).multiply(new BigDecimal("100")).doubleValue();
            }
            if (value >= Long.MAX_VALUE) {
                throw new Exception("");
            }
            activity.getBargainPresenter().getRequest().setFloor_price((long) value);
            if (activity.getBargainPresenter().getResponse() != null) {
                activity.getBargainPresenter().getResponse().setFloor_price("" + value);
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }

    }
}
