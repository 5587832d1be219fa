// Stand-in for the IM SDK's contact table uri (the chat socket core is not available).
package ng;

import android.net.Uri;

import com.quarinex.kidim.db.IMContentProvider;
import com.quarinex.kidim.db.ImTableSet;

public final class ContactUris {
    public static final Uri CONTACT_URI = IMContentProvider.tableUri(ImTableSet.TABLE_CONTACT);

    private ContactUris() {
    }
}
