/*
 * Copies every name edit, empty text included, into the request and, when cloning, into the
 * response.
 */
package com.quarinex.decoration.marketing.activity;

import android.text.Editable;

class GoodsNameWatcher extends CopyBargainActivity.EmptyTextWatcher {
    private final CopyBargainActivity activity;

    public GoodsNameWatcher(CopyBargainActivity activity) {
        // activity.super() binds the inner base class to the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        activity.getBargainPresenter().getRequest().setGoods_name(s.toString());
        if (activity.getBargainPresenter().getResponse() != null) {
            activity.getBargainPresenter().getResponse().setGoods_name(s.toString());
        }
    }
}
