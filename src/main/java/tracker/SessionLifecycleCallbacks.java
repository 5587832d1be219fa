/*
 * Counts started activities in started and replaces sessionId when that count goes from zero to
 * one. Only the start and stop callbacks act; the rest are empty. sessionId is a public, mutable
 * field.
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

/**
 * Keeps the tracker's session id: a new one each time the app comes back to the foreground (its
 * first activity started after none was).
 */
public class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The first id is made when the object is created, before any activity has started.
     */
    public String sessionId = newSessionId();
    private int started;

    private static String newSessionId() {
        // A random UUID with its dashes removed, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count: going from 0 to 1 makes a new id, and later
        // starts only count up.
        if (started++ == 0) {
            sessionId = newSessionId();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero on a stop that has no matching start.
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
