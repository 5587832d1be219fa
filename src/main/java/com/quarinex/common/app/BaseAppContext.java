/*
 * Application class that runs one-time startup. After the parent setup it returns early when
 * InitGuard reports the context as already initialized; otherwise it marks it. Only when the
 * process name equals the package name does it initialize and start AppComponents, then
 * StartupUtils. On terminate it releases AppComponents.
 */
package com.quarinex.common.app;

import android.app.ActivityManager;
import android.content.Context;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.utils.StartupUtils;

import java.util.List;

import startup.InitGuard;

public class BaseAppContext extends ExApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Context targetContext = this;
        if (InitGuard.isInitialized(targetContext)) {
            return;
        }
        InitGuard.markInitialized(this);

        // Marking happens before this check, so other processes of the app are marked as well but
        // start nothing.
        if (!isSameProcess()) {
            return;
        }
        AppComponents.getInstance().init(this);
        AppComponents.getInstance().start();
        StartupUtils.start();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppComponents.getInstance().release();
    }

    /**
     * Returns null when the system gives no process list or no entry matches this pid, and
     * isSameProcess is then false.
     */
    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    public boolean isSameProcess() {
        return getPackageName().equals(getCurProcessName(this));
    }
}
