/*
 * Draws a circular progress ring inside a RelativeLayout. The layout resolves a theme color and
 * fixed bounds, then adds one ProgressView child, which reads the outer fields as shared state
 * when it paints. Callers pass elapsed milliseconds to updateProgress, which turns them into a
 * sweep angle and redraws. reset empties the ring.
 */
package com.quarinex.universalmedia.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quarinex.component.util.DensityUtil;
import com.quarinex.universalmedia.R;

import theme.PhotoResolver;

public class QupaiTimeButton extends RelativeLayout {
    private ProgressView progressView;
    /**
     * -90 degrees puts the arc's start at twelve o'clock, because drawArc measures angles
     * clockwise from three o'clock.
     */
    private int startAngle = -90;// 开始角度
    private float sweepAngle = 0;// 划过角度
    private int color = 0xffFF3973;//进度条颜色#FFFF3973;
    private float strokeWidth = 10;//进度条宽度
    private Paint.Style style = Paint.Style.STROKE;//进度条样式
    private RectF bounds;
    private int maxDuring = 10 * 1000;
    private Context context;

    public QupaiTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public QupaiTimeButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private QupaiTimeButton initView() {

        // The color must be resolved before the ProgressView is built below, because its paint
        // copies the color only in that constructor.
        color = PhotoResolver.getThemeColor(getContext(), R.attr.kw_album_video_edit_textColor);

        // A fixed square from 2dp to 122dp, so the ring is 120dp across whatever size this layout
        // is measured to.
        bounds = new RectF(DensityUtil.dip2px(context, 2),
                DensityUtil.dip2px(context, 2),
                DensityUtil.dip2px(context, 122),
                DensityUtil.dip2px(context, 122));

        progressView = new ProgressView(context);
        addView(progressView);

        return this;
    }

    public void reset() {
        updateProgress(0);
    }

    public void updateProgress(long millions) {
        if (progressView != null) {
            progressView.setProgress(millions);
        }
    }

    public void setMaxDuring(int maxDuring) {
        this.maxDuring = maxDuring;

    }

    /**
     * 画弧形
     */
    public class ProgressView extends View {
        public Paint paint;

        public ProgressView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(style);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        /**
         * 设置时间
         */
        public void setProgress(long millions) {
            // With the default maxDuring of 10000, 5000 ms gives 5000*360/10000 = 180 degrees,
            // which is half a ring. Values past maxDuring sweep beyond a full circle. setMaxDuring
            // takes effect only on the next call here.
            sweepAngle = millions * 360L * 1.0F / maxDuring;
            this.invalidate();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
        }
    }
}
