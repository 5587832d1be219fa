/*
 * Reads a view tree that has already been measured and laid out; before layout every size and
 * place is 0. report prints the VISIBLE part of the tree, and faults walks the same part to flag
 * id'd views a user could not see. tap sends a real down/up pair through the root and checks that
 * it reached the view, by briefly wrapping the view's own touch listener. idName gives every
 * message the same way of naming a view.
 */
package startprogram;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Where a screen's views lie as a user sees them: each shown view's size and place in its window, the
 * views the code looks up (those with an id) that show with no size or off the window, and a touch at a
 * view's centre that must reach that view.
 */
public final class ScreenLayout {

    private ScreenLayout() {
    }

    /** One line per shown view: depth, class, id, place [left,top][width x height] in the window, text. */
    public static String report(View root) {
        StringBuilder out = new StringBuilder();
        report(root, 0, out);
        return out.toString();
    }

    private static void report(View v, int depth, StringBuilder out) {
        // A view that is GONE or INVISIBLE is skipped together with everything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        // Coordinates are relative to the window. For example, a line at depth 2 reads "
        // TextView tv_title [0,48][1080x96] \"Hello\"".
        v.getLocationInWindow(at);
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(idName(v))
                .append(" [").append(at[0]).append(',').append(at[1]).append("][")
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            report(((ViewGroup) v).getChildAt(i), depth + 1, out);
        }
    }

    /**
     * The shown views with an id under root that a user cannot see: no width or height although they hold
     * text, a picture, a click or shown children, or lying wholly off the window while no scrolling
     * parent can bring them in.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        // root supplies the window bounds, and the walk starts outside any scrolling parent.
        faults(root, root, false, faults);
        return faults;
    }

    private static void faults(View root, View v, boolean scrolled, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with an id, not inside a scroller, and holding something visible are judged.
        if (v.getId() != View.NO_ID && !scrolled && holdsSomething(v)) {
            Rect shown = new Rect();
            // Zero size is reported first. Otherwise getGlobalVisibleRect returns false when v is
            // clipped away entirely, and the intersect catches a part lying outside the root's
            // bounds.
            if (v.getWidth() <= 0 || v.getHeight() <= 0) {
                faults.add(idName(v) + " (" + v.getClass().getSimpleName() + ") is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (!v.getGlobalVisibleRect(shown) || !shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
                faults.add(idName(v) + " (" + v.getClass().getSimpleName() + ") lies off the window");
            }
        }
        // Once inside a scrolling container, all descendants are exempt, since their place depends
        // on the scroll position. This also skips their zero-size check.
        boolean scrolls = scrolled || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof AbsListView || v instanceof RecyclerView || v instanceof ViewPager;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            faults(root, ((ViewGroup) v).getChildAt(i), scrolls, faults);
        }
    }

    private static boolean holdsSomething(View v) {
        // Checks in order: clickable, then TextView text, then ImageView drawable, then visible
        // children. So an empty TextView that is clickable still counts, while one with a
        // background but no text does not.
        if (v.isClickable()) {
            return true;
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() > 0;
        }
        if (v instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) v).getDrawable() != null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        }
        return v.getBackground() != null;
    }

    /**
     * Touches v at the centre of its shown part, as a finger would (down, then up, at one point of its
     * window). Fails when v shows no part of itself on the window or when the touch goes to another view.
     */
    public static void tap(View v) {
        Rect shown = new Rect();
        View root = v.getRootView();
        // Refuses a view that is not shown, has no size, or has no part on the window. The thrown
        // message gives the size and whatever shown part was computed.
        if (!v.isShown() || v.getWidth() <= 0 || v.getHeight() <= 0 || !v.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(idName(v) + " (" + v.getClass().getSimpleName() + ") cannot be touched: "
                    + v.getWidth() + "x" + v.getHeight() + " px, shown part " + shown.toShortString());
        }
        // View has no getter for its touch listener, so the current one is read by reflection. The
        // wrapper records arrival and forwards to it. When there is none it returns false, so the
        // view's own onTouchEvent still handles the touch.
        View.OnTouchListener old = touchListener(v);
        boolean[] reached = {false};
        v.setOnTouchListener((view, event) -> {
            reached[0] = true;
            return old != null && old.onTouch(view, event);
        });
        // Both events share one down time and event time, at the exact centre of the shown part in
        // root coordinates, and are sent through the root as real touches are.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // The original listener, possibly null, is put back before any failure is reported.
        v.setOnTouchListener(old);
        // Android calls a touch listener only on an enabled view. So the touch also fails here
        // when v is disabled, as well as when another view on top takes it.
        if (!reached[0]) {
            throw new AssertionError("a touch at the centre of " + idName(v) + " (" + v.getClass().getSimpleName()
                    + ", " + shown.toShortString() + ") goes to another view");
        }
    }

    private static View.OnTouchListener touchListener(View v) {
        try {
            // mListenerInfo is null until some listener has been set on the view, in which case
            // there is no touch listener to keep.
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(v);
            if (listeners == null) {
                return null;
            }
            Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
            touch.setAccessible(true);
            return (View.OnTouchListener) touch.get(listeners);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String idName(View v) {
        // Gives the resource entry name, such as "btnConfirm". An id with no resource entry makes
        // getResourceEntryName throw, and then the hex form is used: for example, 0x7f0a0012 gives
        // "#7f0a0012".
        if (v.getId() == View.NO_ID) {
            return "(no id)";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }
}
