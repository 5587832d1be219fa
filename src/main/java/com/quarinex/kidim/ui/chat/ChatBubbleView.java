package com.quarinex.kidim.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.kwim.ShareMessage;
import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatVideoMsgBody;
import com.quarinex.kidim.ui.ChatItemCallback;

import forward.MessageForwarder;
import imconfig.ConfigManager;
import tools.KwimRouter;

/**
 * A message row of the chat list: inflates the row's layout (getLayoutId) and hands a tap on its
 * bubble (R.id.chat_bubble, else the whole row) to onBubbleTap and a long press to
 * onBubbleLongPress; setMessage binds the row to its message.
 */
public abstract class ChatBubbleView extends RelativeLayout {

    protected ChatItemCallback itemCallback;
    protected ChatMessage chatMessage;
    protected int itemPosition;
    protected View bubbleLayout;

    public ChatBubbleView(Context context) {
        this(context, (ChatItemCallback) null);
    }

    public ChatBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatBubbleView(Context context, ChatItemCallback callback) {
        super(context);
        this.itemCallback = callback;
        init(context);
    }

    private void init(Context context) {
        initDimensions();
        View v = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews(context, v);
    }

    public abstract int getLayoutId();

    public void initViews(Context context, View v) {
        bubbleLayout = findViewById(R.id.chat_bubble);
        if (bubbleLayout == null) {
            bubbleLayout = this;
        }
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBubbleTap(view);
            }
        });
        bubbleLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onBubbleLongPress(view);
            }
        });
    }

    /** Reads the sizes the row needs, before its layout is inflated. */
    protected void initDimensions() {
    }

    protected void onBubbleTap(View v) {
        onBubbleClick(v);
    }

    protected void onBubbleClick(View v) {
    }

    protected boolean onBubbleLongPress(View v) {
        return false;
    }

    public void setMessage(int location, ChatMessage im) {
        this.itemPosition = location;
        this.chatMessage = im;
    }

    /** The message is sent again: the list shows it anew. */
    protected void onReset() {
        if (itemCallback != null && chatMessage != null) {
            itemCallback.getChatViewCallback().updateMessage(chatMessage);
        }
    }

    /** An action picked from the message's menu: "transmit" forwards the message to a conversation. */
    protected void handleMenuAction(String method, int position) {
        if (MessageForwarder.ACTION_TRANSMIT.equals(method)) {
            openTransmit(chatMessage);
        }
    }

    /** Opens the message's media at its address (a video's page). */
    protected void openMessage(ChatMessage msg) {
        ChatMsgBody body = msg == null ? null : msg.getChatMsgBody();
        if (body instanceof ChatVideoMsgBody) {
            KwimRouter.open(getContext(), ((ChatVideoMsgBody) body).videoUrl);
        }
    }

    private void openTransmit(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        ShareMessage share = new ShareMessage();
        share.setMsgContentType(msg.getContentType());
        share.setMsgContent(msg instanceof ChatMsg ? ((ChatMsg) msg).content
                : msg.getChatMsgBody() == null ? "" : msg.getChatMsgBody().toJsonString());
        Bundle bundle = new Bundle();
        bundle.putString("imtransmisParam", JSON.toJSONString(share));
        ConfigManager.getInstance().getRouter().kwOpenRouter(getContext(), "imsharechatsession", bundle);
    }
}
