/*
 * Hosts a web page, wrapped in pull to refresh, and connects it to the app. initView configures
 * the WebView and exposes a LocalJavaScriptInterface built from this fragment and an H5Presenter
 * as kidApp. It routes every WebViewClient and WebChromeClient callback to the matching JsMethod
 * hook, then loads mUrl through loadPage. Requests from the page that need app handlers (share,
 * position) become H52NativeEvents tagged with this fragment's hashCode. The replies come back as
 * Native2H5Events, and onEventMainThread forwards to the page only global ones or ones carrying
 * that tag. Most hooks are empty defaults; the rest keep small state: activityId, checkInState and
 * keys in the H5_DATA preferences.
 */
package com.quarinex.component.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarinex.basic.utils.preferences.SharedPreferencesHelper;
import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.component.h5.event.H52NativeEventManager;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.component.h5.mvp.H5Presenter;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.QrImage;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.hhc.KWHybrider;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import hybrid.RequestInterceptor;

/**
 * The H5 container: a WebView (pull to refresh around it) that loads the "key_web_url" argument,
 * with the JS bridge {@value #JS_BRIDGE} ({@link LocalJavaScriptInterface}): the page's calls run
 * here, in the {@link H5Presenter} or, for invokeNativeMethod, through {@link HZWJsHandler} (its
 * H5 events go to the handlers the {@link H5ConfigProvider} registers), and the answers go back
 * into the page. The {@link JsMethod} hooks are this container's own; pages' screens override them.
 */
public class KidH5Fragment extends KidBaseFragment implements JsMethod {

    /**
     * Argument key that initView reads once into mUrl.
     */
    public static final String KEY_WEB_URL = "key_web_url";
    /** The name the page reaches the bridge by (window.kidApp), as in the chat's H5 screen. */
    public static final String JS_BRIDGE = "kidApp";
    /**
     * Preferences file shared by the fix address and the page's setItem/getItem keys, so a page
     * key named "fixAddress" writes the same entry that kwSaveFixAddress writes.
     */
    private static final String H5_DATA = "app_h5_data";
    /**
     * One interceptor for every instance, consulted for each resource request.
     */
    private static final RequestInterceptor HYBRIDER = new KWHybrider.Builder().build();

    /**
     * The link from the arguments; getCurrentUrl falls back to it until the WebView reports a URL
     * of its own.
     */
    protected String mUrl;
    protected WebView mWebView;
    protected SwipeRefreshLayout mRefreshLayout;
    protected View mTitleBar;
    protected H5Presenter mPresenter;
    /**
     * Kept so invokeAppShareInner can reach shareDefault and onDestroyView can clear it.
     */
    private LocalJavaScriptInterface mJsInterface;
    /**
     * Only stored and returned through setCheckInState and getCheckInState.
     */
    private int checkInState;
    /**
     * Comma-joined ids built by saveHistoryPoolID; it starts as "" rather than null, so appending
     * and getActivityID never meet null.
     */
    private String activityId = "";

    public static KidH5Fragment getInstance(Bundle args) {
        KidH5Fragment fragment = new KidH5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kid_h5_fragment, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        // Read before the clients are set, so enableRefresh and loadPage at the end of initView
        // see it.
        mUrl = getArguments() == null ? null : getArguments().getString(KEY_WEB_URL);
        mTitleBar = view.findViewById(R.id.h5_title_bar);
        mRefreshLayout = view.findViewById(R.id.h5_refresh);
        mWebView = view.findViewById(R.id.h5_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Appends the app's token to the stock user agent instead of replacing it, so the engine's
        // own tokens stay.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " "
                + WebViewJsHelper.buildUserAgent(getActivity()));
        mPresenter = new H5Presenter(this, this);
        // The bridge gets this fragment both directly and as its JsMethod hooks, together with the
        // presenter, so page calls reach any overrides a subclass makes.
        mJsInterface = new LocalJavaScriptInterface(this, mPresenter, this);
        mWebView.addJavascriptInterface(mJsInterface, JS_BRIDGE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, String url) {
                // The provider decides first. When it returns true, the navigation is cancelled
                // and the fragment's own hook is never asked.
                H5ConfigProvider provider = provider();
                if (provider != null && provider.shouldOverrideUrl(getActivity(), v, url)) {
                    return true;
                }
                return KidH5Fragment.this.shouldOverrideUrlLoading(v, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView v, String url) {
                // Called on a WebView background thread for every resource, so the interceptor
                // must not touch views.
                return HYBRIDER.shouldInterceptRequest(v, url); // a cached H5 module's file, else the network
            }

            @Override
            public void onPageStarted(WebView v, String url, Bitmap favicon) {
                KidH5Fragment.this.onPageStarted(v, url);
            }

            @Override
            public void onPageFinished(WebView v, String url) {
                // Ends any spinner started by a pull, before the subclass hooks run.
                mRefreshLayout.setRefreshing(false);
                KidH5Fragment.this.onPageFinished(v, url);
                onLoadComplete(v);
            }
        });
        // Each chrome callback only forwards to the JsMethod hook of the same name, so subclasses
        // change behaviour by overriding hooks rather than replacing the client.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView v, String title) {
                KidH5Fragment.this.onReceivedTitle(v, title);
            }

            @Override
            public void onShowCustomView(View v, CustomViewCallback callback) {
                KidH5Fragment.this.onShowCustomView(v, callback);
            }

            @Override
            public void onHideCustomView() {
                KidH5Fragment.this.onHideCustomView();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                KidH5Fragment.this.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView v, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // With the base hook's false, no file chooser is shown.
                return KidH5Fragment.this.onShowFileChooser(v, callback, params);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onReload();
            }
        });
        // Pull to refresh is decided once from the first link; later navigation keeps this setting
        // until the page calls initiateRefresh.
        mRefreshLayout.setEnabled(enableRefresh(mUrl));
        // Runs after every view and hook is in place but before the first load, so a subclass can
        // still adjust things here.
        onFragmentCreated();
        loadPage(mUrl);
    }

    private static H5ConfigProvider provider() {
        // Null while KWInternal has no instance; every caller treats null as having no provider.
        return KWInternal.getInstance() == null ? null : KWInternal.getInstance().getWebViewProvider();
    }

    /** Loads a page with the app's cookies (the provider's rewrite of its link, when it gives one). */
    protected void loadPage(String url) {
        // Also covers calls made after onDestroyView has nulled the WebView.
        if (TextUtils.isEmpty(url) || mWebView == null) {
            return;
        }
        H5ConfigProvider provider = provider();
        if (provider != null) {
            String rewritten = provider.rewriteUrl(url);
            // An empty rewrite keeps the original link.
            if (!TextUtils.isEmpty(rewritten)) {
                url = rewritten;
            }
            // Cookies are synced for the final link, after any rewrite, so they match the host
            // actually loaded; with no provider nothing is synced.
            WebViewCookieHelper.syncCookies(url, mWebView);
        }
        // The loadUrl hook can take over loading; the base returns false, so the WebView loads the
        // link itself.
        if (!loadUrl(mWebView, url)) {
            mWebView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    public String getCurrentUrl() {
        // The WebView's URL follows redirects and in-page navigation; mUrl only covers the time
        // before the first load reports one.
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
            return mWebView.getUrl();
        }
        return mUrl;
    }

    public void onReload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public void enableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(true);
        }
    }

    public void disableRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
            // Disabling also stops a spinner that is already running, which enableRefresh leaves
            // as it is.
            mRefreshLayout.setRefreshing(false);
        }
    }

    /** Goes back in the page's history; false when there is none. */
    public boolean goBack() {
        // blockInvokeWebviewMethod lets a subclass refuse history navigation. goBack then reports
        // false, so onBackPressed and the hosting activity close the screen instead.
        if (mWebView != null && mWebView.canGoBack() && !blockInvokeWebviewMethod()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** The screen's back key: back in the page's history, else the screen closes. */
    public void onBackPressed() {
        if (!goBack() && getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Runs a JS function of the page with text arguments. */
    public void callJs(String function, String... args) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        // Each argument goes through JSONObject.quote, so quotes and newlines cannot break the
        // script, and null becomes "". Example: callJs("f", "a\"b", null) runs f("a\"b","").
        StringBuilder js = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "" : ",").append(JSONObject.quote(args[i] == null ? "" : args[i]));
        }
        WebViewJsHelper.evaluateJs(js.append(')').toString(), mWebView);
    }

    /** invokeNativeMethod: the page's request ({targetClass, methodName, methodArgsTypes, parm}) runs on the main thread. */
    public void invokeMethod(final String method) {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread so the handler can touch views. When the fragment is
                    // detached (no activity), the request is dropped.
                    HZWJsHandler.handleJs(KidH5Fragment.this, activity, method);
                }
            });
        }
    }

    public String kwInvokeNativeSyncMethod(String method) {
        // This synchronous form runs the handler on the calling thread and returns its result as
        // text; a null result becomes "", so the page always gets a string.
        Object result = HZWJsHandler.handleJs(this, getActivity(), method);
        return result == null ? "" : result.toString();
    }

    /** A global event, or an answer to this page, goes into the page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Native2H5Event event) {
        // Only global events, or events whose eventid equals this fragment's hashCode (the tag
        // kwExecShare and getgps set), reach the page. Answers meant for another container are
        // ignored.
        if (event.global || event.getEventid() == hashCode()) {
            WebViewJsHelper.sendNative2H5Event(event, mWebView);
        }
    }

    // ---- called through the bridge (LocalJavaScriptInterface, HZWJsHandler) ----

    /** Shares through the app's "share" H5 event handler; its answer goes back into the page. */
    public void kwExecShare(JSONObject share) {
        // The event manager needs an AppCompatActivity, so in any other host, or when detached,
        // the share is dropped.
        Activity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            // The event body is {"code":"share","data":<share>}, which the dispatcher hands to the
            // app's handler registered for "share".
            event.put("code", "share");
            event.put("data", share);
        } catch (JSONException e) {
            // If the JSON cannot be built, nothing is dispatched.
            return;
        }
        H52NativeEvent nativeEvent = new H52NativeEvent(event.toString());
        // Tags the request with this fragment's hashCode, so onEventMainThread accepts the
        // matching reply.
        nativeEvent.setEventid(hashCode());
        H52NativeEventManager.dispatchJsEvent((AppCompatActivity) activity, nativeEvent, mWebView);
    }

    /** The page asked the app to share it: the page gives its share data (window.kidShareData) or its link is shared. */
    public void invokeAppShareInner(int from) {
        if (mJsInterface != null) {
            mJsInterface.shareDefault();
        }
    }

    public void invokeAppShare(Object o, Bundle bundle) {
        invokeAppShareInner(0);
    }

    public String kwGetFixAddress() {
        // Returns "" when no address has been saved.
        return SharedPreferencesHelper.getString(H5_DATA, "fixAddress", "");
    }

    public void kwSaveFixAddress(String address) {
        SharedPreferencesHelper.putString(H5_DATA, "fixAddress", address);
    }

    public void kwSaveImagesWithQr(List<QrImage> images) {
        // Each entry starts two downloads, one for the picture and one for its QR code.
        for (QrImage image : images) {
            ToastUtil.downloadPic(getActivity(), this, image.getImageUrl());
            ToastUtil.downloadPic(getActivity(), this, image.getQrCodeUrl());
        }
    }

    public void clearActivityID(Object o, Bundle bundle) {
        clearActivityID(bundle == null ? null : bundle.getString("from"));
    }

    public void closeSelf(Object o) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void controlCopyText(Object o, Bundle bundle) {
        copyText(bundle.getString("content"), bundle.getString("msg"), bundle.getString("seperator"));
    }

    public void controlFunction(Object o, Bundle bundle) {
        // Sharing is enabled unless the page sends exactly "0", so a missing value counts as
        // enabled. Example: "0" gives false and null gives true.
        enableShare(bundle.getString("share"), !"0".equals(bundle.getString("enableShare")));
    }

    public void controlRightAction(Object o, Bundle bundle) {
        controlRightAction(bundle);
    }

    public void kwControlLeftButton(Object o, Bundle bundle) {
        controlLeftAction(bundle);
    }

    public String getActivityID(Object o, Bundle bundle) {
        return getActivityID();
    }

    public String getBabyInfo(Object o, Bundle bundle) {
        return getBabyInfo();
    }

    public String getItem(Object o, Bundle bundle) {
        // A missing bundle or key yields "" through kwQueryValueByKey.
        return kwQueryValueByKey(bundle == null ? null : bundle.getString("key"));
    }

    public void setItem(Object o, Bundle bundle) {
        if (bundle != null) {
            kwSetKeyAndValue(bundle.getString("key"), bundle.getString("value"));
        }
    }

    /** The title bar's height in dp. */
    public String getPhoneNavibarHeight(Object o, Bundle bundle) {
        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp. Example: a bar 168 px high at density 3.0 returns "56.0", and a
        // hidden or absent bar returns "0.0".
        return String.valueOf(getTitleBarHeight() / density);
    }

    public void getgps(Object o, Bundle bundle) {
        getgps(bundle == null ? null : bundle.getString("type"), bundle == null ? null : bundle.getString("callback"));
    }

    public void hideNavigationBar(Object o, Bundle bundle) {
        hideNavigationBar(bundle == null ? null : bundle.getString("show"));
    }

    public void initiateRefresh(Object o, Bundle bundle) {
        initiateRefresh(bundle == null ? null : bundle.getString("refresh"));
    }

    public String invokeKnowledgeLibrary(Object o, Bundle bundle) {
        return invokeKnowledgeLibrary(bundle == null ? null : bundle.getString("data"));
    }

    public void kwCallPhone(Object o, Bundle bundle) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bundle.getString("phone"))));
    }

    public void kwLocalNotification(Object o, Bundle bundle) {
        ToastUtil.showToast(getContext(), bundle.getString("content"));
    }

    /** The page logged the user out: the login screen opens. */
    public void kwLogout(Object o) {
        // Login is started before this screen finishes, so it is launched from a live activity.
        Router.getInstance().build("login").navigation(getActivity());
        closeSelf(o);
    }

    public void kwRefreshStoreCookie(Object o, Bundle bundle) {
        if (provider() != null) {
            // Re-syncs cookies for the page as it is shown now, which may differ from the original
            // link after navigation.
            WebViewCookieHelper.syncCookies(getCurrentUrl(), mWebView);
        }
    }

    public void kwSaveImageWithBase64(Object o, Bundle bundle) {
        saveImageWithBase64(bundle.getString("data"));
    }

    /** Saves the page as drawn into the gallery; the page gets "1" (saved) or "0" through kwScreenshotCallback. */
    public void kwWebViewScreenshot(Object o) {
        // The capture honours the current zoom, and a null bitmap counts as a failure.
        Bitmap bitmap = WebViewCapture.captureBitmap(mWebView, mWebView.getScale());
        // insertImage returns null when the gallery write fails, and that sends "0" to the page.
        String saved = bitmap == null ? null : MediaStore.Images.Media.insertImage(
                requireContext().getContentResolver(), bitmap, "h5_" + System.currentTimeMillis(), null);
        callJs("kwScreenshotCallback", saved == null ? "0" : "1");
    }

    public void openKnowledgeBox(Object o, Bundle bundle) {
        openKnowledgeBox();
    }

    public void openMiniProgramWithUserName(Object o, Bundle bundle) {
        openMiniProgramWithUserName(bundle);
    }

    public void openWeiXin(Object o, Bundle bundle) {
        openWeiXin(bundle == null ? null : bundle.getString("data"));
    }

    public void postRealNameInfoUpdate(Object o) {
        onReload();
    }

    public void saveHistoryPoolID(Object o, Bundle bundle) {
        // Only "1" appends; any other value replaces the stored ids.
        saveHistoryPoolID("1".equals(bundle.getString("append")), bundle.getString("historyID"));
    }

    public void selectStore(Object o, Bundle bundle) {
        kwSelectStore(bundle.getString("data"), bundle.getString("callback"));
    }

    public void setChannelConfig(Object o, Bundle bundle) {
        setTitleConfig(bundle == null ? null : bundle.getString("data"));
    }

    public void transmitInfo(Object o, Bundle bundle) {
        transmitInfo(bundle.getString("eventName"), bundle.getString("data"));
    }

    // ---- JsMethod: the container's own answers ----

    @Override
    public void getgps() {
        // The casts select the (String, String) overload, because two bare nulls would also match
        // getgps(Object, Bundle) and the call would be ambiguous.
        getgps((String) null, (String) null);
    }

    /** Asks the app's "getCurrentPosition" H5 event handler; the position goes to the callback. */
    @Override
    public void getgps(String type, final String callback) {
        Activity activity = getActivity();
        // As with sharing, a host that is not an AppCompatActivity gets no position request.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("code", "getCurrentPosition");
            // A missing type is sent as "", so data always has the key. JSONObject.put removes
            // "callback" when the value is null.
            event.put("data", new JSONObject().put("type", type == null ? "" : type));
            event.put("callback", callback);
        } catch (JSONException e) {
            return;
        }
        H52NativeEvent nativeEvent = new H52NativeEvent(event.toString());
        // Tagged with hashCode so the position reply is accepted only by this fragment.
        nativeEvent.setEventid(hashCode());
        H52NativeEventManager.dispatchJsEvent((AppCompatActivity) activity, nativeEvent, mWebView);
    }

    @Override
    public void saveImageWithBase64(String base64String) {
        if (TextUtils.isEmpty(base64String)) {
            return;
        }
        // Strips a data URL prefix: "data:image/png;base64,XXXX" keeps only XXXX, the text after
        // the first comma.
        String data = base64String.contains(",") ? base64String.substring(base64String.indexOf(',') + 1) : base64String;
        byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        // Bytes that do not form an image give a null bitmap, and nothing is saved.
        Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            // Saved under a name built from the current time in milliseconds, so names differ
            // between saves.
            MediaStore.Images.Media.insertImage(requireContext().getContentResolver(), bitmap, "h5_" + System.currentTimeMillis(), null);
        }
    }

    @Override
    public void saveImagesWithQr(List<QrImage> qrs) {
        kwSaveImagesWithQr(qrs);
    }

    @Override
    public String getKwGps() {
        return "";
    }

    @Override
    public void chooseCity(String cityName, String callback) {
    }

    /** The store picker (route "biselectstore") chooses a store; it goes back to the page's callback. */
    @Override
    public void kwSelectStore(String storesData, String callback) {
        Router.getInstance().build("biselectstore").withString("callback", callback)
                .withString("changeLoc", "0").navigation(getActivity());
    }

    @Override
    public void clearActivityID(String from) {
        // Always resets to "" whatever from is, so the next saveHistoryPoolID starts a new list.
        activityId = "";
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void controlLeftAction(Bundle params) {
    }

    @Override
    public void controlRightAction(Bundle params) {
    }

    @Override
    public void kwSetKeyAndValue(String key, String value) {
        // Writes with an empty key are dropped, so no entry is ever stored under "".
        if (!TextUtils.isEmpty(key)) {
            SharedPreferencesHelper.putString(H5_DATA, key, value);
        }
    }

    @Override
    public String kwQueryValueByKey(String key) {
        // An empty key, or a key never set, reads as "".
        return TextUtils.isEmpty(key) ? "" : SharedPreferencesHelper.getString(H5_DATA, key, "");
    }

    @Override
    public boolean loadUrl(WebView v, String url) {
        return false;
    }

    @Override
    public int getCheckInState() {
        return checkInState;
    }

    @Override
    public void setCheckInState(int state) {
        checkInState = state;
    }

    @Override
    public void onFragmentCreated() {
    }

    @Override
    public String fetchIMGroupMemberInfo(String memberClientID) {
        return "";
    }

    @Override
    public void hideNavigationBar(String show) {
        if (mTitleBar != null) {
            // Only "1" shows the bar; any other value, null included, hides it, and
            // getTitleBarHeight then reports 0.
            mTitleBar.setVisibility("1".equals(show) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initiateRefresh(String refresh) {
        // Same rule as the title bar: only "1" enables pulling, and anything else disables it and
        // stops a running spinner.
        if ("1".equals(refresh)) {
            enableRefresh();
        } else {
            disableRefresh();
        }
    }

    /** Pull to refresh, except on the provider's domains that must not be refreshed. */
    @Override
    public boolean enableRefresh(String url) {
        H5ConfigProvider provider = provider();
        List<String> domains = provider == null ? null : provider.getDisableRefreshDomains();
        return TextUtils.isEmpty(url) || domains == null || !domains.contains(Uri.parse(url).getHost());
    }

    @Override
    public void enableShare(String shareStr, boolean enableShare) {
    }

    @Override
    public void openMiniProgramWithUserName(Bundle params) {
    }

    @Override
    public String invokeKnowledgeLibrary(String data) {
        return "false";
    }

    @Override
    public void openKnowledgeBox() {
    }

    @Override
    public boolean enableLongListener() {
        return false;
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
    }

    @Override
    public String getActivityID() {
        return activityId;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onLoadComplete(WebView webView) {
    }

    @Override
    public void transmitInfo(String eventName, String data) {
    }

    @Override
    public void saveHistoryPoolID(boolean append, String historyID) {
        // Example: with activityId "7", append true and id "9", the result is "7,9". When
        // activityId is empty, or append is false, the id replaces it.
        activityId = append && !TextUtils.isEmpty(activityId) ? activityId + "," + historyID : historyID;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    @Override
    public boolean blockInvokeWebviewMethod() {
        return false;
    }

    @Override
    public boolean cleanWebViewHistory() {
        return false;
    }

    @Override
    public void subscribekill(String subscribeEventName, String callback, String msg) {
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // Without a context no dialog can be shown, so the location request is refused at once.
        if (getContext() == null) {
            // The third argument false means the answer is not remembered, so the origin is asked
            // again next time.
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(origin + " 请求获取您的位置")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog counts as a refusal, so the WebView always gets an
                        // answer.
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, JsPromptResult result) {
        return false;
    }

    @Override
    public String getscribekillArrayStr(String msg) {
        return "";
    }

    @Override
    public void unsubscribekill(String unSubKey, String broadcastName, String msg) {
    }

    /** Copies the text to the clipboard and shows the message (if any). */
    @Override
    public void copyText(String content, String msg, String seperator) {
        // Empty text, or a detached fragment, copies nothing and shows no message.
        if (TextUtils.isEmpty(content) || getContext() == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The content also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(content, content));
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    @Override
    public boolean ignoreHttps() {
        return false;
    }

    @Override
    public void openWeiXin(String data) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView v, String url) {
        return false;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public String getBabyInfo() {
        return "";
    }

    /** The page's title. */
    @Override
    public String getShareTitle(String url) {
        return mWebView == null ? "" : mWebView.getTitle();
    }

    @Override
    public void setTitleConfig(String data) {
    }

    @Override
    public int getTitleBarHeight() {
        // A hidden bar counts as 0, and so does a bar that has not been laid out yet, since
        // getHeight is 0 until layout.
        return mTitleBar == null || mTitleBar.getVisibility() != View.VISIBLE ? 0 : mTitleBar.getHeight();
    }

    @Override
    public void onMessageReceived(String message) {
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void kwOpenAr(Object openArData, Bundle bundle) {
    }

    @Override
    public String kwDiskConfigLocal() {
        return "";
    }

    @Override
    public void kwDiskConfigRemote(String networkConfigJson) {
    }

    @Override
    public boolean getKwDanMuStatus() {
        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }

    @Override
    public void onDestroyView() {
        if (mJsInterface != null) {
            // The bridge is cleared first, then the WebView is destroyed and nulled; loadPage,
            // onReload and the other null checks then treat the fragment as having no page.
            mJsInterface.clear();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }
}
