/*
 * Dialog fragment base that runs network observables for its subclasses. Work runs on the io
 * scheduler and results arrive on the main thread. Along the way it shows and hides a loading
 * indicator, triggers re-login when a result reports an expired login, and turns unsuccessful
 * results into errors. onAttach must run before any request, since every step below uses the view
 * and handler it fetches. requestTransformer wraps handleRequest so it can be applied through
 * compose.
 */
package com.quarinex.pos.dialog;

import android.content.Context;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.common.dialog.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import login.ReLoginHandler;

public class BasePosRequestDialog extends BaseDialogFragment {
    /**
     * Created on the first subscription and created again once disposed, so a dialog shown again
     * gets a fresh container.
     */
    public CompositeDisposable disposables;
    private ExBaseView mvpView;
    private ReLoginHandler loginHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host (target fragment, parent fragment or activity) shows the loading and sends the
        // user back to log in.
        mvpView = getDialogListener(this, ExBaseView.class);
        loginHelper = getDialogListener(this, ReLoginHandler.class);
    }

    public <T extends ExBaseEntity> Observable<T> handleRequest(Observable<T> observable, final boolean showLoading, final String message, final boolean ignoreFailure) {
        // Source errors first go through ResultTransformers' resume function. The doOnError below
        // sees whatever that emits, plus any KResultException thrown by the failure check.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new ResultTransformers.ErrorResumeFunction<T>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The indicator is shown only if this dialog is on screen and the caller
                        // asked for it.
                        if (getDialog().isShowing() && showLoading) {
                            mvpView.showLoadingProgress(message);
                        }
                        // Each subscription joins the container, so onDestroyView disposes all of
                        // them.
                        if (disposables == null || disposables.isDisposed()) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                }).doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        // Hiding comes before the failure check, so the indicator is already gone
                        // if that check turns the item into an error.
                        if (getDialog().isShowing() && showLoading) {
                            mvpView.hideLoadingProgress();
                        }
                        // An expired login starts re-login, but the item still goes on to the
                        // failure check.
                        if (t.isExpireLogin()) {
                            loginHelper.reLogin();
                        }
                    }
                }).doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T it) throws Exception {
                        // With ignoreFailure the unsuccessful item reaches the subscriber as
                        // normal; otherwise its code and message become a KResultException
                        // delivered to onError.
                        if (!it.isSuccessful() && !ignoreFailure) {
                            throw new KResultException(it.getCode(), it.getMessage());
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Covers errors from every step, including the KResultException above, so
                        // the indicator is not left showing.
                        if (getDialog().isShowing() && showLoading) {
                            mvpView.hideLoadingProgress();
                        }
                    }
                });
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> requestTransformer(final boolean showLoading, final String message) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Passes ignoreFailure false, so an unsuccessful result reaches subscribers as an
                // error.
                return handleRequest(upstream, showLoading, message, false);
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Null when no request was ever subscribed.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }
}
