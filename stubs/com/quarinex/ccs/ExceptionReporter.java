// Stand-in for the CCS SDK's exception reporter (the SDK is not in the source and has no public
// artifact): what the app reports is written to the log and the last entries are kept.
package com.quarinex.ccs;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExceptionReporter {

    private static final String TAG = "CcsExceptionReporter";
    private static final int KEEP = 100;

    private final LinkedList<Throwable> reported = new LinkedList<>();

    public void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, String.valueOf(throwable.getMessage()));
        synchronized (reported) {
            reported.add(throwable);
            if (reported.size() > KEEP) {
                reported.removeFirst();
            }
        }
    }

    /** The last reported entries, oldest first. */
    public List<Throwable> getReported() {
        synchronized (reported) {
            return new ArrayList<>(reported);
        }
    }
}
