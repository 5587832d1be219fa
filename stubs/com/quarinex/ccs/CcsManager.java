// Stand-in for the CCS (remote app configuration) SDK module, which is not in the source and has no
// public artifact. It keeps the settings the app builds it with, loads the app config from the
// config URL (the backend stand-in answers it) and hands out the log reporter it was given - else, as the
// SDK does, the one it builds (KibanaReporter2, sending to the backend stand-in's trace collectors, with
// the app's params appender), filtered by the config's monitor entity; a config URL is loaded at build.
package com.quarinex.ccs;

import android.content.Context;

import com.google.gson.Gson;
import com.quarinex.component.function.kibana.KibanaLogger;
import com.quarinex.component.function.net.host.ServerHostUtils;
import com.quarinex.kibana.CcsConfigRespModel;
import com.quarinex.kibana.KibanaReporter;
import com.quarinex.kibana.KibanaReporter2;

import org.json.JSONObject;

import java.io.IOException;

import ccsinfo.CcsInfoProvider;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CcsManager {

    private final Context context;
    private final String appCode;
    private final boolean debug;
    private final boolean logReportEnable;
    private final String domain;
    private final String configUrl;
    private final String deviceId;
    private final int versionCode;
    private final CcsInfoProvider infoProvider;
    private final KibanaReporter.JsonDecorator paramsAppender;
    private KibanaLogger kibanaLogger;
    private volatile JSONObject config;
    private final ExceptionReporter exceptionReporter = new ExceptionReporter();

    private CcsManager(Builder b) {
        this.context = b.context;
        this.appCode = b.appCode;
        this.debug = b.debug;
        this.logReportEnable = b.logReportEnable;
        this.domain = b.domain;
        this.configUrl = b.configUrl;
        this.deviceId = b.deviceId;
        this.versionCode = b.versionCode;
        this.infoProvider = b.infoProvider;
        this.kibanaLogger = b.kibanaLogger;
        this.paramsAppender = b.paramsAppender;
        if (configUrl != null && !configUrl.isEmpty()) {
            new Thread(() -> {
                try {
                    loadConfig();
                } catch (IOException e) {
                    // no config: the log reporter keeps sending nothing
                }
            }, "ccs-config").start();
        }
    }

    /** Built at its first use, when the backend host is set. */
    private KibanaLogger buildLogReporter() {
        String host = ServerHostUtils.getBackendHost("");
        KibanaReporter2 reporter = new KibanaReporter2.Builder(context)
                .setAppName(appCode == null || appCode.isEmpty() ? context.getPackageName() : appCode)
                .setDebug(debug)
                .setLogTag(deviceId)
                .setReportTrackUrl(host + "trace/apptrace/collect?source=app")
                .setReportMetricUrl(host + "trace/appmetric/collect?source=app")
                .setInterceptor(paramsAppender)
                .build();
        applyMonitor(reporter, config);
        return reporter;
    }

    private static void applyMonitor(KibanaLogger logger, JSONObject config) {
        JSONObject monitor = config == null ? null : config.optJSONObject("monitor");
        if (monitor != null && logger instanceof KibanaReporter2) {
            ((KibanaReporter2) logger).updateMonitorConfig(new Gson().fromJson(monitor.toString(),
                    CcsConfigRespModel.CcsRespModel.MonitorEntity.class));
        }
    }

    /** The log reporter the app set, or null when log reporting is off. */
    public synchronized KibanaLogger getKibanaLogger() {
        if (!logReportEnable) {
            return null;
        }
        if (kibanaLogger == null) {
            kibanaLogger = buildLogReporter();
        }
        return kibanaLogger;
    }

    /** Where the app reports its traces and caught exceptions. */
    public ExceptionReporter getExceptionReporter() {
        return exceptionReporter;
    }

    public CcsInfoProvider getInfoProvider() {
        return infoProvider;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    /** The app config last loaded from the config URL (its "data" object), or null before the first load. */
    public JSONObject getConfig() {
        return config;
    }

    /** Loads the app config from the config URL (blocking; call off the main thread). */
    public JSONObject loadConfig() throws IOException {
        if (configUrl == null || configUrl.isEmpty()) {
            return null;
        }
        StringBuilder url = new StringBuilder(configUrl);
        url.append(configUrl.contains("?") ? '&' : '?').append("appCode=").append(appCode == null ? "" : appCode);
        url.append("&versionCode=").append(versionCode);
        if (infoProvider != null) {
            url.append("&platformNum=").append(infoProvider.getPlatformNum());
        }
        Request request = new Request.Builder().url(url.toString()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("config load failed: HTTP " + response.code());
            }
            JSONObject body = new JSONObject(response.body().string());
            JSONObject data = body.optJSONObject("data");
            config = data != null ? data : body;
            synchronized (this) {
                applyMonitor(kibanaLogger, config);
            }
            return config;
        } catch (org.json.JSONException e) {
            throw new IOException("config is not JSON", e);
        }
    }

    public static class Builder {
        private final Context context;
        private String appCode;
        private boolean debug;
        private boolean logReportEnable = true;
        private String domain;
        private String configUrl;
        private String deviceId;
        private int versionCode;
        private CcsInfoProvider infoProvider;
        private KibanaLogger kibanaLogger;
        private KibanaReporter.JsonDecorator paramsAppender;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogReportEnable(boolean logReportEnable) {
            this.logReportEnable = logReportEnable;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setConfigUrl(String configUrl) {
            this.configUrl = configUrl;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInfoProvider(CcsInfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /** Adds the app's fields (platform number) to each log record. */
        public Builder setParamsAppender(KibanaReporter.JsonDecorator paramsAppender) {
            this.paramsAppender = paramsAppender;
            return this;
        }

        public Builder setKibanaLogger(KibanaLogger kibanaLogger) {
            this.kibanaLogger = kibanaLogger;
            return this;
        }

        public CcsManager build() {
            return new CcsManager(this);
        }
    }
}
