/*
 * Hosts an H5 page in a WebView fragment and wires it to the rest of the app. onCreateView wraps
 * the parent's view in a FrameLayout so that onShowCustomView and onHideCustomView can lay a
 * full-screen view over it and take it away again. EventBus events arriving on the main thread are
 * turned into JavaScript calls on the page, with their text escaped by escapeJsString. URL loads
 * are checked for kwtarget and cmd flags before the WebView loads them. File picks from the page
 * go to AlbumPicker, with media options built from the accepted MIME types.
 */
package com.quarinex.common.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.AlbumPicker;
import com.quarinex.album.model.Photo;
import com.quarinex.common.function.event.Base64ToGalleryEvent;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.function.event.LSPickToH5Event;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.CashierSuccessEvent;
import com.quarinex.component.h5.KidH5FragmentWithTitle;
import com.quarinex.component.h5.WebViewJsHelper;
import com.quarinex.component.router.RouteBundleBuilder;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.router.Router;

import org.json.JSONArray;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import provider.IdProvider;

/**
 * H5页面基类
 */
public class BaseH5FragmentWithTitleV2 extends KidH5FragmentWithTitle {

    /**
     * Root view returned by onCreateView; it always holds mChildView and, while a custom view is
     * showing, that view on top of it.
     */
    private FrameLayout mFrameLayout;

    /**
     * Non-null exactly while a custom view is shown; onShowCustomView uses it to refuse a second
     * one and onHideCustomView uses it to know there is something to remove.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * View built by the parent class; it is hidden while a custom view covers the fragment and
     * shown again when that view is hidden.
     */
    private View mChildView;

    public static BaseH5FragmentWithTitleV2 getInstance(String url) {
        return getInstance(url, false);
    }

    /**
     * The URL goes through RouteBundleBuilder, and the flag is stored under "new_h5_window" so it
     * travels in the fragment arguments.
     */
    public static BaseH5FragmentWithTitleV2 getInstance(String url, boolean enableDrawNv) {
        RouteBundleBuilder builder = new RouteBundleBuilder();
        builder.setUrl(url);
        Bundle bundle = builder.toBundle();
        bundle.putBoolean("new_h5_window", enableDrawNv);
        return getInstance(bundle);
    }

    public static BaseH5FragmentWithTitleV2 getInstance(Bundle args) {
        BaseH5FragmentWithTitleV2 fragment = new BaseH5FragmentWithTitleV2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        String hideTitle;
        // When the argument under this key is not "kwh5" and the host is an H5 activity, hideTitle
        // and the inherited richText field come from the arguments; otherwise they are read as
        // query parameters of mUrl.
        if (!TextUtils.equals("kwh5", bundle.getString("UkFXX1BBVEg")) && isH5Activity()) {
            hideTitle = bundle.getString("hideTitle");
            richText = bundle.getString("richText");
        } else {
            hideTitle = ToastUtil.getUrlParam(mUrl, "hideTitle");
            richText = ToastUtil.getUrlParam(mUrl, "richText");
        }

        hideTitle(hideTitle);
        // A current URL containing "webviewfocus=y" gives the WebView input focus as soon as the
        // view is set up.
        if (getCurrentUrl() != null && getCurrentUrl().contains("webviewfocus=y")) {
            getWebView().requestFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's view must be built first so that it can be wrapped; the FrameLayout, not
        // the parent's view, becomes the fragment's root.
        mChildView = super.onCreateView(inflater, container, savedInstanceState);
        mFrameLayout = new FrameLayout(inflater.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mFrameLayout.addView(mChildView, layoutParams);
        return mFrameLayout;
    }

    // mediaType: 0 未确定, 1 仅图片, 2 仅视频, 3 图片和视频
    private AlbumMediaOptions createAlbumOptions(String[] paramStringArr) {
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (paramStringArr != null && paramStringArr.length != 0) {
            int mediaType = 0;
            for (String mimetype : paramStringArr) {
                if (TextUtils.isEmpty(mimetype) || TextUtils.equals(mimetype, "*/*")) {
                    mediaType = 3;
                    break;
                }

                if (mimetype.startsWith("image/")) {
                    if (mediaType == 0 || mediaType == 1) {
                        mediaType = 1;
                    } else {
                        mediaType = 3;
                    }
                } else if (mimetype.startsWith("video/")) {
                    if (mediaType == 0 || mediaType == 2) {
                        mediaType = 2;
                    } else {
                        mediaType = 3;
                    }
                }

                if (mediaType == 3) {
                    break;
                }
            }

            if (mediaType == 1) {
                builder.imageOnly();
                builder.enableImageOptions();
            } else if (mediaType == 2) {
                builder.videoOnly();
            } else {
                builder.imageAndVideo();
                builder.enableImageOptions();
            }
        } else {
            builder.imageAndVideo();
            builder.enableImageOptions();
        }

        return builder.build();
    }

    @Override
    public void openAlbum(String[] acceptTypes) {
        // The picker is started for result on the host activity with request code 2.
        AlbumPicker.getInstance()
                .setOptions(createAlbumOptions(acceptTypes))
                .startForResult(getActivity(), 2);
    }

    /**
     * Returns null when there is no intent or no picked photo; otherwise it prefers the id-based
     * media Uri and falls back to the path-based one.
     */
    @Override
    public Uri resultForAlbum(Intent data) {
        Photo photo = null;
        if (data != null) {
            photo = AlbumPicker.getResultPhoto(data);
        }
        Uri resultUri = null;
        if (photo != null) {
            resultUri = photo.getMediaUriOfId() != null ? photo.getMediaUriOfId() : photo.getMediaUriOfPath();
        }

        return resultUri;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPageRefreshEvent event) {
        onReload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onEventMainThread(LSPickToH5Event event) {
        // A null or empty goods list sends nothing. Otherwise the list is serialized to a JSON
        // array, escaped, and passed as one single-quoted string argument.
        if (event != null && event.getGoodList() != null && event.getGoodList().size() > 0) {
            WebViewJsHelper.evaluateJs(String.format("javascript:H5LSGC_3rd_products('%s')",
                    escapeJsString(new JSONArray(event.getGoodList()).toString())), getWebView());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && !TextUtils.isEmpty(event.getScanResult())) {
            // With no callback name in the event, the page's "LSGC_H5_SCAN" function is called. An
            // empty scan result sends nothing.
            String callback = event.getH5CallBack();
            if (TextUtils.isEmpty(callback)) {
                callback = "LSGC_H5_SCAN";
            }
            // 转义扫码结果，避免其内容破坏 JS 字符串
            String scanResult = event.getScanResult().replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            WebViewJsHelper.evaluateJs(String.format("javascript:" + callback + "('%s')", scanResult), getWebView());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMenuAddEvent event) {
        // With no callback name nothing is sent; with no params the callback is called with no
        // arguments, otherwise with one escaped single-quoted string.
        if (!TextUtils.isEmpty(event.getH5CallBack())) {
            if (TextUtils.isEmpty(event.getParams())) {
                WebViewJsHelper.evaluateJs("javascript:" + event.getH5CallBack() + "()", getWebView());
            } else {
                WebViewJsHelper.evaluateJs(String.format("javascript:" + event.getH5CallBack() + "('%s')", escapeJsString(event.getParams())), getWebView());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Base64ToGalleryEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getH5CallBack())) {
            // The first argument is "1" when a path is present and "0" otherwise. A null path is
            // escaped to the text null, so the page receives '0', 'null'; an empty path gives '0',
            // ''.
            WebViewJsHelper.evaluateJs(String.format("javascript:" + event.getH5CallBack() + "('%s', '%s')",
                    !TextUtils.isEmpty(event.getPath()) ? "1" : "0", escapeJsString(event.getPath())), getWebView());
        }
    }

    /**
     * Makes a value fit inside a single- or double-quoted JavaScript string literal. Backslash is
     * replaced first so later escapes are not doubled, and U+2028 and U+2029 are escaped because
     * JavaScript treats them as line terminators. A null value returns the four letters null,
     * which callers place inside quotes.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        String kwTarget = ToastUtil.getUrlParam(url, "cmd");
        // handleUrl runs for any non-empty URL without "kwtarget=blank" whose cmd parameter is
        // missing or "share". It does not end the method, so a URL with "kwtarget=self" and no cmd
        // is both handled and loaded below.
        if (!TextUtils.isEmpty(url) && !url.contains("kwtarget=blank") && (TextUtils.isEmpty(kwTarget) || TextUtils.equals(kwTarget, "share"))) {
            handleUrl(url);
        }

        Activity activity = getActivity();
        // A URL carrying "cmd=lshome" routes to "main" with isHome set, provided the activity is
        // alive, and returns true so the WebView does not load it.
        if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(url) && url.contains("cmd=lshome")) {
            Router.getInstance().build("main").withBoolean("isHome", true).navigation(getActivity());
            return true;
        }


        // "kwtarget=self" loads the URL into this same WebView and consumes the request; every
        // other URL returns false and is left to the WebView.
        if (getWebView() != null && !TextUtils.isEmpty(url) && url.contains("kwtarget=self")) {
            getWebView().loadUrl(url);
            return true;
        }

        return false;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // If a custom view is already shown, the new one is refused by signalling its callback as
        // hidden at once, and the current one stays in place.
        if (mCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        mFrameLayout.addView(mCustomView);
        mCustomViewCallback = customViewCallback;
        // The parent's view is hidden rather than removed, so the page keeps its state under the
        // full-screen view.
        mChildView.setVisibility(View.GONE);
        super.onShowCustomView(view, customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        // The parent's view is made visible before the null check, so it comes back even when no
        // custom view is tracked.
        mChildView.setVisibility(View.VISIBLE);
        if (mCustomView == null) {
            return;
        }

        mCustomView.setVisibility(View.GONE);
        mFrameLayout.removeView(mCustomView);
        if (mCustomViewCallback != null) {
            // The callback is told the view is hidden after the view is detached, and mCustomView
            // is cleared so that a later show is accepted.
            mCustomViewCallback.onCustomViewHidden();
        }
        mCustomView = null;
        super.onHideCustomView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CashierSuccessEvent event) {
        Activity activity = getActivity();
        // Only a host activity that implements IdProvider and whose id equals the event id is
        // finished; other activities ignore the event.
        if (activity instanceof IdProvider && event.getEventid() == ((IdProvider) activity).provideId()) {
            activity.finish();
        }

    }

}
