/*
 * Glide target for the WeWork share picture: ready bytes are shared through
 * OnlineOpsShareBoardActivity.shareToWeWork. A failed load starts a byte load of the default icon
 * into WeWorkDefaultIconTarget.
 */
package com.daldenia.onlineops.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.authapp.AuthAppModel;
import com.daldenia.component.R;

import kotlin.Pair;

import imageload.ImageTarget;

class WeWorkImageTarget extends ImageTarget<byte[]> {

    final WeWorkShareConsumer consumer;
    /**
     * Held as a raw Pair, so element types are not checked when it is stored. The callbacks cast
     * the first element to String and the second to AuthAppModel.Data.
     */
    final Pair pair;

    public WeWorkImageTarget(WeWorkShareConsumer consumer, Pair pair) {
        this.consumer = consumer;
        this.pair = pair;
    }

    @Override
    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
        OnlineOpsShareBoardActivity.shareToWeWork(consumer.activity, (String) pair.getFirst(), ((AuthAppModel.Data) pair.getSecond()).getUserName(), resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    // 图片加载失败时改用默认图标分享
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Loaded again as bytes because the share needs byte[], while Glide hands only a Drawable
        // to this callback.
        Glide.with(consumer.activity.getApplicationContext())
                .as(byte[].class)
                .load(R.drawable.ls_default_icon)
                .into(new WeWorkDefaultIconTarget(this));
    }

}
