/*
 * Reads and writes push strings in the app's default SharedPreferences and caches that instance
 * statically after first use. Third-party tokens are stored under KEY_PUSH_THIRD_TOKEN followed by
 * the numeric type, so putThirdToken and getThirdToken share one key scheme.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PushPrefs {

    private static SharedPreferences sharedPrefs;

    private static SharedPreferences getSharedPrefs(Context context) {
        // The context given on the first call picks the preferences, and later contexts are
        // ignored.
        if (sharedPrefs == null) {
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPrefs;
    }

    public synchronized static String getString2(Context context, String key) {
        // A missing key reads as an empty string.
        return getSharedPrefs(context).getString(key, "");
    }

    public synchronized static String getThirdToken(Context context, int type) {
        return getString2(context, PushKeys.KEY_PUSH_THIRD_TOKEN + type);
    }

    public synchronized static void putString2(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPrefs(context).edit().putString(key, value);
        try {
            // apply writes asynchronously; if it throws, commit writes synchronously instead.
            editor.apply();
        } catch (Throwable t) {
            editor.commit();
        }
    }

    public synchronized static void putThirdToken(Context context, int type, String token) {
        // Uses the same key as getThirdToken, so a token saved for a type reads back for that same
        // type.
        putString2(context, PushKeys.KEY_PUSH_THIRD_TOKEN + type, token);
    }
}
