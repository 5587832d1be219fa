/*
 * Makes the status bar transparent or coloured and fits a title bar to it. The core setStatusBar
 * loads the background resource and applies the clamped alpha. It then either makes the status bar
 * transparent and lays content under it, padding the title bar once by the status bar height, or
 * colours the status bar itself from a plain-colour background. The other setters pass their
 * arguments straight on, using alpha 255 where none is given. Icon shade is set separately through
 * setIconsDark; both paths keep the system UI flags already set, so the two can be called in
 * either order.
 */
package com.quarinex.component.util.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Immersive status bar: the status bar is made transparent and the screen's title bar (or the
 * view given) reaches under it, padded by the status bar's height and drawn with the background
 * given. The many names below are the forms the screens call; they all come to
 * {@link #setStatusBar(Activity, View, int, int, boolean)}.
 * <p>
 * Dark mode means dark status bar icons (for light title bars), light mode white icons.
 */
public class StatusBarUtil {

    /** Tag key marking a view already padded by the status bar height. */
    private static final int TAG_PADDED = com.quarinex.component.R.id.fw_status_bar_padded;

    /**
     * @param activity       the screen
     * @param titleBar       the view that reaches under the status bar (may be null)
     * @param backgroundRes  a drawable or colour resource drawn behind the title bar
     * @param alpha          0 (transparent) to 255 (opaque) for that background
     * @param onlyTitleBar   true: the background is the title bar's, which reaches under the
     *                       transparent status bar; false: the status bar is coloured from the
     *                       background and the title bar is left as it lies
     */
    public static void setStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        // A null activity makes every form a no-op.
        if (activity == null) {
            return;
        }
        // A resource id of 0 gives no background; the title-bar branch then clears the title bar's
        // background, while the other branch leaves it alone.
        Drawable background = backgroundRes != 0 ? ContextCompat.getDrawable(activity, backgroundRes) : null;
        if (background != null) {
            // Drawables loaded from one resource share state, so mutate gives this call its own
            // copy and the alpha below doesn't change other views using the same resource.
            background = background.mutate();
            // Clamps alpha into 0 to 255: 300 becomes 255 and -5 becomes 0.
            background.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
        Window window = activity.getWindow();
        if (onlyTitleBar) {
            transparentStatusBar(window);
            if (titleBar != null) {
                // The tag makes the padding happen once per view, so repeated calls, such as a
                // fading title bar updated while scrolling, don't stack another status bar height
                // each time.
                if (titleBar.getTag(TAG_PADDED) == null) {
                    titleBar.setTag(TAG_PADDED, Boolean.TRUE);
                    int statusBarHeight = getStatusBarHeight(activity);
                    // Adds the status bar height to the top padding: with a 72 px status bar, a
                    // top padding of 16 becomes 88, keeping the title bar's content below the bar.
                    titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                            titleBar.getPaddingRight(), titleBar.getPaddingBottom());
                    // A fixed height grows by the same amount so the content isn't squeezed;
                    // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and stay as they are.
                    if (titleBar.getLayoutParams() != null && titleBar.getLayoutParams().height > 0) {
                        titleBar.getLayoutParams().height += statusBarHeight;
                    }
                }
                // Set even when background is null, which clears the title bar's background.
                titleBar.setBackground(background);
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only a plain colour can colour the status bar; any other drawable, such as a
            // gradient, leaves the bar's colour unchanged.
            if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background;
                int color = colorDrawable.getColor();
                // getAlpha gives the colour's own alpha scaled by the alpha set above, so an
                // opaque colour at alpha 128 gives a status bar alpha of 128.
                window.setStatusBarColor(Color.argb(colorDrawable.getAlpha(), Color.red(color), Color.green(color), Color.blue(color)));
            }
            // Unlike the title-bar branch, a missing background here leaves the title bar's
            // current background in place.
            if (titleBar != null && background != null) {
                titleBar.setBackground(background);
            }
        }
    }

    private static void transparentStatusBar(Window window) {
        // A translucent status bar would draw its own scrim over the colour set below, so the flag
        // is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps the
        // insets steady. ORing with the current flags keeps the light-icon flag set by
        // setIconsDark.
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
        // The status bar becomes fully transparent, so the title bar's background shows through
        // it.
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBar(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        // Omitting alpha means an opaque background.
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    public static void setStatusBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setStatusBarBackground(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    public static void setStatusBarDrawable(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    /** The status bar drawn in {@code color} (an ARGB value), the screen's content below it. */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The same flag pair as transparentStatusBar, but without the layout flags, so the bar
        // shows this colour directly.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarBackgroundWithAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setStatusBarColor(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setStatusBarColor(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    /** The status bar alone, transparent over the screen's content, coloured by {@code colorRes} at {@code alpha}. */
    public static void setStatusBarColor(Activity activity, int alpha, int colorRes, View titleBar) {
        // Arguments arrive in another order (alpha before colorRes, titleBar last) and the
        // title-bar branch is always taken, so titleBar, when given, is padded and takes colorRes.
        setStatusBar(activity, titleBar, colorRes, alpha, true);
    }

    public static void setStatusBarDrawable(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setStatusBarDrawableWithAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setTitleBarBackground(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setTitleBarBackground(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    public static void setStatusBarForTitleBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setStatusBarWithTitleBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setStatusBarStyle(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void applyTitleBarStyle(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setTranslucentStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void initStatusBar(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    public static void setupStatusBar(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    public static void setGradientBackground(Activity activity, View titleBar, int backgroundRes, boolean onlyTitleBar) {
        setStatusBar(activity, titleBar, backgroundRes, 255, onlyTitleBar);
    }

    /** A title bar whose background fades in (alpha grows as the page scrolls). */
    public static void setGradientTitleBarAlpha(Activity activity, View titleBar, int backgroundRes, int alpha, boolean onlyTitleBar) {
        // Meant to be called again as the page scrolls; the padding tag makes each repeat call
        // change only the background's alpha.
        setStatusBar(activity, titleBar, backgroundRes, alpha, onlyTitleBar);
    }

    /** Dark status bar icons, for light title bars. */
    public static void setDarkMode(Activity activity) {
        setIconsDark(activity, true);
    }

    /** White status bar icons, for dark title bars. */
    public static void setLightMode(Activity activity) {
        setIconsDark(activity, false);
    }

    static void setIconsDark(Activity activity, boolean dark) {
        // The light-status-bar flag exists from Android 6.0 (API 23), so older versions keep their
        // default icons.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags so the layout flags set by transparentStatusBar survive.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing only this bit returns the icons to white without touching the other flags.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // A null context falls back to the system resources, which hold the same platform
        // dimension; a missing dimension gives 0.
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
