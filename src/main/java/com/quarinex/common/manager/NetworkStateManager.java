/*
 * Reads the active network from the system on every call rather than listening for changes.
 * isAvailable only reads; isSwitchTo4G also compares with the type seen on its previous call and
 * counts each change from non-mobile to mobile, so the count depends on how often it is called.
 * The two stateful methods are synchronized on the one shared instance.
 */
package com.quarinex.common.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quarinex.common.function.BSInternal;

/**
 * The device's network as the download screens ask for it: whether one is up, whether it is the mobile
 * network, and how many times a move onto the mobile network has been seen (so a hint is given once per move).
 */
public final class NetworkStateManager {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    /**
     * Starts false, so the first isSwitchTo4G call made on mobile already counts one switch.
     */
    private boolean lastMobile;
    private int switch4GCount;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) BSInternal.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** On the mobile network now; a move from another network onto it counts one switch. */
    public synchronized boolean isSwitchTo4G() {
        NetworkInfo info = activeNetwork();
        boolean mobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        // Example: calls seeing wifi, mobile, mobile, none, mobile leave the count at 0, 1, 1, 1,
        // 2; a move onto mobile and back between two calls is never seen.
        if (mobile && !lastMobile) {
            switch4GCount++;
        }
        lastMobile = mobile;
        return mobile;
    }

    public synchronized int getSwitch4GCount() {
        return switch4GCount;
    }
}
