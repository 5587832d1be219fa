/*
 * Router interceptor that takes over "openminip" destinations and opens a WeChat mini program
 * instead of continuing navigation. process reads username and mptype from the extras. When
 * username is empty, fetchMiniProgram supplies one from cached login data or from a network call
 * on the io scheduler, and the result is handled on the main thread. buildQuery turns the route
 * path into the mini program page path plus query, and openMiniProgram sends the launch request.
 * Every openminip route is interrupted whatever the outcome; all other routes continue unchanged.
 */
package com.quarinex.shell.interceptor.router;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.net.host.HostUrls;
import com.quarinex.component.function.net.KidException;
import network.ServiceFactory;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import api.AuthAppApi;
import config.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MiniProgramInterceptor implements IInterceptor {

    @SuppressLint("CheckResult")
    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        if (TextUtils.equals(postcard.getDestinationKey(), "openminip")) {
            Bundle bundle = postcard.getExtras();
            String username = bundle.getString("username");
            // mptype defaults to "0"; openMiniProgram parses it and uses 0 if parsing fails.
            String mpType = bundle.getString("mptype", "0");
            if (TextUtils.isEmpty(username)) {
                // Fetch errors, including the KidException for an empty list, surface only as a
                // toast showing the throwable's message.
                fetchMiniProgram()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AuthAppModel.Data>() {
                            @Override
                            public void accept(AuthAppModel.Data data) throws Exception {
                                openMiniProgram(context, buildQuery(postcard.getPath()), data.getUserName(), mpType);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KWInternal.getInstance().getToast().show(context, throwable.getMessage());
                            }
                        });
                // Interrupt is signalled right away, before the asynchronous fetch completes, so
                // routing stops whether or not the mini program later opens.
                callback.onInterrupt(null);
            } else {
                openMiniProgram(context, buildQuery(postcard.getPath()), username, mpType);
                callback.onInterrupt(null);
            }
        } else {
            //非小程序跳转交由路由继续处理
            callback.onContinue(postcard);
        }
    }

    /**
     * Uses the mini program data cached in the login info when it has a non-empty appid; otherwise
     * it requests the auth app list for the current platform number.
     */
    private Observable<AuthAppModel.Data> fetchMiniProgram() {
        AuthAppModel.Data dataAuth = BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressModel();
        if (dataAuth != null && !TextUtils.isEmpty(dataAuth.getAppid())) {
            return Observable.just(dataAuth);
        }
        Map<String, String> params = new HashMap<>();
        params.put("_platform_num", BSInternal.getInstance().getPlatformNum());
        return ServiceFactory.create(AuthAppApi.class)
                .getAuthApps(HostUrls.AUTH_APP_URL, params)
                .map(new Function<AuthAppModel, AuthAppModel>() {
                    @Override
                    public AuthAppModel apply(AuthAppModel authAppModel) throws Exception {
                        List<AuthAppModel.Data> list = authAppModel.getData();

                        if (list != null) {
                            for (AuthAppModel.Data data : list) {
                                // Removes at most the first entry with this app id, and break
                                // stops the for-each immediately after remove so iteration never
                                // continues over the modified list.
                                if (TextUtils.equals(data.getAppid(), "YOUR_WX_APP_ID")) {
                                    list.remove(data);
                                    break;
                                }
                            }
                        }
                        return authAppModel;
                    }
                })
                .map(new Function<AuthAppModel, AuthAppModel.Data>() {
                    @Override
                    public AuthAppModel.Data apply(AuthAppModel authAppModel) throws Exception {
                        List<AuthAppModel.Data> list = authAppModel.getData();
                        // The first remaining entry is used; a null list, an empty list or a blank
                        // user name turns into a KidException error.
                        if (list == null || (list.isEmpty()) || TextUtils.isEmpty(list.get(0).getUserName())) {
                            throw new KidException("未获取到小程序");
                        }
                        return list.get(0);
                    }
                });
    }

    private String buildQuery(String path) {
        Uri uri = Uri.parse(path);
        Set<String> queryString = uri.getQueryParameterNames();
        StringBuilder query = new StringBuilder();
        for (String key : queryString) {
            if (TextUtils.equals(key, "cmd")) {
                continue;
            }
            // The ampersand goes only between entries, so the query never starts with one.
            if (!TextUtils.isEmpty(query)) {
                query.append("&");
            }
            if (TextUtils.equals(key, "tocmd")) {
                query.append("cmd=");
                query.append(uri.getQueryParameter(key));
            } else {
                query.append(key);
                query.append("=");
                query.append(uri.getQueryParameter(key));
            }
        }
        if (!TextUtils.isEmpty(query)) {
            query.append("&");
        }
        query.append("userId=");
        query.append(BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        query.append("&deptCode=");
        query.append(BSInternal.getInstance().getLsLoginInfoModel().getDeptCode());
        query.append("&code=");
        query.append(BSInternal.getInstance().getLsLoginInfoModel().getCode());
        query.append("&mobile=");
        query.append(BSInternal.getInstance().getLsLoginInfoModel().getMobile());
        query.append("&token=");
        query.append(BSInternal.getInstance().getLsLoginInfoModel().getToken());
        query.append("&sessionid=");
        query.append(KWInternal.getInstance().getTrackClient().getSessionId());

        String tocmd = uri.getPath();
        // A route without a path opens the mini program's index page.
        if (TextUtils.isEmpty(tocmd)) {
            tocmd = "/pages/index/index";
        }
        // The path and "?" are inserted in front once the whole query is built.
        query.insert(0, tocmd.concat("?"));
        return query.toString();
    }

    /**
     * The WeChat app id comes from AppConfig first, then from the manifest meta-data key
     * weixin_key.
     */
    private static void openMiniProgram(Context context, String path, String userName, String type) {
        String wxAppId = AppConfig.INSTANCE.getWxAppId();
        if (TextUtils.isEmpty(wxAppId)) {
            // fall back to the app id declared in the manifest meta-data
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                wxAppId = applicationInfo.metaData.getString("weixin_key");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // The toast does not stop the method; the WeChat API is still created below.
        if (TextUtils.isEmpty(wxAppId)) {
            KWInternal.getInstance().getToast().show(context, "微信appId错误");
        }
        IWXAPI api = WXAPIFactory
                .createWXAPI(context, wxAppId);
        // When WeChat is not installed, the only effect is a toast.
        if (api.isWXAppInstalled()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName;
            req.path = path;
            try {
                // A non-numeric or null type falls back to mini program type 0.
                req.miniprogramType = Integer.parseInt(type);
            } catch (Exception e) {
                req.miniprogramType = 0;
            }
            try {
                // Exceptions from sendReq are printed and swallowed, so the caller never sees a
                // launch failure.
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(context, "抱歉，您还未安装微信");
        }
    }

}
