// Stand-in for the support library's LocalBroadcastManager (not the real class): RxBroadcast 2.0.0 (served only
// in its pre-AndroidX build) registers local receivers through it; Jetifier would map it to androidx's
// LocalBroadcastManager, and so does this class, so that what the app sends through androidx arrives.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class LocalBroadcastManager {

    private final androidx.localbroadcastmanager.content.LocalBroadcastManager delegate;

    private LocalBroadcastManager(Context context) {
        delegate = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    /**
     * This makes a new wrapper on each call, unlike the support library's single shared instance;
     * the androidx delegate underneath is still shared.
     */
    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        delegate.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        delegate.unregisterReceiver(receiver);
    }
}
