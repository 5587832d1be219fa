/*
 * Connects JavaScript on an H5 page to native code. It is registered with a WebView, and each
 * @JavascriptInterface method forwards to H5Presenter, to KidH5Fragment or to the JsMethod
 * listener. Every method null-checks its target, because clear() drops all three and a cleared
 * bridge then answers with a fallback value. Methods that touch the fragment's UI go through
 * RxJava: they hop from the bridge thread onto the main thread and are bound to the fragment's
 * DESTROY event. Key-value data from the page lives in the "app_h5_data" shared-preferences
 * namespace.
 */
package com.quarinex.component.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quarinex.basic.utils.preferences.SharedPreferencesHelper;
import com.quarinex.component.R;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.h5.mvp.H5Presenter;
import com.quarinex.component.util.NotificationSettingsHelper;
import com.quarinex.component.util.QrImage;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class LocalJavaScriptInterface {

    /**
     * The fragment, presenter and listener are set once in the constructor and nulled together by
     * clear(), so any method may find any of them null.
     */
    private KidH5Fragment mH5Fragment;
    private H5Presenter mPresenter;
    private JsMethod mWebViewListener;

    public LocalJavaScriptInterface(KidH5Fragment h5Fragment, H5Presenter presenter, JsMethod webViewListener) {
        this.mH5Fragment = h5Fragment;
        this.mPresenter = presenter;
        this.mWebViewListener = webViewListener;
    }

    /**
     * When notifications are off, this opens the app settings screen straight away, with no
     * prompt; subscribekill calls it before subscribing.
     */
    private void checkPush(Activity activity) {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            NotificationSettingsHelper.openAppSettings(activity);
        }
    }

    /**
     * Builds a confirm dialog only while notifications are disabled; its confirm button opens the
     * app settings and its cancel button has no listener.
     */
    private void checkPushSetting(final Activity activity) {
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            ConfirmDialog.newInstance(activity.getString(R.string.permission_notification), activity.getString(R.string.base_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    NotificationSettingsHelper.openAppSettings(activity);
                }
            }, activity.getString(R.string.base_cancel), null);
        }
    }


    /**
     * The overlay permission exists from API 23 (M) onward, so older devices skip the check. The
     * dialog is shown through the fragment's FragmentManager, so a null fragment returns before
     * the dialog is built.
     */
    private void checkWindowSetting(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            if (mH5Fragment == null) {
                return;
            }
            ConfirmDialog.newInstance(activity.getString(R.string.permission_window), activity.getString(R.string.base_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // 跳转设置页
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Rechecked at click time because clear() may have run while the dialog was
                    // open.
                    if (mH5Fragment != null) {
                        mH5Fragment.startActivity(intent);
                    }
                }

            }, activity.getString(R.string.base_cancel), null).show(mH5Fragment.getFragmentManager(), null);
        }
    }

    /**
     * Returns false when the presenter is gone, which the page cannot tell apart from a real
     * "off".
     */
    @JavascriptInterface
    public boolean appBarrageStatus(){
        if(mPresenter != null){
            return mPresenter.getKwDanMuStatus();
        }
        return false;
    }

    /**
     * Call this when the page is torn down. Afterwards every bridge call gives its fallback (null,
     * "", 0, false or nothing), and Rx callbacks still pending see a null fragment and drop their
     * result.
     */
    public void clear() {
        this.mH5Fragment = null;
        this.mPresenter = null;
        this.mWebViewListener = null;
    }

    @JavascriptInterface
    public void copyText(String copyTextStr) {
        if (mPresenter != null) {
            mPresenter.copyText(copyTextStr);
        }
    }

    @JavascriptInterface
    public void disableRefresh() {
        if (mPresenter != null) {
            mPresenter.disableRefresh();
        }
    }

    @JavascriptInterface
    public void enableRefresh() {
        if (mPresenter != null) {
            mPresenter.enableRefresh();
        }
    }

    @JavascriptInterface
    public void enableSroll(int statusType) {
        if (mPresenter != null) {
            mPresenter.enableSroll(statusType);
        }
    }

    @JavascriptInterface
    public String fetchIMGroupMemberInfo(String targetId) {
        if (mPresenter != null) {
            return mPresenter.fetchIMGroupMemberInfo(targetId);
        }
        return null;
    }

    /**
     * The fallback 0 matches a real state of 0, so a cleared bridge is indistinguishable from that
     * state.
     */
    @JavascriptInterface
    public int getCheckInState() {
        if (mPresenter != null) {
            return mPresenter.getCheckInState();
        }
        return 0;
    }

    @JavascriptInterface
    public String getFixAddress() {
        if (mH5Fragment != null) {
            return mH5Fragment.kwGetFixAddress();
        }
        return "";
    }

    /**
     * Reads the same "app_h5_data" namespace that saveH5Data writes. An empty key and a missing
     * entry both give "".
     */
    @JavascriptInterface
    public String getH5SavedData(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return SharedPreferencesHelper.getString("app_h5_data", key, "");
    }

    /**
     * The fallback is null here, while getkwgps and getscribekillArrayStr fall back to "", so the
     * page must handle both.
     */
    @JavascriptInterface
    public String getPushStatus() {

        if (mPresenter != null) {
            return mPresenter.getPushStatus();
        }
        return null;
    }

    @JavascriptInterface
    public void getgps() {
        if (mPresenter != null) {
            mPresenter.getGps();
        }
    }

    @JavascriptInterface
    public String getkwgps() {
        if (mPresenter != null) {
            return mPresenter.getKwGps();
        }
        return "";
    }

    @JavascriptInterface
    public String getscribekillArrayStr(String time) {
        if (mPresenter != null) {
            return mPresenter.getScribeKillArrayStr(time);
        }
        return "";
    }

    @JavascriptInterface
    public void goBack() {
        if (mPresenter != null) {
            mPresenter.goBack();
        }
    }

    @JavascriptInterface
    public void goBackDefault() {
        if (mPresenter != null) {
            mPresenter.goBackDefault();
        }
    }

    @JavascriptInterface
    public void gofinish() {
        if (mPresenter != null) {
            mPresenter.goFinish();
        }
    }

    @JavascriptInterface
    public void gotoAppSet() {
        if (mPresenter != null) {
            mPresenter.gotoAppSet();
        }
    }

    /**
     * H5唤起选择省市区
     */
    @JavascriptInterface
    public void invokeAppProvince(String p, String c) {
        // p and c go unchanged to the listener's city picker, and nothing is returned to the page
        // from here.
        if (mWebViewListener != null) {
            mWebViewListener.chooseCity(p, c);
        }
    }

    /**
     * H5触发APP端分享
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void invokeAppShare() {
        // The single value 0 carries no data. The pipeline only moves the call from the bridge
        // thread to the main thread and ends it if the fragment is destroyed first; the 0 is what
        // invokeAppShareInner receives.
        if (mH5Fragment == null) {
            return;
        }
        Observable.just(0)
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Rechecked because clear() may run between the JavaScript call and
                        // delivery on the main thread.
                        if (mH5Fragment != null) {
                            mH5Fragment.invokeAppShareInner(integer);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, so a failed share produces no feedback to the page.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * H5调用原生方法
     */
    @JavascriptInterface
    public void invokeNativeMethod(String method) {
        // Runs on the bridge thread with no hop to the main thread, unlike the Rx-based share and
        // save methods.
        if (mH5Fragment != null) {
            mH5Fragment.invokeMethod(method);
        }
    }

    @JavascriptInterface
    public String invokeNativeSyncMethod(String method) {
        if (mH5Fragment != null) {
            return mH5Fragment.kwInvokeNativeSyncMethod(method);
        }
        return "";
    }

    /**
     * 整理分享参数后交给presenter发送
     *
     * @param dataJson 分享参数
     */
    @JavascriptInterface
    public void invokeSendMessage(String dataJson) {
        // Cleans up share parameters from the page, fills gaps from the current page, and hands a
        // new JSON string to the presenter.
        if (mH5Fragment == null) {
            return;
        }
        try {
            // optString gives "" for absent keys. For example, {"title":"undefined","desc":"hi"}
            // becomes a title from getShareTitle(currentUrl), desc "hi", no image, and link set to
            // the current URL.
            JSONObject jsonObject = new JSONObject(dataJson);
            String title = jsonObject.optString("title");
            if (TextUtils.isEmpty(title) || TextUtils.equals("undefined", title)) {
                // When there is no listener, title becomes null and is simply left out of the
                // result.
                title = mWebViewListener == null ? null : mWebViewListener.getShareTitle(mH5Fragment.getCurrentUrl());
            }
            String desc = jsonObject.optString("desc");
            if (TextUtils.isEmpty(desc) || TextUtils.equals("undefined", desc)) {
                desc = null;
            }
            String image = jsonObject.optString("image");
            if (TextUtils.isEmpty(image) || TextUtils.equals("undefined", image)) {
                image = null;
            }
            String link = jsonObject.optString("link");
            if (TextUtils.isEmpty(link) || TextUtils.equals("undefined", link)) {
                link = mH5Fragment.getCurrentUrl();
            }
            // Only non-empty values are added, so the presenter never sees empty or "undefined"
            // fields.
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(title)) {
                data.put("title", title);
            }
            if (!TextUtils.isEmpty(desc)) {
                data.put("desc", desc);
            }
            if (!TextUtils.isEmpty(image)) {
                data.put("image", image);
            }
            if (!TextUtils.isEmpty(link)) {
                data.put("link", link);
            }
            if (mPresenter != null) {
                mPresenter.shareInfo(data.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 执行分享(exeshare)
     *
     * @param shareJson 分享参数
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void invokeShare(String shareJson) {
        // Parses the page's share JSON and runs the fragment's share. If parsing fails, it falls
        // back to a default share of the current page.
        if (mH5Fragment == null) {
            return;
        }
        Observable.just(shareJson)
                .map(new Function<String, JSONObject>() {
                    @Override
                    public JSONObject apply(String string) throws Exception {
                        // subscribeOn applies upstream, so parsing runs on an io thread; a
                        // JSONException from bad input goes to the error consumer below.
                        return new JSONObject(string);
                    }
                })
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        if (mH5Fragment != null) {
                            mH5Fragment.kwExecShare(jsonObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Runs on the main thread and builds its own pipeline, sharing the link
                        // and title of the current page instead.
                        shareDefault();
                    }
                });
    }

    @JavascriptInterface
    public String kwDiskConfigLocal() {
        if (mPresenter != null) {
            return mPresenter.kwDiskConfigLocal();
        }
        return null;
    }

    @JavascriptInterface
    public void kwDiskConfigRemote(String spirit) {
        if (mPresenter != null) {
            mPresenter.kwDiskConfigRemote(spirit);
        }
    }

    @JavascriptInterface
    public void loadAgain() {
        if (mPresenter != null) {
            mPresenter.loadAgain();
        }
    }

    /**
     * 保存固定地址
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void saveFixAddress(final String dataStr) {
        // An empty string is ignored. The raw string is not parsed here: it reaches
        // kwSaveFixAddress on the main thread unless the fragment is destroyed first.
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        if (mH5Fragment == null) {
            return;
        }
        Observable.just(dataStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonData) throws Exception {
                        if (mH5Fragment != null) {
                            mH5Fragment.kwSaveFixAddress(jsonData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @JavascriptInterface
    public void saveH5Data(String key, String jsonData) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SharedPreferencesHelper.putString("app_h5_data", key, jsonData);
    }

    @JavascriptInterface
    public void saveImageWithBase64(String imageData) {
        if (mPresenter != null) {
            mPresenter.saveImageWithBase64(imageData);
        }
    }

    /**
     * 保存带二维码的图片
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void saveImagesWithQr(String json) {
        // Converts a JSON array into QrImage objects on an io thread and passes the list to the
        // fragment on the main thread.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (mH5Fragment == null) {
            return;
        }
        Observable.just(json)
                .map(new Function<String, List<QrImage>>() {
                    @Override
                    public List<QrImage> apply(String json) throws JsonSyntaxException {
                        // The anonymous TypeToken subclass keeps the generic List<QrImage> type
                        // that erasure would otherwise lose. A JsonSyntaxException ends in the
                        // empty error consumer, so malformed input is dropped silently.
                        return new Gson().fromJson(json, new TypeToken<List<QrImage>>() {
                        }.getType());
                    }
                })
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<QrImage>>() {
                    @Override
                    public void accept(List<QrImage> imageData) {
                        if (mH5Fragment != null) {
                            mH5Fragment.kwSaveImagesWithQr(imageData);
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    @JavascriptInterface
    public void scanCartNumChanged(int num) {
        if (mPresenter != null) {
            mPresenter.scanCartNumChanged(num);
        }
    }

    @JavascriptInterface
    public void setCheckInState(int statusType) {
        if (mPresenter != null) {
            mPresenter.setCheckInState(statusType);
        }
    }

    /**
     * 以当前页面链接和标题执行默认分享
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void shareDefault() {
        // Requires the listener, the fragment and a non-empty current URL; if any is missing, it
        // returns without sharing.
        if (mWebViewListener == null) {
            return;
        }
        if (mH5Fragment == null) {
            return;
        }
        String currentUrl = mH5Fragment.getCurrentUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        Observable.just(currentUrl)
                .map(new Function<String, JSONObject>() {
                    @Override
                    public JSONObject apply(String url) throws Exception {
                        // For a URL u this builds {"link":u,"title":getShareTitle(u)} on an io
                        // thread. With org.json, putting a null title removes the key, so a null
                        // title is simply left out.
                        JSONObject jobj = new JSONObject();
                        jobj.put("link", url);
                        // If clear() ran after the checks above, this dereference fails, and the
                        // error consumer swallows it without sharing.
                        jobj.put("title", mWebViewListener.getShareTitle(url));
                        return jobj;
                    }
                })
                .compose(mH5Fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) {
                        if (mH5Fragment != null) {
                            mH5Fragment.kwExecShare(jsonObject);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Requires a live activity. checkPush may send the user to the notification settings, but the
     * subscription goes ahead either way.
     */
    @JavascriptInterface
    public void subscribekill(String time, String skuid, String name) {
        Activity activity = null;
        if (mH5Fragment != null) {
            activity = mH5Fragment.getActivity();
        }
        if (activity == null) {
            return;
        }
        checkPush(activity);
        if (mPresenter != null) {
            mPresenter.subscribeKill(time, skuid, name);
        }
    }

    @JavascriptInterface
    public void unsubscribekill(String time, String skuid, String name) {
        // Unlike subscribekill, this neither needs an activity nor checks notifications.
        if (mPresenter != null) {
            mPresenter.unsubscribeKill(time, skuid, name);
        }
    }


}
