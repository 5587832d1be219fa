/*
 * Converts between milliseconds, Date and text using three fixed patterns, the Locale.CHINA locale
 * and the device's default time zone. Every public method is a thin wrapper over the two private
 * helpers, so the many alias names produce identical results. The only results that differ are the
 * date-only forms, the hour forms, the date offsets and the fallbacks for text that can't be read.
 */
package app.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the pages show and send them. Times given as longs are milliseconds. Date-times are
 * "yyyy-MM-dd HH:mm:ss", dates "yyyy-MM-dd"; the parse methods read "yyyy-MM-dd HH:mm:ss" and
 * return null for text in another form.
 */
public class DateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_CN = "yyyy年MM月dd日";

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat for each call, because that class keeps state while it formats
        // and cannot be shared safely between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Null text gives null instead of throwing.
     */
    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first. Like every DateFormat.parse(String), this
            // reads from the start and may ignore trailing text, and a date with no time part
            // fails and gives null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- date-time text

    public static String format(long millis) {
        // All the date-time aliases below use the same pattern and give the same text.
        return format(DATE_TIME, millis);
    }

    public static String formatDateTime(long millis) {
        return format(DATE_TIME, millis);
    }

    public static String formatDateTimeMillis(long millis) {
        return format(DATE_TIME, millis);
    }

    public static String formatMillis(long millis) {
        return format(DATE_TIME, millis);
    }

    public static String formatTimestamp(long millis) {
        return format(DATE_TIME, millis);
    }

    public static String toDateTimeString(long millis) {
        return format(DATE_TIME, millis);
    }

    public static String formatTime(long millis) {
        return format(DATE_TIME, millis);
    }

    /** A date-time text in the app's form; text that can't be read is returned as it is. */
    public static String formatTime(String dateTime) {
        Date date = parse(DATE_TIME, dateTime);
        // Text that can't be read, null included, comes back unchanged instead of becoming null.
        return date != null ? format(DATE_TIME, date.getTime()) : dateTime;
    }

    public static String getTimeString(Date date) {
        return format(DATE_TIME, date.getTime());
    }

    // ---- date text

    public static String formatDate(long millis) {
        return format(DATE, millis);
    }

    public static String formatDateMillis(long millis) {
        return format(DATE, millis);
    }

    public static String toDateString(long millis) {
        return format(DATE, millis);
    }

    /**
     * Despite the name, this formats the time passed in, not the current time.
     */
    public static String getTodayDate(long millis) {
        return format(DATE, millis);
    }

    public static String getCurrentDate() {
        return format(DATE, System.currentTimeMillis());
    }

    /** "HH:mm" of the time given. */
    public static String formatHour(long millis) {
        // 24-hour clock, so 2:05 in the afternoon gives "14:05".
        return format("HH:mm", millis);
    }

    /** The hour (00-23) of the time given. */
    public static String getHour(long millis) {
        // Always two digits, so 9 in the morning gives "09".
        return format("HH", millis);
    }

    /** Today moved by {@code days}, at the same time of day. */
    public static Date getOffsetDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries into the month and year. -1 gives yesterday, and 7 gives
        // a week ahead at the same time of day.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * Today moved by {@code days}, as text: style 0 "yyyy-MM-dd" (sent to the server), style 1
     * "yyyy年MM月dd日" (shown to the user).
     */
    public static String getOffsetDate(int days, int style) {
        // Only style 1 picks the "yyyy年MM月dd日" pattern. Every other value, 2 included, gives
        // "yyyy-MM-dd".
        return format(style == 1 ? DATE_CN : DATE, getOffsetDate(days).getTime());
    }

    /**
     * The same result as getOffsetDate(days, style).
     */
    public static String getDateWithOffset(int days, int style) {
        return getOffsetDate(days, style);
    }

    // ---- parsing

    public static Date parse(String dateTime) {
        return parse(DATE_TIME, dateTime);
    }

    public static Date parseDate(String dateTime) {
        return parse(DATE_TIME, dateTime);
    }

    public static Date parseDateTime(String dateTime) {
        return parse(DATE_TIME, dateTime);
    }

    /** The milliseconds of a date-time text, 0 when it can't be read. */
    public static long parseTime(String dateTime) {
        Date date = parse(DATE_TIME, dateTime);
        // A return of 0 means either the text could not be read or it stood for the zero instant
        // itself; the caller cannot tell which.
        return date != null ? date.getTime() : 0;
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }
}
