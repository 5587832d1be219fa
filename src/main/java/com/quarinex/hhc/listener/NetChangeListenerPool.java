/*
 * Keeps the listeners to tell when the connection changes, each listener at most once.
 */
package com.quarinex.hhc.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Whom NetWorkStateReceiver tells of a change of the connection. */
public class NetChangeListenerPool {

    /**
     * A copy-on-write list, so it can be walked to notify listeners while another thread adds one.
     */
    public static List<NetChangeListener> mListeners = new CopyOnWriteArrayList<>();

    public static void addListener(NetChangeListener listener) {
        // Null and already-added listeners are ignored.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
}
