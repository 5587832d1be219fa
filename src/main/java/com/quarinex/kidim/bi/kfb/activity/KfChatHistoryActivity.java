/*
 * Reuses the customer chat screen as read only: after the parent builds the view it hides the
 * input bar and the panel, and it never opens a new thread.
 */
package com.quarinex.kidim.bi.kfb.activity;

import android.view.View;

import com.quarinex.kidim.R;

/**
 * A past conversation of the agent with a customer ("imkfschathistory"), read only: the messages
 * of the thread of the link (businesskey), the title the customer's name (targetId); no input.
 */
public class KfChatHistoryActivity extends KfChatActivity {

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hidden only after super.initView, because the views must exist first.
        findViewById(R.id.kwImInputBar).setVisibility(View.GONE);
        findViewById(R.id.panel_root).setVisibility(View.GONE);
    }

    /** A past conversation is named by the link; no new one is opened. */
    @Override
    protected void initNewThread() {
    }
}
