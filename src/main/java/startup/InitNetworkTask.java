/*
 * Synchronous anchor task that hands the Application first to the utility library and then to
 * ConfigStore. SpHelper and TrackerStore reach the application through Utils.getApp, so they work
 * only after this task has run.
 */
package startup;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.effective.android.anchors.Task;

import app.format.ConfigStore;

/**
 * First start-up task: the app's settings (hosts, domains, app code: ConfigStore) and the
 * application handle the utilities read, both needed before any URL class loads.
 */
public class InitNetworkTask extends Task {

    public static final String NAME = "InitNetworkTask";
    private final Application application;

    public InitNetworkTask(Application application) {
        super(NAME);
        this.application = application;
    }

    @Override
    protected void run(String name) {
        Utils.init(application);
        ConfigStore.init(application);
    }
}
