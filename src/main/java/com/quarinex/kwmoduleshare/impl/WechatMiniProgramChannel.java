/*
 * Shares a WeChat mini program card to a chat session. share() checks that the fragment is an
 * attached KidDialogFragment, subscribes to the WeChat response broadcast, then compresses the
 * entity's image on an IO thread before sending from the main thread. The compression step writes
 * its result back into the ShareEntity, and sendMiniProgram reads those bytes as the card
 * thumbnail, so it must run first. Both the broadcast subscription and the compression pipeline
 * stop at the fragment's DESTROY event.
 */
package com.quarinex.kwmoduleshare.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;

import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import oc.ShareCallback;
import sharemodel.ShareParam;
import sharemodel.ShareWxImage;

/**
 * 微信小程序分享
 */
public class WechatMiniProgramChannel extends BaseShareChannel{

    /**
     * Used to create a fresh IWXAPI on every send.
     */
    private String appId;
    /**
     * Character cap for the card title; the description uses a separate cap of 1024.
     */
    private static final int MAX_TITLE_LENGTH = 512;

    public WechatMiniProgramChannel(String appId) {
        super(null);
        this.appId = appId;
    }

    @SuppressLint("CheckResult")
    private void registerResponseListener(Fragment fragment, final ShareCallback shareListener) {
        // The lifecycle binding below needs a KidDialogFragment; any other fragment gets no
        // response listener.
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        // Any received action_wechat_resp broadcast calls onShareResult; the error code read from
        // the extra (default 1) is not checked.
        RxBroadcast.fromBroadcast(fragment.getContext()
                ,new IntentFilter("action_wechat_resp"))
                .map(intent -> intent.getIntExtra("action_wechat_resp", 1))
                .compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(errCode -> {
                    if (shareListener != null) {
                        shareListener.onShareResult();
                    }
                }, e -> {

                });
    }

    private void sendMiniProgram(Fragment fragment, ShareEntity shareEntity, ShareCallback shareListener) {

        // Builds the card from the entity: link, mini program type, user name and a page path,
        // then sends it as one request.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(fragment.getContext(), appId);
        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = shareEntity.getLink();
        object.miniprogramType = shareEntity.getMiniType();
        object.userName = shareEntity.getUserName();     // 小程序原始id
        // Strips the ".html" page suffix, e.g. "/pages/index/index.html?id=3" becomes
        // "/pages/index/index?id=3"; other paths pass unchanged. getPath must not be null here.
        object.path = shareEntity.getPath().replace("/pages/index/index.html", "/pages/index/index");         //小程序页面路径
        object.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(object);
        String title = shareEntity.getTitle();
        // The title must be non-null. Both fields come from the title: a 600-char title yields a
        // 512-char title and a full 600-char description.
        msg.title = title.substring(0, Math.min(title.length(), MAX_TITLE_LENGTH));
        msg.description = title.substring(0, Math.min(title.length(), 1024));
        // These are the bytes that share() replaced with a copy compressed to 131072.
        msg.thumbData = shareEntity.getImageBytes();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniprogress" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
        // Reported straight after sendReq; the user's actual result arrives later through the
        // broadcast listener.
        if (shareListener != null) {
            shareListener.onShareFinished(false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean share(Fragment fragment, ShareParam shareParam,String category, ShareCallback shareListener) {

        // Fails fast, with onShareFailed(false) and a false return, unless the fragment is an
        // attached KidDialogFragment with an activity.
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || !(fragment instanceof KidDialogFragment)) {
            if (shareListener != null) {
                shareListener.onShareFailed(false);
            }
            return false;
        }
        // Registered before sending so the response broadcast cannot arrive unobserved.
        registerResponseListener(fragment, shareListener);
        ShareEntity shareEntity = shareParam.getShareEntity();

        Observable.just(shareEntity)
                .map((Function<ShareEntity, ShareWxImage>) shareEntity1 -> {
                    byte[] iconBytes = shareEntity1.getImageBytes();

                    ShareWxImage shareWxImage = new ShareWxImage();
                    byte[] thumBytes = ShareImageUtils.compressToSize(iconBytes, 65536);
                    shareWxImage.setThumb(thumBytes);

                    byte[] contents = ShareImageUtils.compressToSize(iconBytes, 131072);
                    // Mutates the shared entity in place; the subscriber's shareEntity is this
                    // same object, so sendMiniProgram sees the compressed bytes.
                    shareEntity1.setImageBytes(contents);
                    return shareWxImage;
                })
                .compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareWxImage>() {
                    @Override
                    public void accept(ShareWxImage shareWxImage) throws Exception {
                        sendMiniProgram(fragment, shareEntity, shareListener);
                        hideLoading(fragment.getActivity());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the loading indicator is hidden; the share callback is
                        // not invoked.
                        hideLoading(fragment.getActivity());
                    }
                });
        // True means the share was started, not that it succeeded.
        return true;
    }

    @Override
    public int getIcon() {
        return R.drawable.share_icon_wechat;
    }

    @Override
    public int getTitle() {
        return R.string.share_share_wechat_miniprogress;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Always reports available; WeChat installation is not checked here.
        return true;
    }

    @Override
    public String getChannel() {
        return "16";
    }
}
