/*
 * No-op implementation of ImageLoadingListener2 whose start and cancel callbacks do nothing and
 * whose failure and completion callbacks return false, so the caller keeps its default handling.
 */
package com.daldenia.component.util.image;

import android.graphics.Bitmap;
import android.view.View;

@Deprecated
public class EmptyImageLoadingListener implements ImageLoadingListener2 {
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view) {
        return false;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        return false;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
