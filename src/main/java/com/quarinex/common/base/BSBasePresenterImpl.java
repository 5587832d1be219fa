/*
 * Implements the presenter side that every contract shares: the view reference, a disposable
 * container, null-checked calls onto the view, and the RxJava transformers that screens apply to
 * requests. All the handle methods funnel into handleCommon, whose side effects go through the
 * view-forwarding methods here, so they do nothing once the view is detached. attachView must come
 * first, and both detachView and ON_DESTROY dispose the running requests.
 */
package com.quarinex.common.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.quarinex.basic.base.jetpack.NetworkResultConsumer;
import com.quarinex.basic.base.mvp.MvpView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KLoginExpiresException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenter base of this app. It holds its view between attachView and detachView, keeps the
 * requests it runs and disposes them when the view is detached or its screen is destroyed, and
 * offers the result transformers: requests run on the io thread with their results on the main
 * thread, with loading shown and hidden on the view, and login expiry sending the view to log in.
 */
public class BSBasePresenterImpl<V extends BSBaseView> implements BSBasePresenter<V>, MvpView {

    private V mView;
    /**
     * Created lazily by addDisposable and set to null by unDisposable.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // Requests are disposed before the view is dropped, so no kept request delivers to the
        // view afterwards.
        unDisposable();
        this.mView = null;
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /** The screen's lifecycle ends: the requests still running are disposed. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Called only when the presenter has been added as an observer of the screen's lifecycle.
        // The view stays attached.
        unDisposable();
    }

    @Override
    public void addDisposable(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        // A disposed CompositeDisposable disposes anything added to it at once. A fresh one is
        // made here, so requests started after unDisposable still run.
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // Set to null so that the next addDisposable creates a new container.
            mCompositeDisposable = null;
        }
    }

    @Override
    public void finish() {
        // Closing is asked of the view, and with no view attached this does nothing.
        if (isViewAttached()) {
            mView.finishActivity();
        }
    }

    @Override
    public void showLoadingProgress(String message) {
        if (!isViewAttached()) {
            return;
        }
        // An empty message uses the view's no-argument form.
        if (TextUtils.isEmpty(message)) {
            mView.showLoadingProgress();
        } else {
            mView.showLoadingProgress(message);
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (isViewAttached()) {
            mView.hideLoadingProgress();
        }
    }

    @Override
    public void showToast(String message) {
        // Empty messages make no toast.
        if (isViewAttached() && !TextUtils.isEmpty(message)) {
            mView.showToast(message);
        }
    }

    @Override
    public void reLogin() {
        if (isViewAttached()) {
            mView.reLogin();
        }
    }

    /**
     * Hides the loading and shows the error's message, or {@code defaultErrorInfo} when it has
     * none (login expiry was already handled by the request chain).
     */
    @Override
    public Consumer<Throwable> handleThrowableConsumer(final String defaultErrorInfo) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handleThrowableMessage(throwable, defaultErrorInfo);
            }
        };
    }

    public void handleThrowableMessage(Throwable throwable, String defaultErrorInfo) {
        hideLoadingProgress();
        // For example, with the default "Load failed", a throwable whose message is null toasts
        // "Load failed", and a throwable with the message "HTTP 500" toasts that text.
        String message = throwable != null && !TextUtils.isEmpty(throwable.getMessage())
                ? throwable.getMessage() : defaultErrorInfo;
        showToast(message);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult() {
        // By default the loading is shown, with the view's default text because the message is
        // empty.
        return handleEverythingResult(true);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading) {
        return handleEverythingResult(showLoading, "");
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage) {
        return handleEverythingResult(true, loadingMessage);
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(final boolean showLoading,
                                                                                      final String loadingMessage) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return handleCommon(upstream, showLoading, loadingMessage, false);
            }
        };
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult() {
        return handleOnlyNetworkResult(true);
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showLoading) {
        return handleOnlyNetworkResult(showLoading, "");
    }

    @Override
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage) {
        return handleOnlyNetworkResult(true, loadingMessage);
    }

    /**
     * Differs from handleEverythingResult only in the flag handed to NetworkResultConsumer.
     */
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(final boolean showLoading,
                                                                                       final String loadingMessage) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return handleCommon(upstream, showLoading, loadingMessage, true);
            }
        };
    }

    /**
     * The one request chain: io thread, results on the main thread, the subscription kept so that
     * detaching disposes it, loading shown while it runs, login expiry (a result so flagged or a
     * KLoginExpiresException) sending the view to log in, and a failed result turned into a
     * KResultException unless only network errors are handled.
     */
    public <T extends ExBaseEntity> Observable<T> handleCommon(Observable<T> upstream, final boolean showLoading,
                                                               final String loadingMessage,
                                                               boolean handleOnlyNetworkResult) {
        // subscribeOn(io) is the one nearest the source, so the request itself runs on io. Results
        // move to the main thread for every step below.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // The subscription is kept before the loading shows, so detaching cancels
                        // even a request that is still loading.
                        addDisposable(disposable);
                        if (showLoading) {
                            showLoadingProgress(loadingMessage);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T entity) {
                        if (showLoading) {
                            // The loading is hidden on every result that arrives, before the
                            // result is checked below.
                            hideLoadingProgress();
                        }
                        // The expiry flag sends the view to log in, but the result still goes on
                        // down the chain.
                        if (entity != null && entity.isExpireLogin()) {
                            reLogin();
                        }
                    }
                })
                .doOnNext(new NetworkResultConsumer<T>(handleOnlyNetworkResult))
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // doOnError only observes, so the error still reaches the subscriber. The
                        // subscriber needs its own error consumer, such as
                        // handleThrowableConsumer.
                        if (showLoading) {
                            hideLoadingProgress();
                        }
                        if (throwable instanceof KLoginExpiresException) {
                            reLogin();
                        }
                    }
                });
    }
}
