/*
 * Router interceptor that reroutes registered keys. When a postcard's destination key is in the
 * registered set and the router finds a class for it by cmd value, that class replaces the
 * destination. Every postcard then continues down the chain.
 */
package routerinterceptor;

import android.content.Context;

import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives the registered cmds (the cashier's) to the screens of the cmd-value lists added to the
 * router, ahead of the route tables.
 */
public class CmdInterceptor implements IInterceptor {

    /**
     * Only grows: registerCmds adds keys, duplicates collapse, and nothing removes them.
     */
    private final Set<String> cmds = new HashSet<>();

    public void registerCmds(List<String> cmdList) {
        // A null list is ignored.
        if (cmdList != null) {
            cmds.addAll(cmdList);
        }
    }

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        String key = postcard.getDestinationKey();
        if (key != null && cmds.contains(key)) {
            Class<?> destination = Router.getInstance().findByCmdValue(key);
            // If the cmd value has no class, the postcard keeps the destination the route tables
            // gave it.
            if (destination != null) {
                postcard.setDestination(destination);
            }
        }
        callback.onContinue(postcard);
    }
}
