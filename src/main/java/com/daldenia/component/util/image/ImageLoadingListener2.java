package com.daldenia.component.util.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载监听
 */
@Deprecated
public interface ImageLoadingListener2 {
    /**
     * Is called when image loading task was started
     *
     * @param imageUri The image URI
     * @param view     View for image.
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * Is called when an error was occurred during image loading
     *
     * @param imageUri The image URI
     * @param view     View for image. Can be null.
     * @return true : 强制处理，false : 不处理
     */
    boolean onLoadingFailed(String imageUri, View view);

    /**
     * Is called when image is already loaded and displayed
     *
     * @param imageUri    The image URI
     * @param view        View for image. Can be null.
     * @param loadedImage Bitmap of loaded and displayed image. Can be null.
     * @return true : 强制处理，false : 不处理
     */
    boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    /**
     * Is called when the hosting context has to be cancelled
     *
     * @param imageUri The image URI
     * @param view     View for image.
     */
    void onLoadingCancelled(String imageUri, View view);
}
