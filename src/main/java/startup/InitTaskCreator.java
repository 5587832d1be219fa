/*
 * Factory the anchors scheduler calls with each task name from the graph. It maps each name to a
 * new task built with the application. An unknown name throws IllegalArgumentException, so a
 * misspelt graph entry fails at start-up instead of being skipped.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;
import com.effective.android.anchors.TaskCreator;
import com.quarinex.basic.app.UVBaseApplication;

/**
 * Makes the start-up tasks AppContext names in its task graph.
 */
public class InitTaskCreator implements TaskCreator {

    /**
     * May be null; read only through app().
     */
    private final Application application;

    /** application may be null: the running UVBaseApplication is used then. */
    public InitTaskCreator(Application application) {
        this.application = application;
    }

    private Application app() {
        // Evaluated each time a task is created, so a null field falls back to whatever
        // UVBaseApplication.getInstance() returns at that moment.
        return application != null ? application : UVBaseApplication.getInstance();
    }

    @Override
    public Task createTask(String taskName) {
        // The case labels are the NAME compile-time constants, so renaming a constant changes both
        // sides; a null taskName throws NullPointerException from the String switch.
        switch (taskName) {
            case InitNetworkTask.NAME:
                return new InitNetworkTask(app());
            case InitNecessaryTaskAllProcess.NAME:
                return new InitNecessaryTaskAllProcess(app());
            case InitNecessaryTaskMainProcess.NAME:
                return new InitNecessaryTaskMainProcess(app());
            case InitLaunchConfigTask.NAME:
                return new InitLaunchConfigTask(app());
            case InitPushTask.NAME:
                return new InitPushTask(app());
            case InitPrintTask.NAME:
                return new InitPrintTask(app());
            case InitAsyncGroupTask.NAME:
                return new InitAsyncGroupTask(app());
            default:
                throw new IllegalArgumentException("no start-up task named " + taskName);
        }
    }
}
