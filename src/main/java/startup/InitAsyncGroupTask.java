/*
 * Anchor task registered under NAME, which must match the string in the task graph; passing true
 * to the Task constructor marks it asynchronous, so the scheduler runs it off the main thread.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;

/**
 * Start-up task named in AppContext's task graph (async set-up); it runs after the network settings,
 * off the launch path.
 */
public class InitAsyncGroupTask extends Task {

    public static final String NAME = "InitAsyncGroupTask";
    private final Application application;

    public InitAsyncGroupTask(Application application) {
        super(NAME, true);
        this.application = application;
    }

    @Override
    protected void run(String name) {
    }
}
