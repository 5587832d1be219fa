/*
 * Process-wide launch flags held in static fields, plus the check the launcher activity makes
 * before showing its splash.
 */
package com.quarinex.common.app;

import android.app.Activity;
import android.content.Intent;

/**
 * State of the app's launch: whether the start-up tasks have run, and the link the launcher was
 * opened with (the splash records it, "" when none).
 */
public class LaunchState {

    /** The data link of the intent that opened the launcher; "" when it carried none. */
    public static volatile String launchUri = "";

    /** Set by the last anchor start-up task (InitLaunchConfigTask). */
    public static volatile boolean startupDone;

    private LaunchState() {
    }

    /**
     * True when this launch must not go on: the launcher was opened from the home screen while the
     * app's task is already running (it is not the task's root), so the running task is brought
     * back instead of a second splash; the launcher activity is finished.
     */
    public static boolean interceptLaunch(Activity activity) {
        // The task root is the first activity of a fresh task, which is the normal cold launch.
        if (activity.isTaskRoot()) {
            return false;
        }
        Intent intent = activity.getIntent();
        // Only a plain home-screen launch is dropped. Any other intent, such as one carrying a
        // link, goes on even when the task is already running.
        if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(intent.getAction())) {
            // The activity is finished here, so a caller that gets true must return from its own
            // set-up.
            activity.finish();
            return true;
        }
        return false;
    }
}
