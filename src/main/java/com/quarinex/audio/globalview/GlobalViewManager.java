/*
 * Stores the Application given to init in a static field; each call replaces the earlier one.
 */
package com.quarinex.audio.globalview;

import android.app.Application;

/** Keeps the application for the player's views that outlive a screen. */
public class GlobalViewManager {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}
