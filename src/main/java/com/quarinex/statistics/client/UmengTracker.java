/*
 * Forwards page, event, pause and resume calls from TrackClient to the Umeng SDK. The constructor
 * initializes the SDK with keys from UmengKeys and switches page collection to manual mode, so
 * page names come only from these calls. Activities use the SDK's session calls, while fragments
 * and views are tracked as pages named by their class.
 */
package com.quarinex.statistics.client;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.quarinex.component.util.AppLogger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import tracker.UmengKeys;

class UmengTracker {

    /**
     * Prefix for web page names built from a title, so the title Home gives H5-Home.
     */
    private final String h5Prefix = "H5-";
    private Context context;

    public UmengTracker(Context context, boolean debug) {
        init(context, debug);
    }

    private void init(Context context, boolean debug) {
        this.context = context;
        UMConfigure.setLogEnabled(debug);

        String appKey = UmengKeys.getAppKey(context);
        String secretKey = UmengKeys.getSecretKey(context);
        // The channel is Umeng-Debug in debug builds and Umeng otherwise.
        UMConfigure.init(context,
                appKey,
                debug ? "Umeng-Debug" : "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, secretKey);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);

        AppLogger.log("UmengTracker.umeng appKey: " + appKey);
        AppLogger.log("UmengTracker.device info: " + getDeviceInfo(context));
    }

    /**
     * Calls UMConfigure's setWraperType by reflection. Any failure is printed and ignored, so
     * callers never see an exception.
     */
    public static void setWrapperType(String wrapperType, String wrapperVersion) {
        try {
            Class<?> umengClass = Class.forName("com.umeng.commonsdk.UMConfigure");
            Method method = umengClass.getDeclaredMethod("setWraperType", String.class, String.class);
            method.setAccessible(true);
            method.invoke(null, wrapperType, wrapperVersion);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-empty title overrides pageId. Pass the same title and pageId that were given to
     * onPageStart so this end matches that start.
     */
    public void onPageEnd(String pageId, String title, WebView webView) {
        if (!TextUtils.isEmpty(title)) {
            pageId = h5Prefix + title;
        }
        if (!TextUtils.isEmpty(pageId)) {
            MobclickAgent.onPageEnd(pageId);
        }
    }

    public void onPageStart(String pageId, String title, WebView webView) {
        if (!TextUtils.isEmpty(title)) {
            pageId = h5Prefix + title;
        }
        if (!TextUtils.isEmpty(pageId)) {
            MobclickAgent.onPageStart(pageId);
        }
    }

    /**
     * Picks a context from the target and falls back to the stored one for other target types. A
     * Fragment not attached to an activity gives null, and the event is then dropped.
     */
    public void onEvent(Object target, String eventId, Map<String, Object> value) {
        Context context = null;
        if (target instanceof Activity) {
            context = (Activity) target;
        } else if (target instanceof Fragment) {
            context = ((Fragment) target).getActivity();
        } else if (target instanceof View) {
            context = ((View) target).getContext();
        } else {
            context = this.context;
        }
        if (context != null) {
            MobclickAgent.onEventObject(context.getApplicationContext(), eventId, value);

        }
    }

    /**
     * Fragments and views end a page named by their class name, which matches the start from
     * onResume. Other target types are ignored.
     */
    public void onPause(Object target) {
        if (target instanceof Activity) {
            MobclickAgent.onPause((Activity) target);
        } else if (target instanceof Fragment) {
            MobclickAgent.onPageEnd(target.getClass().getName());
        } else if (target instanceof View) {
            MobclickAgent.onPageEnd(target.getClass().getName());
        }
    }

    /**
     * Only the target's type matters here; the page, view, parameter and type arguments are not
     * passed to Umeng.
     */
    public void onResume(Object target, String pageId, String viewId, String viewParam, String bizType) {
        if (target instanceof Activity) {
            MobclickAgent.onResume((Activity) target);
        } else if (target instanceof Fragment) {
            MobclickAgent.onPageStart(target.getClass().getName());
        } else if (target instanceof View) {
            MobclickAgent.onPageStart(target.getClass().getName());
        }
    }

    /**
     * Lookup errors are swallowed, so missing values print as null, giving "null  null" with two
     * spaces.
     */
    public static String getDeviceInfo(Context context) {
        String deviceId = null;
        String mac = null;
        if (context != null) {
            try {
                deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                mac = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceId + "  " + mac;
    }
}
