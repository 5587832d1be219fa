/*
 * Stores the helper count as a whole number in the request and as a string in the response. Empty
 * text gives 0, and checkInput separately requires at least 2. Unparsable text shows an
 * invalid-input toast and stores nothing.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;

class UserNumWatcher extends CopyBargainActivity.EmptyTextWatcher {
    private final CopyBargainActivity activity;

    public UserNumWatcher(CopyBargainActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        try {
            int value = 0;
            if (!TextUtils.isEmpty(s))
                value = new BigDecimal(s.toString()).intValue();
            activity.getBargainPresenter().getRequest().setUser_num(value);
            if (activity.getBargainPresenter().getResponse() != null) {
                activity.getBargainPresenter().getResponse().setUser_num("" + value);
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
