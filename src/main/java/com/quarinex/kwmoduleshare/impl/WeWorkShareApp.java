/*
 * Provides the base WeWork share channel. share looks up the signed-in account's platform number,
 * fetches the WeWork config for it, and stores the corp id, agent id and schema into public
 * fields. On the main thread it creates an API instance and runs checkWeWorkReady, which also
 * registers the schema. If every check passes it calls doShare, which here only opens the WeWork
 * app and which subclasses override to send content. Failures at each stage are reported through
 * ShareCallback.onShareResult(false).
 */
package com.quarinex.kwmoduleshare.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.AppLogger;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.WeWorkConfigManager;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import oc.ShareCallback;
import sharemodel.ShareParam;

/**
 * Used on its own, this channel only launches the WeWork app.
 */
public class WeWorkShareApp extends BaseShareChannel {

    /**
     * Public, mutable identity fields, seeded by the constructor and overwritten on each
     * successful config response. Subclasses read them when building messages.
     */
    public String corpId;
    public String agentId;
    public String schema;

    public WeWorkShareApp(String appId, String agentId, String schema, ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
        this.corpId = appId;
        this.agentId = agentId;
        this.schema = schema;
    }

    /**
     * Subscribes on io and delivers on the main thread. Before subscribers see the value, it
     * copies the returned ids and schema into the fields.
     */
    private Observable<WeWorkConfigModel> requestConfig(String platformNum) {
        AppLogger.log("ShareWeWorkAppImpl requestWeWorkConfig");
        return WeWorkConfigManager.INSTANCE.requestWeWorkConfig(platformNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<WeWorkConfigModel>() {
                    @Override
                    public void accept(WeWorkConfigModel weWorkConfigModel) throws Exception {
                        AppLogger.log("ShareWeWorkAppImpl requestWeWorkConfig" + new Gson().toJson(weWorkConfigModel));
                        corpId = weWorkConfigModel.getCorp_id();
                        agentId = weWorkConfigModel.getAgent_id();
                        schema = weWorkConfigModel.getSchema();
                    }
                });
    }

    @Override
    public int getIcon() {
        int i = super.getIcon();
        // Falls back to the WeWork drawable when the parent reports no icon.
        return i <= 0 ? R.drawable.share_icon_wework : i;
    }

    @Override
    public int getTitle() {
        int i = super.getTitle();
        return i <= 0 ? R.string.share_wework_app : i;
    }

    @Override
    public String getChannel() {
        // Fixed channel identifier for the plain launch channel.
        return "17";
    }

    @Override
    public boolean isSupported(Context context) {
        // Always reports support; real availability is only checked at share time in
        // checkWeWorkReady.
        return true;
    }

    /**
     * Stops at the first failing check and shows a toast for it. The checks run in order: API
     * level below 21, app not installed, API unsupported, then registration failing. Registration
     * is a side effect here, so this must run after requestConfig has set schema.
     */
    public boolean checkWeWorkReady(IWWAPI wwapi) {
        if (Build.VERSION.SDK_INT < 21) {
            ToastUtils.showShort("手机系统过低，不支持企业微信分享");
            return false;
        } else if (!wwapi.isWWAppInstalled()) {
            ToastUtils.showShort("请安装企业微信");
            return false;
        } else if (!wwapi.isWWAppSupportAPI()) {
            ToastUtils.showShort("不支持的企业微信API");
            return false;
        } else if (!wwapi.registerApp(schema)) {
            ToastUtils.showShort("企业微信注册失败，请重试");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String md5, final ShareCallback shareCallback) {
        // Without an account or platform number, the share fails synchronously.
        AuthAccount authAccount = KWInternal.getInstance().getAuthAccount();
        if (authAccount != null && !TextUtils.isEmpty(authAccount.getPlatformNum())) {
            // A failed config request is reported to shareCallback as an unsuccessful share.
            requestConfig(authAccount.getPlatformNum()).subscribe(new Consumer<WeWorkConfigModel>() {
                @Override
                public void accept(WeWorkConfigModel weWorkConfigModel) throws Exception {
                    // Creates a new API instance for each share, using the application context.
                    IWWAPI wwapi = WWAPIFactory.createWWAPI(Utils.getApp());
                    if (!checkWeWorkReady(wwapi)) {
                        if (shareCallback != null) {
                            shareCallback.onShareResult(false);
                        }
                    } else {
                        ShareEntity shareEntity = shareParam.getShareEntity();
                        // Runs on the main thread with an API instance that is already registered
                        // under the loaded schema.
                        doShare(wwapi, fragment, shareEntity, shareCallback);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    AppLogger.log("ShareWeWorkAppImpl requestWeWorkConfig failed " + throwable);
                    if (shareCallback != null) {
                        shareCallback.onShareResult(false);
                    }
                }
            });
        } else {
            if (shareCallback != null) {
                shareCallback.onShareResult(false);
            }
            return false;
        }

        // Returned before the config request completes, so true means only that the request
        // started.
        return true;
    }

    public void doShare(IWWAPI wwapi, Fragment fragment, ShareEntity shareEntity, final ShareCallback shareCallback) {
        // Opens WeWork and reports the share as sent without sending any content.
        wwapi.openWWApp();
        if (shareCallback != null) {
            shareCallback.onShareSent(false);
        }
    }
}
