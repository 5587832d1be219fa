// Stand-in for the IM SDK's message table uris (the chat socket core is not available).
package msgdb;

import android.net.Uri;

import com.quarinex.kidim.db.IMContentProvider;
import com.quarinex.kidim.db.ImTableSet;

public final class MsgUris {
    public static final Uri MSG = IMContentProvider.tableUri(ImTableSet.TABLE_MSG);
    public static final Uri CONTACT = IMContentProvider.tableUri(ImTableSet.TABLE_CONTACT);

    private MsgUris() {
    }
}
