/*
 * Hosts the rotating compass in its own overlay window. The window starts at zero size and takes
 * neither focus nor touches, and it is shown, moved and hidden by rewriting that window's layout
 * params. setVisibleStatus pins a 262dp square to the left or right screen edge and makes it
 * touchable, setGone and collapse shrink it again, and updateStatus switches between the two.
 * Whether the compass is open is read from the window width alone: over 10px counts as open, so
 * the 1px of setGone and the 0px of collapse both count as closed. A touch outside the open window
 * calls the listener's dismiss.
 */
package com.quarinex.kwmoduleai.butler;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.quarinex.kwmoduleai.R;

import common.AppUtils;
import data.ButlerItem;
import data.ButlerManager;
import settings.ButlerPrefs;
import com.quarinex.component.util.DensityUtil;

import java.util.List;

public class CompassLayout extends FrameLayout implements View.OnTouchListener {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private CompassView compassView;
    private CompassListener listener;
    /**
     * Window position set by setVisibleStatus; a gravity other than "left" or "right" keeps the
     * previous offsetX.
     */
    private int offsetX;
    private int offsetY;

    public CompassLayout(CompassListener listener) {
        super(AppUtils.getContext());
        this.listener = listener;
        initWindow();
        initCompass();
        setOnTouchListener(this);
    }

    private void initWindow() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission for addView to succeed.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // The empty window starts unfocusable and untouchable, so it takes no input from the app
        // underneath. FLAG_LAYOUT_NO_LIMITS lets x go negative or past the screen edge, which the
        // left and right placement relies on.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        // The window is added here once at zero size; every later show, hide or move calls
        // updateViewLayout on these same params.
        windowManager.addView(this, layoutParams);
    }

    private void initCompass() {
        compassView = new CompassView(getContext(), listener);
        compassView.setVisibility(View.VISIBLE);
        addView(compassView);
    }

    public void setVisibleStatus(String gravity, float height) {
        // Without items nothing is shown, and the window keeps its current size and flags.
        List<ButlerItem> butlerItems = ButlerManager.getInstance().getItems();
        if (butlerItems == null || butlerItems.isEmpty()) {
            return;
        }
        // getUserIds may return null; otherwise the current user id is placed first in that list.
        List<String> stringList = ButlerManager.getInstance().getUserIds();
        if (stringList != null)
            stringList.add(0, AppUtils.getUserId());
        // The compass centre sits 131dp into the window. For "right" the window starts 157dp left
        // of the screen edge, so the centre lands 26dp inside the edge and 105dp hangs off-screen.
        // "left" mirrors this: x = -105dp puts the centre at 26dp.
        if (TextUtils.equals("right", gravity)) {
            offsetX = DensityUtil.getScreenWidth(getContext()) - DensityUtil.dp2px(getContext(), 157);
        } else if (TextUtils.equals("left", gravity))
            offsetX = DensityUtil.dp2px(getContext(), -105);
        // The window top sits 82dp above the given height, so the compass centre is 49dp below it
        // (131 - 82).
        offsetY = (int) (height - DensityUtil.dp2px(getContext(), 82));
        compassView.setData(gravity, butlerItems);

        // 262dp square, twice CompassView's 131dp radius and equal to the size CompassView
        // measures itself to.
        layoutParams.width = DensityUtil.dp2px(getContext(), 131) * 2;
        layoutParams.height = DensityUtil.dp2px(getContext(), 131) * 2;
        layoutParams.x = offsetX;
        layoutParams.y = offsetY;
        // Being touchable and watching outside touches is what lets onTouch receive ACTION_OUTSIDE
        // and dismiss.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        setVisibility(View.VISIBLE);

        windowManager.updateViewLayout(this, layoutParams);
    }

    public void setViewGone() {
        // Returns early when already gone so the scale-out is not replayed. Otherwise it hides the
        // view, shrinks the window to 1px and plays the scale-out on the compass.
        if (getVisibility() == GONE) {
            return;
        }
        setVisibility(View.GONE);
        setGone();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.butler_compass_scale_out);
        compassView.setAnimation(animation);
        animation.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Cleared at the start of each gesture, before children see it. CompassView sets it back
        // to true when the down reaches it, so after dispatch getTouchOnCompass tells whether this
        // gesture started on the compass.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            compassView.setTouchOnCompass(false);
        return super.dispatchTouchEvent(motionEvent);
    }

    public boolean getTouchOnCompass() {
        return compassView.getTouchOnCompass();
    }

    public void setTouchOnCompass() {
        compassView.setTouchOnCompass(false);
    }

    public boolean isFling() {
        return compassView.getIsFling();
    }

    public void updateStatus(String gravity, float height) {
        // An open window (wider than 10px) is hidden; otherwise the compass is shown again with
        // the new gravity and height.
        if (layoutParams.width > 10) {
            setGone();
        } else {
            setVisibleStatus(gravity, height);
        }
    }

    public void setGone() {
        // Shrinks to 1px, below the 10px threshold, so isShowing reports false. It also restores
        // NOT_TOUCHABLE and drops WATCH_OUTSIDE_TOUCH, so the hidden window neither takes touches
        // nor receives ACTION_OUTSIDE.
        layoutParams.width = 1;
        layoutParams.height = 1;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // Updates only when attached, since updateViewLayout throws for a view the window manager
        // does not hold.
        if (ViewCompat.isAttachedToWindow(this))
            windowManager.updateViewLayout(this, layoutParams);
    }

    public void moveTo(int x, int y) {
        // Uses the same 157dp/105dp split as setVisibleStatus, picking the side by which half of
        // the screen x is in. Subtracting 131dp, the radius, puts the compass centre level with y.
        // Example: an x right of mid-screen gives a window left edge of x - 157dp and a centre at
        // x - 26dp.
        layoutParams.x = x > DensityUtil.getScreenWidth(getContext()) / 2 ? x - DensityUtil.dp2px(getContext(), 157) : x - DensityUtil.dp2px(getContext(), 105);
        layoutParams.y = y - DensityUtil.dp2px(getContext(), 131);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public boolean isShowing() {
        return layoutParams.width > 10;
    }

    public void collapse() {
        // Zero size with the flags left as they are; unlike setGone, this does not make the window
        // untouchable or check attachment.
        layoutParams.width = 0;
        layoutParams.height = 0;
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void removeFromWindow() {
        if (ViewCompat.isAttachedToWindow(this))
            windowManager.removeView(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A hidden window (0 or 1px wide) ignores touches.
        if (layoutParams.width < 10) {
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (ButlerPrefs.getIsFirstShowButler()) {//欢迎语时点击外面不消失
                return false;
            }
            listener.dismiss();
        }
        // Every path returns false, so this listener never consumes the event.
        return false;
    }
}
