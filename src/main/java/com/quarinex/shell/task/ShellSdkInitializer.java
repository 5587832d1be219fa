/*
 * Sets up the app's shared SDK services at startup. It builds one router with a command
 * interceptor and several other interceptors. It then installs an anonymous IKWInternal delegate,
 * together with that router, on the KWInternal singleton. Most of the delegate's getters are
 * factories: each call builds a fresh interceptor group, network client, config manager, share
 * builder, toast provider, account view, track client or web view config. The exceptions are
 * getRouter, which returns the single shared router, and getKibanaer, which returns null. Many of
 * these objects read login data from BSInternal when they are called rather than when they are
 * built, so they follow the current session.
 */
package com.quarinex.shell.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import config.AppConfig;

import app.format.ConfigStore;
import app.format.ToastUtils2;

import cashierapi.CashierModule;

import ccsinfo.CcsInfoProvider;

import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.cashier.cmd.CashierCmdValue;
import com.quarinex.ccs.CcsManager;
import com.quarinex.common.cookie.RequestParamBuilder;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.common.router.service.DegradeH5Service;
import com.quarinex.common.router.service.RouterPathReplace;
import com.quarinex.common.share.LSFragmentPoster;
import com.quarinex.common.share.LSFragmentSelf;
import com.quarinex.common.share.sharekey.ShareKeyRepository;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.function.kibana.KibanaLogger;
import com.quarinex.component.function.net.NetApiClient;
import com.quarinex.component.function.net.host.ServerHostUtils;
import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.function.toast.ToastBuilder;
import com.quarinex.component.function.toast.ToastProvider;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.h5.H5ConfigWrapper;
import com.quarinex.component.h5.event.H52NativeEventHandler;
import com.quarinex.component.interceptor.InterceptWrapper;
import com.quarinex.component.interceptor.InterceptorGroup;
import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.internal.AuthAccountWrapper;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareItem;
import com.quarinex.component.util.AppUtil;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.framework.net.KWNetClient;
import com.quarinex.kibana.KibanaReporter;
import com.quarinex.kwmoduleshare.ShareModule;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.statistics.core.DefaultAopMonitor;
import com.quarinex.router.KWRouter;
import com.quarinex.shell.R;
import com.quarinex.shell.interceptor.router.DegradeServiceWrapper;
import com.quarinex.shell.interceptor.router.MiniProgramInterceptor;
import com.quarinex.statistics.client.TrackClient;

import app.h5.AppH5EventRouter;

import hostutil.HostUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kwinternal.IKWInternal;

import loginrouter.LoginInterceptor;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import router.Router2;

import routerinterceptor.ActionInterceptor;
import routerinterceptor.ChannelInterceptor;
import routerinterceptor.CmdInterceptor;

import sharepanel.PosterFragment;
import sharepanel.SelfFragment;
import sharepanel.ShareFragmentProvider;

import signing.SignInterceptor;

import trackapi.AccountProvider;

/**
 * Holds no state of its own; the static initSdk is the only entry point.
 */
public class ShellSdkInitializer {

    /**
     * The anonymous delegate captures the application and the router as effectively final locals,
     * so every later getter call keeps using these two objects.
     */
    public static void initSdk(final Application application) {
        //SDK初始化
        //1.初始化router
        CashierCmdValue cmdValue = new CashierCmdValue();
        // Commands are registered on this interceptor before it joins the router. The same
        // CashierCmdValue instance also goes to the builder through kwAddCmdValue, so both work
        // from one command list.
        CmdInterceptor cmdInterceptor = new CmdInterceptor();
        cmdInterceptor.registerCmds(cmdValue.getCmdList());

        // Interceptors are added in this order: login, command, action, then mini program.
        // Degraded routes go through DegradeServiceWrapper around the H5 degrade service, and
        // paths pass through RouterPathReplace. The router is built once, then shared by getRouter
        // and the final setRouter call.
        final Router2 router = new KWRouter.Builder()
                .setApplication(application)
                .setDegradeService(new DegradeServiceWrapper(new DegradeH5Service()))
                .setPathReplaceService(new RouterPathReplace())
                .kwAddInterceptor(new LoginInterceptor())
                .kwAddInterceptor(cmdInterceptor)
                .kwAddInterceptor(new ActionInterceptor())
                .kwAddInterceptor(new MiniProgramInterceptor())
                .kwAddCmdValue(cmdValue)
                .build();

        //2.初始化Internal
        IKWInternal iInternal = new IKWInternal() {
            // Each call builds a new group that holds only the channel interceptor.
            @Override
            public InterceptWrapper getInterceptor() {
                return new InterceptorGroup.InterceptorBuilder()
                        .addInterceptor(new ChannelInterceptor())
                        .build();
            }

            @Override
            public Router2 getRouter() {
                // Returns the router built above, so every caller gets the same instance.
                return router;
            }

            @Override
            public NetApiClient getApiClient() {
                // Builds a new client on each call, with debug off, the app code from AppConfig
                // and the channel read from the application. Every request passes through
                // SignInterceptor.
                return new KWNetClient.ApiClientBuilder(application)
                        .setAppCode(AppConfig.getAppCode())
                        .setDebug(false)
                        .setEnvType(0)
                        .setChannel(AppUtil.getChannelCode(application))
                        .addInterceptor(new SignInterceptor())
                        .build();
            }

            @Override
            public CcsManager getCcsManager() {
                // Log reporting defaults to on when ConfigStore has no "logReportEnable" value.
                // The config URL is the configured CCS URL with a fixed platform query parameter
                // appended.
                return new CcsManager.Builder(application)
                        .setAppCode(AppConfig.getAppCode())
                        .setDebug(false)
                        .setLogReportEnable(ConfigStore.getBooleanOrDefault("logReportEnable", true))
                        .setDomain(".shopdomain.example")
                        .setConfigUrl(AppConfig.getCCSConfigUrl() + "?_platform_num=100100")
                        .setDeviceId(DeviceUtil.getDeviceId(application))
                        .setParamsAppender(new KibanaReporter.JsonDecorator() {
                            // Adds the current platform number under "platformnum" to each JSON
                            // object passed in. A null object is left untouched.
                            @Override
                            public void decorate(JSONObject object) {
                                if (object != null) {
                                    // Looks up the account from KWInternal on every call, so the
                                    // value follows whoever is logged in when the object is
                                    // decorated. With no account, a fixed fallback code is written
                                    // instead.
                                    AuthAccount authAccount = KWInternal.getInstance().getAuthAccount();
                                    String platformNum = authAccount != null ? authAccount.getPlatformNum() : "000000";
                                    try {
                                        object.put("platformnum", platformNum);
                                    } catch (JSONException e) {
                                        // The exception is only printed, so reporting carries on
                                        // without the field.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        })
                        .setInfoProvider(new CcsInfoProvider() {
                            // Supplies identity fields to the config manager; each value is read
                            // at call time, not captured when the manager is built.
                            @Override
                            @NotNull
                            public String getPlatformNum() {
                                AuthAccount authAccount = KWInternal.getInstance().getAuthAccount();
                                return authAccount != null ? authAccount.getPlatformNum() : "000000";
                            }

                            @Override
                            @NotNull
                            public String getMobile() {
                                // Returns an empty string when no login model is held, otherwise
                                // the model's mobile number.
                                return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getMobile();
                            }

                            @Override
                            @NotNull
                            public String getBusinessNum() {
                                // Business and report numbers both reuse the platform number, so
                                // all three always match.
                                return getPlatformNum();
                            }

                            @Override
                            @NotNull
                            public String getReportNum() {
                                return getPlatformNum();
                            }
                        })
                        .setVersionCode(AppUtil.getVersionCode(application))
                        .build();
            }

            @Override
            public ShareBuilder getShare() {
                // The extras carry a single entry: the authorized app list URL from HostConfig.
                Map<String, String> shareConfig = new HashMap();
                shareConfig.put("key_auth_app_list_url", HostConfig.authAppListUrl);
                // App code, name, launcher icon and the per-channel app ids all come from
                // AppConfig and its share config.
                return new ShareModule.ShareEntryBuilder()
                        .setApplication(application)
                        .setAppCode(AppConfig.getAppCode())
                        .setAppName(AppConfig.getAppName())
                        .setAppIcon(R.mipmap.ic_launcher)
                        .setWxAppId(AppConfig.ShareConfig.getWxAppId())
                        .setQqAppId(AppConfig.ShareConfig.getQqAppId())
                        .setSinaAppId(AppConfig.ShareConfig.getSinaAppId())
                        .setWeWorkAgentId(AppConfig.ShareConfig.getWeWorkAgentId())
                        .setWeWorkSchema(AppConfig.ShareConfig.getWeWorkSchema())
                        .setWeWorkCorpId(AppConfig.ShareConfig.getWeWorkCorpId())
                        .setShareKeyProvider(new ShareBuilder.UrlProvider() {
                            @Override
                            public Observable<String> fetchUrl(Map<String, String> args) {
                                // Ignores args and fetches a fresh share key. The response entity
                                // is unwrapped to its content, then to its result string. RxJava 2
                                // does not let a mapper return null, so a response without content
                                // or result ends the stream with an error rather than a null URL.
                                return new ShareKeyRepository()
                                        .getShareKey()
                                        .map(new Function<BaseAppEntity<ShareKeyResponse>, ShareKeyResponse>() {
                                            @Override
                                            public ShareKeyResponse apply(BaseAppEntity<ShareKeyResponse> response) throws Exception {
                                                return response.getContent();
                                            }
                                        })
                                        .map(new Function<ShareKeyResponse, String>() {
                                            @Override
                                            public String apply(ShareKeyResponse response) throws Exception {
                                                return response.getResult();
                                            }
                                        });
                            }
                        })
                        .setFragmentProvider(new ShareFragmentProvider() {
                            @Override
                            public <T extends Fragment & PosterFragment> T getPosterFragment() {
                                // Unchecked cast to the caller's T; a type mismatch only shows up
                                // as a ClassCastException where the result is used.
                                return (T) LSFragmentPoster.getInstance();
                            }

                            @Override
                            public <T extends Fragment & SelfFragment> T getSelfFragment() {
                                return (T) LSFragmentSelf.getInstance();
                            }
                        })
                        .setChannelFactory(new ShareBuilder.ChannelFactory() {
                            // Maps a channel sign to a label and icon resource; TextUtils.equals
                            // tolerates a null sign. Signs "14", "17" and "15" all get the same
                            // icon with label id 0. Any other sign, null included, falls through
                            // and yields null.
                            @Override
                            public ShareItem create(String sign) {
                                if (TextUtils.equals(sign, "9")) {
                                    return new ShareItem(R.string.ls_share_save_pic, R.mipmap.ic_share_save);
                                } else if (TextUtils.equals(sign, "5")) {
                                    return new ShareItem(R.string.ls_share_wechat, R.mipmap.ic_share_wx);
                                } else if (TextUtils.equals(sign, "6")) {
                                    return new ShareItem(R.string.ls_share_wechat_circle, R.mipmap.ic_share_wxc);
                                }else if (TextUtils.equals(sign, "14")) {
                                    return new ShareItem(0, R.mipmap.ic_share_wework);
                                }else if (TextUtils.equals(sign, "17")) {
                                    return new ShareItem(0, R.mipmap.ic_share_wework);
                                }else if (TextUtils.equals(sign, "15")) {
                                    return new ShareItem(0, R.mipmap.ic_share_wework);
                                }
                                return null;
                            }
                        })
                        .setExtras(shareConfig)
                        .build();
            }

            @Override
            public ToastProvider getToast() {
                // Both text and resource toasts are forwarded to ToastUtils2, wrapped through
                // ToastBuilder.
                return new ToastBuilder.Builder().setToast(new ToastProvider() {
                    @Override
                    public void showToast(Context context, String message) {
                        ToastUtils2.showText(context, message);
                    }

                    @Override
                    public void showToastRes(Context context, int res) {
                        ToastUtils2.showTextRes(context, res);
                    }
                }).build();
            }

            @Override
            public AuthAccount getAuthAccount() {
                // Builds a new wrapper on each call, but every getter reads BSInternal when it is
                // invoked, so the values track login and logout.
                return new AuthAccountWrapper.Builder().setAccount(new AuthAccount() {
                    @Override
                    public String getEmpCode() {
                        // Like the name, uid, company name, avatar and phone getters below, this
                        // returns "" rather than null when no login model is held.
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getCode();
                    }

                    @Override
                    public String getEmpId() {
                        // Employee id is always null here, unlike the model-backed fields, which
                        // fall back to "".
                        return null;
                    }

                    @Override
                    public String getToken() {
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getToken();
                    }

                    @Override
                    public String getName() {
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getName();
                    }

                    @Override
                    public String getUid() {
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getMUid();
                    }

                    @Override
                    public String getPlatformNum() {
                        // Reads the platform number from BSInternal directly, not from the login
                        // model. A null or empty value is replaced by the fixed fallback code.
                        return TextUtils.isEmpty(BSInternal.getInstance().getPlatformNum()) ?  "000000" : BSInternal.getInstance().getPlatformNum();
                    }

                    @Override
                    public String getPlatformName() {
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getCompanyName();
                    }

                    @Override
                    public String getAvatar() {
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPicUrl();
                    }

                    @Override
                    public String getPhone() {
                        return BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getMobile();
                    }

                    @Override
                    public String getExtra(String s) {
                        // Every extra key yields null.
                        return null;
                    }
                }).build();
            }

            @Override
            public IKWTrackClient getTrackClient() {
                // Monitor settings are rebuilt on every track client request, before the client
                // itself, with debug, logging and dynamic monitoring off.
                new KWMonitorConfig.Builder()
                        .setApplication(application)
                        .debugMode(false)
                        .enableLog(false)
                        .enableDynamicsMonitor(false)
                        .setVersionCode(AppUtil.getVersionCode(application))
                        .setAopMonitor(new DefaultAopMonitor())
                        .build();


                // The app id comes from ConfigStore and the service key and secret from
                // HostConfig. The device id is read from the application each time.
                return new TrackClient.Builder()
                        .setAppId(ConfigStore.getString("trackAppId"))
                        .setDeviceId(DeviceUtil.getDeviceId(application))
                        .setServiceKey(HostConfig.serviceKey)
                        .setServiceSecret(HostConfig.serviceSecret)
                        .setDebug(false)
                        .setReportEnable(false)
                        .setPlatformId("40000")
                        .setReportEnable(true)
                        .setUserCodeProvider(new AccountProvider() {
                            @Override
                            public String getUserCode() {
                                LSLoginInfoModel loginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
                                // Returns the user code only when logged in and the model holds a
                                // non-empty code. Example: a code "E1" gives "E1"; being logged
                                // out, having no model or having an empty code all give "".
                                return (BSInternal.getInstance().isLogin() && loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getCode())) ? loginInfoModel.getCode() : "";
                            }
                        })//	获取用户工号，未登录时为空
                        .build();
            }

            @Override
            public H5ConfigProvider getWebViewProvider() {
                return new H5ConfigWrapper.Builder()
                        .setContext(application)
                        .setProvider(new H5ConfigProvider() {
                            @Override
                            public List<String> getBlockDomains() {
                                // Passes the AppConfig list straight through, with no copying or
                                // filtering.
                                return AppConfig.getInterceptUrlList();
                            }

                            @Override
                            public boolean shouldInterceptUrl(String url) {
                                // Matches when the URL's host ends with any configured app domain;
                                // for example, host "m.shop.example" matches pattern
                                // "shop.example". Any exception, such as a malformed URL or a null
                                // host or list, is swallowed and leaves match false.
                                boolean match = false;
                                try {
                                    String host = new URL(url).getHost();
                                    List<String> domains = AppConfig.getAppDomainList();
                                    for (String pattern : domains) {
                                        if (host.endsWith(pattern)) {
                                            match = true;
                                            break;
                                        }
                                    }
                                } catch (Throwable e) {
                                }
                                return match;
                            }

                            @Override
                            public String rewriteUrl(String url) {
                                if (!ServerHostUtils.isTestEvn() && URLUtil.isHttpUrl(url)) {
                                    String host = Uri.parse(url).getHost();
                                    boolean whitelistedHost = HostUtils.isWhitelistedHost(host);
                                    if (!whitelistedHost) {
                                        url = url.replaceFirst("http", "https");
                                    }
                                }
                                return url;
                            }

                            @Override
                            public String buildUrl(String url, boolean hasArgs) {
                                // URLs for the three listed reporting paths skip both host
                                // rewrites and are returned as given.
                                if (!url.contains("flow/flow/send")&&!url.contains("/trace/apptrace/collect")&&!url.contains("/trace/appmetric/collect")) {
                                    // 全局host
                                    String globalHost = HostConfig.domainInfo.baseDomain;
                                    if (!TextUtils.isEmpty(globalHost)) {
                                        url = url.replaceAll("\\.appdomain\\.example", globalHost);
                                    }

                                    // 环境
                                    if (ServerHostUtils.isTestEvn()) {
                                        // Runs after the base-domain swap. With the global flag on
                                        // and a non-empty prefix, the prefix is prepended to the
                                        // authority unless the host already starts with it.
                                        // Example: prefix "t-" turns "m.b.example" into
                                        // "t-m.b.example", and a second pass sees the prefix and
                                        // leaves the URL alone.
                                        if (ConfigStore.getBoolean("domain_testEvnDomainGlobal")) {
                                            String testHost = ConfigStore.getString("domain_testEvnDomain");
                                            Uri uri = Uri.parse(url);
                                            if (!TextUtils.isEmpty(testHost) && !uri.getHost().startsWith(testHost)) {
                                                url = uri.buildUpon().authority(testHost + uri.getAuthority()).toString();
                                            }
                                        }
                                    }
                                }

                                return url;
                            }

                            @Override
                            public boolean shouldOverrideUrl(Activity context, WebView view, String url) {
                                boolean interrupt = false;
                                // Lets the cashier module claim the URL for its Alipay handling
                                // when that module exists. Otherwise the method reports false.
                                CashierModule cashierModule = KWCashierApi.getInstance().kwGetModuleCashier();
                                if (cashierModule != null) {
                                    interrupt = cashierModule.kwInterruptUrlWithAlipay(context, view, url);
                                }
                                return interrupt;
                            }

                            @Override
                            public String getWebViewUserAgent() {
                                return AppConfig.getWebViewUserAgent();
                            }

                            @Override
                            public List<String> getAppDomains() {
                                // Also feeds getUrlParamMap below, so changing this list changes
                                // which domains receive tracking params.
                                return AppConfig.getAppDomainList();
                            }

                            @Override
                            public Map<String, String> appendRequestParams(Map<String, String> params) {
                                // Ignores params and returns a new empty map, so nothing is
                                // appended.
                                return new HashMap<>();
                            }

                            @Override
                            public Map<String, String> filterRequestParams(Map<String, String> params) {
                                // Signing of the given params is left to RequestParamBuilder.
                                return RequestParamBuilder.getInstance().signParams(params);
                            }

                            @Override
                            public Map<String, Map<String, String>> getUrlParamMap(String url) {
                                // Collects app domains, then H5 domains, skipping null or empty
                                // lists. Each domain maps to one tracking param map, built once
                                // per call and shared by every key. A domain found in both lists
                                // becomes a single key; with both lists empty, the result is an
                                // empty map.
                                List<String> domains = new ArrayList<>();
                                List<String> appDomains = getAppDomains();
                                if (appDomains != null && !appDomains.isEmpty()) {
                                    domains.addAll(appDomains);
                                }
                                List<String> h5Domains = AppConfig.getH5DomainList();
                                if (h5Domains != null && !h5Domains.isEmpty()) {
                                    domains.addAll(h5Domains);
                                }
                                Map<String, Map<String, String>> map = new HashMap<>();
                                Map<String, String> trackParams = RequestParamBuilder.getInstance().buildTrackParams();
                                for (String domain : domains) {
                                    map.put(domain, trackParams);
                                }
                                return map;
                            }

                            @Override
                            public List<String> getDisableRefreshDomains() {
                                return AppConfig.getDisableRefreshDomains();
                            }

                            @Override
                            public List<H52NativeEventHandler> getH52NativeEventHandlers() {
                                // Exactly one handler is registered, AppH5EventRouter.
                                List<H52NativeEventHandler> handlers = new ArrayList<>(1);
                                handlers.add(new AppH5EventRouter());
                                return handlers;
                            }
                        })
                        .build();
            }

            @Override
            public KibanaLogger getKibanaer() {
                // No Kibana logger is provided, so callers receive null.
                return null;
            }
        };
        // Installs the delegate and the shared router on the KWInternal singleton as the last
        // step, once every object the delegate captures exists.
        KWInternal.getInstance()
                .setDelegate(iInternal)
                .setRouter(router);
    }

}
