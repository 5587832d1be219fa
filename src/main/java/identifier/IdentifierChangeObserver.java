/*
 * Content observer that asks an IdentifierIdClient to reload one identifier each time the watched
 * content changes. The identifier's type and value are fixed at construction.
 */
package identifier;

import android.database.ContentObserver;
import android.util.Log;

import org.repackage.com.vivo.identifier.IdentifierIdClient;

public class IdentifierChangeObserver extends ContentObserver {
    private static final String TAG = "VMS_IDLG_SDK_Observer";
    private int idType;
    private String idValue;
    private IdentifierIdClient identifierClient;

    public IdentifierChangeObserver(IdentifierIdClient identifierClient, int type, String value) {
        // With no Handler, onChange runs directly on whichever thread delivers the change
        // notification.
        super(null);
        this.identifierClient = identifierClient;
        this.idType = type;
        this.idValue = value;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Let the client reload the identifier whenever the observed content changes
        if (identifierClient != null) {
            identifierClient.refreshIdentifier(idType, idValue);
        } else {
            Log.e(TAG, "mIdentifierIdClient is null");
        }
    }
}
