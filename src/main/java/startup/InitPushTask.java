package startup;

import android.app.Application;

import com.effective.android.anchors.Task;

/**
 * Start-up task named in AppContext's task graph (push set-up); it runs after the network settings,
 * off the launch path.
 */
public class InitPushTask extends Task {

    public static final String NAME = "InitPushTask";
    private final Application application;

    public InitPushTask(Application application) {
        super(NAME, true);
        this.application = application;
    }

    @Override
    protected void run(String name) {
    }
}
