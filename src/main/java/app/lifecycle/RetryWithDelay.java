/*
 * Works as an RxJava retryWhen handler. Each upstream error is mapped either to a timer, whose
 * emission makes retryWhen resubscribe after the delay, or, once the retry budget is used up, to
 * the error itself, which ends the stream. The retry counter is an instance field, so one instance
 * counts every error it sees.
 */
package app.lifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * RxJava2 的延时重试
 */
public class RetryWithDelay implements
        Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries = 3;

    // 多长时间执行一次（单位：毫秒）（重试间隔时间）
    private int retryDelayMillis = 1000;

    /**
     * Only ever incremented, never reset, so every stream that uses the same instance shares one
     * budget.
     */
    private int retryCount = 0;

    /**
     * 重试次数和间隔时间设置，毫秒为单位
     */
    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    private ObservableSource<?> resubscribeAfterDelay(Throwable t) throws Exception {

        // Uses pre-increment. With maxRetries 3, errors one to three each get a timer and the
        // fourth gets Observable.error, which allows at most three retries.
        if (++retryCount <= maxRetries) {
            return Observable
                    .timer(retryDelayMillis,
                            TimeUnit.MILLISECONDS,
                            Schedulers.trampoline());
        }
        //出现异常时，返回“Observable.error”,否则仍然不会停止
        return Observable.error(t);
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {

        // Everything runs on trampoline schedulers, so the timer's delay is waited out on the
        // thread that delivers the error.
        return attempts
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.trampoline())
                .flatMap((Function<Throwable, ObservableSource<?>>) error -> resubscribeAfterDelay(error));
    }
}
