// Stand-in for the vivo identifier client of the MSA OAID SDK (a vendor aar, not served): the vivo phone's
// ID service can't be had here, so the client answers as on a phone without it: not supported, every id
// null, a refresh does nothing.
package org.repackage.com.vivo.identifier;

import android.content.Context;

public class IdentifierIdClient {

    private static IdentifierIdClient instance;

    public static synchronized IdentifierIdClient getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierIdClient();
        }
        return instance;
    }

    public boolean isSupported() {
        return false;
    }

    public String getIdentifier(String key) {
        return null;
    }

    public String getIdentifierFor(String key) {
        return null;
    }

    public String getClientId() {
        return null;
    }

    public String getUdid() {
        return null;
    }

    public void refreshIdentifier(int type, String value) {
    }
}
