/*
 * Router interceptor that turns tel:, sms:, smsto: and mailto: paths into system intents and ends
 * the route there. Any other path, including a null one, goes on down the chain unchanged.
 */
package routerinterceptor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

/**
 * Links that are system actions rather than screens (tel:, sms:, mailto:) go to the system:
 * the dialler, messages or mail app.
 */
public class ActionInterceptor implements IInterceptor {

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Lowercased only for the prefix test, so "TEL:123" matches, while the intent keeps the
        // path as written.
        String lower = path == null ? "" : path.toLowerCase();
        Intent intent = null;
        if (lower.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(path));
        } else if (lower.startsWith("sms:") || lower.startsWith("smsto:")) {
            // ACTION_SENDTO opens a messaging app with the recipient filled in.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(path));
        } else if (lower.startsWith("mailto:")) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(path));
        }
        if (intent == null) {
            callback.onContinue(postcard);
            return;
        }
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            // Interrupts even on success, so the router stops and does not look up a screen for
            // this path.
            callback.onInterrupt(null);
        } catch (ActivityNotFoundException e) {
            // No installed app handles the action, so the chain stops with the exception as its
            // reason.
            callback.onInterrupt(e);
        }
    }
}
