/*
 * Declares a link-interception step and what a screen supplies to it.
 */
package com.quarinex.component.interceptor;

import android.content.Context;

/**
 * A step that may take over a link (cmd) opened from a screen. Returns true when it handled the
 * link; {@code interceptor} is the next step to hand the link on to, or null.
 */
public interface Interceptor {

    /**
     * An interceptor that does not take the link should pass it to interceptor when that is not
     * null; otherwise the rest of the chain is skipped.
     */
    boolean intercept(Provider provide, String cmd, String statisticParam, Interceptor interceptor);

    /**
     * What a screen gives to the steps that open links for it.
     */
    interface Provider {

        Context provideContext();

        /**
         * An id of the screen, sent along in events so that a screen answers only its own.
         */
        int provideId();
    }

    /**
     * A screen that links may be opened from.
     */
    interface Callback extends Provider {
    }
}
