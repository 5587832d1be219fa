/*
 * Synchronous anchor task whose run sets the static LaunchState.startupDone; code that checks that
 * flag sees true only after this task has run.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;
import com.quarinex.common.app.LaunchState;

/**
 * Last anchor task: marks the start-up as done, which the launcher's LaunchGuard waits for.
 */
public class InitLaunchConfigTask extends Task {

    public static final String NAME = "InitLaunchConfigTask";
    private final Application application;

    public InitLaunchConfigTask(Application application) {
        super(NAME);
        this.application = application;
    }

    @Override
    protected void run(String name) {
        LaunchState.startupDone = true;
    }
}
