/*
 * Shows one picture under a square frame, lets the user pan and pinch it, and cuts out the framed
 * part. The picture's whole placement is the single Matrix, which maps bitmap pixels to view
 * pixels. fitToFrame sets it, the touch and scale handlers add to it, and clip draws with it.
 * Because clip uses that same matrix, the cut-out matches what the user saw inside the frame.
 * onLayout keeps the frame image lying exactly on the square that frameRect computes.
 */
package com.quarinex.component.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The crop area: the picture, moved with a finger and zoomed with two, under a fixed square frame
 * (as wide as the view less a margin, centred); clip() cuts out what lies inside the frame.
 */
public class ClipImageLayout extends FrameLayout {

    private final ImageView imageView;
    private final ImageView frameView;
    /**
     * Changed in place and handed to the image view after every change; gestures compose onto it,
     * and only fitToFrame replaces it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int margin;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Twenty density-independent pixels in real pixels: at density 3 this is 60 px per side.
        margin = (int) (20 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        // MATRIX is needed for setImageMatrix to take effect; any other scale type would position
        // the picture itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so it is drawn above the picture.
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus keeps the point between the fingers fixed on
                // screen. Successive factors multiply onto the current zoom.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setFrameImageResource(int resId) {
        frameView.setImageResource(resId);
    }

    /** Shows the picture scaled to cover the frame, centred. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Before the first layout the width is 0 and frameRect would be negative, so the fit is
        // posted to run later instead of now.
        if (getWidth() > 0) {
            fitToFrame();
        } else {
            post(this::fitToFrame);
        }
    }

    private void fitToFrame() {
        if (bitmap == null) {
            return;
        }
        RectF frame = frameRect();
        // Math.max makes the picture cover the frame, with no gaps. For a 300 px frame and a
        // 600x400 bitmap, max(0.5, 0.75) = 0.75, giving 450x300.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled picture on the frame: with frame centre x 180 and scaled width 450,
        // the left edge goes to 180 - 225 = -45.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF frame = frameRect();
        // Overrides the MATCH_PARENT size given in the constructor; FIT_XY then stretches the
        // frame image to exactly this square.
        frameView.layout((int) frame.left, (int) frame.top, (int) frame.right, (int) frame.bottom);
    }

    /** The square frame: the view's width less the margins, in the middle of the view. */
    private RectF frameRect() {
        // Uses the shorter side, so the square also fits in landscape. For 360x640 px and a 60 px
        // margin: side 240, left 60, top 200.
        float side = Math.min(getWidth(), getHeight()) - 2f * margin;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        return new RectF(left, top, left + side, top + side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so pinches are tracked even when the single-finger
        // branch below is skipped.
        scaleDetector.onTouchEvent(event);
        // Panning only happens with one finger down. lastX/lastY are also updated on DOWN, so the
        // first MOVE measures from the touch-down point.
        if (event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                imageView.setImageMatrix(matrix);
            }
            lastX = event.getX();
            lastY = event.getY();
        }
        // Returning true claims the whole gesture, so later MOVE events keep arriving here.
        return true;
    }

    /** What lies inside the frame, as a new bitmap; null when there is no picture or no size yet. */
    public Bitmap clip() {
        RectF frame = frameRect();
        // A zero or negative side means the view has no usable size yet, or is smaller than its
        // two margins.
        if (bitmap == null || frame.width() <= 0) {
            return null;
        }
        // The output is the frame's size in screen pixels, truncated to int, not the source
        // bitmap's resolution.
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Moves the frame's top-left corner to (0,0) of the output. The same matrix then
        // reproduces on screen what lies inside the frame.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, null);
        return out;
    }
}
