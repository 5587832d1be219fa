/*
 * The contract of the app's tracking client: ids for requests, reporting calls for native and H5
 * pages, page lifecycle hooks, and passing a ReportPoint from one screen to the next through an
 * Intent. Page and event calls name a TrackChannel, so one call can report to either destination
 * or to both.
 */
package com.quarinex.component.function.statistic;

import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

/**
 * The tracking client the app registers (KWInternal.getTrackClient()): its session and page-view
 * ids go with each request's parameters, and it records tracking points.
 */
public interface IKWTrackClient {

    /** Where a page or event point goes: Umeng only, the tracker only, or both. */
    enum TrackChannel {
        UMENG, TRACKER, ALL
    }

    String getSessionId();

    String getPVId();

    void track(TrackModule.MaiDianType maiDianType, TrackModule trackModule);

    /** Records a tracking point an H5 page sends as it is (JSON text). */
    void reportRaw(String rawData);

    void reportStart(String pageId, String viewId, String bizType);

    void reportStartWithParam(String bizType, String pageId, String viewId, String viewParam);

    void reportClick(String bizType, String pageId, String viewId, String viewParam, String clickId, String clickParam);

    void setTrackListener(TrackListener listener);

    /**
     * Pairs with onPagePause, which takes the same channel and target object.
     */
    void onPageResume(TrackChannel channel, Object target, String pageId, String viewId, String viewParam, String bizType);

    void onPagePause(TrackChannel channel, Object target);

    void onEvent(TrackChannel channel, Object target, String eventId, Map<String, Object> kvmap);

    /** Sends every point and exposure still waiting. */
    void flush();

    /**
     * onWebPageStart and onWebPageEnd mark the start and end of one H5 page shown in the given
     * WebView.
     */
    void onWebPageStart(String pageId, String title, WebView webView);

    void onWebPageEnd(String pageId, String title, WebView webView);

    /**
     * Puts the point into the Intent for the next screen; getReportPoint looks a point up by its
     * view id.
     */
    void putReportPoint(Intent intent, ReportPoint reportPoint);

    ReportPoint getReportPoint(String viewId);
}
