/*
 * Shared slot, written by KWMonitorConfig.Builder.build and read by Monitor on every tracking
 * call.
 */
package com.quarinex.monitor;

/**
 * Holds the tracking set-up in use; null until a KWMonitorConfig is built.
 */
public class KWMonitorClient {

    public static volatile KWMonitorConfig monitorConfig;
}
