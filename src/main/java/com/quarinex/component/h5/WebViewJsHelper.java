/*
 * Runs JavaScript in a WebView and builds the user-agent string for H5 pages. evaluateJs and
 * sendNative2H5Event both go through evaluateJsWithCallback, which adds a javascript: prefix when
 * missing and picks evaluateJavascript or loadUrl by API level. sendNative2H5Event wraps an
 * event's JSON in a guarded call to the page's invokeJsEvent. buildUserAgent joins the provider's
 * agent with package and device details, falling back to a fixed string.
 */
package com.quarinex.component.h5;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.internal.KWInternal;

public class WebViewJsHelper {

    public static void evaluateJs(String js, WebView view) {
        // Passes a no-op callback, so any result from the script is thrown away.
        evaluateJsWithCallback(js, view, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    public static void evaluateJsWithCallback(String js, WebView view, ValueCallback<String> valueCallback) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(js)) {
            return;
        }
        // Example: " foo() " becomes "javascript:foo()", while input that already starts with
        // "javascript:" is kept as is.
        String script = js.trim();
        if (!script.startsWith("javascript:")) {
            script = "javascript:" + script;
        }
        // android 10及更低版本改用loadUrl执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            // Only pre-KitKat devices and API 29 (Q) take the loadUrl path, and there
            // valueCallback is never called.
            view.evaluateJavascript(script, valueCallback);
        } else {
            view.loadUrl(script);
        }
    }

    public static void sendNative2H5Event(@NonNull Native2H5Event eventObject, WebView view) {
        String eventJson = eventObject.toJsonString();
        if (view == null || TextUtils.isEmpty(eventJson)) {
            return;
        }
        // The typeof guard stops pages without invokeJsEvent from throwing. eventJson is inserted
        // as a raw JavaScript literal, so it must be valid JSON.
        String js = String.format("javascript:if(typeof(invokeJsEvent)!='undefined'){invokeJsEvent(%s);}", eventJson);
        evaluateJs(js, view);
    }

    /**
     * Returns the fixed fallback when there is no provider, no activity or no package info.
     * Otherwise each present part is followed by "/": agent X, versionCode 120, release 13 and
     * model M give "X/120/Android/13/M/".
     */
    public static String buildUserAgent(Activity activity) {
        String customerUserAgent = "";
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getWebViewProvider() != null) {
            customerUserAgent = KWInternal.getInstance().getWebViewProvider().getWebViewUserAgent();
        } else {
            return "daldenia/android/";
        }

        if (activity == null) {
            return "daldenia/android/";
        }
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 16384);
            StringBuilder ua = new StringBuilder();
            if (!TextUtils.isEmpty(customerUserAgent)) {
                ua.append(customerUserAgent);
                ua.append("/");
            }
            if (packageInfo != null) {
                ua.append(packageInfo.versionCode);
                ua.append("/");
            }
            ua.append("Android");
            ua.append("/");
            String androidVersion = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(androidVersion)) {
                ua.append(androidVersion);
                ua.append("/");
            }
            String androidModel = Build.MODEL;
            if (!TextUtils.isEmpty(androidModel)) {
                ua.append(androidModel);
                ua.append("/");
            }

            return ua.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "daldenia/android/";
        }
    }
}
