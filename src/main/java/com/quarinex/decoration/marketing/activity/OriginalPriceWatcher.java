/*
 * Converts each original price edit from yuan to hundredths, so "9.9" becomes 990.0. The request
 * gets 990 through an int cast and the response gets "990.0". Empty text gives 0. Unparsable text,
 * or a value at or above Long.MAX_VALUE, shows an invalid-input toast and stores nothing.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;

class OriginalPriceWatcher extends CopyBargainActivity.EmptyTextWatcher {
    private final CopyBargainActivity activity;

    public OriginalPriceWatcher(CopyBargainActivity activity) {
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
            activity.getBargainPresenter().getRequest().setOriginal_price((int) value);
            if (activity.getBargainPresenter().getResponse() != null) {
                activity.getBargainPresenter().getResponse().setOriginal_price("" + value);
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
