/*
 * Formats millisecond times for chat lists, with a pattern chosen by how recent the time is. Also
 * parses numbers leniently, so bad input turns into 0 instead of an exception; formatDate relies
 * on that to pass non-numeric text through.
 */
package com.quarinex.kidim.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times as the chat lists show them, and number parsing that tolerates bad input. */
public final class ChatUtils {
    private ChatUtils() {
    }

    /** Today "HH:mm", this year "MM-dd HH:mm", else "yyyy-MM-dd HH:mm"; "" for no time. */
    public static String formatTime(long millis) {
        // Zero and negative values count as no time.
        if (millis <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        String pattern;
        // The year is compared first, so the same day of year in another year still gets the full
        // date.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // A new formatter is made on each call, in the device's default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The time between two groups of a list: as formatTime. */
    public static String formatDividerTime(long millis) {
        return formatTime(millis);
    }

    /** A time given in milliseconds as "yyyy-MM-dd HH:mm"; other text is shown as it is. */
    public static String formatDate(String time) {
        long millis = toLong(time);
        // Non-numeric, zero or negative input comes back unchanged, so abc stays abc; null becomes
        // empty.
        if (millis <= 0) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static long toLong(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            // The text is trimmed first, so padded numbers parse, but decimals such as 4.2 give 0.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
