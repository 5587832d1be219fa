package app.photo;

import android.widget.ImageView;

/**
 * 定义单击事件接口
 */
public interface OnPhotoTapListener {
    /**
     * A callback for when the user taps on a photo.
     *
     * @param view - View the user tapped.
     */
    void onPhotoTap(ImageView view);
}
