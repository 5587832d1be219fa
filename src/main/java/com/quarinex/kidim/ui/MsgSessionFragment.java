/*
 * Adds only a factory to ChatSessionFragment and inherits all list behaviour from it.
 */
package com.quarinex.kidim.ui;

import androidx.fragment.app.Fragment;

/** The conversation list of the message screens ("imconversationlist"). */
public class MsgSessionFragment extends ChatSessionFragment {

    /**
     * Hands a new instance and the two display flags to putArguments and returns what that call
     * gives back.
     */
    public static Fragment newInstance(boolean showTitle, boolean showLeft) {
        return putArguments(new MsgSessionFragment(), showTitle, showLeft);
    }
}
