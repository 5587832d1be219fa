/*
 * Shares content to WeChat as an image, a webpage card or a mini program card, choosing the path
 * in share() from the ShareEntity's fields. Each path does its heavy work (compression, file
 * writes, Glide bitmap loading) off the main thread and ends in sendMediaMessage. That method
 * truncates title and content and sends the request in the scene picked by isTimelineScene(). The
 * fragment must be a KidDialogFragment because its lifecycle bindings cancel the pipelines when it
 * is destroyed. share() shows a loading indicator that each path hides when its work ends. Mini
 * program shares can first wait on a ShareHandler's subject, and image files reach WeChat through
 * a FileProvider URI.
 */
package com.quarinex.kwmoduleshare.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.cantrowitz.rxbroadcast.RxBroadcast;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.file.UriFileCopier;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.util.ToastUtil;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.FragmentEvent;

import imageload.ImageTarget;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import oc.ShareCallback;
import sharemodel.ShareParam;
import sharemodel.ShareWxImage;

import java.io.File;

/**
 * 微信分享
 */
public class WechatShareChannel extends BaseShareChannel {
    /**
     * Applied with >=, so a 700-char title is cut to 512 and a 512-char one keeps its length.
     */
    private static final int MAX_TITLE_LENGTH = 512;
    private static final int MAX_CONTENT_LENGTH = 1024;
    /**
     * An empty appId makes isAvailable return false.
     */
    private final String appId;
    /**
     * Glide error drawable; onLoadFailed casts it to BitmapDrawable, so it must resolve to a
     * bitmap drawable.
     */
    private final int placeholderRes;


    public WechatShareChannel(String appId, int placeholderRes, ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
        this.appId = appId;
        this.placeholderRes = placeholderRes;
    }

    /**
     * When both version checks pass, shareLocalImage re-encodes the source bytes into a new file.
     * Otherwise the file already saved at shareWxImage.getPath() is sent. Either way WeChat gets a
     * FileProvider URI.
     */
    private void shareImage(ShareWxImage shareWxImage, IWXAPI wxapi, Fragment fragment, ShareEntity shareEntity) {
        if (ShareImageUtils.checkWechatVersion(wxapi) && ShareImageUtils.checkAndroidVersion()) {
            shareLocalImage(fragment.getContext(), wxapi, shareEntity, shareWxImage);
        } else {
            WXImageObject media = new WXImageObject();
            // getShareFileUri returns null for a missing file, so imagePath would then be null.
            String uriPath = getShareFileUri(fragment.getActivity(), new File(shareWxImage.getPath()));
            media.imagePath = uriPath;
            sendMediaMessage(wxapi, shareEntity, shareWxImage.getThumb(), media);
        }
    }

    @SuppressLint("CheckResult")
    private void registerWechatResponse(Fragment fragment, final ShareCallback shareListener) {
        if (!(fragment instanceof KidDialogFragment)) {
            return;
        }
        // Any received broadcast counts as a result whatever its error code; only a stream error
        // reports onShareFailed.
        RxBroadcast.fromBroadcast(fragment.getContext()
                , new IntentFilter("action_wechat_resp"))
                .map(intent -> intent.getIntExtra("action_wechat_resp", 1))
                .compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(errCode -> {
                    if (shareListener != null) {
                        shareListener.onShareResult();
                    }
                }, e -> {
                    if (shareListener != null) {
                        shareListener.onShareFailed(false);
                    }
                });
    }


    private void shareWebpage(Fragment fragment, IWXAPI wxapi, ShareEntity shareEntity, Bitmap bitmap) {
        // Silently does nothing once the fragment is detached or not a KidDialogFragment.
        if (!fragment.isAdded() || !(fragment instanceof KidDialogFragment)) {
            return;
        }
        Observable.just(bitmap).map((Function<Bitmap, byte[]>) bitmap1 -> {
            byte[] data = ToastUtil.bitmapToBytes(bitmap1, false);
            // Webpage thumbnails are compressed toward 65536 bytes, half the mini program
            // thumbnail size.
            return ShareImageUtils.compressToSize(data, 65536);
        }).compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareEntity.getLink();
                    sendMediaMessage(wxapi, shareEntity, bytes, webpage);
                }, throwable -> {
                });

    }

    @SuppressLint("CheckResult")
    private void shareImageAsync(IWXAPI wxapi, Fragment fragment, Activity activity, ShareEntity shareEntity) {
        // Builds the thumbnail, saves the full image to a file and keeps the source bytes, all on
        // the IO thread, so shareImage has both path and source.
        Observable.just(shareEntity)
                .map(new Function<ShareEntity, ShareWxImage>() {
                    @Override
                    public ShareWxImage apply(ShareEntity shareEntity) throws Exception {
                        byte[] iconBytes = shareEntity.getImageBytes();

                        ShareWxImage shareWxImage = new ShareWxImage();
                        byte[] thumBytes = ShareImageUtils.compressToSize(iconBytes, 65536);

                        shareWxImage.setThumb(thumBytes);
                        shareWxImage.setPath(ShareImageUtils.saveImageToFile(activity, iconBytes));
                        shareWxImage.setSource(iconBytes);
                        return shareWxImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareWxImage>() {
                    @Override
                    public void accept(ShareWxImage shareWxImage) throws Exception {
                        // Hidden before shareImage, unlike shareImageWithPoster, which hides it
                        // afterwards.
                        hideLoading(activity);
                        shareImage(shareWxImage, wxapi, fragment, shareEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading(activity);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void shareAfterAuthorization(Fragment fragment, IWXAPI wxapi, ShareEntity shareEntity, ShareParam shareParam, Bitmap bitmap) {
        ShareBuilder.ShareHandler shareHandler = shareParam.shareHandler;
        // With no handler the mini program is shared at once.
        if (shareHandler == null) {
            shareMiniProgram((KidDialogFragment) fragment, wxapi, shareEntity, bitmap);
            return;
        }
        // Every value the handler emits, true or false, and an error as well, all lead to
        // shareMiniProgram. The handler can delay the share but not stop it; completion without a
        // value shares nothing.
        PublishSubject<Boolean> authSubject = PublishSubject.create();

        authSubject.compose(((KidDialogFragment) fragment).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> shareMiniProgram((KidDialogFragment) fragment, wxapi, shareEntity, bitmap), e -> shareMiniProgram((KidDialogFragment) fragment, wxapi, shareEntity, bitmap));
        // prepare is called only after subscribing, because a PublishSubject does not replay
        // values emitted before subscription.
        shareHandler.prepare(fragment.getContext(), authSubject);
    }

    @SuppressLint("CheckResult")
    private void shareMiniProgram(KidDialogFragment fragment, IWXAPI wxapi, ShareEntity shareEntity, Bitmap bitmap) {
        Observable.just(bitmap).map((Function<Bitmap, byte[]>) bitmap1 -> {
            byte[] data = ToastUtil.bitmapToBytes(bitmap1, false);
            // Mini program covers are compressed toward 131072 bytes.
            return ShareImageUtils.compressToSize(data, 131072);
        }).compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    WXMiniProgramObject object = new WXMiniProgramObject();
                    object.webpageUrl = shareEntity.getLink();
                    object.miniprogramType = shareEntity.getMiniType();
                    object.userName = shareEntity.getUserName();     // 小程序原始id
                    // Used unchanged here, with no page-suffix rewrite.
                    object.path = shareEntity.getPath();         //小程序页面路径
                    object.withShareTicket = true;
                    sendMediaMessage(wxapi, shareEntity, bytes, object);
                }, throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    private void shareFileOrImage(IWXAPI wxapi, Fragment fragment, Activity activity, ShareEntity shareEntity, ShareParam shareParam) {
        // Only hops through the IO and main schedulers, so loadIconAndShare(true, ...) runs in a
        // later main-thread turn; the error branch takes the same route with the original entity.
        Observable.just(shareEntity).compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bigImgEntity -> loadIconAndShare(true, wxapi, fragment, activity, bigImgEntity, shareParam), throwable -> loadIconAndShare(true, wxapi, fragment, activity, shareEntity, shareParam));
    }

    /**
     * Null or empty title and content pass through unchanged. A 1500-char content becomes 1024
     * chars; the thumbnail bytes are used as given.
     */
    private void sendMediaMessage(IWXAPI wxapi, ShareEntity shareEntity, byte[] bitmap, WXMediaMessage.IMediaObject mediaObject) {
        String title = shareEntity.getTitle();
        String shortTitle = title;
        if (!TextUtils.isEmpty(title) && title.length() >= MAX_TITLE_LENGTH) {
            shortTitle = title.substring(0, MAX_TITLE_LENGTH);
        }
        String content = shareEntity.getContent();
        String shortContent = content;
        if (!TextUtils.isEmpty(content) && content.length() >= MAX_CONTENT_LENGTH) {
            shortContent = content.substring(0, MAX_CONTENT_LENGTH);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mediaObject;
        msg.thumbData = bitmap;
        msg.title = shortTitle;
        msg.description = shortContent;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every message type uses the same "img" prefix plus the current millis as its transaction
        // tag.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // isTimelineScene returns false in this class, so messages go to a chat session unless a
        // subclass overrides it.
        req.scene = isTimelineScene() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxapi.sendReq(req);
    }

    @SuppressLint("CheckResult")
    private void loadIconAndShare(boolean shareFileOrImage, IWXAPI wxapi, Fragment fragment, Activity activity, ShareEntity shareEntity, ShareParam shareParam) {
        RequestBuilder<Bitmap> request;
        if (!TextUtils.isEmpty(shareEntity.getIcon())) {
            Uri uri = Uri.parse(ShareImageUtils.formatImageUrl(shareEntity.getIcon()));
            request = Glide.with(activity.getApplicationContext()).asBitmap().centerCrop().error(placeholderRes).load(uri);
        } else if (shareEntity.getIconBytes() != null) {
            byte[] bytes = shareEntity.getIconBytes();
            request = Glide.with(activity.getApplicationContext()).asBitmap().centerCrop().error(placeholderRes).load(bytes);
        } else {
            // With neither icon source, an empty model is loaded and the bitmap is expected from
            // the error placeholder through onLoadFailed.
            request = Glide.with(activity.getApplicationContext()).asBitmap().centerCrop().error(placeholderRes).load("");
        }
        request.into(new ImageTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap image, @Nullable Transition<? super Bitmap> transition) {
                // The loading indicator ends here; the share pipelines that follow do not hide it
                // again.
                hideLoading(activity);
                if (shareFileOrImage) {
                    shareAfterAuthorization(fragment, wxapi, shareEntity, shareParam, image);
                } else {
                    shareWebpage(fragment, wxapi, shareEntity, image);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                hideLoading(activity);
                if (shareFileOrImage) {
                    // Uses the placeholderRes bitmap as the cover when loading fails.
                    shareAfterAuthorization(fragment, wxapi, shareEntity, shareParam, ((BitmapDrawable) errorDrawable).getBitmap());
                } else {
                    shareWebpage(fragment, wxapi, shareEntity, ((BitmapDrawable) errorDrawable).getBitmap());
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String category, ShareCallback shareListener) {
        // Returns false with onShareFailed(false) unless the fragment is an attached
        // KidDialogFragment with an activity.
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null || !(fragment instanceof KidDialogFragment)) {
            if (shareListener != null) {
                shareListener.onShareFailed(false);
            }
            return false;
        }
        registerWechatResponse(fragment, shareListener);
        ShareEntity shareEntity = shareParam.getShareEntity();
        // Non-empty image bytes take priority over every other share type.
        boolean isShareImg = shareEntity.getImageBytes() != null && shareEntity.getImageBytes().length > 0;

        ShareBuilder.ShareHandler shareHandler = shareParam.shareHandler;
        if (shareHandler != null) {
            // Must run before isShareWxFile is computed, since the handler may replace the user
            // name it tests.
            resolveUserName(shareEntity, shareHandler);
        }
        // A mini program share needs both a user name and a page path.
        boolean isShareWxFile = !TextUtils.isEmpty(shareEntity.getUserName()) && !TextUtils.isEmpty(shareEntity.getPath());

        // 添加分享海报
        boolean sharePosterFirst = (!TextUtils.isEmpty(shareEntity.getIcon()) || shareEntity.getIconBytes() != null || !TextUtils.isEmpty(shareEntity.getBigIcon()))
                && !TextUtils.isEmpty(shareEntity.getTitle())
                && shareEntity.getExtras() != null
                && shareEntity.getExtras().getBoolean("share_poster_first_when_wechat_circle");

        boolean isShareTimeline = isTimelineScene();
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(fragment.getContext(), appId);
        FragmentActivity activity = fragment.getActivity();
        showLoading(activity);
        // For example, an entity with image bytes plus mini program ids is shared as an image.
        // Without image bytes but with user name and path, in session scene, it becomes a mini
        // program. Anything else is a webpage.
        if (isShareImg) {
            // 分享图片
            shareImageAsync(wxapi, fragment, activity, shareEntity);
        } else if (sharePosterFirst && isShareTimeline) {
            shareImageWithPoster(wxapi, fragment, activity, shareEntity);
        } else if (isShareWxFile && !isShareTimeline) {
            // 分享小程序
            shareFileOrImage(wxapi, fragment, activity, shareEntity, shareParam);
        } else {
            // 分享网页
            loadIconAndShare(false, wxapi, fragment, activity, shareEntity, shareParam);
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void shareImageWithPoster(IWXAPI wxapi, Fragment fragment, Activity activity, ShareEntity shareEntity) {
        // Like shareImageAsync, but the loading indicator is hidden only after shareImage returns.
        Observable.just(shareEntity)
                .map(new Function<ShareEntity, ShareWxImage>() {

                    @Override
                    public ShareWxImage apply(ShareEntity shareEntity) throws Exception {
                        byte[] iconBytes = shareEntity.getImageBytes();

                        ShareWxImage shareWxImage = new ShareWxImage();
                        byte[] thumBytes = ShareImageUtils.compressToSize(iconBytes, 65536);

                        shareWxImage.setThumb(thumBytes);
                        shareWxImage.setPath(ShareImageUtils.saveImageToFile(activity, iconBytes));
                        shareWxImage.setSource(iconBytes);
                        return shareWxImage;
                    }
                })
                .compose(((KidDialogFragment) fragment).bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShareWxImage>() {
                    @Override
                    public void accept(ShareWxImage shareWxImage) throws Exception {
                        shareImage(shareWxImage, wxapi, fragment, shareEntity);
                        hideLoading(activity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading(activity);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static Observable<File> saveBitmapToFile(@NonNull Context context, @NonNull Bitmap bitmap) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                File fileFolder = UriFileCopier.getImageDir(context);
                String picDir = Environment.DIRECTORY_PICTURES;
                if (fileFolder != null && !fileFolder.getAbsolutePath().contains(picDir)) {
                    fileFolder = new File(fileFolder, picDir);
                }
                // Creates the folder chain if missing; the mkdirs result is not checked.
                if (!fileFolder.exists()) {
                    fileFolder.mkdirs();
                }
                String displayName = UriFileCopier.createFileName(".jpg");
                String absPath = fileFolder.getAbsolutePath() + File.separator + displayName;

                final File showFile = new File(absPath);

                Uri saveShowImageUri = Uri.fromFile(showFile);
                ImageFileSaver.saveBitmap(context, bitmap, saveShowImageUri);
                emitter.onNext(showFile);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @SuppressLint("CheckResult")
    public void shareLocalImage(Context context, IWXAPI wxapi, ShareEntity shareEntity, ShareWxImage shareWxImage) {
        byte[] thumBytes = shareWxImage.getThumb();
        byte[] imgBytes = shareWxImage.getSource();
        if (thumBytes == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        if (bitmap == null) return;
        // The decoded bitmap is saved to a new file off the main thread, then sent with the
        // original thumbnail bytes.
        saveBitmapToFile(context, bitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File showFile) throws Exception {
                        WXImageObject media = new WXImageObject();
                        String uriPath = getShareFileUri(context, showFile);
                        media.imagePath = uriPath;
                        sendMediaMessage(wxapi, shareEntity, thumBytes, media);
                    }
                });
    }

    /**
     * Returns a content URI under the authority "<packageName>.wechatShare", which must match a
     * FileProvider declared by the app, after granting the WeChat package read access. Returns
     * null for a null or missing file.
     */
    public String getShareFileUri(Context context, File path) {
        if (path != null && path.exists()) {
            String authority = context.getPackageName() + ".wechatShare";
            Uri uri = FileProvider.getUriForFile(context, authority, path);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    private void resolveUserName(ShareEntity shareEntity, ShareBuilder.ShareHandler shareHandler) {
        // 重置小程序原始id
        shareEntity.setUserName(shareHandler.buildText(shareEntity.getNoCoverUserName(), shareEntity.getUserName()));
    }

    /**
     * False means chat session: the poster branch is off and the mini program branch is on. A
     * subclass returning true reverses both.
     */
    public boolean isTimelineScene() {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        boolean isAvailable = false;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        int wXAppSupportAPI = api.getWXAppSupportAPI();
        // Requires WeChat installed and its supported API level at least this minimum.
        if (api.isWXAppInstalled() && wXAppSupportAPI >= 553779201) {
            isAvailable = true;
        }
        return isAvailable;
    }

    @Override
    public int getIcon() {
        // A positive icon from the base class overrides the default WeChat drawable; the title
        // below follows the same rule.
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_wechat;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_weichat;
    }

    @Override
    public String getChannel() {
        return "5";
    }

}
