/*
 * Receives the fetched product URL and AuthAppModel.Data pair on the main thread. It starts a
 * Glide load of the activity's picUrl as bytes into a WeChatImageTarget carrying that pair.
 */
package com.daldenia.onlineops.ui.activity;

import com.bumptech.glide.Glide;
import com.quarinex.common.authapp.AuthAppModel;
import com.daldenia.component.R;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

class WeChatShareConsumer implements Consumer<Pair<String, AuthAppModel.Data>> {

    final OnlineOpsShareBoardActivity activity;

    public WeChatShareConsumer(OnlineOpsShareBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Pair<String, AuthAppModel.Data> pair) throws Exception {
        // Loading through the application context means the request is not bound to the activity
        // lifecycle.
        Glide.with(activity.getApplicationContext())
                .as(byte[].class)
                .load(OnlineOpsShareBoardActivity.getWeChatReferUrl(activity))
                .error(R.drawable.ls_default_icon)
                .into(new WeChatImageTarget(this, pair));
    }
}
