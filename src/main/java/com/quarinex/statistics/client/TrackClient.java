/*
 * Records analytics points for the app and can also forward page and event calls to the Umeng
 * tracker. Builder gathers settings, writes the static uploader switches and URLs, and constructs
 * the client. The client then registers session callbacks and may report a start point
 * immediately. Each report builds a ReportPointItem through ReportPointBuilder, stamps the shared
 * account, session and device fields via fillCommonFields, and passes it to PointUploader. Page
 * calls remember the latest page item, which later event and track calls reuse for page context.
 */
package com.quarinex.statistics.client;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import app.format.ConfigStore;
import epread.EpReadProvider;
import app.report.ReportPointBuilder;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.function.statistic.ReportPoint;
import com.quarinex.component.function.statistic.TrackListener;
import com.quarinex.component.function.statistic.TrackModule;
import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.statistics.bean.ReportPointItem;
import com.quarinex.statistics.service.ExposeUploader;
import com.quarinex.statistics.service.PointUploader;

import java.util.Map;

import tracker.SessionLifecycleCallbacks;
import tracker.TrackConstants;
import trackapi.AccountProvider;

public class TrackClient implements IKWTrackClient {

    /**
     * Holds the application context, not the activity or application object it was taken from.
     */
    private final Context context;
    private final String appId;
    private final String launchPageId;
    private final String launchViewId;
    private final String launchBizType;
    /**
     * Set once at construction to android_pvid_ followed by the current millisecond count, and
     * shared by every point this client sends.
     */
    private final String pvId;
    private final String epReadKey;
    private final String guid;
    private final String downChannel;
    private final ReportPointBuilder itemFactory;
    private final AccountProvider accountProvider;
    /**
     * Fallback platform number, used when no signed-in account supplies one.
     */
    private final String platformId;
    /**
     * Preset report points keyed by view id; this is null when the builder received no map.
     */
    private final ArrayMap<String, ReportPoint> reportPoints;
    private final boolean debug;
    /**
     * Stays null unless the builder enabled Umeng, so every Umeng call checks it first.
     */
    private UmengTracker umengTracker;

    /**
     * Set by registerActivityCallbacks in the constructor; its sessionId is read for each point.
     */
    private SessionLifecycleCallbacks lifecycleCallbacks;

    /**
     * Static, so all clients share it: it is set when a page point is reported and cleared on any
     * page pause.
     */
    public static String currentPageId;
    /**
     * The latest page item, replaced on each reported page. It is null until the first page, and
     * onEvent reports nothing while it is null.
     */
    private ReportPointItem lastPageItem = null;

    private void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(
                lifecycleCallbacks = new SessionLifecycleCallbacks());
    }

    private String getPlatformName() {
        String platformName = null;
        AuthAccount account = KWInternal.getInstance().getAuthAccount();
        if (account != null) {
            platformName = account.getPlatformName();
        }
        return platformName;
    }

    private String getPlatformNum() {
        String platformNum = null;
        AuthAccount account = KWInternal.getInstance().getAuthAccount();
        if (account != null) {
            platformNum = account.getPlatformNum();
        }
        // Only null falls back to platformId; an empty account value is kept as it is.
        return platformNum != null ? platformNum : platformId;
    }

    /**
     * Tries the provider's user code first and uses the account uid only when that code is null or
     * empty. The result can still be null.
     */
    private String getUserId() {
        String userId = null;
        if (accountProvider != null) {
            userId = accountProvider.getUserCode();
        }
        if (TextUtils.isEmpty(userId)) {
            AuthAccount account = KWInternal.getInstance().getAuthAccount();
            if (account != null) {
                userId = account.getUid();
            }
        }
        return userId;
    }

    private String getUserName() {
        String userName = null;
        AuthAccount account = KWInternal.getInstance().getAuthAccount();
        if (account != null) {
            userName = account.getName();
        }
        return userName;
    }

    /**
     * 经纬度数据
     */
    private String getCoordinate() {
        return null;
    }

    /**
     * Called on every item after it is built and before it is uploaded. The account lookups run
     * afresh each time, so a change of account shows up on the next point.
     */
    private void fillCommonFields(ReportPointItem item) {

        item.setUserid(getUserId());
        item.setUserName(getUserName());
        item.setPlatformid(getPlatformNum());
        item.setPlatformname(getPlatformName());
        item.setAppid(appId);
        item.setHseepread(epReadKey);
        // The session id is empty when the callbacks were never registered.
        item.setSessionid(lifecycleCallbacks != null ? lifecycleCallbacks.sessionId : "");
        item.setApplication(appId);
        item.setPvid(pvId);
        item.setSsouserid(getUserId());
        // Read from the config store for each item, not cached.
        item.setEnvnum(ConfigStore.getString("trackEnvNum"));
        item.setCoordinate(getCoordinate());
        item.setDownchann(downChannel);
        item.setGuid(guid);
        item.setHseextend(guid);

    }

    /**
     * All fields are assigned before registerActivityCallbacks and reportStart run, because
     * reportStart reads context, itemFactory and the account fields. Moving the launch report
     * earlier would hit null fields.
     */
    private TrackClient(Builder builder) {

        this.context = Builder.getApplication(builder).getApplicationContext();
        this.appId = Builder.getAppId(builder);
        this.downChannel = Builder.getDownChannel(builder);
        this.guid = Builder.getGuid(builder);
        this.reportPoints = Builder.getReportPoints(builder);
        this.launchPageId = Builder.getLaunchPageId(builder);
        this.launchViewId = Builder.getLaunchViewId(builder);
        this.launchBizType = Builder.getLaunchBizType(builder);
        this.debug = Builder.isDebug(builder);
        this.accountProvider = Builder.getAccountProvider(builder);
        // Reads the builder's private field directly, which the enclosing class is allowed to do.
        this.platformId = builder.platformId;

        //获取上报key
        this.epReadKey = EpReadProvider.getEpRead(context);
        this.pvId = "android_pvid_" + System.currentTimeMillis();
        this.itemFactory = new ReportPointBuilder(context);

        registerActivityCallbacks(Builder.getApplication(builder));

        if (Builder.isUmengEnabled(builder)) {
            umengTracker = new UmengTracker(context, debug);
        }

        // An empty launch page id skips the start point entirely; the launch view id and type may
        // be null.
        if (!TextUtils.isEmpty(launchPageId)) {
            reportStart(launchPageId, launchViewId, launchBizType);
        }
    }

    /**
     * The argument order here is pageId, viewId, bizType, which differs from reportStartWithParam.
     * Both send a 40000 point with empty click fields.
     */
    @Override
    public void reportStart(String pageId, String viewId, String bizType) {
        ReportPointItem item = itemFactory.buildReportPoint("40000", bizType, pageId, viewId, "", "", "");
        fillCommonFields(item);
        PointUploader.reportPoint(context, item);
    }


    @Override
    public void setTrackListener(TrackListener mListener) {
    }

    @Override
    public void onPageResume(TrackChannel channel, Object target, String pageId, String viewId, String viewParam, String bizType) {
        // UMENG goes to Umeng only, ALL goes to both, and any other channel skips Umeng. The own
        // point is sent only when pageId is non-empty.
        if (channel == TrackChannel.UMENG || channel == TrackChannel.ALL) {
            if (umengTracker != null) {
                umengTracker.onResume(target, pageId, viewId, viewParam, bizType);
            }

            if (channel == TrackChannel.UMENG) {
                return;
            }
        }

        if (!TextUtils.isEmpty(pageId)) {
            ReportPointItem item = itemFactory.buildReportPoint("10000", bizType, pageId, viewId, viewParam, "", "");
            fillCommonFields(item);
            // Both values are recorded before the upload, so later onEvent calls reuse this page's
            // type, level id, view id and view parameter.
            currentPageId = pageId;
            lastPageItem = item;
            PointUploader.reportPoint(context, item);
        }
    }

    @Override
    public void reportStartWithParam(String bizType, String pageId, String viewId, String viewParam) {
        ReportPointItem item = itemFactory.buildReportPoint("40000", bizType, pageId, viewId, viewParam, "", "");
        fillCommonFields(item);
        PointUploader.reportPoint(context, item);
    }

    @Override
    public void onEvent(TrackChannel channel, Object target, String eventId, Map<String, Object> kvmap) {

        String eventValue = null;
        if (channel == TrackChannel.UMENG || channel == TrackChannel.ALL) {
            if (umengTracker != null) {
                umengTracker.onEvent(target, eventId, kvmap);
            }

            if (channel == TrackChannel.UMENG) {
                return;
            }
        }

        // Events are dropped unless a page item exists. Umeng still receives them above whenever
        // the channel allows it.
        if (lastPageItem != null) {
            if (kvmap != null && kvmap.size() > 0) {
                // Only the first value in the map's iteration order is sent, so {count=3} sends
                // "3". Other entries are ignored, and a null first value sends null.
                Object firstValue = kvmap.values().toArray()[0];
                if (firstValue != null) {
                    eventValue = firstValue.toString();
                }
            }
            //页面事件上传
            ReportPointItem item = itemFactory.buildReportPoint("20000", lastPageItem.getBiztype()
                    , lastPageItem.getPagelevelid(), lastPageItem.getViewid()
                    , lastPageItem.getViewparam(), eventId, eventValue);
            fillCommonFields(item);
            PointUploader.reportPoint(context, item);
        }
    }

    @Override
    public void onPagePause(TrackChannel channel, Object target) {
        // Cleared for every channel, even UMENG alone. lastPageItem is kept, so later events still
        // carry the old page context.
        currentPageId = null;
        if (channel == TrackChannel.UMENG || channel == TrackChannel.ALL) {
            if (umengTracker != null) {
                umengTracker.onPause(target);
            }
        }
    }

    @Override
    public void reportRaw(String rawData) {
        PointUploader.reportRaw(context, rawData);
    }


    @Override
    public void flush() {
        // Both uploaders are flushed asynchronously, so this returns before any data is sent.
        PointUploader.flushAsync(context);
        ExposeUploader.flushAsync(context);
    }

    @Override
    public void onWebPageStart(String pageId, String title, WebView webView) {
        if (umengTracker != null) {
            umengTracker.onPageStart(pageId, title, webView);
        }
    }

    @Override
    public String getPVId() {
        return pvId;
    }

    @Override
    public String getSessionId() {
        return lifecycleCallbacks != null ? lifecycleCallbacks.sessionId : "";
    }

    @Override
    public void track(TrackModule.MaiDianType maiDianType, TrackModule trackModule) {

        String logType = "";
        // Built with an empty log type; the real type is applied through setLogtype after
        // fillCommonFields.
        ReportPointItem item = itemFactory.buildReportPoint(
                logType, trackModule.getBussinessType(), trackModule.getPageId(),
                trackModule.getViewId(), trackModule.getViewParam(), trackModule.getClickId(), trackModule.getClickParam());

        if (TrackModule.MaiDianType.START.equals(maiDianType)) {
            logType = "40000";
        } else if (TrackModule.MaiDianType.CLICK.equals(maiDianType)) {
            logType = "20000";
        } else if (TrackModule.MaiDianType.PAGE.equals(maiDianType)) {
            currentPageId = trackModule.getPageId();
            // For PAGE the new item becomes lastPageItem before the path check below, so that
            // check reads this item's own path.
            lastPageItem = item;
            logType = "10000";
        }
        fillCommonFields(item);
        // Types other than START, CLICK and PAGE are sent with an empty log type.
        item.setLogtype(logType);

        // After a page whose item has path A, a CLICK point here also gets A. When there is no
        // page item or its path is empty, the module's page description is used instead.
        if (lastPageItem != null && !TextUtils.isEmpty(lastPageItem.getPagelevelpath())) {//解决页面级别path
            item.setPagelevelpath(lastPageItem.getPagelevelpath());
        } else {
            item.setPagelevelpath(trackModule.getPageDescription());
        }
        item.setChansource(trackModule.getChansource());
        item.setCurpageurl(trackModule.getCurpageurl());
        item.setPageparam(trackModule.getPageparam());
        item.setPositionid(trackModule.getPositionid());
        item.setPositionparam(trackModule.getPositionparam());
        item.setHserecomKey(trackModule.getHserecomKey());
        PointUploader.reportPoint(context, item);
    }

    @Override
    public void reportClick(String bizType, String pageId, String viewId, String viewParam, String clickId, String clickParam) {

        // Sends a 20000 point without reading or changing lastPageItem.
        ReportPointItem item = itemFactory.buildReportPoint("20000", bizType, pageId, viewId, viewParam, clickId, clickParam);
        fillCommonFields(item);
        PointUploader.reportPoint(context, item);
    }

    @Override
    public void putReportPoint(Intent intent, ReportPoint reportPoint) {
        // A null intent or a null point is ignored without any error.
        if (intent != null && reportPoint != null) {
            intent.putExtra(TrackConstants.KEY_REPORT_POINT, reportPoint);
        }
    }

    @Override
    public void onWebPageEnd(String pageId, String title, WebView webView) {
        if (umengTracker != null) {
            umengTracker.onPageEnd(pageId, title, webView);
        }
    }

    @Override
    public ReportPoint getReportPoint(String viewId) {
        // Returns null when the builder received no map or the view id has no entry.
        if (reportPoints == null) {
            return null;
        }
        return reportPoints.get(viewId);
    }

    /**
     * Collects the settings for one client. build applies defaults, writes the uploader statics
     * and then validates.
     */
    public static class Builder {
        private Application application;

        private String appId;
        //设备唯一标识
        private String guid;
        private String launchPageId;
        private String launchViewId;
        private String launchBizType;
        private ArrayMap<String, ReportPoint> reportPoints;
        private String downChannel;
        private boolean debug;
        private AccountProvider accountProvider;
        private String platformId;
        /**
         * Uploading stays on unless setReportEnable(false) is called.
         */
        private boolean reportEnable = true;
        private boolean umengEnabled;
        private boolean serviceDebug;
        private boolean serviceTrace;
        private String serviceKey;
        private String serviceSecret;

        /**
         * These static accessors let the client constructor read a builder's private settings.
         */
        public static Application getApplication(Builder builder) {
            return builder.application;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static boolean isUmengEnabled(Builder builder) {
            return builder.umengEnabled;
        }

        public static String getDownChannel(Builder builder) {
            return builder.downChannel;
        }

        public static String getGuid(Builder builder) {
            return builder.guid;
        }

        public static ArrayMap getReportPoints(Builder builder) {
            return builder.reportPoints;
        }

        public static String getLaunchPageId(Builder builder) {
            return builder.launchPageId;
        }

        public static String getLaunchViewId(Builder builder) {
            return builder.launchViewId;
        }

        public static String getLaunchBizType(Builder builder) {
            return builder.launchBizType;
        }

        public static boolean isDebug(Builder builder) {
            return builder.debug;
        }

        public static AccountProvider getAccountProvider(Builder builder) {
            return builder.accountProvider;
        }

        public Builder setReportPoints(ArrayMap<String, ReportPoint> reportPoints) {
            this.reportPoints = reportPoints;
            return this;
        }

        public Builder setUmengEnabled(boolean umengEnabled) {
            this.umengEnabled = umengEnabled;
            return this;
        }

        /**
         * The provider's user code takes precedence over the account uid for userid and ssouserid.
         */
        public Builder setUserCodeProvider(AccountProvider accountProvider) {
            this.accountProvider = accountProvider;
            return this;
        }

        public Builder setServiceDebug(boolean serviceDebug) {
            this.serviceDebug = serviceDebug;
            return this;
        }

        public Builder setServiceTrace(boolean serviceTrace) {
            this.serviceTrace = serviceTrace;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDownChannel(String downChannel) {
            this.downChannel = downChannel;
            return this;
        }

        public Builder setServiceSecret(String serviceSecret) {
            this.serviceSecret = serviceSecret;
            return this;
        }

        /**
         * Stored as guid, which fills both guid and hseextend on every point.
         */
        public Builder setDeviceId(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setLaunchBizType(String launchBizType) {
            this.launchBizType = launchBizType;
            return this;
        }

        public Builder setLaunchViewId(String launchViewId) {
            this.launchViewId = launchViewId;
            return this;
        }

        public Builder setLaunchPageId(String launchPageId) {
            this.launchPageId = launchPageId;
            return this;
        }

        /** The platform id points carry when no account gives one. */
        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        /** Whether points are uploaded at all. */
        public Builder setReportEnable(boolean reportEnable) {
            this.reportEnable = reportEnable;
            return this;
        }

        public Builder setServiceKey(String serviceKey) {
            this.serviceKey = serviceKey;
            return this;
        }

        /**
         * Applies the fallbacks first: the base application instance when no application was set,
         * and the trackAppId config value when appId is empty.
         */
        public TrackClient build() {
            if (application == null) {
                application = UVBaseApplication.instance;
            }

            if (TextUtils.isEmpty(appId)) {
                appId = ConfigStore.getString("trackAppId");
            }
            // These statics are shared by all clients, so the last build decides them.
            // serviceTrace feeds PointUploader.debugMode, and serviceDebug feeds
            // ExposeUploader.paused.
            PointUploader.debugMode = serviceTrace;
            PointUploader.enabled = reportEnable;
            ExposeUploader.paused = serviceDebug;
            // A non-empty serviceKey replaces PointUploader.reportUrl and a non-empty
            // serviceSecret replaces ExposeUploader.reportUrl; empty values leave the current URLs
            // unchanged.
            if (!TextUtils.isEmpty(serviceKey)) {
                PointUploader.reportUrl = serviceKey;
            }
            if (!TextUtils.isEmpty(serviceSecret)) {
                ExposeUploader.reportUrl = serviceSecret;
            }
            // These checks run after the fallbacks, so they fail only when the fallbacks also
            // produced nothing.
            if (application == null) {
                throw new IllegalArgumentException("track sdk init: application is null!");
            }
            if (TextUtils.isEmpty(appId)) {
                throw new IllegalArgumentException("track sdk init: appId must not be empty!");
            }
            return new TrackClient(this);
        }
    }
}
