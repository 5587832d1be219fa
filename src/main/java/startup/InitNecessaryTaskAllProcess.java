/*
 * Synchronous anchor task that passes the stored Application to ShellSdkInitializer.initSdk.
 * InitTaskCreator builds it under the name "InitNecessaryTask_All_Process", which must match the
 * task graph entry exactly.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;
import com.quarinex.shell.task.ShellSdkInitializer;

/**
 * Start-up task run in every process: the SDK wiring, ShellSdkInitializer.initSdk (the router with
 * its interceptors, and KWInternal's delegate: share, CCS, tracking, H5 config, api client, toast,
 * account).
 */
public class InitNecessaryTaskAllProcess extends Task {

    public static final String NAME = "InitNecessaryTask_All_Process";
    private final Application application;

    public InitNecessaryTaskAllProcess(Application application) {
        super(NAME);
        this.application = application;
    }

    @Override
    protected void run(String name) {
        ShellSdkInitializer.initSdk(application);
    }
}
