/*
 * Callback base with empty bodies, so a caller overrides only the steps it needs; the complete
 * step carries the loaded bitmap, the failed step carries none.
 */
package com.quarinex.kidim.external;

import android.graphics.Bitmap;
import android.view.View;

/** What a caller of the image loader hears about one load; each step does nothing unless overridden. */
public abstract class ImageLoadingAdapter {

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
