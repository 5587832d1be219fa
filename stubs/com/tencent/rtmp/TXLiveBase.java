/*
 * Stand-in for the LiteAV SDK's global settings (com.tencent.rtmp.TXLiveBase of LiteAVSDK: native code, not
 * served): the console switch and the log level are kept and read back; there is no SDK to log.
 */
package com.tencent.rtmp;

public class TXLiveBase {
    private static boolean consoleEnabled;
    private static int logLevel;

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
