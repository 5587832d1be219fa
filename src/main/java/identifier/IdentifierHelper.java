/*
 * Static shortcuts that look up the shared IdentifierIdClient for a context and forward one query
 * to it, returning its result unchanged. Each call looks up the instance again through
 * getInstance.
 */
package identifier;

import android.content.Context;

import org.repackage.com.vivo.identifier.IdentifierIdClient;

public class IdentifierHelper {

    public static String getIdentifier(Context context, String key) {
        return IdentifierIdClient.getInstance(context).getIdentifier(key);
    }

    public static boolean isSupported(Context context) {
        return IdentifierIdClient.getInstance(context).isSupported();
    }

    public static String getClientId(Context context) {
        return IdentifierIdClient.getInstance(context).getClientId();
    }

    public static String getIdentifierFor(Context context, String key) {
        return IdentifierIdClient.getInstance(context).getIdentifierFor(key);
    }

    public static String getUdid(Context context) {
        return IdentifierIdClient.getInstance(context).getUdid();
    }
}
