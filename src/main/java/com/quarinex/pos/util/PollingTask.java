/*
 * Schedules a task on a Handler bound to the main looper. start posts the loop after one interval;
 * each loop run counts itself, runs the task and posts itself again until it is stopped or out of
 * runs. log is a separate helper for info lines.
 */
package com.quarinex.pos.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Runs a task again and again on the main thread with a fixed delay, until it is stopped or has
 * run the given number of times. Also the POS's log line helper.
 */
public class PollingTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long intervalMillis;
    private final int maxTimes;
    private int times;
    private boolean stopped;

    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            times++;
            task.run();
            // A maxTimes of 0 or less means no limit; with 3, the task runs after one, two and
            // three intervals and then stops. A stop called from inside the task is seen here, so
            // no further run is posted.
            if (!stopped && (maxTimes <= 0 || times < maxTimes)) {
                handler.postDelayed(this, intervalMillis);
            }
        }
    };

    public PollingTask(Runnable task, long intervalMillis, int maxTimes) {
        this.task = task;
        this.intervalMillis = intervalMillis;
        this.maxTimes = maxTimes;
    }

    public void start() {
        stopped = false;
        times = 0;
        handler.postDelayed(loop, intervalMillis);
    }

    public void stop() {
        stopped = true;
        handler.removeCallbacks(loop);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
