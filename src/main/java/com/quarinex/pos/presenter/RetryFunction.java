/*
 * Decides each retry for RetryHandler. The pre-increment counts this failure first, so with
 * maxRetryCount 3 the first three failures wait intervalMillis and retry, and the fourth passes
 * the error on. The count lives on handler.retry and is never reset here.
 */
package com.quarinex.pos.presenter;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The retry decision of RetryHandler: another query after the polling interval while retries are
 * left, else the error goes on to the subscriber (ErrorHandler).
 */
class RetryFunction implements Function<Throwable, ObservableSource<?>> {

    public final RetryHandler handler;

    public RetryFunction(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public ObservableSource<?> apply(Throwable throwable) {
        if (++handler.retry.retryCount <= handler.presenter.maxRetryCount) {
            return Observable.timer(handler.retry.intervalMillis, TimeUnit.MILLISECONDS);
        }
        return Observable.error(throwable);
    }
}
