/*
 * Stores each goods count edit as a whole number: BigDecimal.intValue drops any fraction, and
 * empty text gives 0. Unparsable text shows an invalid-input toast and stores nothing. The
 * response receives the number as a string.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;

class GoodsNumWatcher extends CopyBargainActivity.EmptyTextWatcher {
    private final CopyBargainActivity activity;

    public GoodsNumWatcher(CopyBargainActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            int value = 0;
            if (!TextUtils.isEmpty(s)) {
                value = new BigDecimal(s.toString()).intValue();
            }
            activity.getBargainPresenter().getRequest().setGoods_num(value);
            if (activity.getBargainPresenter().getResponse() != null) {
                activity.getBargainPresenter().getResponse().setGoods_num("" + value);
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
