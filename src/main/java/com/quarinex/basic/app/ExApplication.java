/*
 * Application that registers an ActivityStack for activity lifecycle callbacks, so it can finish
 * every activity or report the top one. It also exposes itself through a static instance that is
 * set in onCreate.
 */
package com.quarinex.basic.app;

import android.app.Activity;

import androidx.multidex.MultiDexApplication;

public class ExApplication extends MultiDexApplication {

    private ActivityStack lifecycle = new ActivityStack();
    private static ExApplication application;
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(lifecycle);
        application=this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static ExApplication getInstance(){
        return application;
    }

    public void finishAllActivity() {
        lifecycle.finishAll();
    }

    /** The most recently created activity still alive, or null. */
    public Activity getTopActivity() {
        return lifecycle.getTopActivity();
    }

}
