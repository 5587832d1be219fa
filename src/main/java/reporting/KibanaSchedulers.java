/*
 * Backed by a single-thread executor, so work scheduled on it runs one task at a time, in the
 * order it was submitted.
 */
package reporting;

import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The one worker thread the log reporter builds and sends its records on. */
public final class KibanaSchedulers {

    public static final Scheduler WORKER = Schedulers.from(Executors.newSingleThreadExecutor());

    private KibanaSchedulers() {
    }
}
