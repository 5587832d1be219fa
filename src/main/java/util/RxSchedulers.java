/*
 * Holds the shared RxJava IO scheduler, a thread pool that grows for blocking work.
 */
package util;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The schedulers the log reporter's filters run on. */
public final class RxSchedulers {

    public static final Scheduler ioScheduler = Schedulers.io();

    private RxSchedulers() {
    }
}
