/*
 * Combines a process-wide start-up flag with the activity's own state; both must hold.
 */
package launcher.guard;

import android.app.Activity;

import com.quarinex.common.app.LaunchState;

/**
 * Whether the launcher may go on: only once the app's start-up tasks (settings, router, stored
 * login) have run in this process.
 */
public class LaunchGuard {

    private LaunchGuard() {
    }

    public static boolean canLaunch(Activity activity) {
        // A finishing activity is refused even after start-up has completed.
        return LaunchState.startupDone && !activity.isFinishing();
    }
}
