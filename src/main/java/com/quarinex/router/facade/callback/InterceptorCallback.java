/*
 * Lets an interceptor report its decision on a postcard: pass it on, or end the navigation.
 */
package com.quarinex.router.facade.callback;

import com.quarinex.router.facade.Postcard;

public interface InterceptorCallback {

    /** Hands the postcard on to the next interceptor, then to the destination. */
    void onContinue(Postcard postcard);

    /** Ends the navigation here; the throwable may be null when the interceptor handled it itself. */
    void onInterrupt(Throwable exception);
}
