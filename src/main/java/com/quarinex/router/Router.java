/*
 * Keeps the routing state in one instance: the route tables, the interceptor chain, and the
 * degrade and path-replace services set by init. build turns a link into a Postcard whose key,
 * extras and destination are found at once. navigation passes the postcard through the
 * interceptors recursively, each handing on with onContinue. arrive then starts an activity,
 * creates a fragment or returns a provider, by the postcard's type. Every lookup goes through
 * ensureTables, so lookups work even before init, using Router's own class loader.
 */
package com.quarinex.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quarinex.router.core.RouteTables;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.service.DegradeService;
import com.quarinex.router.facade.service.PathReplaceService;
import com.quarinex.router.facade.template.IInterceptor;
import com.quarinex.router.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's router. build(link) takes a route path ("main"), a path with a query
 * ("lsscan?type=1"), a cmd link ("https://host/x?cmd=lsuserinfo&id=1") or any other link; the
 * route key is the path or the cmd value, and each query parameter becomes a String extra. The key
 * is looked up in the route tables (KW$$KRoute$$*) and the cmd-value lists; the interceptors set by
 * KWRouter.Builder see every postcard that does not skip() them; a link left without destination
 * goes to the degrade service. Started screens also get the link under "key_refer_url" and
 * "UkFXX1BBVEg".
 */
public class Router {

    /** Extra holding the link that opened a screen (the referring link, read for the page monitor). */
    public static final String KEY_REFER_URL = "key_refer_url";
    /** Extra holding the raw link that opened a screen; the key stays encoded as the screens read it. */
    public static final String KEY_RAW_PATH = "UkFXX1BBVEg";

    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    private static final Router INSTANCE = new Router();

    /**
     * Holds both the generated route tables and the cmd-value lists; find checks both,
     * findByCmdValue only the lists.
     */
    private final RouteTables tables = new RouteTables();
    /**
     * Copied in init; list order is call order.
     */
    private final List<IInterceptor> interceptors = new ArrayList<>();
    private DegradeService degradeService;
    private PathReplaceService pathReplaceService;
    /**
     * Gives the class loader for the tables and stands in for a null context in navigation.
     */
    private Application application;

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Called once by KWRouter.Builder.build(). */
    synchronized void init(Application application, DegradeService degradeService,
                           PathReplaceService pathReplaceService, List<IInterceptor> interceptors,
                           List<Object> cmdValues) {
        this.application = application;
        this.degradeService = degradeService;
        this.pathReplaceService = pathReplaceService;
        // Cleared first, so a later init replaces the chain rather than adding to it.
        this.interceptors.clear();
        this.interceptors.addAll(interceptors);
        for (Object cmdValue : cmdValues) {
            tables.addCmdValue(cmdValue);
        }
        // Runs after application is stored, so the tables load with the app's class loader.
        ensureTables();
    }

    private void ensureTables() {
        // Before init there is no application, and Router's own loader is used.
        ClassLoader loader = application != null ? application.getClassLoader() : Router.class.getClassLoader();
        tables.load(loader);
    }

    /** The class registered for a route key (path or cmd value), or null. */
    public Class<?> findDestination(String key) {
        ensureTables();
        return tables.find(key);
    }

    /** The class the cmd-value lists (not the route tables) give for the key, or null. */
    public Class<?> findByCmdValue(String key) {
        ensureTables();
        return tables.findByCmdValue(key);
    }

    public Postcard build(String link) {
        // A null link becomes the empty key, which normally finds no destination and ends as lost.
        String path = link == null ? "" : link.trim();
        if (pathReplaceService != null) {
            String replaced = pathReplaceService.forString(path);
            // A null replacement keeps the original path.
            if (replaced != null) {
                path = replaced;
            }
        }
        Bundle extras = new Bundle();
        String key = path;
        // A plain route such as "main" is not parsed: it is its own key and has no extras.
        if (path.contains("://") || path.contains("?")) {
            Uri uri = Uri.parse(path);
            // Opaque URIs have no query and Uri would throw on reading one, so they keep the whole
            // path as key.
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    // Each name gets its first value, decoded: "lsscan?type=1" gives the extra
                    // type = "1".
                    String value = uri.getQueryParameter(name);
                    if (name != null && value != null) {
                        extras.putString(name, value);
                    }
                }
                String cmd = uri.getQueryParameter("cmd");
                if (!TextUtils.isEmpty(cmd)) {
                    key = cmd;
                } else if (uri.getScheme() == null) {
                    key = path.substring(0, path.indexOf('?'));
                }
            }
        }
        // The postcard keeps the full path for the referrer extras; a null destination shows up
        // only at navigation, as lost.
        Postcard postcard = new Postcard(path, key, extras);
        postcard.setDestination(findDestination(key));
        return postcard;
    }

    /** Opens a link as built by build(link). */
    public Object openRouter(Context context, String link) {
        return build(link).navigation(context);
    }

    /**
     * Activity is checked first, then both Fragment classes; any other class, for example a
     * service object, counts as a provider.
     */
    public static RouteType typeOf(Class<?> cls) {
        if (cls == null) {
            return RouteType.UNKNOWN;
        }
        if (Activity.class.isAssignableFrom(cls)) {
            return RouteType.ACTIVITY;
        }
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(cls)
                || android.app.Fragment.class.isAssignableFrom(cls)) {
            return RouteType.FRAGMENT;
        }
        return RouteType.PROVIDER;
    }

    /**
     * Runs the postcard through the interceptors (unless it skips them) and opens its destination.
     * Returns Boolean.TRUE for a started activity or a navigation an interceptor took over, the
     * fragment for a fragment route, the object for a provider route, and null for a lost link
     * (after the degrade service had it; TRUE when that opened something) or an interrupted one.
     */
    public Object navigation(final Context context, final Postcard postcard, final int requestCode,
                             final NavCallback callback) {
        // Falls back to the application; before init this can still be null.
        final Context ctx = context != null ? context : application;
        // onFound fires before the interceptors run, so it can be followed by onInterrupt.
        if (postcard.getDestination() != null && callback != null) {
            callback.onFound(postcard);
        }
        // A green-channel postcard, or an empty chain, goes straight to arrive.
        if (postcard.isGreenChannel() || interceptors.isEmpty()) {
            return arrive(ctx, postcard, requestCode, callback);
        }
        // Filled by the callbacks; if an interceptor continues after process returns, navigation
        // still happens, but this call has already returned null.
        final Object[] result = new Object[1];
        runInterceptors(ctx, postcard, 0, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                // Uses p, the postcard as the last interceptor passed it on, which may differ from
                // the one given.
                result[0] = arrive(ctx, p, requestCode, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                if (callback != null) {
                    callback.onInterrupt(postcard);
                }
                // An interrupt without an exception means an interceptor took over, giving TRUE;
                // with an exception it gives null.
                result[0] = exception == null ? Boolean.TRUE : null;
            }
        });
        return result[0];
    }

    private void runInterceptors(final Context ctx, Postcard postcard, final int index,
                                 final InterceptorCallback done) {
        // Past the last interceptor the chain ends, and the outer callback continues with the
        // postcard.
        if (index >= interceptors.size()) {
            done.onContinue(postcard);
            return;
        }
        IInterceptor interceptor = interceptors.get(index);
        // Each interceptor must call onContinue or onInterrupt; if it calls neither, navigation
        // stops without any callback.
        interceptor.process(ctx, postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard p) {
                // Moves to the next index with the postcard this interceptor handed on.
                runInterceptors(ctx, p, index + 1, done);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                done.onInterrupt(exception);
            }
        });
    }

    private Object arrive(Context ctx, Postcard postcard, int requestCode, NavCallback callback) {
        Class<?> destination = postcard.getDestination();
        // A lost link tells the callback first, then the degrade service; TRUE only when the
        // service reports it handled the link.
        if (destination == null) {
            if (callback != null) {
                callback.onLost(postcard);
            }
            if (degradeService != null && degradeService.onLost(ctx, postcard)) {
                return Boolean.TRUE;
            }
            return null;
        }
        // A copy, so the puts below leave the postcard's own extras unchanged.
        Bundle extras = new Bundle(postcard.getExtras());
        // Set only when absent, so a link that carries its own key_refer_url keeps it; both values
        // are the full path, not the key.
        if (!extras.containsKey(KEY_REFER_URL)) {
            extras.putString(KEY_REFER_URL, postcard.getPath());
        }
        if (!extras.containsKey(KEY_RAW_PATH)) {
            extras.putString(KEY_RAW_PATH, postcard.getPath());
        }
        Object result;
        try {
            switch (postcard.getType()) {
                case ACTIVITY:
                    Intent intent = new Intent(ctx, destination);
                    intent.putExtras(extras);
                    // -1 means no flags were chosen; any other value replaces the intent's flags.
                    if (postcard.getFlags() != -1) {
                        intent.setFlags(postcard.getFlags());
                    }
                    Activity activity = findActivity(ctx);
                    // With no activity in the context chain, NEW_TASK is needed to start from an
                    // application or service context.
                    if (activity == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(intent);
                    } else if (requestCode >= 0) {
                        activity.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivity(intent);
                    }
                    result = Boolean.TRUE;
                    break;
                case FRAGMENT:
                    // newInstance needs a public no-argument constructor; if it fails, the
                    // exception below is thrown.
                    Object fragment = destination.newInstance();
                    if (fragment instanceof androidx.fragment.app.Fragment) {
                        ((androidx.fragment.app.Fragment) fragment).setArguments(extras);
                    } else if (fragment instanceof android.app.Fragment) {
                        ((android.app.Fragment) fragment).setArguments(extras);
                    }
                    result = fragment;
                    break;
                default:
                    Object provider = postcard.getProvider();
                    // The provider is cached on the postcard, so navigating the same postcard
                    // again returns the same object; each build gives a new postcard.
                    if (provider == null) {
                        provider = destination.newInstance();
                        postcard.setProvider(provider);
                    }
                    result = provider;
                    break;
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // Only the two reflection exceptions are wrapped; other failures, such as a missing
            // activity, propagate as they are and skip onArrival.
            throw new IllegalStateException("router: cannot create " + destination.getName(), e);
        }
        if (callback != null) {
            // Reached only when the destination was started or created.
            callback.onArrival(postcard);
        }
        return result;
    }

    private static Activity findActivity(Context ctx) {
        Context c = ctx;
        // Unwraps nested wrappers to find an Activity; an application context ends the loop and
        // gives null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
