package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

/**
 * Told what became of a navigation. Subclasses override only what they need.
 */
public abstract class NavCallback {

    /** The link resolved to a destination. */
    public void onFound(Postcard postcard) {
    }

    /** The link resolved to nothing; the degrade service has been given it. */
    public void onLost(Postcard postcard) {
    }

    /** The destination was opened. */
    public void onArrival(Postcard postcard) {
    }

    /** An interceptor ended the navigation. */
    public void onInterrupt(Postcard postcard) {
    }
}
