/*
 * Tracks live activities in creation order once registered as Application lifecycle callbacks:
 * each activity is added when created and removed when destroyed. The last entry is treated as the
 * top activity.
 */
package com.quarinex.basic.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:  Application.ActivityLifecycleCallbacks
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private List<Activity> activities = new ArrayList<>();

    public void finishAll() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // The list is cleared here rather than waiting for the later destroy callbacks, so it is
        // empty as soon as finishAll returns.
        activities.clear();
    }

    public List<Activity> getActivityList() {
        // Returns the tracked list itself, so a caller that changes it changes the stack.
        return activities;
    }

    public Activity getTopActivity() {
        return null != activities && activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
