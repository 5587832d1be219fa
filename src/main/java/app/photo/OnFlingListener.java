package app.photo;

import android.view.MotionEvent;

/**
 * 滑动事件接口
 */
public interface OnFlingListener {
    /**
     * fling
     *
     * @param velocityX 速度X
     * @param velocityY 速度Y
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
