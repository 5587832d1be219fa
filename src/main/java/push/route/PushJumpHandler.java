/*
 * Push handler that never intercepts a message. When a push response has a non-empty jump URL, it
 * passes that URL to the Router singleton and navigates from the given context.
 */
package push.route;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.kidpush.model.KidPushResponse;
import com.quarinex.router.Router;

import kc.PushHandler;

public class PushJumpHandler implements PushHandler {
    @Override
    public boolean interceptMessage(String type, String jumpUrl) {
        return false;
    }

    @Override
    public void handlePush(int status, Context context, KidPushResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getJumpUrl())) {
            Router.getInstance().build(response.getJumpUrl()).navigation(context);
        }
    }
}
