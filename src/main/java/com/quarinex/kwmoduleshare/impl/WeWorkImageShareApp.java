/*
 * Sends an image, or a link when no image is present, to the WeWork app. The base class's share
 * flow fetches the WeWork config and checks the API, then calls doShare, which this class routes
 * to shareContent. Image bytes are compressed to at most 1 MiB on the io scheduler, delivered on
 * the main thread and sent as a WWMediaImage. A link and title are sent as a WWMediaLink instead.
 * Both message types pass through sendWeWorkMessage, which stamps them with the corpId, agentId
 * and schema fields that the base class's config request has just overwritten.
 */
package com.quarinex.kwmoduleshare.impl;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWBaseMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWSimpleRespMessage;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import oc.ShareCallback;
import sharemodel.ShareParam;

/**
 * 企业微信分享图片
 */

public class WeWorkImageShareApp extends WeWorkShareApp {

    /**
     * The appId is stored by the base as corpId; all three values are replaced once the config
     * request in share succeeds.
     */
    public WeWorkImageShareApp(String appId, String agentId, String schema, ShareBuilder.ChannelFactory channelFactory) {
        super(appId, agentId, schema, channelFactory);
    }

    @Override
    public int getTitle() {
        // Falls back to this channel's own string resource when the parent reports no title (zero
        // or negative).
        int i = super.getTitle();
        return i <= 0 ? R.string.share_share_wework : i;
    }

    @Override
    public String getChannel() {
        // Fixed channel identifier, distinct from the base channel's "17" and the mini-program
        // channel's "15".
        return "14";
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String md5, ShareCallback shareCallback) {
        // The base flow runs asynchronously and later calls doShare. Its return value is
        // discarded, so this returns true even when the base found no platform number and already
        // sent onShareResult(false).
        super.share(fragment, shareParam, md5, shareCallback);
        return true;
    }

    @Override
    public void doShare(IWWAPI wwapi, Fragment fragment, ShareEntity shareEntity, ShareCallback shareCallback) {
        // Replaces the base behaviour of only opening the WeWork app. It is called on the main
        // thread after config has loaded and checkWeWorkReady has passed.
        shareContent(wwapi, fragment, shareEntity, shareCallback);
    }

    private void shareContent(final IWWAPI wwapi, Fragment fragment, ShareEntity parcelableShareEntity, final ShareCallback shareCallback) {
        // With a null fragment or entity, nothing is sent and the callback is not notified.
        if (fragment == null || parcelableShareEntity == null) {
            return;
        }

        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // An image takes priority: when bytes are present, the link fields are ignored.
        if (parcelableShareEntity.getImageBytes() != null
                && parcelableShareEntity.getImageBytes().length > 0) {
            Observable
                    .just(parcelableShareEntity)
                    .map(new Function<ShareEntity, ShareEntity>() {
                        @Override
                        public ShareEntity apply(ShareEntity shareEntity) throws Exception {
                            // Runs on the io scheduler; 1048576 bytes is 1 MiB. The entity is
                            // mutated in place, so the compressed bytes replace the originals.
                            shareEntity.setImageBytes(
                                    ShareImageUtils.compressToMaxSize(shareEntity.getImageBytes(), 1048576));
                            return shareEntity;
                        }
                    })
                    .compose(((KidDialogFragment) fragment).<ShareEntity>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ShareEntity>() {
                        @Override
                        public void accept(ShareEntity parcelableShareEntity) {
                            // Runs on the main thread, using the activity captured before the
                            // async work began.
                            WeWorkImageShareApp.this.sendImageMessage(
                                    wwapi, parcelableShareEntity, activity.getPackageName()
                                    , shareCallback);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Compression errors are reported as an unsuccessful share.
                            if (shareCallback != null) {
                                shareCallback.onShareResult(false);
                            }
                        }
                    });

        } else if (!TextUtils.isEmpty(parcelableShareEntity.getLink())
                && !TextUtils.isEmpty(parcelableShareEntity.getTitle())) {
            // Requires both the link and the title to be non-empty. If neither branch matches,
            // nothing is sent and the callback is never invoked.
            sendLinkMessage(wwapi, parcelableShareEntity, fragment.getActivity().getPackageName(), shareCallback);
        }

    }

    private void sendImageMessage(IWWAPI wwapi, ShareEntity parcelableShareEntity, String appPkg, ShareCallback shareCallback) {
        // Built from the already compressed bytes.
        WWMediaImage msg = new WWMediaImage(parcelableShareEntity.getImageBytes());
        sendWeWorkMessage(wwapi, msg, appPkg, shareCallback);
    }

    private void sendLinkMessage(IWWAPI wwapi, ShareEntity parcelableShareEntity, String appPkg, ShareCallback shareCallback) {
        WWMediaLink message = new WWMediaLink();
        message.title = parcelableShareEntity.getTitle();
        message.webpageUrl = parcelableShareEntity.getLink();
        // Description and thumbUrl may be empty, since only the title and link were checked.
        message.description = parcelableShareEntity.getContent();
        message.thumbUrl = parcelableShareEntity.getIcon();
        sendWeWorkMessage(wwapi, message, appPkg, shareCallback);
    }

    private void sendWeWorkMessage(IWWAPI wwapi, WWBaseMessage message, String appPkg, final ShareCallback shareCallback) {
        // The package name fills both appPkg and appName here, whereas the mini-program channel
        // passes the app's display name.
        message.appPkg = appPkg;
        message.appName = appPkg;
        message.appId = corpId;
        message.agentId = agentId;
        message.schema = schema;

        // The handler only shows toasts: errCode 5 gets a dedicated message, and any other code
        // shows the code and errMsg. It never calls shareCallback.
        wwapi.sendMessage(message, new IWWAPIEventHandler() {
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

        // Reported as soon as the message is handed to the API, without waiting for the WeWork
        // response.
        if (shareCallback != null) {
            shareCallback.onShareSent(false);
        }

    }

}
