/*
 * Sends monitor log messages to AppLogger, but only when KWMonitorClient.monitorConfig is set and
 * both its debug and logger switches are on; empty messages and a missing config are dropped
 * without any output.
 */
package com.quarinex.monitor.util;

import android.text.TextUtils;

import com.quarinex.component.util.AppLogger;
import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;

public class MonitorLogger {
    public static void printErrorLogger(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        KWMonitorConfig kwMonitorConfig = KWMonitorClient.monitorConfig;
        if (kwMonitorConfig == null) {
            return;
        }
        // Both switches must be on; debug with logging turned off stays silent.
        if (kwMonitorConfig.isDebug() && kwMonitorConfig.isLogger()) {
            AppLogger.error(message);
        }
    }

    public static void printInfoLogger(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        KWMonitorConfig kwMonitorConfig = KWMonitorClient.monitorConfig;
        if (kwMonitorConfig == null) {
            return;
        }
        if (kwMonitorConfig.isDebug() && kwMonitorConfig.isLogger()) {
            AppLogger.info(message);
        }
    }

}
