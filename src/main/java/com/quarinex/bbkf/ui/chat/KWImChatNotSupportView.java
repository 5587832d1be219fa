/*
 * Shows a placeholder bubble for message types the client cannot render. setMessage builds the tip
 * from a string resource, filling in the original message type when the body is a
 * ChatNotSupportMsgBody. Tapping the content opens a chat screen through ChatNavigator and records
 * a tracking event.
 */
package com.quarinex.bbkf.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.base.config.submodule.StringFormatter;
import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatNotSupportMsgBody;
import com.quarinex.bbkf.ui.ChatBubbleConfig;

import support.ChatNavigator;
import support.Tracker;

import helper.ChatHelper;

public abstract class KWImChatNotSupportView extends ChatBubbleView {

    protected TextView tipText;

    public KWImChatNotSupportView(Context context) {
        super(context);
    }

    public KWImChatNotSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWImChatNotSupportView(Context context, ChatBubbleConfig config) {
        super(context, config);
    }

    @Override
    public void initView(Context context, View root) {
        super.initView(context, root);
        tipText = (TextView) findViewById(R.id.chat_tv_msg);
    }

    @Override
    protected void onContentClick(View v) {
        Context context=v.getContext();

        // Navigation needs an Activity, so it is skipped for any other context; tracking still
        // runs.
        if(context instanceof Activity){
            ChatNavigator.navigate((Activity) context, ChatHelper.current());
        }
        Tracker.track("");
    }

    @Override
    public void setMessage(int position, ChatMediaItem item) {
        super.setMessage(position, item);
        // If the message or body is missing, or the body is of another type, the unformatted
        // template is shown.
        String string = getContext().getString(R.string.im_tip_no_support_view);
        if (chatMsg != null) {
            ChatMsgBody chatMsgBody = chatMsg.getChatMsgBody();
            if (chatMsgBody != null && chatMsgBody instanceof ChatNotSupportMsgBody) {
                string = StringFormatter
                        .format(string, ((ChatNotSupportMsgBody) chatMsgBody).getFromMsgType());
            }
        }
        tipText.setText(string);
    }

}
