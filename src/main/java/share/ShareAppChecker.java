/*
 * Singleton that checks whether a package is installed by asking the package manager for it by
 * name.
 */
package share;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the apps the material share opens (WeChat, WeWork) are installed. */
public final class ShareAppChecker {
    public static final ShareAppChecker INSTANCE = new ShareAppChecker();

    private ShareAppChecker() {
    }

    public boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public boolean isWeworkInstalled(Context context) {
        return isInstalled(context, "com.tencent.wework");
    }

    private boolean isInstalled(Context context, String pkg) {
        try {
            // Throws NameNotFoundException when the package is absent; the flags value 0 asks for
            // no extra details.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
