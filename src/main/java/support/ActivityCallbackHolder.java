/*
 * Sits between the Application's lifecycle calls and whatever ButlerService puts in the static
 * callbacks field. It keeps weak references to each created, not yet destroyed activity, plus a
 * count of started ones. target() notices when callbacks changes to a new object and replays
 * onActivityCreated with a null bundle for each live activity before forwarding. While no target
 * is set, creating an activity starts the service if a user is logged in and it is not already
 * running.
 */
package support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kwmoduleai.ai.KWAIBackGroundEvent;
import com.quarinex.kwmoduleai.butler.ButlerService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands the app's activity lifecycle to the butler: registered once with the application, it starts
 * ButlerService when a screen is created with a user logged in, forwards each lifecycle call to the
 * callbacks the service sets (first telling new callbacks of the screens already alive), and posts
 * KWAIBackGroundEvent when the app's last started screen stops.
 */
public final class ActivityCallbackHolder implements Application.ActivityLifecycleCallbacks {

    /** Set by ButlerService while it runs. */
    public static Application.ActivityLifecycleCallbacks callbacks;

    /**
     * The Application this holder was registered with; registering the same object again does
     * nothing, so each application gets a single listener.
     */
    private static Application registeredWith;
    /**
     * Weak references let collected activities drop out; cleared entries are removed in
     * onActivityDestroyed.
     */
    private final List<WeakReference<Activity>> alive = new ArrayList<>();
    /**
     * The last callbacks object the live activities were replayed to, compared by identity. A null
     * value does not reset it, so setting the same object back after a null gap skips the replay.
     */
    private Application.ActivityLifecycleCallbacks told;
    private int started;

    public static synchronized void register(Application application) {
        if (registeredWith != application) {
            registeredWith = application;
            application.registerActivityLifecycleCallbacks(new ActivityCallbackHolder());
        }
    }

    private Application.ActivityLifecycleCallbacks target() {
        Application.ActivityLifecycleCallbacks c = callbacks;
        if (c != null && c != told) {
            told = c;
            for (WeakReference<Activity> ref : alive) {
                Activity a = ref.get();
                if (a != null) {
                    // The replay carries no saved state, and only onActivityCreated is replayed;
                    // earlier started and resumed calls are not repeated.
                    c.onActivityCreated(a, null);
                }
            }
        }
        return c;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // target() runs before the new activity is added, so a replay does not include it and it
        // is reported once, just below.
        Application.ActivityLifecycleCallbacks c = target();
        alive.add(new WeakReference<>(activity));
        if (c != null) {
            c.onActivityCreated(activity, savedInstanceState);
        } else if (!ButlerService.running && BSInternal.getInstance().isLogin()) {
            // Checked on every creation while no callbacks are set, so a login later in the
            // session starts the service with the next screen created.
            ButlerService.start(activity.getApplicationContext());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted for every activity, including those started before any target existed.
        started++;
        Application.ActivityLifecycleCallbacks c = target();
        if (c != null) {
            c.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Application.ActivityLifecycleCallbacks c = target();
        if (c != null) {
            c.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Application.ActivityLifecycleCallbacks c = target();
        if (c != null) {
            c.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Application.ActivityLifecycleCallbacks c = target();
        if (c != null) {
            c.onActivityStopped(activity);
        }
        // The guard keeps the count from going below 0 when a stop arrives for a start this holder
        // never saw; the event is posted each time the count falls from 1 to 0.
        if (started > 0 && --started == 0) {
            BusManager.post(new KWAIBackGroundEvent());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Application.ActivityLifecycleCallbacks c = target();
        if (c != null) {
            c.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes this activity and any collected ones in one pass before forwarding, so a replay
        // triggered by target() below leaves it out.
        for (Iterator<WeakReference<Activity>> it = alive.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        Application.ActivityLifecycleCallbacks c = target();
        if (c != null) {
            c.onActivityDestroyed(activity);
        }
    }
}
