// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, a JitPack library no registry here
// serves): an image view that tells a tap on the photo from a tap beside it and keeps a zoom scale
// between the minimum and maximum, shown through the view's scale (no pinch zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsideTapListener;
    private final GestureDetector detector;
    private float minimumScale = 1.0f;
    private float maximumScale = 3.0f;
    private float scale = 1.0f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // Double taps do nothing here, while the library zooms between its scale steps on them.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener l) {
        photoTapListener = l;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener l) {
        outsideTapListener = l;
    }

    /** A tap at (x, y) of the view: on the shown photo or beside it. */
    void tap(float x, float y) {
        Drawable d = getDrawable();
        float[] box = {0, 0, 0, 0};
        if (d != null) {
            box[2] = d.getIntrinsicWidth();
            box[3] = d.getIntrinsicHeight();
            getImageMatrix().mapPoints(box);
        }
        boolean inside = d != null && x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3];
        if (inside && photoTapListener != null) {
            photoTapListener.onPhotoTap(this, (x - box[0]) / (box[2] - box[0]), (y - box[1]) / (box[3] - box[1]));
        } else if (!inside && outsideTapListener != null) {
            outsideTapListener.onOutsidePhotoTap(this);
        }
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        // Out-of-range scales are clamped here, where the library throws IllegalArgumentException,
        // and the animate flag is ignored, where the library animates the zoom.
        this.scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        setScaleX(this.scale);
        setScaleY(this.scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
