/*
 * Stand-in for the scan module's ScanManager (the in-app scan SDK it drives is not here): this
 * device has no such SDK, so every scan takes the caller's fallback (the app's own scanner screen).
 */
package com.quarinex.scan.zxing.utils;

import android.app.Activity;

public final class ScanManager {

    private static final ScanManager INSTANCE = new ScanManager();

    public interface ScanCallback {
        void onResult(boolean isProcessed, String result);

        void onFallback();
    }

    public static ScanManager getInstance() {
        return INSTANCE;
    }

    public void startScan(Activity activity, ScanCallback callback) {
        callback.onFallback();
    }
}
