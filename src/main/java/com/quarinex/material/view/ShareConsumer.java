/*
 * Handles the share info fetched for a link share: the pair's first value later serves as the
 * ghid, and its second supplies the user name. It loads the view's share picture as bytes with a
 * placeholder and passes both to ShareImageTarget, which finishes the share.
 */
package com.quarinex.material.view;

import com.bumptech.glide.Glide;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.share.ShareBaseActivity;
import com.daldenia.component.R;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

class ShareConsumer implements Consumer<Pair<String, AuthAppModel.Data>> {
    final ShareBaseActivity activity;
    final MaterialProductView view;

    ShareConsumer(MaterialProductView view, ShareBaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void accept(Pair<String, AuthAppModel.Data> pair) throws Exception {
          Glide.with(view.getContext().getApplicationContext())
                .as(byte[].class)
                .load(MaterialProductView.picUrlOf(view))
                .placeholder(R.drawable.ls_default_icon)
                .into(new ShareImageTarget(this, pair));
    }
}
