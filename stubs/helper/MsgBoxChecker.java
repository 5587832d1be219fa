// Stand-in for the IM SDK's message box checks (the chat socket core is not available): the
// recommend-group row shows only for app versions inside [minV, maxV] and while the user is in
// fewer groups than the configured count.
package helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.List;

public final class MsgBoxChecker {
    private MsgBoxChecker() {
    }

    public static boolean isVersionInRange(Context context, String minV, String maxV) {
        String current = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                current = info.versionName;
            }
        } catch (Exception ignored) {
        }
        return (TextUtils.isEmpty(minV) || compare(current, minV) >= 0)
                && (TextUtils.isEmpty(maxV) || compare(current, maxV) <= 0);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0;
            int q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True while the user's group conversations are fewer than groupCount. */
    public static boolean checkGroupCount(List<Object> sessions, int groupCount) {
        int groups = 0;
        if (sessions != null) {
            for (Object o : sessions) {
                if (o instanceof ChatSessionMsg && ((ChatSessionMsg) o).chatType == 1) {
                    groups++;
                }
            }
        }
        return groups < groupCount;
    }
}
