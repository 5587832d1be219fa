/*
 * Drives the splash flow: start() requests the ad config, picks the first image whose time window
 * covers now, puts its link in the ad view's tag, downloads the image, shows it, then counts down
 * before leaving. A missing config, a disabled ad, an empty URL, or a failed or slow step (2 s
 * limits on the request and on the download) falls through to proceedToNext, which ends at the
 * view's main-or-login route. The countdown length comes from the config's show time and otherwise
 * stays 3 seconds. Skip and ad clicks from the view also reach proceedToNext, and the navigation
 * steps first check that the view is still attached.
 */
package com.quarinex.main.splash.presenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.main.splash.model.SplashAdModel;

import config.ServerUrls;

import imageload.ImageTarget;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.ServiceFactory;

import service.SplashAdService;

import app.format.ConfigStore;
import app.format.DateUtils;

public class SplashPresenter extends BSBasePresenterImpl<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Created once in the constructor and used only by getAdData.
     */
    private SplashAdService adService;
    /**
     * Subscription of the ad request, saved in onSubscribe and disposed when the first ad URL
     * arrives, so later emissions are ignored.
     */
    private Disposable disposable;
    /**
     * Countdown seconds; getAdData overwrites this with the config show time before any countdown
     * starts.
     */
    private int countdown = 3;

    public SplashPresenter() {
        this.adService = ServiceFactory.create(SplashAdService.class);
    }

    private void startCountdown() {
        // intervalRange emits 0..max one second apart, starting at once; with max 3 the ticks 0,
        // 1, 2, 3 show 3S, 2S, 1S and a cleared label, and the stream completes after the last
        // tick at about 3 s.
        final long max = countdown;
        addDisposable(Flowable.intervalRange(0, max + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (isViewAttached()) {
                            getView().setSkipVisibility(View.VISIBLE);
                            getView().setSkipText((int) (max - aLong));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Countdown finished: leave the splash through the common exit.
                        proceedToNext(true);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }));
    }

    private void proceedToNext(boolean enableAd) {
        proceedWithDelay(enableAd);
    }

    /**
     * With enableAd true it navigates at once; with false it waits for a two-tick interval (ticks
     * at 0 s and 1 s) and navigates on completion, about one second later. Both paths pass false
     * to navigateAfterSplash, which selects the main-or-login route.
     */
    private void proceedWithDelay(final boolean enableAd) {
        // Nothing is done once the view is detached, so a late callback cannot navigate from a
        // finished screen.
        if (!isViewAttached()) {
            return;
        }
        if (enableAd) {
            navigateAfterSplash(false);
        } else {
            Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            navigateAfterSplash(false);
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    private void showAdImage(File path) {
        // No file means nothing to show, so the splash moves on.
        if (path == null) {
            proceedToNext(true);
        } else {
            // Glide calls these back when it finishes loading the local file; the countdown starts
            // only once the image is on screen.
            ImageTarget<Drawable> target = new ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (!isViewAttached()) {
                        return;
                    }
                    //设置透明度渐变
                    AlphaAnimation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(1000);// 设置动画显示时间
                    animation.setFillEnabled(true);//使其可以控件动画结束时的状态
                    animation.setFillAfter(true);
                    getView().getAdImage().setVisibility(View.VISIBLE);
                    getView().getAdImage().setImageDrawable(resource);
                    // The countdown starts after the image is visible, so the skip label appears
                    // together with the ad.
                    startCountdown();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A file that fails to load skips the ad instead of leaving the splash
                    // waiting.
                    proceedToNext(true);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            };
            // The file was already downloaded by loadAdImage, so it is loaded without disk
            // caching.
            Glide
                    .with(getView().provideContext())
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(target);
        }
    }

    @SuppressLint("CheckResult")
    private void loadAdImage(String imageUrl) {
        // The URL is checked on the main thread, downloaded on the io scheduler within 2000 ms,
        // then shown on the main thread; an empty URL, a null file, an error or the timeout all
        // end in proceedToNext.
        Observable
                .just(imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // An empty URL exits here, and returning false stops the chain so no
                        // download runs.
                        if (TextUtils.isEmpty(s)) {
                            proceedToNext(true);
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String s) throws Exception {
                        // get() blocks the io thread until Glide has the file on disk;
                        // Integer.MIN_VALUE for both sizes is Glide's original-size marker.
                        return Observable.just(
                                Glide
                                        .with(getView().provideContext().getApplicationContext())
                                        .download(s)
                                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                    }
                })
                .timeout(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<File>() {
                    @Override
                    public boolean test(File path) throws Exception {
                        // A null file exits the same way as an empty URL.
                        if (path == null) {
                            proceedToNext(true);
                            return false;
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File path) throws Exception {
                        showAdImage(path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers download errors and the 2 s timeout.
                        proceedToNext(true);
                    }
                });
    }

    private void navigateAfterSplash(boolean enableAd) {
        if (!isViewAttached()) {
            return;
        }
        // false routes to main or login, true to the guide screen.
        if (!enableAd) {
            getView().navigateToMainOrLogin();
        } else {
            getView().navigateToGuide();
        }
    }

    @Override
    public void skipAd() {
        proceedToNext(true);
    }

    @Override
    public void onAdClick() {
        // Acts only when the ad tag holds the link set in getAdData; without a tag, clicks are
        // ignored.
        if (isViewAttached() && getView().getAdImage() != null) {
            if (getView().getAdImage().getTag() != null) {
                proceedToNext(true);
                // The tag is cast to String, matching the link stored by getAdData's map step.
                getView().navigateToPath((String) getView().getAdImage().getTag());
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAdData() {
        // The configured endpoint wins; an empty value falls back to the built-in default URL.
        String url = ConfigStore.getValue("cms_splashAd");
        if (TextUtils.isEmpty(url)) {
            url = ServerUrls.DEFAULT_SPLASH_AD_URL;
        }
        // The request must answer within 2000 ms, or the error branch leaves the splash.
        adService.getSplashAd(url)
                .subscribeOn(Schedulers.io())
                .timeout(2000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<SplashAdModel, ObservableSource<SplashAdModel.DataBean.ShanImageBean>>() {
                    @Override
                    public ObservableSource<SplashAdModel.DataBean.ShanImageBean> apply(SplashAdModel model) throws Exception {
                        SplashAdModel.DataBean data = model.getData();
                        // No data, no image list, an empty list, or open equal to the string false
                        // all mean the ad is off.
                        if (data == null || data.getShan_image() == null || data.getShan_image().isEmpty() || TextUtils.equals("false", data.getOpen())) {
                            return Observable.error(new Exception("没有开启广告"));
                        }
                        // The show time replaces the default 3-second countdown even if no image
                        // qualifies below.
                        countdown = data.getShowTime();
                        List<SplashAdModel.DataBean.ShanImageBean> shanImageBeanList = data.getShan_image();
                        SplashAdModel.DataBean.ShanImageBean target = null;
                        for (SplashAdModel.DataBean.ShanImageBean shanImageBean : shanImageBeanList) {
                            if (shanImageBean == null) {
                                continue;
                            }
                            boolean started, notEnded;
                            String nowDate = DateUtils.getCurrentDate();
                            if (TextUtils.isEmpty(shanImageBean.getStartTime())) {
                                started = true;
                            } else {
                                // Times are compared with the current date as strings: a start
                                // equal to now counts as not started, and an end equal to now
                                // counts as ended. Null beans are skipped and the first bean
                                // inside its window wins.
                                if (shanImageBean.getStartTime().compareTo(nowDate) < 0) {
                                    started = true;
                                } else {
                                    started = false;
                                }
                            }
                            if (TextUtils.isEmpty(shanImageBean.getEndTime())) {
                                notEnded = true;
                            } else {
                                if (shanImageBean.getEndTime().compareTo(nowDate) > 0) {
                                    notEnded = true;
                                } else {
                                    notEnded = false;
                                }
                            }
                            if (started && notEnded) {
                                target = shanImageBean;
                                break;
                            }
                        }
                        // No bean inside its window gives the same error as a disabled ad.
                        if (target == null) {
                            return Observable.error(new Exception("没有开启广告"));
                        } else {
                            return Observable.just(target);
                        }
                    }
                })
                .map(new Function<SplashAdModel.DataBean.ShanImageBean, String>() {
                    @Override
                    public String apply(SplashAdModel.DataBean.ShanImageBean bean) throws Exception {
                        if (isViewAttached()) {
                            // The link rides on the view's tag for onAdClick, while the image URL
                            // continues down the chain.
                            getView().getAdImage().setTag(bean.getLink());
                        }
                        return bean.getImage();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Disposing after the first URL means at most one image is loaded per
                        // request.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        loadAdImage(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Handles the disabled-ad error, the timeout and network failures alike.
                        proceedToNext(true);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        SplashPresenter.this.disposable = disposable;
                    }
                });
    }

    @Override
    public void start() {
        // Called from the activity's onCreate; the whole ad flow starts here.
        getAdData();
    }
}
