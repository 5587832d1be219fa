/*
 * Receives the fetched product URL and AuthAppModel.Data pair on the main thread. It loads the
 * activity's picUrl as bytes into a WeWorkImageTarget holding that pair, which then performs the
 * WeWork share.
 */
package com.daldenia.onlineops.ui.activity;

import com.bumptech.glide.Glide;
import com.quarinex.common.authapp.AuthAppModel;
import com.daldenia.component.R;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

class WeWorkShareConsumer implements Consumer<Pair<String, AuthAppModel.Data>> {

    final OnlineOpsShareBoardActivity activity;

    public WeWorkShareConsumer(OnlineOpsShareBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Pair<String, AuthAppModel.Data> pair) throws Exception {
        // Uses the application context, so the load is not tied to the activity lifecycle.
        Glide.with(activity.getApplicationContext())
                .as(byte[].class)
                .load(OnlineOpsShareBoardActivity.getWeWorkReferUrl(activity))
                .error(R.drawable.ls_default_icon)
                .into(new WeWorkImageTarget(this, pair));
    }
}
