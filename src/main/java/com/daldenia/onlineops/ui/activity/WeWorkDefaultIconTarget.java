/*
 * Receives the default icon as bytes after WeWorkImageTarget's picture load has failed, and shares
 * it to WeWork with that target's activity and pair. The raw Pair is cast back to String and
 * AuthAppModel.Data, so other element types would throw ClassCastException here.
 */
package com.daldenia.onlineops.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.authapp.AuthAppModel;

import imageload.ImageTarget;

class WeWorkDefaultIconTarget extends ImageTarget<byte[]> {

    private final WeWorkImageTarget target;

    public WeWorkDefaultIconTarget(WeWorkImageTarget target) {
        this.target = target;
    }

    @Override
    public void onResourceReady(@NonNull byte[] resource, @Nullable Transition<? super byte[]> transition) {
        OnlineOpsShareBoardActivity.shareToWeWork(target.consumer.activity, (String) target.pair.getFirst(), ((AuthAppModel.Data) target.pair.getSecond()).getUserName(), resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
