/*
 * Reads and writes one private preferences file, fetched again on each call. Every setter uses
 * apply, which updates memory at once and writes to disk in the background.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** The butler's stored state: the user's switch, first showing, tips shown, last close and prompt times. */
public final class ButlerPrefs {

    /**
     * The name of the file that every accessor uses.
     */
    private static final String FILE = "butler_prefs";
    /** The overlay-permission prompt is offered again only after a day. */
    private static final long FLOAT_WINDOW_PROMPT_INTERVAL = 24L * 60 * 60 * 1000;

    private ButlerPrefs() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getButlerUserSwitch() {
        // Stays off until the user turns it on.
        return prefs().getBoolean("user_switch", false);
    }

    public static void setButlerUserSwitch(boolean on) {
        prefs().edit().putBoolean("user_switch", on).apply();
    }

    public static boolean getIsFirstShowButler() {
        // True until something stores false.
        return prefs().getBoolean("first_show", true);
    }

    public static void setIsFirstShowButler(boolean first) {
        prefs().edit().putBoolean("first_show", first).apply();
    }

    /** Whether the sing-or-story tip is still to be shown. */
    public static boolean getButlerSingOrStoryTip() {
        return prefs().getBoolean("sing_or_story_tip", false);
    }

    /** Whether the voice part is on. */
    public static boolean getButlerVoiceSwitch() {
        return prefs().getBoolean("voice_switch", false);
    }

    /** Keeps when the overlay-permission prompt was refused (0: never). */
    public static void setButlerFloatWindowTime(long time) {
        prefs().edit().putLong("float_window_time", time).apply();
    }

    /** Whether the overlay-permission prompt may be offered: never refused, or refused over a day ago. */
    public static boolean getButlerFloatWindowTime() {
        // A stored time of 0 passes at once, because now minus 0 is more than a day. If the prompt
        // was refused at time T, the check stays false until more than 86,400,000 ms later.
        return System.currentTimeMillis() - prefs().getLong("float_window_time", 0L) > FLOAT_WINDOW_PROMPT_INTERVAL;
    }

    public static long getButlerLastCloseTime() {
        // Gives 0 when nothing has been stored.
        return prefs().getLong("last_close_time", 0L);
    }

    public static void setButlerLastCloseTime(long time) {
        prefs().edit().putLong("last_close_time", time).apply();
    }

    /** When the out-of-store tip was last shown. */
    public static void setButlerFirstShowTime(long time) {
        prefs().edit().putLong("first_show_time", time).apply();
    }

    /** The user asked not to see the out-of-store tip again. */
    public static void setButlerDialogHide(boolean hide) {
        prefs().edit().putBoolean("dialog_hide", hide).apply();
    }
}
