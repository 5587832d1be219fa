/*
 * Draws a voice-input ripple on a SurfaceView: a gradient rounded panel with three layered wave
 * shapes whose height follows the latest volume. setVoiceVolume maps a volume level to a target
 * offset, and animateTo posts one RippleRunnable to the view's Handler. Each run moves the shared
 * phase two units toward that target, sets offset to three times phase and redraws the whole frame
 * once. The runnable does not repost itself, so the wave advances one step per volume update. The
 * surface callback paints the empty panel when the surface appears.
 */
package com.quarinex.kwmoduleai.butler.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quarinex.component.util.DensityUtil;
import imlog.Logger;

public class SoundRippleView extends SurfaceView {
    /**
     * Largest wave offset in pixels, 40dp; setVoiceVolume targets fractions of it.
     */
    private float maxOffset;
    private int width;
    private int height;
    /**
     * Peak depth of the front wave. After the first step it equals phase * 3; before that it is 0
     * while phase is 10.
     */
    private float offset;
    /**
     * Control-point depth of the curves; starts at 10 and moves by exactly 2 per step, so it stays
     * even.
     */
    private float phase;
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint highlightPaint;
    private Paint backgroundPaint;
    private SurfaceHolder surfaceHolder;
    private int volumeLevel;
    private boolean voiceActive;
    /**
     * Built without a looper argument, so it posts to the thread that created the view.
     */
    private Handler handler = new Handler();
    private RectF rect;

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Paints the idle panel as soon as the surface exists, so the area is not blank before
            // any volume arrives.
            Canvas odmCanvas = holder.lockCanvas();
            odmCanvas.drawRect(0, 0, width, height, backgroundPaint);
            odmCanvas.drawColor(Color.WHITE);
            odmCanvas.drawRoundRect(rect, DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 4), backgroundPaint);
            holder.unlockCanvasAndPost(odmCanvas);
            // lock an empty region and post again to flush the frame
            holder.lockCanvas(new Rect(0, 0, 0, 0));
            holder.unlockCanvasAndPost(odmCanvas);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    };

    public SoundRippleView(Context context) {
        this(context, null);
    }

    public SoundRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // Size comes from the screen width minus 46dp and a fixed 127dp height, not from layout
        // measurement, so rect and every wave coordinate assume those bounds.
        width = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 46);
        height = DensityUtil.dp2px(getContext(), 127);
        maxOffset = DensityUtil.dp2px(getContext(), 40);
        phase = 10;

        initPaints();
        surfaceHolder.addCallback(surfaceCallback);
    }

    private void initPaints() {
        rect = new RectF(0, 0, width, height);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        // These gradients span the full panel height; the stroke and highlight gradients below
        // span a fixed 300 pixels instead.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, height, new int[]{Color.parseColor("#ff5cad"), Color.parseColor("#ff8c97")}, null, Shader.TileMode.MIRROR);
        backgroundPaint.setShader(linearGradient);

        fillPaint = new Paint();
        fillPaint.setAlpha(67);
        fillPaint.setAntiAlias(true);//反锯齿
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        linearGradient = new LinearGradient(0, 0, 0, height, new int[]{Color.parseColor("#ff4ca4"), Color.parseColor("#f73c56")}, null, Shader.TileMode.MIRROR);
        fillPaint.setShader(linearGradient);

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(10);
        strokePaint.setAntiAlias(true);
        fillPaint.setDither(true);
        linearGradient = new LinearGradient(0, 0, 0, 300, Color.parseColor("#7fff4ca4"), Color.parseColor("#7ff73c56"), Shader.TileMode.MIRROR);
        strokePaint.setShader(linearGradient);

        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(10);
        highlightPaint.setAntiAlias(true);
        linearGradient = new LinearGradient(0, 0, 0, 300, Color.parseColor("#99ff4ca4"), Color.parseColor("#99f73c56"), Shader.TileMode.MIRROR);
        highlightPaint.setShader(linearGradient);
    }


    /**
     * isReco false sends the wave toward 0; otherwise vol picks a fraction of maxOffset. With
     * maxOffset 120, volumes 0-2 target 30, 3-5 target 40, 6-8 target 60, and 9 or more, or any
     * negative value, target 120.
     */
    public void setVoiceVolume(boolean isReco, int vol) {
        voiceActive = isReco;
        volumeLevel = vol;
        if (!voiceActive) {
            animateTo(0);
        } else {
            switch (volumeLevel) {
                case 0:
                case 1:
                case 2:
                    animateTo(maxOffset / 4);
                    break;

                case 3:
                case 4:
                case 5:
                    animateTo(maxOffset / 3);
                    break;
                case 6:
                case 7:
                case 8:
                    animateTo(maxOffset / 2);
                    break;
                default:
                    animateTo(maxOffset);
                    break;
            }
        }
    }

    private void animateTo(float targetOffset) {
        // The runnable takes the direction of its 2-unit phase step from the offset when it runs.
        float delta = (targetOffset - offset);
        // The delta passed here is recomputed inside run before use, so only the target matters to
        // the step.
        handler.postDelayed(new RippleRunnable(delta, targetOffset), 0);
    }

    private class RippleRunnable implements Runnable {
        float delta;
        float target;

        public RippleRunnable(float delta, float target) {
            this.delta = delta;
            this.target = target;
        }

        @Override
        public void run() {
            try {
                // Both checks run before lockCanvas, so these early returns leave no canvas
                // locked. An offset within 2 pixels of the target counts as reached.
                if (target == offset) {
                    return;
                }
                if (Math.abs(Math.abs(target) - Math.abs(offset)) < 2) {
                    return;
                }
                Canvas canvas = surfaceHolder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                // Target 0 only redraws the empty panel; offset and phase keep their last values,
                // so the next nonzero target steps from there.
                if (target == 0) {
                    canvas.drawColor(Color.WHITE);
                    canvas.drawRoundRect(rect, DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 4), backgroundPaint);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                    return;
                }

                // target differs from offset here, so delta / |delta| is exactly +1 or -1.
                // Example: phase 10, offset 0, target 30 gives phase 12 and offset 36; the next
                // update to 30 gives delta -6, phase 10 and offset 30, and a third stops at the
                // equality check.
                delta = target - offset;
                phase += delta / Math.abs(delta) * 2;
                offset = phase * 3;

                canvas.drawColor(Color.WHITE);
                canvas.drawRoundRect(rect, DensityUtil.dp2px(getContext(), 4), DensityUtil.dp2px(getContext(), 4), backgroundPaint);
                canvas.save();
                // Rotating 180 degrees about the centre makes curves built downward from y = 0
                // appear rising from the bottom edge.
                canvas.rotate(180, width / 2f, height / 2f);

                // Front wave: from the right corner through control depths phase, 2*phase and
                // 3*phase at the middle, back to the left corner; filling closes it along the
                // edge.
                Path path = new Path();
                path.moveTo(width, 0);
                path.quadTo(width * 5 / 6f, phase, width * 4 / 6f, phase * 2);
                path.quadTo(width * 3 / 6f, phase * 3, width * 2 / 6f, phase * 2);
                path.quadTo(width * 1 / 6f, phase, 0, 0);
                canvas.drawPath(path, fillPaint);


                int newWidth = width + 10;
                // Second wave peaks 50 pixels short of the front wave (3 * newPhase = offset -
                // 50). For offsets under 50, newPhase is negative and the curve falls outside the
                // panel; phase 12 gives about -4.67.
                float newPhase = (phase * 3 - 50) / 3;
                path = new Path();
                path.moveTo(-10, 0);
                path.quadTo(newWidth * 1 / 6f, newPhase, newWidth * 2 / 6, newPhase * 2);
                path.quadTo(newWidth * 3 / 6f, newPhase * 3, newWidth * 4 / 6f, newPhase * 2);
                path.quadTo(newWidth * 5 / 6f, newPhase, newWidth, 0);
                canvas.drawPath(path, strokePaint);


                newWidth = width + 50;
                // Third wave peaks 80 pixels short of the front wave, starts 100 pixels in and
                // runs 50 past the far edge.
                newPhase = (phase * 3 - 80) / 3;
                path = new Path();
                path.moveTo(100, 0);
                path.quadTo(newWidth * 1 / 6, newPhase, newWidth * 2 / 6, newPhase * 2);
                path.quadTo(newWidth * 3 / 6, newPhase * 3, newWidth * 4 / 6, newPhase * 2);
                path.quadTo(newWidth * 5 / 6, newPhase, newWidth, 0);
                canvas.drawPath(path, highlightPaint);


                canvas.restore();


                surfaceHolder.unlockCanvasAndPost(canvas);
                // lock an empty region and post again to flush the frame
                surfaceHolder.lockCanvas(new Rect(0, 0, 0, 0));
                surfaceHolder.unlockCanvasAndPost(canvas);

            } catch (Exception e) {
                // A failed step is logged and swallowed, so later volume updates still draw.
                Logger.error("soundRippleView exception", e);
            }


        }
    }


    /**
     * Only detaches the surface callback; runnables already posted still run.
     */
    public void release() {
        surfaceHolder.removeCallback(surfaceCallback);
    }
}
