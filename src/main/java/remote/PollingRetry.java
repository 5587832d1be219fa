/*
 * Turns each error into either one timer tick, which makes retryWhen subscribe again, or that
 * error itself, which ends the stream.
 */
package remote;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen handler of the pay-result polling: each error is retried after a fixed interval, until
 * the given number of retries has run; then the last error goes on to the subscriber.
 * retryCount is the number of retries started so far; count is a counter callers may use for
 * their own progress text.
 */
public class PollingRetry implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final int maxRetries;
    public final long intervalMillis;
    /**
     * Never reset here, so reusing an instance continues from the count it reached.
     */
    public int retryCount;
    public int count;

    public PollingRetry(int maxRetries, long intervalMillis) {
        this.maxRetries = maxRetries;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // With maxRetries 3, errors one to three each wait intervalMillis before another
                // try, and the fourth error is passed on, so the source runs four times. With 0,
                // the first error is passed on.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(intervalMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
