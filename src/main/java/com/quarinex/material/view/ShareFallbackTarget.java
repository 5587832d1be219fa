/*
 * Finishes a link share with the default icon bytes after the real picture failed to load, reading
 * the view, activity and fetched pair through the ShareImageTarget it wraps. A cleared fallback
 * load does nothing.
 */
package com.quarinex.material.view;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

class ShareFallbackTarget extends CustomTarget<byte[]> {

    private final ShareImageTarget target;

    public ShareFallbackTarget(ShareImageTarget shareImageTarget) {

        this.target = shareImageTarget;
    }

    @Override
    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
        MaterialProductView.shareWithBytes(target.consumer.view, target.consumer.activity, target.pair.getFirst(), target.pair.getSecond().getUserName(), resource);

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
