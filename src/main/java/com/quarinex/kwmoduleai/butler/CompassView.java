/*
 * Lays out up to eight link items on a circle and lets the user spin it by dragging. A release
 * starts a fling or snap, and the first draw starts a short intro rotation. All motion goes
 * through the single angle field: the touch handler, the Fling runnable and message 106 of the
 * handler each change it. onDraw, like onLayout, places each child at angle plus its index times
 * angleStep, so invalidate() is enough to show a new angle. setData sets the rotation direction
 * from the gravity, resets the start angle and rebuilds the children.
 */
package com.quarinex.kwmoduleai.butler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kwmoduleai.R;
import com.quarinex.kwmoduleai.ai.AiConfig;

import common.AppUtils;
import data.ButlerItem;
import com.daldenia.component.util.image.ImageLoader2;
import support.ButlerStatistics;
import com.quarinex.component.util.DensityUtil;

import java.util.List;

public class CompassView extends ViewGroup {

    /**
     * Half of the fixed 262dp size, so (radius, radius) is the view's centre and the origin for
     * angleOf and quadrantOf.
     */
    private int radius = DensityUtil.dp2px(getContext(), 131);
    private int angle = 180;
    /**
     * Static, so a value set by setData on any instance is seen by all. Because y grows downwards,
     * +45 ("right") spaces items clockwise on screen and -45 ("left") anticlockwise.
     */
    private static int angleStep = 45;
    private int innerRadius = DensityUtil.dp2px(getContext(), 55);
    private Point center;

    private int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * radius divided by √2, about 92.6dp: the distance from the compass centre to each item's
     * centre.
     */
    private double orbitRadius = Math.sqrt(Math.pow(DensityUtil.dp2px(getContext(), 131), 2) / 2);
    private Fling flingTask;
    private boolean flinging;
    /**
     * Degrees of accumulated drag above which the release is consumed instead of reaching an item
     * as a click.
     */
    private static final int FLING_THRESHOLD = 3;
    /**
     * onLayout places children only while this is set; touch moves and Fling set it again.
     */
    private boolean needsLayout = true;
    private float totalDelta;
    private boolean firstDraw = true;
    private boolean touchOnCompass = false;

    private CompassListener listener;

    public CompassView(Context context, CompassListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundResource(R.drawable.butler_compass_bg);
        center = new Point(radius, radius);
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    private static final int DEFAULT_DELAY_MS = 300;

    private int delay = DEFAULT_DELAY_MS;

    public void setData(String gravity, List<ButlerItem> butlerItems) {
        // Makes the next onDraw schedule the intro rotation.
        firstDraw = true;
        if (TextUtils.equals("right", gravity))
            angleStep = 45;
        else if (TextUtils.equals("left", gravity))
            angleStep = -45;
        // With AiConfig.enabled the first item starts two steps past 90° (180° for right, 0° for
        // left), and the intro handler turns it back to 90°. Otherwise it starts at 90° and the
        // intro does nothing.
        if (AiConfig.enabled)
            angle = 90 + angleStep * 2;
        else
            angle = 90;
        removeAllViews();
        if (butlerItems == null || butlerItems.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // At most eight items, one for each 45° slot of the full circle.
        int size = butlerItems.size() > 8 ? 8 : butlerItems.size();
        for (int i = 0; i < size; i++) {
            final ButlerItem item = butlerItems.get(i);
            View itemLayout = inflater.inflate(R.layout.butler_compass_item_layout, this, false);
            ImageView imageView = itemLayout.findViewById(R.id.image);
            TextView textView = itemLayout.findViewById(R.id.text_view);
            textView.setText(item.getText());
            ImageLoader2.loadUrlDefault(item.getIcon(), imageView);
            // A click reports the item text, opens its link and closes the compass through the
            // listener.
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String link = item.getLink();
                    ButlerStatistics.report("20002", item.getText());
                    AppUtils.openLink(getContext(), link);
                    listener.dismiss();
                }
            });
            addView(itemLayout);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                LayoutParams layoutParams = child.getLayoutParams();
                // Each child gets an exact width and at most its height, both from its own layout
                // params. The parent's specs are ignored, and this view is always 262dp square.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.width,
                        MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.AT_MOST);
                measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        setMeasuredDimension(DensityUtil.dp2px(getContext(), 262), DensityUtil.dp2px(getContext(), 262));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!needsLayout) {
            return;
        }
        needsLayout = false;
        // Keeps the int within (-360, 360) over many turns. Java's % keeps the sign, so negative
        // angles stay negative, which cos and sin accept.
        angle = angle % 360;
        int childAngle = angle;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                childAngle = childAngle % 360;

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Centres the child at (radius + orbitRadius·cos θ, radius + orbitRadius·sin θ).
                // With y pointing down, 90° is straight below the centre and 180° straight left.
                // Example, right gravity at angle 90: items sit at 90°, 135°, 180°, 225°, 270°,
                // then 315°, 0° and 45°.
                child.layout(radius + (int) Math.round((orbitRadius * Math.cos(Math.toRadians(childAngle)) - childWidth / 2f)),
                        radius + (int) Math.round((orbitRadius * Math.sin(Math.toRadians(childAngle)) - childHeight / 2f)),
                        radius + (int) Math.round((orbitRadius * Math.cos(Math.toRadians(childAngle)) - childWidth / 2f)) + childWidth,
                        radius + (int) Math.round((orbitRadius * Math.sin(Math.toRadians(childAngle)) - childHeight / 2f)) + childHeight);
                childAngle = childAngle + angleStep;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float currX = event.getX();
        float currY = event.getY();

        float deltaAngle;

        int action = event.getAction();
        switch (action) {

            // A new touch stops the intro rotation. If a fling is running, the touch stops it and
            // consumes the down, so the item under the finger is not clicked.
            case MotionEvent.ACTION_DOWN:
                touchOnCompass = true;
                lastX = currX;
                lastY = currY;
                downTime = System.currentTimeMillis();
                totalDelta = 0.0f;
                handler.removeMessages(106);

                if (flinging) {
                    removeCallbacks(flingTask);
                    flinging = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:

                // Average drag speed in degrees per second over the whole gesture; e.g. 20°
                // dragged in 200ms gives 100. Unless a fling is already running, a Fling is posted
                // on every release, which also applies the clamp or snap after a tiny drag.
                float velocity = (totalDelta * 1000.0f) / (System.currentTimeMillis() - downTime);

                if (!flinging) {
                    flingTask = new Fling(velocity);
                    post(flingTask);
                }

                // A real drag swallows the release so the item under the finger gets no click; a
                // near-still tap is passed on.
                if (Math.abs(totalDelta) > FLING_THRESHOLD) {

                    return true;
                }

                break;
            case MotionEvent.ACTION_MOVE:

                // angleOf returns only 0..180° and cannot tell left from right. On the right half
                // (quadrants 1 and 4) the raw value falls as the finger moves clockwise, so the
                // delta is negated there to give one sign per direction.
                float prevAngle = angleOf(lastX, lastY);
                float currAngle = angleOf(currX, currY);

                deltaAngle = currAngle - prevAngle;

                if (Math.abs(deltaAngle) == 0) {
                    break;
                }

                if (quadrantOf(currX, currY) == 1 || quadrantOf(currX, currY) == 4) {
                    // angle keeps whole degrees by truncating each sum, while totalDelta keeps the
                    // exact float sum used for the velocity.
                    angle = (int) (angle + (prevAngle - currAngle));
                    totalDelta += prevAngle - currAngle;
                } else {
                    angle = (int) (angle + deltaAngle);
                    totalDelta += deltaAngle;
                }

                needsLayout = true;

                invalidate();

                lastX = currX;
                lastY = currY;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true; // consume all touch events
    }

    /**
     * Quadrants around the centre with y pointing down: 1 upper right, 2 upper left, 3 lower left,
     * 4 lower right. Points with x = 0 fall in 1 or 4, and points with y = 0 fall in 3 or 4.
     */
    private int quadrantOf(float px, float py) {

        int x = (int) (px - radius);
        int y = (int) (py - radius);
        if (x >= 0) {
            return y >= 0 ? 4 : 1;
        } else {
            return y >= 0 ? 3 : 2;
        }
    }

    private float angleOf(float px, float py) {
        float x = px - radius;
        float y = py - radius;

        double hypotenuse = Math.hypot(x, y);

        // Angle between the touch vector and the downward axis, from acos of y over the vector's
        // length: straight down is 0°, sideways 90°, straight up 180°.
        double radians = Math.acos(y / hypotenuse);
        float degrees = (float) (radians * 180 / Math.PI);
        return degrees;
    }

    private class Fling implements Runnable {
        private float velocity;

        public Fling(float velocity) {
            this.velocity = velocity;
        }

        @Override
        public void run() {
            // With fewer than eight items, one pass clamps the angle and no animation follows. At
            // angle 90 five items fill 90° to 270° for right gravity, and each extra item allows
            // one more 45° of scroll. Example: six items with step 45 allow 45..90, with step -45
            // they allow 90..135, and five or fewer pin the angle to 90.
            if (getChildCount() < 8) {
                // fewer than 8 items: clamp the angle between 90° and 90-(n-5)*step
                int minChild = Math.max(getChildCount(), 5);
                int offsetAngle = (minChild - 5) * angleStep;
                if (angleStep > 0)
                    angle = angle < (90 - offsetAngle) ? (90 - offsetAngle) : (angle > 90 ? 90 : angle);
                else angle = angle >= 90 ? (angle <= (90 - offsetAngle) ? angle : (90 - offsetAngle)) : 90;
            } else {
                // Slow: steps one degree per 30ms in the fling's direction until angle is a
                // multiple of 45, so items come to rest exactly on the slots.
                if ((int) Math.abs(velocity) < 50) {
                    if (angle % 45 == 0) {
                        flinging = false;
                        return;
                    }
                    angle = (int) (angle + Math.abs(velocity) / velocity * 1);
                } else {
                    // Fast: moves velocity/30 degrees per 30ms frame and divides the speed by
                    // 1.0666 each frame. For example, 300°/s starts with 10° and drops below 50
                    // after 28 frames (about 0.84s), then the slow snap takes over.
                    angle = (int) (angle + velocity / 30);
                    velocity = velocity / 1.0666f;
                }

                // Stays true while frames are reposted, which lets the next down cancel this
                // runnable.
                flinging = true;
                postDelayed(this, 30);

            }

            needsLayout = true;
            postInvalidate();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Repeats onLayout's placement on every draw, which is what lets invalidate() alone move
        // the items during drags, flings and the intro.
        angle = angle % 360;
        int childAngle = angle;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                childAngle = childAngle % 360;
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(radius + (int) Math.round((orbitRadius * Math.cos(Math.toRadians(childAngle)) - childWidth / 2f)),
                        radius + (int) Math.round((orbitRadius * Math.sin(Math.toRadians(childAngle)) - childHeight / 2f)),
                        radius + (int) Math.round((orbitRadius * Math.cos(Math.toRadians(childAngle)) - childWidth / 2f)) + childWidth,
                        radius + (int) Math.round((orbitRadius * Math.sin(Math.toRadians(childAngle)) - childHeight / 2f)) + childHeight);
                childAngle = childAngle + angleStep;
            }
        }

        if (firstDraw) {
            firstDraw = false;
            // Starts the intro 300ms after the first draw following setData.
            handler.sendEmptyMessageDelayed(106, delay);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Moves 9° per 30ms toward 90° (down for right gravity, up for left), which takes ten
            // ticks from 180° or 0°. It stops only on reaching exactly 90° or when a touch-down
            // removes the pending message.
            if (msg.what == 106 && angle != 90) {
                angle -= angleStep * 9 / Math.abs(angleStep);
                CompassView.this.invalidate();
                handler.sendEmptyMessageDelayed(106, 30);
            }
        }
    };

    private long downTime;

    public boolean getIsFling() {
        return this.flinging;
    }

    public boolean getTouchOnCompass() {
        return touchOnCompass;
    }

    public void setTouchOnCompass(boolean onCompass) {
        touchOnCompass = onCompass;
    }
}
