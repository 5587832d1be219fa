/*
 * Resolves a theme attribute to a colour int, following references. A colour resource is loaded
 * through the theme, a literal colour comes straight from the resolved data, and an attribute the
 * theme lacks gives black.
 */
package com.daldenia.component.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/** Values of the current theme. */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** The colour the theme gives attribute {@code attr}; black when the theme has none. */
    public static int getAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return Color.BLACK;
        }
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }
}
