/*
 * Opens a link through the router when a router exists and the link's route key has a destination
 * in the route tables. Otherwise it asks the next interceptor once, passing null as that one's
 * next, so the chain goes at most one step further.
 */
package routerinterceptor;

import android.net.Uri;
import android.text.TextUtils;

import com.quarinex.component.interceptor.Interceptor;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.router.Router;

/**
 * Link interceptor of the H5 container: a link that names a screen of the app (its path or its
 * ?cmd= value is in the route tables) opens that screen through the router; any other link goes on
 * to the next interceptor (the container opens it as a page).
 */
public class ChannelInterceptor implements Interceptor {

    @Override
    public boolean intercept(Provider provide, String cmd, String statisticParam, Interceptor interceptor) {
        // All four checks must pass; an empty cmd or a missing provider goes straight to the next
        // interceptor.
        if (!TextUtils.isEmpty(cmd) && provide != null && KWInternal.getInstance().getRouter() != null
                && Router.getInstance().findDestination(routeKey(cmd)) != null) {
            KWInternal.getInstance().getRouter().kwOpenRouter(provide.provideContext(), cmd);
            return true;
        }
        // With no next interceptor the link counts as not handled, and the result is false.
        return interceptor != null && interceptor.intercept(provide, cmd, statisticParam, null);
    }

    /** The route key of a link: its cmd parameter, else the link itself (a plain path). */
    static String routeKey(String link) {
        Uri uri = Uri.parse(link);
        if (uri.isHierarchical()) {
            String cmdValue = uri.getQueryParameter("cmd");
            if (!TextUtils.isEmpty(cmdValue)) {
                return cmdValue;
            }
        }
        return link.contains("://") ? "" : link;
    }
}
