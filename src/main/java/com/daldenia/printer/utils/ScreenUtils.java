/*
 * Reports whether the screen is interactive and whether the keyguard is locked; a missing system
 * service reads as false in both cases.
 */
package com.daldenia.printer.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * Screen state for the print trace.
 */
public class ScreenUtils {

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is awake for use, even when the keyguard is
        // showing.
        return powerManager != null && powerManager.isInteractive();
    }

    public static boolean isScreenLock(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }
}
