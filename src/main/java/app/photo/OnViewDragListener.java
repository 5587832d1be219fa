package app.photo;

import android.widget.ImageView;

/**
 * 拖动事件接口
 */
public interface OnViewDragListener {
    /**
     * Callback for when the photo is dragging.
     *
     * @param dx The change of x coordinate
     * @param dy The change of y coordinate
     */
    void onViewDrag(ImageView imageView, float dx, float dy);
}
