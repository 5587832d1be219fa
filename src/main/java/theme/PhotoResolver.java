/*
 * Works with the MediaTheme style in two ways. applyTheme layers it into an activity's theme.
 * getThemeColor resolves a colour attribute and falls back to a fresh theme holding that style
 * when the context's own theme lacks the attribute.
 */
package theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.quarinex.universalmedia.R;

/** The media screens' theme: its colour attributes put on a screen, or read where a screen lacks them. */
public final class PhotoResolver {
    private PhotoResolver() {
    }

    /** Adds the media theme's attributes to the screen's theme (the screen's own values stay). */
    public static void applyTheme(Activity activity) {
        activity.getTheme().applyStyle(R.style.MediaTheme, false);
    }

    /** The colour of {@code attr} in the context's theme, else in the media theme. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed. A false return means the context's theme
        // does not define the attribute.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // A new theme from the same resources is built, so the context's own theme is never
            // changed. Here force is true, so the style's values win.
            Resources.Theme theme = context.getResources().newTheme();
            theme.applyStyle(R.style.MediaTheme, true);
            theme.resolveAttribute(attr, value, true);
        }
        // A colour resource leaves a non-zero resourceId, which ContextCompat reads for the
        // context's configuration. A literal colour has resourceId 0, and its value sits in data.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
