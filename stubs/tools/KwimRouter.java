// Stand-in for the IM SDK's link opener (the chat socket core is not available): app links go through the app's router.
package tools;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.router.Router;

public final class KwimRouter {
    private KwimRouter() {
    }

    public static void open(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Router.getInstance().openRouter(context, link);
    }
}
