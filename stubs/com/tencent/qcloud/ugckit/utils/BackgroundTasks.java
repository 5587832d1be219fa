package com.tencent.qcloud.ugckit.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Tencent UGCKit source module's BackgroundTasks (not on Maven): posts work to the main thread. */
public class BackgroundTasks {
    private static final BackgroundTasks INSTANCE = new BackgroundTasks();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BackgroundTasks getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
