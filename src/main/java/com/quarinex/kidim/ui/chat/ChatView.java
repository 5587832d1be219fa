/*
 * Base of every chat list row. The constructors share one init that reads sizes, inflates the row
 * and wires a click and a long press on the content area. setMessage stores the position and
 * message that later actions read. A reset asks the callback to redraw the current message, a
 * "transmit" menu action forwards it, and openMessage opens a video at its address. Subclasses
 * supply the layout and override the empty hooks.
 */
package com.quarinex.kidim.ui.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * A row of the chat message list, made by the list (bubbleConfig) for one message: inflates the
 * row (initViews; a row without a frame inflates getLayoutId into itself), hands a tap on its
 * content to onContentClick and a long press to showTipMenu; setMessage binds it to its message.
 */
public abstract class ChatView extends LinearLayout {

    protected Context mContext;
    protected ChatItemCallback<?> bubbleConfig;
    protected ChatMsg currentMessage;
    protected int position;
    protected ViewGroup contentContainer;
    protected View timelineLayout;
    protected TextView timelineText;

    public ChatView(Context context) {
        // Passes a null callback, so onReset does nothing for rows made this way.
        this(context, (ChatItemCallback<?>) null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows inflated from XML get no callback, so onReset does nothing for them either.
        init(context);
    }

    public ChatView(Context context, ChatItemCallback<?> config) {
        super(context);
        this.bubbleConfig = config;
        init(context);
    }

    /**
     * Runs inside the constructor, so an overriding initDimensions or initViews runs before the
     * subclass's own field initialisers.
     */
    private void init(Context context) {
        mContext = context;
        initDimensions();
        initViews(context, this);
        initListeners();
    }

    public abstract int getLayoutId();

    /** The frame (side, avatar, state) a bubble row's content goes into; rows without one have 0. */
    protected int getTemplateLayoutId() {
        return 0;
    }

    /** Reads the sizes the row needs, before its layout is inflated. */
    protected void initDimensions() {
    }

    public void initViews(Context context, View view) {
        // Inflates the layout straight into this LinearLayout. The view argument is not read here.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        contentContainer = findViewById(R.id.chat_bubble);
        // A layout without a chat_bubble view makes the whole row the target for taps and long
        // presses.
        if (contentContainer == null) {
            contentContainer = this;
        }
    }

    public void initListeners() {
        // Must run after initViews, because contentContainer is null until then.
        contentContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(v);
            }
        });
        contentContainer.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press counts as handled only when showTipMenu returns true; the default
                // false lets it pass on.
                return showTipMenu(v);
            }
        });
    }

    protected void onContentClick(View v) {
    }

    protected boolean showTipMenu(View v) {
        return false;
    }

    public void setMessage(int pos, ChatMessage item) {
        this.position = pos;
        // The cast needs a ChatMsg, and any other ChatMessage throws here.
        this.currentMessage = (ChatMsg) item;
    }

    /** The send state was tapped: the list shows the message anew. */
    protected void onStatusClick() {
        onReset();
    }

    /** The message is shown anew (its progress starts again). */
    protected void onReset() {
        // Needs both a callback and a bound message; without either the reset is skipped.
        if (bubbleConfig != null && currentMessage != null) {
            bubbleConfig.getChatViewCallback().updateMessage(currentMessage);
        }
    }

    /** An action picked from the message's menu: "transmit" forwards the message to a conversation. */
    protected void handleMenuAction(String method, int position) {
        // Only the content type and raw content go into the share. Every other action does nothing
        // here.
        if (MessageForwarder.ACTION_TRANSMIT.equals(method) && currentMessage != null) {
            ShareMessage share = new ShareMessage();
            share.setMsgContentType(currentMessage.getContentType());
            share.setMsgContent(currentMessage.content);
            ConfigManager.getInstance().getForwardHandler().forward(mContext, share);
        }
    }

    /** Opens the message's media at its address (a video's page). */
    protected void openMessage(ChatMessage msg) {
        ChatMsgBody body = msg == null ? null : msg.getChatMsgBody();
        // Only video bodies open anything; other bodies and a null message are ignored.
        if (body instanceof ChatVideoMsgBody) {
            KwimRouter.open(getContext(), ((ChatVideoMsgBody) body).videoUrl);
        }
    }

    protected void onRecycle() {
    }

    public void onDestroy() {
    }

    public void refreshUserInfo() {
    }

    public void refreshStatus() {
    }

    public void refreshContent() {
    }
}
