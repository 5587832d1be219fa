// A stand-in for the Anchors start-up task library (com.effective.android:anchors), which no
// registry serves at the version the app used; only the members the app calls.
package com.effective.android.anchors;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A graph of start-up tasks, built by name with Builder.add(id).dependOn(id...).
 */
public class Project extends Task {

    private final List<Task> tasks;

    Project(String name, List<Task> tasks) {
        super(name);
        this.tasks = tasks;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    @Override
    protected void run(String name) {
    }

    public static class Builder {
        private final String name;
        private final TaskCreator creator;
        private final Map<String, Task> tasks = new LinkedHashMap<>();
        private Task current;

        public Builder(String name, TaskCreator creator) {
            this.name = name;
            this.creator = creator;
        }

        /** Adds the task with this id (made by the TaskCreator); following dependOn calls apply to it. */
        public Builder add(String taskName) {
            current = get(taskName);
            return this;
        }

        /** The task last added runs after each of these. */
        public Builder dependOn(String... taskNames) {
            if (current == null) {
                throw new IllegalStateException("dependOn before add");
            }
            for (String taskName : taskNames) {
                current.dependOn(get(taskName));
            }
            return this;
        }

        public Project build() {
            return new Project(name, new ArrayList<>(tasks.values()));
        }

        private Task get(String taskName) {
            Task task = tasks.get(taskName);
            if (task == null) {
                task = creator.createTask(taskName);
                if (task == null) {
                    throw new IllegalArgumentException("no task for id " + taskName);
                }
                tasks.put(taskName, task);
            }
            return task;
        }
    }
}
