/*
 * Creates a conversation-list fragment of this subclass and passes the title-bar and tabs flags to
 * MsgSessionFragment's putArguments, adding no behaviour of its own.
 */
package com.quarinex.kidim.base.ui.fragment;

import androidx.fragment.app.Fragment;

import com.quarinex.kidim.ui.MsgSessionFragment;

/** The conversation list as the IM tab and the message box show it (title bar and back as asked). */
public class KWMsgSessionFragmentWithTabs extends MsgSessionFragment {

    public static Fragment newInstance(boolean showTabTitleBar, boolean showTabs) {
        return putArguments(new KWMsgSessionFragmentWithTabs(), showTabTitleBar, showTabs);
    }
}
