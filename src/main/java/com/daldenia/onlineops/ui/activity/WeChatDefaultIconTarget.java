/*
 * Receives the default icon as bytes after WeChatImageTarget's picture load has failed. It shares
 * the icon to WeChat using the activity and pair held by that originating target, and keeps
 * nothing, so clearing needs no cleanup.
 */
package com.daldenia.onlineops.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import imageload.ImageTarget;

class WeChatDefaultIconTarget extends ImageTarget<byte[]> {

    private final WeChatImageTarget target;

    public WeChatDefaultIconTarget(WeChatImageTarget target) {
        this.target = target;
    }

    @Override
    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
        OnlineOpsShareBoardActivity.shareToWeChat(target.consumer.activity, target.pair.getFirst(), target.pair.getSecond().getUserName(), resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
