/*
 * Holds only the callback a chat screen uses to take over link taps.
 */
package com.quarinex.bbkf.util;

/** Links in chat text. */
public final class ChatNavigationUtil {
    private ChatNavigationUtil() {
    }

    /** Told of a tap on a link in a message; true when the tap is taken (the link is not opened). */
    public interface LinkClickCallback {
        /**
         * target is the matched text as it stands in the message, with no scheme added.
         */
        boolean onLinkClick(String target);
    }
}
