/*
 * Formats month numbers, weekday names and full timestamps. Every call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the workbench header.
 */
public class DateUtil {
    private static final String[] MONTHS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

    /**
     * Month number for display from a Calendar month (0 is January).
     */
    public static String formatMonth(int calendarMonth) {
        // The double modulo keeps any int in range. For example, -1 gives index 11 ("12"), and 13
        // gives index 1 ("2").
        return MONTHS[((calendarMonth % 12) + 12) % 12];
    }

    /**
     * The weekday of the date, e.g. "星期一".
     */
    public static String formatDate(Date date) {
        // Locale.CHINA gives the Chinese weekday name whatever the device language is. The
        // device's default time zone applies here and in getDateString.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /** The time as "yyyy-MM-dd HH:mm:ss", e.g. the entry time of an offline count. */
    public static String getDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
