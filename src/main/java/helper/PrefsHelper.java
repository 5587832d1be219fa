/*
 * Reads and writes string settings in the preferences file named by SpHelper.FILE, always through
 * the application context. Writes use apply, so they take effect in memory at once and reach disk
 * later. A missing key reads as the empty string.
 */
package helper;

import android.content.Context;

import storage.SpHelper;

/**
 * The store's POS parameters kept by the screens that hold a Context. They are kept in the same
 * file as {@link SpHelper}, so a value saved here is read there too (MAXBILLMONEY,
 * POSCONTROLCOMPULSORYPAY...).
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static android.content.SharedPreferences prefs(Context context) {
        // The application context keeps no Activity alive, and MODE_PRIVATE keeps the file to this
        // app.
        return context.getApplicationContext().getSharedPreferences(SpHelper.FILE, Context.MODE_PRIVATE);
    }
}
