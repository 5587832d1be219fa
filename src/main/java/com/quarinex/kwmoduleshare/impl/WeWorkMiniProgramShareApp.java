/*
 * Shares a mini program card to the WeWork app. It plugs into the same base flow as the image
 * channel: the base loads the config, verifies the API and then calls doShare. The entity's image
 * bytes are compressed on the io scheduler into both a thumbnail and the entity itself. The card
 * is then built on the main thread from the entity's user name, path, content and truncated title,
 * plus the corpId, agentId and schema fields the base class set. It is sent with a response
 * handler that shows a toast for each error code.
 */
package com.quarinex.kwmoduleshare.impl;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.AppUtil;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaMiniProgram;
import com.tencent.wework.api.model.WWSimpleRespMessage;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import oc.ShareCallback;
import sharemodel.ChannelShareModel;
import sharemodel.ShareParam;

/**
 * 企业微信分享小程序
 */

public class WeWorkMiniProgramShareApp extends WeWorkShareApp {

    /**
     * Titles longer than this many characters are cut in sendMiniProgram.
     */
    private static final int MAX_TITLE_LENGTH = 512;

    public WeWorkMiniProgramShareApp(String appId, String agentId, String schema, ShareBuilder.ChannelFactory channelFactory) {
        super(appId, agentId, schema, channelFactory);
    }

    @Override
    public int getTitle() {
        int i = super.getTitle();
        // Falls back to the mini-program string resource when the parent reports no title.
        return i <= 0 ? R.string.share_share_wework_miniprogress : i;
    }

    @Override
    public String getChannel() {
        // Fixed channel identifier for this channel.
        return "15";
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String md5, ShareCallback shareCallback) {
        // Returns true whatever the base returned. When no platform number exists, the callback
        // has already received onShareResult(false).
        super.share(fragment, shareParam, md5, shareCallback);
        return true;
    }

    @Override
    public void doShare(IWWAPI wwapi, Fragment fragment, ShareEntity shareEntity, ShareCallback shareCallback) {
        // Called on the main thread once config has loaded and the API checks have passed.
        prepareAndShare(wwapi, fragment, shareEntity, shareCallback);
    }

    private void prepareAndShare(final IWWAPI wwapi, Fragment fragment, ShareEntity parcelableShareEntity, final ShareCallback shareCallback) {
        // Returns silently without notifying the callback.
        if (fragment == null || parcelableShareEntity == null) {
            return;
        }

        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // Unlike the image channel, this pipeline runs whether or not image bytes are present.
        Observable
                .just(parcelableShareEntity)
                .map(new Function<ShareEntity, ChannelShareModel>() {

                    @Override
                    public ChannelShareModel apply(ShareEntity shareEntity) throws Exception {
                        ChannelShareModel channelShareModel = new ChannelShareModel();

                        // Read once, so both compressions below start from the original bytes
                        // rather than one compressing the other's output.
                        byte[] imageBytes = shareEntity.getImageBytes();

                        // Each compression caps its result at 10485760 bytes (10 MiB). The thumb
                        // travels in the ChannelShareModel, while the entity is mutated in place.
                        channelShareModel.setThumb(ShareImageUtils.compressToMaxSize(imageBytes,
                                10485760));
                        shareEntity.setImageBytes(ShareImageUtils.compressToMaxSize(imageBytes,
                                10485760));
                        return channelShareModel;
                    }
                })
                .compose(((KidDialogFragment) fragment).<ChannelShareModel>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChannelShareModel>() {
                    @Override
                    public void accept(ChannelShareModel channelShareModel) {
                        // Passes the entity, which now holds compressed bytes, and the thumb as
                        // hdImageData. The app name comes from AppUtil rather than the package
                        // name.
                        WeWorkMiniProgramShareApp.this.sendMiniProgram(wwapi, parcelableShareEntity,
                                channelShareModel.getThumb(), activity.getPackageName(), AppUtil.getAppName(activity), shareCallback, activity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure, this only hides the loading indicator when the host is a
                        // KidBaseActivity; shareCallback is not notified.
                        if (fragment.getActivity() instanceof KidBaseActivity) {
                            ((KidBaseActivity) fragment.getActivity()).hideLoadingProgress();
                        }
                    }
                });

    }

    private void sendMiniProgram(IWWAPI wwapi, ShareEntity parcelableShareEntity, byte[] hdImageData, String appPkg, String appName, final ShareCallback shareCallback, final Activity hostComponent) {
        final WWMediaMiniProgram miniProgram = new WWMediaMiniProgram();

        miniProgram.appPkg = appPkg;
        miniProgram.appName = appName;
        miniProgram.appId = corpId;
        miniProgram.agentId = agentId;
        miniProgram.schema = schema;
        // Appends a fixed suffix: for example, "abc" becomes "abc@app".
        miniProgram.username = parcelableShareEntity.getUserName() + "@app";
        miniProgram.description = parcelableShareEntity.getContent();
        miniProgram.path = parcelableShareEntity.getPath();
        miniProgram.hdImageData = hdImageData;

        String title = parcelableShareEntity.getTitle();
        // Keeps at most MAX_TITLE_LENGTH characters, so a 600-character title keeps its first 512
        // and a 20-character title is unchanged. The title must be non-null.
        title = title.substring(0, Math.min(title.length(), MAX_TITLE_LENGTH));
        miniProgram.title = title;

        // Shows the same toasts as the image channel: a dedicated message for errCode 5, and the
        // code and errMsg otherwise.
        wwapi.sendMessage(miniProgram, new IWWAPIEventHandler() {
            @Override
            public void handleResp(BaseMessage baseMessage) {

                if (baseMessage instanceof WWSimpleRespMessage) {
                    WWSimpleRespMessage message = (WWSimpleRespMessage) baseMessage;
                    if (message.errCode == 5) {
                        ToastUtils.showShort("分享失败，请使用正确的企业微信进行分享");
                    } else {
                        ToastUtils.showShort("企微小程序," + message.errCode + "," + message.errMsg);
                    }
                }

            }
        });
        // Reported immediately after sending, before any WeWork response arrives.
        if (shareCallback != null) {
            shareCallback.onShareSent(false);
        }
    }


}
