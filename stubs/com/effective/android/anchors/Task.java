// A stand-in for the Anchors start-up task library (com.effective.android:anchors), which no
// registry serves at the version the app used; only the members the app calls.
package com.effective.android.anchors;

import java.util.ArrayList;
import java.util.List;

/**
 * One start-up task: runs once all the tasks it depends on have run.
 */
public abstract class Task {

    private final String id;
    private final boolean async;
    final List<Task> dependTasks = new ArrayList<>();
    final List<Task> behindTasks = new ArrayList<>();

    public Task(String id) {
        this(id, false);
    }

    public Task(String id, boolean async) {
        this.id = id;
        this.async = async;
    }

    public String getId() {
        return id;
    }

    public boolean isAsyncTask() {
        return async;
    }

    /** This task runs after the given one. */
    public void dependOn(Task task) {
        if (task != null && task != this && !dependTasks.contains(task)) {
            dependTasks.add(task);
            task.behindTasks.add(this);
        }
    }

    protected abstract void run(String name);
}
