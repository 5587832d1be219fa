/*
 * Turns each upstream error into either a delayed resubscribe or the final error. The first
 * maxRetries errors are answered with a timer, and when it fires retryWhen subscribes again. Any
 * error after that is passed downstream and ends the stream.
 */
package com.daldenia.printer.service;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * retryWhen rule: retries up to maxRetries times, each after delayMillis; the wait runs on the
 * subscribing thread (trampoline), so a worker that subscribed stays in the call until it ends.
 */
public class RetryDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long delayMillis;
    /**
     * Counts retries for the life of this instance, not for each error sequence, so every
     * subscription that uses the same instance draws on one budget.
     */
    private int retryCount;

    public RetryDelay(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // With maxRetries 2, errors one and two each wait delayMillis and then
                // resubscribe, and the third error ends the stream.
                if (retryCount < maxRetries) {
                    retryCount++;
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.trampoline());
                }
                return Observable.error(throwable);
            }
        });
    }
}
