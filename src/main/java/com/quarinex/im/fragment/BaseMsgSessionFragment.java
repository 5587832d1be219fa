/*
 * Supplies a static factory that builds the chat session list used by LSImFragment: a new
 * KWMsgSessionFragmentWithTabs with its two display flags passed through
 * ChatSessionFragment.putArguments.
 */
package com.quarinex.im.fragment;

import androidx.fragment.app.Fragment;

import com.quarinex.kidim.base.ui.fragment.KWMsgSessionFragmentWithTabs;
import com.quarinex.kidim.ui.ChatSessionFragment;
import com.quarinex.kidim.ui.MsgSessionFragment;

public class BaseMsgSessionFragment extends MsgSessionFragment {

    public static Fragment createChatFragment(boolean showTabTitleBar, boolean showTabs) {
        return ChatSessionFragment.putArguments(new KWMsgSessionFragmentWithTabs(), showTabTitleBar, showTabs);
    }


}
