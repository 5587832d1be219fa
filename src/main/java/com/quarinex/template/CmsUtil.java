/*
 * Small static helpers for CMS pages: colour parsing with a fallback colour, and packing report
 * parameters into a JSON array string.
 */
package com.quarinex.template;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;

/** Helpers of the CMS pages. */
public class CmsUtil {

    /**
     * A CMS colour as the pages write it ("#333333", "333333", "#fff", "#80ffffff") as a colour
     * int; the default colour when it can't be read.
     */
    public static int convertColor(String color, String defaultColor) {
        Integer c = parseColor(color);
        if (c == null) {
            c = parseColor(defaultColor);
        }
        // If both colours fail to parse, the result is fully transparent rather than an exception.
        return c == null ? Color.TRANSPARENT : c;
    }

    private static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        String s = color.trim();
        if (!s.startsWith("#")) {
            s = "#" + s;
        }
        // The three-digit form is widened by doubling each digit, so #fff becomes #ffffff and 333
        // becomes #333333; other lengths go to Color.parseColor unchanged, and any it rejects give
        // null.
        if (s.length() == 4) {
            s = "#" + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
        }
        try {
            return Color.parseColor(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The report parameters of a CMS click (module code, then the ids of where it was) as a JSON array. */
    public static String getReportParams(String... params) {
        // A null array gives "[]"; null elements stay as JSON null in their places.
        return new JSONArray(Arrays.<Object>asList(params == null ? new String[0] : params)).toJSONString();
    }
}
