/*
 * Router interceptor that lets a navigation continue when the user is logged in, the destination
 * key is an open route, or the postcard is a bare http(s) link. Otherwise it opens the login
 * screen and interrupts the original navigation.
 */
package loginrouter;

import android.content.Context;

import com.quarinex.common.function.BSInternal;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * First interceptor: without a login only the login screens and web pages open; any other route
 * sends the user to the login screen instead.
 */
public class LoginInterceptor implements IInterceptor {

    /** Routes that open without a login. */
    static final Set<String> OPEN_ROUTES = new HashSet<>(Arrays.asList(
            "login", "forget", "selectplatform", "guide", "kwh5"));

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        if (BSInternal.getInstance().isLogin() || OPEN_ROUTES.contains(postcard.getDestinationKey())
                || isPlainWebLink(postcard)) {
            callback.onContinue(postcard);
            return;
        }
        // The login screen is started before the interrupt, and the interrupt carries a null
        // reason.
        Router.getInstance().build("login").skip().navigation(context);
        callback.onInterrupt(null);
    }

    private static boolean isPlainWebLink(Postcard postcard) {
        String path = postcard.getPath();
        return path != null && path.equals(postcard.getDestinationKey())
                && (path.startsWith("http://") || path.startsWith("https://"));
    }
}
