/*
 * A process-wide singleton that owns one partial wake lock, with every call made under the
 * instance lock. screenOn(true) creates the lock on first use and acquires it if it is not held.
 * screenOn(false) releases the lock and forgets it.
 */
package com.daldenia.printer.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the device awake while auto-print is on, so the print worker keeps polling.
 */
public class PowerMangerHelper {

    private static final PowerMangerHelper INSTANCE = new PowerMangerHelper();

    private PowerManager.WakeLock wakeLock;

    public static PowerMangerHelper getInstance() {
        return INSTANCE;
    }

    @SuppressLint("WakelockTimeout")
    public synchronized void screenOn(Context context, boolean enable) {
        if (enable) {
            if (wakeLock == null) {
                // The application context is used, so the lock does not keep a reference to the
                // caller's activity.
                PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                if (powerManager == null) {
                    // Without a PowerManager nothing is held, and isHeld stays false.
                    return;
                }
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "printer:auto_print");
            }
            // The isHeld check keeps repeated enables from stacking acquires on the
            // reference-counted lock, so a single release frees it.
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            // Dropping the reference makes the next enable build a fresh lock.
            wakeLock = null;
        }
    }

    public synchronized boolean isHeld() {
        return wakeLock != null && wakeLock.isHeld();
    }
}
