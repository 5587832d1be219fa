// Stand-in for the IM SDK's link opener (the chat socket core is not available): app links go through the app's router.
package tools;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.router.Router;

public final class KwimRouter {
    private KwimRouter() {
    }

    public static void open(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Router.getInstance().openRouter(context, link);
    }

    public static void route(android.app.Activity activity, String link) {
        open(activity, link);
    }

    public static void openCommandUrl(android.app.Activity activity, String url) {
        open(activity, url);
    }

    public static void openUrl(android.app.Activity activity, String url) {
        open(activity, url);
    }

    /** A customer's or member's profile: no such screen is in this app's source; logged only. */
    public static void openUserProfile(Context context, String userId, int userType) {
        imlog.Logger.debug("no user profile screen: " + userId + " " + userType);
    }

    public static void openUserProfile(Context context, String userId, int userType, String empCode, String contactUserType) {
        openUserProfile(context, userId, userType);
    }

    public static void openLink(android.app.Activity activity, String link) {
        open(activity, link);
    }

    public static void openMemberProfile(Context context, String userId) {
        imlog.Logger.debug("no member profile screen: " + userId);
    }
}
