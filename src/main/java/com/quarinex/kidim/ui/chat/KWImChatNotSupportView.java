/*
 * Stands in for messages of a type that cannot be displayed. setMessage shows a tip string,
 * formatted with the original message type when the body is a ChatNotSupportMsgBody. A click
 * routes to AppConfig's host and records an analytics event.
 */
package com.quarinex.kidim.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.config.submodule.TextFormatter;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatNotSupportMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;

import tools.AnalyticsTracker;
import tools.KwimRouter;

import imconfig.AppConfig;

public abstract class KWImChatNotSupportView extends ChatBubbleView {
    protected TextView messageText;

    public KWImChatNotSupportView(Context context) {
        super(context);
    }

    public KWImChatNotSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWImChatNotSupportView(Context context, ChatItemCallback callback) {
        super(context, callback);
    }

    @Override
    public void initViews(Context context, View v) {
        super.initViews(context, v);
        messageText = (TextView) findViewById(R.id.chat_tv_msg);
    }

    @Override
    protected void onContentClick(View v) {
        Context context = v.getContext();
        // Routing needs an Activity context, but the analytics event below is recorded in either
        // case.
        if (context instanceof Activity) {
            KwimRouter.route((Activity) context, AppConfig.getHost());
        }
        AnalyticsTracker.track("");
    }

    @Override
    public void setMessage(int location, ChatMessage im) {
        super.setMessage(location, im);
        // The unformatted tip stays as the text when there is no message or the body is of another
        // type.
        String message = getContext().getString(R.string.im_tip_no_support_view);
        if (null != currentMessage) {
            ChatMsgBody chatMsgBody = currentMessage.getChatMsgBody();
            if (null != chatMsgBody && chatMsgBody instanceof ChatNotSupportMsgBody) {
                message = TextFormatter.format(message, ((ChatNotSupportMsgBody) chatMsgBody).getFromMsgType());
            }
        }
        messageText.setText(message);
    }
}
