/*
 * Synchronous anchor task: it asks BSInternal for the login model, keeping no reference to the
 * result, and then registers ActivityCallbackHolder with the application. register ignores a
 * second call with the same Application, so running the task again adds no second listener.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;
import com.quarinex.common.function.BSInternal;

/**
 * Start-up task of the main process: reads back the stored login, so the splash can tell at once
 * whether to open the main screen or the login screen.
 */
public class InitNecessaryTaskMainProcess extends Task {

    public static final String NAME = "InitNecessaryTask_Main_Process";
    private final Application application;

    public InitNecessaryTaskMainProcess(Application application) {
        super(NAME);
        this.application = application;
    }

    @Override
    protected void run(String name) {
        BSInternal.getInstance().getLsLoginInfoModel();
        // the AI butler follows the screens from here (it starts with the first screen of a logged-in user)
        support.ActivityCallbackHolder.register(application);
    }
}
