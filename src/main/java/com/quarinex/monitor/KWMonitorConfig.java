/*
 * Immutable tracking settings produced by the nested Builder. The builder collects values through
 * chained setters, and build() copies them into a new config and stores it as the global one in
 * KWMonitorClient.monitorConfig, where Monitor looks it up on each call. Any value never set keeps
 * its Java default: false, 0 or null.
 */
package com.quarinex.monitor;

import android.app.Application;

import com.quarinex.monitor.statistics.IAopMonitor;

/**
 * The tracking set-up. Building it installs it as the one in use (KWMonitorClient.monitorConfig).
 */
public class KWMonitorConfig {

    private final Application application;
    private final boolean debug;
    private final boolean logger;
    private final boolean dynamicsMonitor;
    private final int versionCode;
    /**
     * Monitor sends events only through this object. If it is left null, the tracking calls still
     * log but nothing is delivered.
     */
    private final IAopMonitor aopMonitor;

    /**
     * Copies each builder field once, so changing the builder after build() does not alter a
     * config already built.
     */
    private KWMonitorConfig(Builder builder) {
        this.application = builder.application;
        this.debug = builder.debug;
        this.logger = builder.logger;
        this.dynamicsMonitor = builder.dynamicsMonitor;
        this.versionCode = builder.versionCode;
        this.aopMonitor = builder.aopMonitor;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogger() {
        return logger;
    }

    public boolean isDynamicsMonitor() {
        return dynamicsMonitor;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public IAopMonitor getAopMonitor() {
        return aopMonitor;
    }

    public static class Builder {
        private Application application;
        private boolean debug;
        private boolean logger;
        private boolean dynamicsMonitor;
        private int versionCode;
        private IAopMonitor aopMonitor;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder debugMode(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enableLog(boolean logger) {
            this.logger = logger;
            return this;
        }

        public Builder enableDynamicsMonitor(boolean dynamicsMonitor) {
            this.dynamicsMonitor = dynamicsMonitor;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setAopMonitor(IAopMonitor aopMonitor) {
            this.aopMonitor = aopMonitor;
            return this;
        }

        /**
         * Every call replaces the global config, so the last build wins. Because the field written
         * is volatile, other threads see the new config on their next read.
         */
        public KWMonitorConfig build() {
            KWMonitorConfig config = new KWMonitorConfig(this);
            KWMonitorClient.monitorConfig = config;
            return config;
        }
    }
}
