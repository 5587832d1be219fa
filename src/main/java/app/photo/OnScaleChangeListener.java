package app.photo;

/**
 * 放大缩小事件接口
 */
public interface OnScaleChangeListener {
    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor The scale factor
     * @param focusX      Focal point X position
     * @param focusY      Focal point Y position
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
