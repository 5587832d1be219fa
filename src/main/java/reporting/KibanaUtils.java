/*
 * Reads app, network and carrier facts from the Android context and turns values that may be null
 * into strings for the log records.
 */
package reporting;

import android.content.Context;
import android.telephony.TelephonyManager;

import device.DeviceInfo;
import okhttp3.RequestBody;
import okio.Buffer;

/** Facts and text helpers of the log reporter. */
public final class KibanaUtils {

    private KibanaUtils() {
    }

    public static String getVersionName(Context context) {
        // Any failure of the lookup returns null instead of throwing, so callers must handle null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getNetworkType(Context context) {
        return DeviceInfo.getNetworkType(context);
    }

    /** The mobile network operator's name, "" without one. */
    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : orEmpty(tm.getNetworkOperatorName());
    }

    public static String orEmpty(CharSequence text) {
        return text == null ? "" : text.toString();
    }

    /** A request body's text, "" when there is none or it can't be read. */
    public static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        // writeTo copies the body into an in-memory buffer, which is read as UTF-8; an IOException
        // or any other failure gives "".
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            return "";
        }
    }
}
