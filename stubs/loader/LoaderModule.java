// Stand-in for the IM SDK's loader step (the chat socket core is not available): a query the
// pipeline runs and re-runs when its table changes.
package loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface LoaderModule {

    interface Listener {
        void onCursorLoaded(Cursor cursor, Uri uri);

        void onUriUpdated(Uri uri);
    }

    Uri getUri();

    Cursor load(Context context);
}
