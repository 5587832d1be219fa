/*
 * Stores the per-person help count as a whole number in the request and, unlike the other
 * watchers, as an int in the response. Empty text gives 0, which checkInput later rejects.
 * Unparsable text shows an invalid-input toast.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;
import android.text.TextUtils;

import java.math.BigDecimal;

class SupportTimesWatcher extends CopyBargainActivity.EmptyTextWatcher {
    private final CopyBargainActivity activity;

    public SupportTimesWatcher(CopyBargainActivity activity) {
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
            activity.getBargainPresenter().getRequest().setMax_support_times(value);
            if (activity.getBargainPresenter().getResponse() != null) {
                activity.getBargainPresenter().getResponse().setMax_support_times(value);
            }
        } catch (Exception e) {
            activity.showToast("输入无效");
        }
    }
}
