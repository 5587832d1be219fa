/*
 * Opens a notice account's thread in the one-to-one chat screen, passing the thread id and the
 * target id as extras.
 */
package com.quarinex.kidim.bi.chatnotice.activity;

import android.content.Context;
import android.content.Intent;

import com.quarinex.kidim.ui.SingleChatActivity;

/** A notice account's conversation ("noticonversation"): its thread, read like a chat. */
public class KWIMChatNoticeActivity extends SingleChatActivity {

    public static void start(Context context, String threadId, String targetId) {
        Intent intent = new Intent(context, KWIMChatNoticeActivity.class);
        intent.putExtra(EXTRA_BUSINESS_KEY, threadId);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        // Starting from a non-Activity context needs a new task, or Android refuses the launch.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
