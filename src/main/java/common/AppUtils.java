/*
 * Gathers static answers about the app context, the logged-in user and whether the butler may
 * appear. The butler checks build on each other: config availability, then login, then the screen
 * test. canShowGuide runs the screen test before it reads the first-show flag.
 */
package common;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.component.base.KidBaseActivity;

import config.ConfigManager;
import settings.ButlerPrefs;

/** The butler's context and its availability rules. */
public final class AppUtils {

    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private AppUtils() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static String getUserId() {
        LSLoginInfoModel user = BSInternal.getInstance().getLsLoginInfoModel();
        // Returns null, not an empty string, when no login info is held, so callers must handle
        // null.
        return user == null ? null : user.getUserId();
    }

    /** Opens a butler entry's link with the router. */
    public static void openLink(Context context, String link) {
        Router.getInstance().build(link).navigation(context);
    }

    /** The app's config offers the butler (ConfigManager: setting ai_showButler). */
    public static boolean isButlerAvailable() {
        return ConfigManager.getInstance().getConfig().isShowButler();
    }

    /** The butler serves a logged-in employee only. */
    public static boolean isButlerEnabled() {
        return BSInternal.getInstance().isLogin();
    }

    /** Over the app's own screens that are showing. */
    public static boolean canShowButler(Activity activity) {
        return activity instanceof KidBaseActivity && !activity.isFinishing();
    }

    /** The first-showing guide, on a screen the butler can show over. */
    public static boolean canShowGuide(Activity activity) {
        // canShowButler is evaluated first, so the preference is never read for a finishing screen
        // or an activity outside KidBaseActivity.
        return canShowButler(activity) && ButlerPrefs.getIsFirstShowButler();
    }
}
