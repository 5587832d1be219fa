/*
 * Glide target for the WeChat share picture: ready bytes are shared with the product URL and user
 * name from its pair. A failed load starts a second Glide load of the default icon into
 * WeChatDefaultIconTarget.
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

class WeChatImageTarget extends ImageTarget<byte[]> {

    final WeChatShareConsumer consumer;
    final Pair<String, AuthAppModel.Data> pair;

    public WeChatImageTarget(WeChatShareConsumer consumer, Pair<String, AuthAppModel.Data> pair) {
        this.consumer = consumer;
        this.pair = pair;
    }

    @Override
    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
        OnlineOpsShareBoardActivity.shareToWeChat(consumer.activity, pair.getFirst(), pair.getSecond().getUserName(), resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    // 图片加载失败时改用默认图标分享
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The share needs byte[], while Glide passes only a Drawable here, so the icon is loaded
        // again as bytes. The application context keeps this load independent of the activity
        // lifecycle.
        Glide.with(consumer.activity.getApplicationContext())
                .as(byte[].class)
                .load(R.drawable.ls_default_icon)
                .into(new WeChatDefaultIconTarget(this));
    }

}
