// Stand-in for the IM SDK's page and click tracker (the chat socket core is not available): there is no tracking backend; events are logged only.
package tools;

import imlog.Logger;

public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void track(String id) {
        Logger.debug("track " + id);
    }

    public static void trackClick(String id) {
        Logger.debug("click " + id);
    }

    public static void trackEvent(String id, String name, String value) {
        Logger.debug("event " + id + " " + name + " " + value);
    }

    public static void trackEvent(String id) {
        Logger.debug("event " + id);
    }

    public static void trackEvent(String id, String name) {
        Logger.debug("event " + id + " " + name);
    }

    public static void trackExposure(String id, String name) {
        Logger.debug("exposure " + id + " " + name);
    }

    public static void onPageStart(String page) {
        Logger.debug("page start " + page);
    }

    public static void trackPageStart(String page) {
        onPageStart(page);
    }

    public static void trackPageEnd() {
        onPageEnd();
    }

    public static void onPageEnd() {
        Logger.debug("page end");
    }

    public static void trackEventWithParam(String id, String param) {
        Logger.debug("event " + id + " " + param);
    }

    public static void trackWithLabel(String id, String label) {
        Logger.debug("track " + id + " " + label);
    }

    public static void trackPageView(String page) {
        Logger.debug("page " + page);
    }

    public static void onEvent(String id) {
        Logger.debug("event " + id);
    }

    public static void onEvent(String id, String label) {
        Logger.debug("event " + id + " " + label);
    }

    public static void track(String id, String label) {
        Logger.debug("track " + id + " " + label);
    }

    public static void customPageView(String page) {
        Logger.debug("page " + page);
    }

    public static void customSendData() {
        Logger.debug("send data");
    }

    public static void customActionData(String id) {
        Logger.debug("action " + id);
    }
}
