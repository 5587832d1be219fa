// A stand-in for the Anchors start-up task library (com.effective.android:anchors), which no
// registry serves at the version the app used; only the members the app calls.
package com.effective.android.anchors;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a Project: every task after the tasks it depends on. The anchor tasks, and all tasks they
 * depend on, run on the calling thread before start() returns; the other tasks run after them, on
 * the calling thread too unless they are async tasks (then on a worker thread, still in
 * dependency order).
 */
public class AnchorsManager {

    private static final AnchorsManager INSTANCE = new AnchorsManager();
    private static final String TAG = "Anchors";

    private final Set<String> anchors = new LinkedHashSet<>();
    private boolean debuggable;
    private Context context;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();

    public static AnchorsManager getInstance() {
        return INSTANCE;
    }

    public AnchorsManager setContext(Context context) {
        this.context = context;
        return this;
    }

    public AnchorsManager debuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public AnchorsManager addAnchors(String... taskIds) {
        Collections.addAll(anchors, taskIds);
        return this;
    }

    /** Runs the project's tasks (made by the creator) in dependency order. */
    public synchronized void start(TaskCreator creator, Project project) {
        List<Task> order = sort(project.getTasks());
        Set<Task> anchorClosure = new HashSet<>();
        for (Task task : order) {
            if (anchors.contains(task.getId())) {
                addWithDependencies(task, anchorClosure);
            }
        }
        final List<Task> later = new ArrayList<>();
        for (Task task : order) {
            if (anchorClosure.contains(task) || !task.isAsyncTask()) {
                runTask(task);
            } else {
                later.add(task);
            }
        }
        anchors.clear();
        if (!later.isEmpty()) {
            // All async tasks that are not anchors run one after another on a single worker
            // thread, while the Anchors library spreads them over a thread pool and runs
            // independent ones at the same time.
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    for (Task task : later) {
                        runTask(task);
                    }
                }
            });
        }
    }

    private void runTask(Task task) {
        long start = System.currentTimeMillis();
        task.run(task.getId());
        if (debuggable) {
            Log.d(TAG, task.getId() + " ran in " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    private static void addWithDependencies(Task task, Set<Task> into) {
        if (into.add(task)) {
            for (Task dep : task.dependTasks) {
                addWithDependencies(dep, into);
            }
        }
    }

    /** Kahn's topological sort, keeping the order tasks were added in among ready ones. */
    private static List<Task> sort(List<Task> tasks) {
        Map<Task, Integer> pending = new HashMap<>();
        Deque<Task> ready = new ArrayDeque<>();
        for (Task task : tasks) {
            int n = 0;
            for (Task dep : task.dependTasks) {
                if (tasks.contains(dep)) {
                    n++;
                }
            }
            pending.put(task, n);
            if (n == 0) {
                ready.add(task);
            }
        }
        List<Task> order = new ArrayList<>();
        while (!ready.isEmpty()) {
            Task task = ready.poll();
            order.add(task);
            for (Task next : task.behindTasks) {
                Integer n = pending.get(next);
                if (n != null) {
                    pending.put(next, n - 1);
                    if (n - 1 == 0) {
                        ready.add(next);
                    }
                }
            }
        }
        if (order.size() != tasks.size()) {
            throw new IllegalStateException("start-up tasks depend on each other in a cycle");
        }
        return order;
    }
}
