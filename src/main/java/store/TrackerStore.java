/*
 * Static access to the private preferences file tracker_store, holding four values under fixed
 * keys: two strings of pending data and two upload marks, one a long and one a string. Every
 * method finds the file through prefs, which falls back to Utils.getApp when given a null context.
 * The report-log methods always pass null.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** What the tracker keeps across restarts: the unsent points and exposures and the last upload times. */
public final class TrackerStore {

    private static final String FILE = "tracker_store";
    private static final String REPORT_LOG = "report_log";
    private static final String REPORT_UPLOAD_TIME = "report_upload_time";
    private static final String EXPOSE_CACHE = "expose_cache";
    private static final String EXPOSE_UPLOAD_TIME = "expose_upload_time";

    private TrackerStore() {
    }

    private static SharedPreferences prefs(Context context) {
        // Any context of the same app opens the same file, so the fallback reads and writes the
        // same data.
        Context c = context != null ? context : Utils.getApp();
        return c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getReportLog() {
        // "" when nothing is stored.
        return prefs(null).getString(REPORT_LOG, "");
    }

    public static void setReportLog(String log) {
        prefs(null).edit().putString(REPORT_LOG, log).apply();
    }

    /** When points were last uploaded (ms), 0 before the first upload. */
    public static long getReportUploadTime(Context context) {
        return prefs(context).getLong(REPORT_UPLOAD_TIME, 0L);
    }

    public static void setReportUploadTime(Context context, Long time) {
        // A null time is written as 0, which getReportUploadTime reads back as no upload yet.
        prefs(context).edit().putLong(REPORT_UPLOAD_TIME, time == null ? 0L : time).apply();
    }

    public static String getExposeCache(Context context) {
        return prefs(context).getString(EXPOSE_CACHE, "");
    }

    public static void setExposeCache(Context context, String cache) {
        prefs(context).edit().putString(EXPOSE_CACHE, cache).apply();
    }

    public static String getExposeUploadTime(Context context) {
        // Stored as a string, unlike the report time; "" when unset.
        return prefs(context).getString(EXPOSE_UPLOAD_TIME, "");
    }

    public static void setExposeUploadTime(Context context, String time) {
        prefs(context).edit().putString(EXPOSE_UPLOAD_TIME, time).apply();
    }
}
