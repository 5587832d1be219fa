// A stand-in for the Anchors start-up task library (com.effective.android:anchors), which no
// registry serves at the version the app used; only the members the app calls.
package com.effective.android.anchors;

/** Makes the task for a task id named in a Project. */
public interface TaskCreator {
    Task createTask(String taskName);
}
