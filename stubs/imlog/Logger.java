// Stand-in for the IM SDK's log helper (the chat socket core is not available): writes to logcat under the IM tag.
package imlog;

import android.util.Log;

public final class Logger {
    private static final String TAG = "KWIM";

    private Logger() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, Throwable e) {
        Log.e(tag == null ? TAG : tag, "error", e);
    }
}
