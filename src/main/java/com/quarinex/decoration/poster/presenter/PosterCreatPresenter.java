/*
 * Drives the poster-creation screen. It loads the poster parameters for a merchant short name,
 * resolves that short name, and builds a mini-program QR code. getShortName stores the short name
 * on the login model and then notifies the view. loadPosterComponents selects the module whose
 * poster type matches and passes its components to the view. getQcode combines a share key with
 * mini-program app info, then has Glide load the QR bitmap. The image methods hand decoded
 * bitmaps, or their pixel sizes, back to the screen through getView().
 */
package com.quarinex.decoration.poster.presenter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.common.share.sharekey.ShareKeyService;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.function.net.KidException;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.decoration.poster.model.MerChantInfoResponse;
import com.quarinex.decoration.poster.model.ParamsResponse;
import com.quarinex.decoration.poster.model.ParamsTypeInfo;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.PosterApi;
import api.AuthAppApi;
import network.ServiceFactory;
import paths.MerchantPaths;
import imageload.ImageTarget;

public class PosterCreatPresenter extends BSBasePresenterImpl<PosterCreatContract.View> implements
        PosterCreatContract.Presenter {
    /**
     * Network service built once in the constructor and shared by loadPosterComponents and
     * getShortName.
     */
    private PosterApi api;

    public PosterCreatPresenter() {
        api = ServiceFactory.create(PosterApi.class);
    }

    /**
     * Builds the QR image URL from the QR host, the platform number, the mini-program app id and
     * the share key, with scene fixed at 0. Glide decodes the image to a Bitmap, which goes to
     * showQrCode. Only getQcode's success path calls this, and it does so on the main thread.
     */
    private void loadQrCode(String shareKey, String appId) {
        String url = HostConfig.qrCodeUrl
                + "?_platform_num="
                + BSInternal.getInstance().getPlatformNum()
                + "&appId="
                + appId
                + "&scene=0&bsharekey=" + shareKey;
        Glide.with(getView().provideContext()).asBitmap()
                .load(url)
                .into(new ImageTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getView().showQrCode(resource);
                    }
                });
    }

    /**
     * Emits the mini-program to share through. If the login model has a cached entry with both an
     * app id and a user name, that entry is used. Otherwise the first entry from the auth-app
     * service is used, after one excluded app id is dropped. An empty or unusable list ends the
     * stream with a KidException, and getQcode's error consumer shows its message as a toast.
     */
    @SuppressLint("CheckResult")
    private Observable<AuthAppModel.Data> getMiniProgram() {
        AuthAppModel.Data mp = BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressModel();
        if (mp != null && !TextUtils.isEmpty(mp.getAppid()) && !TextUtils.isEmpty(mp.getUserName())) {
            return Observable.just(mp);
        }
        Map<String, String> map = new HashMap<>();
        map.put("_platform_num", BSInternal.getInstance().getPlatformNum());
        return ServiceFactory.create(AuthAppApi.class).getAuthApps(HostConfig.authAppUrl, map)
                .map(new Function<AuthAppModel, AuthAppModel>() {
                    @Override
                    public AuthAppModel apply(AuthAppModel authAppModel) throws Exception {
                        List<AuthAppModel.Data> list = authAppModel.getData();
                        if (list != null) {
                            //排除指定的小程序
                            for (AuthAppModel.Data data : list) {
                                // Only the first matching entry is removed. The break ends the
                                // loop right after the removal, so the for-each iterator never
                                // advances over the modified list.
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
                        // Only the first entry is checked, because it is the one returned. For
                        // example, with a list of [A with an empty user name, B complete], this
                        // throws instead of falling back to B.
                        if (authAppModel == null || authAppModel.getData() == null ||
                                authAppModel.getData().isEmpty() ||
                                TextUtils.isEmpty(authAppModel.getData().get(0).getUserName()) ||
                                TextUtils.isEmpty(authAppModel.getData().get(0).getAppid())) {
                            throw new KidException("未获取到小程序");
                        }
                        return authAppModel.getData().get(0);//默认取list第一个
                    }
                });
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1. It then
     * closes both streams and returns the collected bytes, so the caller's input stream cannot be
     * read again afterwards.
     */
    public byte[] readStreamBytes(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }

        bos.close();
        in.close();
        return bos.toByteArray();
    }

    /**
     * Fetches the poster parameter set for shortName and shows the components of the module whose
     * poster type equals postType.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPosterComponents(String shortName, String postType) {
        api.getPosterParams(shortName)
                .compose(handleEverythingResult(false))
                .filter(new Predicate<DecorationDataEntity<ParamsResponse>>() {
                    @Override
                    public boolean test(DecorationDataEntity<ParamsResponse> entity) throws Exception {
                        // The filter never returns false. A failed response, or one without data
                        // or modules, becomes a KResultException, so the error consumer shows its
                        // message instead of the stream ending silently.
                        if (entity.isSuccessful() && entity.getData() != null && entity.getData().getModules() != null) {
                            return true;
                        } else {
                            throw new KResultException(entity.getCode(), entity.getMessage());
                        }
                    }
                })
                .map(new Function<DecorationDataEntity<ParamsResponse>, ParamsTypeInfo>() {
                    @Override
                    public ParamsTypeInfo apply(DecorationDataEntity<ParamsResponse> responseDecorationDataEntity) throws Exception {
                        List<ParamsTypeInfo> list = responseDecorationDataEntity.getData().getModules();
                        // The first match wins. If no module has the requested type, the stream
                        // fails with a generic load-failure message. For example, with modules of
                        // types "1" and "2" and postType "3", that message is shown.
                        for (ParamsTypeInfo ptw : list) {
                            if (TextUtils.equals(ptw.getPosterType(), postType)) {
                                return ptw;
                            }
                        }
                        throw new KResultException("", "内容获取失败");
                    }
                })
                .subscribe(new Consumer<ParamsTypeInfo>() {
                    @Override
                    public void accept(ParamsTypeInfo data) throws Exception {
                        // A matching module with null or empty components shows a "no content"
                        // message instead of an empty canvas.
                        if (data.getComponents() != null && !data.getComponents().isEmpty()) {
                            getView().showComponents(data.getComponents());
                        } else {
                            getView().showMessage("暂无内容");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Skips the message if the screen detached while the request was in
                        // flight.
                        if (isViewAttached()) {

                            String errorMsg = throwable.getMessage();
                            getView().showMessage(errorMsg);
                        }
                    }
                });

    }

    /**
     * Loads picUrl only to learn its pixel size, then passes the URL and the size to showPicInfo.
     * If the load fails, the URL is still reported with a fixed 654 x 1161 size, so the view still
     * gets an entry to lay out.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPicInfo(final String picUrl) {
        Glide.with(getView().provideContext()).asBitmap()
                .load(picUrl)
                .into(new ImageTarget<Bitmap>() {

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        BBSSharePicEntry entry = new BBSSharePicEntry();
                        entry.picWebUrl = picUrl;
                        entry.width = 654;
                        entry.height = 1161;
                        getView().showPicInfo(entry);
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            BBSSharePicEntry entry = new BBSSharePicEntry();
                            entry.picWebUrl = picUrl;
                            entry.width = width;
                            entry.height = height;
                            getView().showPicInfo(entry);
                        }
                    }
                });
    }

    /**
     * Decodes picUrl to a Bitmap for showPreviewImage. This target passes only a successfully
     * decoded bitmap on to the view.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadPreviewImage(final String picUrl) {
        Glide.with(getView().provideContext()).asBitmap()
                .load(picUrl)
                .into(new ImageTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getView().showPreviewImage(resource);
                    }
                });
    }

    /**
     * Requests a share key (market tool 6) and the mini-program info together through zip, which
     * waits for one item from each. If either fails, the whole chain fails and its message is
     * toasted. The work subscribes on the IO scheduler and results arrive on the main thread,
     * where the Glide load starts.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getQcode() {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("markettool", 6);
        Observable.zip(new ShareKeyService().getShareKey("0008", mapParam),
                getMiniProgram(),
                new BiFunction<BaseAppEntity<ShareKeyResponse>, AuthAppModel.Data, Pair<String, String>>() {
                    @Override
                    public Pair<String, String> apply(BaseAppEntity<ShareKeyResponse> entity, AuthAppModel.Data appModelList) throws Exception {
                        ShareKeyResponse content = entity.getContent();
                        // An empty share-key result counts as failure, so no QR URL is built with
                        // a blank bsharekey. The pair holds the share key first and the app id
                        // second, matching loadQrCode's parameter order.
                        if (content != null && !TextUtils.isEmpty(content.getResult())) {
                            return new Pair<>(content.getResult(), appModelList.getAppid());
                        }
                        throw new KidException("获取分享人信息失败，请重试", 1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<String, String>>() {
                    @Override
                    public void accept(Pair<String, String> q) throws Exception {
                        loadQrCode(q.first, q.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());

                    }
                });
    }

    /**
     * Looks up merchant info for the platform. When a result exists, its short name is stored on
     * the login model, falling back to the company name if the short name is empty.
     * getShortNameSuccess runs on success, on a missing result and on error, so the view always
     * moves on.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getShortName() {
        api.getMerchantInfo(MerchantPaths.MERCHANT_INFO_URL, BSInternal.getInstance().getPlatformNum())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity4<MerChantInfoResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<MerChantInfoResponse> merchantInfo) throws Exception {
                        // With no content or result, setShortName is not called and the short name
                        // already on the login model stays as it was.
                        if (merchantInfo == null || merchantInfo.getContent() == null || merchantInfo.getContent().getResult() == null) {
                            //走默认
                        } else {
                            String companyName = BSInternal.getInstance().getLsLoginInfoModel().getCompanyName();
                            String name = !TextUtils.isEmpty(merchantInfo.getContent().getResult().getShortName())
                                    ? merchantInfo.getContent().getResult().getShortName()
                                    : companyName;
                            BSInternal.getInstance().getLsLoginInfoModel().setShortName(name);
                        }
                        getView().getShortNameSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().getShortNameSuccess();
                    }
                });
    }
}
