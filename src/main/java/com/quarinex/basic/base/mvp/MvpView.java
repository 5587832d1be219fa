/*
 * Contract for the request side of a screen. Disposables are collected and then cleared together,
 * loading and toast messages reach the screen, and errors are turned into consumers. The
 * transformer families differ in whether a failed business result fails the chain. Each family
 * takes an optional loading flag or a loading text.
 */
package com.quarinex.basic.base.mvp;

import com.quarinex.basic.network.bean.ExBaseEntity;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * What the request side of a screen (a presenter or a request delegate) offers: its requests kept
 * and disposed, loading and messages shown on its screen, the login-expired path, and the result
 * transformers that handle threads, loading, errors and login expiry of a request.
 */
public interface MvpView {

    /**
     * Added disposables stay until unDisposable disposes them all together.
     */
    void addDisposable(Disposable subscription);

    void unDisposable();

    void finish();

    Consumer<Throwable> handleThrowableConsumer(String defaultErrorInfo);

    void showLoadingProgress(String message);

    void hideLoadingProgress();

    void showToast(String message);

    /**
     * The path taken when a request comes back with an expired login.
     */
    void reLogin();

    /** Loading shown; a failed result (not successful) comes out as a KResultException. */
    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult();

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage);

    /** Only network errors and login expiry handled; a failed result is passed on to the caller. */
    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult();

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showLoading);

    <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage);
}
