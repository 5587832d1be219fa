/* Stand-in for the push SDK's handler interface (com.quarinex.kidpush; the push SDK is not served): what the app does with a pushed message that was tapped. */
package kc;

import android.content.Context;

import com.quarinex.kidpush.model.KidPushResponse;

public interface PushHandler {

    /** True when the app takes the message itself (the SDK then opens nothing). */
    boolean interceptMessage(String type, String jumpUrl);

    void handlePush(int status, Context context, KidPushResponse response);
}
