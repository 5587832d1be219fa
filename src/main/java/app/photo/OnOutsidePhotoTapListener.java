package app.photo;

import android.view.View;

/**
 * 定义图片外单击事件接口
 */
public interface OnOutsidePhotoTapListener {
    /**
     * A callback to receive where the user taps outside a photo.
     *
     * @param imageView - View the user tapped.
     */
    void onOutsidePhotoTap(View imageView, float x, float y);
}
