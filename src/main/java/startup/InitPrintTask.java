/*
 * Anchor task registered under NAME; passing true to the Task constructor marks it asynchronous,
 * so the scheduler runs it off the main thread.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;

/**
 * Start-up task named in AppContext's task graph (print set-up); it runs after the network settings,
 * off the launch path.
 */
public class InitPrintTask extends Task {

    public static final String NAME = "InitPrintTask";
    private final Application application;

    public InitPrintTask(Application application) {
        super(NAME, true);
        this.application = application;
    }

    @Override
    protected void run(String name) {
    }
}
