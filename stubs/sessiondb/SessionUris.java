// Stand-in for the IM SDK's session table uris (the chat socket core is not available).
package sessiondb;

import android.net.Uri;

import com.quarinex.kidim.db.IMContentProvider;
import com.quarinex.kidim.db.ImTableSet;

public final class SessionUris {
    public static final Uri SESSION = IMContentProvider.tableUri(ImTableSet.TABLE_SESSION);

    private SessionUris() {
    }
}
