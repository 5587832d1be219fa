/*
 * Builds the retryWhen-style control stream for a polling request. Each upstream error first
 * updates the retry count and dialog text, then goes to RetryFunction; the presenter, dialog and
 * retry state are shared through this handler.
 */
package com.quarinex.pos.presenter;

import com.quarinex.pos.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import remote.PollingRetry;

// 重试事件处理函数
class RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final PosGoodsReturnPresenter presenter;
    public final LoadingDialog dialog;
    public final PollingRetry retry;

    public RetryHandler(PosGoodsReturnPresenter presenter, LoadingDialog dialog, PollingRetry retry) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.retry = retry;
    }

    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> errorData) throws Exception {

        // The counter runs on the main thread because it edits the dialog, and the switch to io
        // afterwards keeps RetryFunction's work off that thread.
        return errorData.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new RetryCounter(this))
                .observeOn(Schedulers.io())
                .flatMap(new RetryFunction(this));
    }
}
