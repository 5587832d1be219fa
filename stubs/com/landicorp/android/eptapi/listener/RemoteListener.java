package com.landicorp.android.eptapi.listener;

import com.landicorp.android.eptapi.utils.EventHandler;
import com.landicorp.android.eptapi.utils.EventMask;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): a listener of a request that answers later.
 */
public abstract class RemoteListener extends BaseListener {

    public RemoteListener() {
        super();
    }

    public RemoteListener(EventHandler handler) {
        super(handler);
    }

    private EventMask mask;

    public RemoteListener(EventMask mask) {
        super();
        this.mask = mask;
    }

    private boolean singleShot;

    /**
     * The listener takes one event, then the request ends.
     */
    public void setSingleShot() {
        singleShot = true;
    }

    public boolean isSingleShot() {
        return singleShot;
    }

    public EventMask getMask() {
        return mask;
    }
}
