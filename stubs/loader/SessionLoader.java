// Stand-in for the IM SDK's session loader (the chat socket core is not available): the signed-in
// user's conversations, newest first, from LSContentProvider.
package loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import imsdk.AppContextHolder;
import sessiondb.SessionUris;

public class SessionLoader implements LoaderModule {

    @Override
    public Uri getUri() {
        return SessionUris.SESSION;
    }

    @Override
    public Cursor load(Context context) {
        return context.getContentResolver().query(SessionUris.SESSION, null, "owner = ?",
                new String[]{AppContextHolder.getInstance().getUserId()}, "msg_time DESC");
    }
}
