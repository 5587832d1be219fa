/*
 * Receives the share picture bytes loaded by ShareConsumer and completes the link share through
 * MaterialProductView.shareWithBytes, using the pair's first value as the ghid and the user name
 * from its second. It keeps the consumer and pair so the fallback target can reuse them.
 */
package com.quarinex.material.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.authapp.AuthAppModel;
import com.daldenia.component.R;

import kotlin.Pair;

import com.bumptech.glide.request.target.CustomTarget;

class ShareImageTarget extends CustomTarget<byte[]> {

   final ShareConsumer consumer;
   final Pair<String, AuthAppModel.Data> pair;

    public ShareImageTarget(ShareConsumer shareConsumer, Pair<String, AuthAppModel.Data> pair) {
        this.consumer = shareConsumer;
        this.pair = pair;
    }

    @Override
    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
        MaterialProductView.shareWithBytes(consumer.view, consumer.activity, pair.getFirst(), pair.getSecond().getUserName(), resource);
    }

    /**
     * If the picture fails, the default icon is loaded as bytes instead so the share still opens;
     * ShareFallbackTarget then shares with those bytes.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        Glide.with(consumer.view.getContext().getApplicationContext())
                .as(byte[].class)
                .load(R.drawable.ls_default_icon)
                .into(new ShareFallbackTarget(this));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
