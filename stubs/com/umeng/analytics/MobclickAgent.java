// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common/analytics, not on Maven Central): keeps the
// pages and events the app reports, in order, instead of sending them to Umeng.
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** What was reported, e.g. "pageStart:Home", "event:share". */
    public static final List<String> RECORDED = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onPageStart(String page) {
        RECORDED.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        RECORDED.add("pageEnd:" + page);
    }

    public static void onResume(Activity activity) {
        RECORDED.add("resume:" + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        RECORDED.add("pause:" + activity.getClass().getName());
    }

    /**
     * Only the event id is recorded and the value map is dropped, whereas Umeng's SDK reports the
     * map's attributes with the event.
     */
    public static void onEventObject(Context context, String eventId, Map<String, Object> value) {
        RECORDED.add("event:" + eventId);
    }
}
