/*
 * Draws each chat message as a list row and wires its taps. getItemViewType sorts a message into
 * one of five row kinds, and getView builds or reuses the matching row, then sets its text, send
 * state and listeners. The messages, their order and their lookup come from the parent's list.
 * viewCallback answers the rows' questions about the screen by asking the Activity and the
 * ChatViewDelegate this was built with; either may be unable to answer.
 */
package com.quarinex.kidim.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.component.function.kwim.ShareMessage;
import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatNotSupportMsgBody;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.kidim.msg.model.KWIMCommunityNoticeMsgBody;
import com.quarinex.kidim.ui.chat.ChatView;
import com.quarinex.kidim.ui.chat.KWIMCommunityNoticeView;
import com.quarinex.kidim.ui.chat.KWImChatNotSupportLeftView;
import com.quarinex.kidim.ui.chat.KWImChatNotSupportRightView;
import com.quarinex.kidim.ui.dialog.ChoiceDialogListener;

import java.util.ArrayList;

import chatview.ChatViewDelegate;
import forward.MessageForwarder;
import imconfig.ConfigManager;

import com.quarinex.kidim.base.ui.activity.KWIMCommChatActivity;

/**
 * The message list of the chat screen: own messages on the right (with "sending"/"failed" state),
 * the other side's on the left; taps go to the screen's message listener (a picture's opens the
 * thread's pictures in the preview pager), a long press offers forwarding. A message of a kind
 * this version cannot show gets the not-supported row of its side, a community notice its row.
 */
public class ChatAdapterCallback extends ChatItemCallback<ChatMsg> {

    /**
     * May be null; every use checks it, and the defaults below then apply.
     */
    private final ChatViewDelegate chatView;
    private final ListView listView;
    private final ViewGroup root;
    /**
     * Handed to rows through getChatViewCallback; its answers fall back to null, 0, false or
     * NORMAL when the screen lacks the needed type or delegate.
     */
    private final ViewCallback viewCallback = new ViewCallback() {
        @Override
        public void downloadAudio(ChatMessage msg) {
            // voice files come with the chat core's media server, which the stand-in lacks
        }

        @Override
        public void updateMessage(ChatMessage msg) {
            if (chatView != null) {
                chatView.refreshMsgList();
            }
        }

        @Override
        public void addMessage(ChatMessage msg) {
            // Expects a ChatMsg; any other ChatMessage fails the cast.
            addMsg((ChatMsg) msg, false, false);
        }

        @Override
        public void removeItem(ChatMessage msg) {
            removeMsg(msg);
        }

        @Override
        public String getItemKey(ChatMessage msg) {
            return null;
        }

        @Override
        public String getTargetId() {
            return chatView == null ? null : chatView.getTargetId();
        }

        @Override
        public int getChatType() {
            return context instanceof KWIMCommChatActivity ? ((KWIMCommChatActivity) context).getChatType() : 0;
        }

        @Override
        public String getSingleChatAvatar() {
            return context instanceof SingleChatActivity ? ((SingleChatActivity) context).getSingleChatAvatar() : null;
        }

        @Override
        public IChatViewCallback.ChatBusinessType getChatBusinessType() {
            return chatView == null ? IChatViewCallback.ChatBusinessType.NORMAL : chatView.getChatBusinessType();
        }

        @Override
        public String translateText(String text) {
            return null;
        }

        @Override
        public void bindMessageView(ChatMessage msg, View view) {
        }

        @Override
        public boolean isLoadingHistory() {
            // False outside a KWIMCommChatActivity, so rows then act as if no history is loading.
            return context instanceof KWIMCommChatActivity && ((KWIMCommChatActivity) context).isLoadingHistory();
        }

        @Override
        public void onAvatarClick(ChatMessage msg) {
        }
    };

    public ChatAdapterCallback(Activity activity, ViewGroup root, ListView listView, ChatViewDelegate chatView) {
        super(activity);
        this.chatView = chatView;
        this.listView = listView;
        this.root = root;
    }

    @Override
    public ViewGroup getConversionRoot() {
        return root;
    }

    @Override
    public ViewCallback getChatViewCallback() {
        return viewCallback;
    }

    @Override
    public int getViewTypeCount() {
        // Must be one more than the largest value getItemViewType returns (4); ListView recycles a
        // row only into a position of the same type.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsg msg = getMsg(position);
        // Types 0 and 1 are the plain left and right rows, 2 and 3 the not-supported rows of each
        // side, and 4 the community notice whatever its side. For example, an own message of an
        // unknown kind gives 2 + 1 = 3, the right-hand not-supported row; a null message counts as
        // the other side's plain row.
        int side = msg != null && msg.isSelf() ? 1 : 0;
        ChatMsgBody body = msg == null ? null : msg.getChatMsgBody();
        if (body instanceof ChatNotSupportMsgBody) {
            return 2 + side;
        }
        return body instanceof KWIMCommunityNoticeMsgBody ? 4 : side;
    }

    private ChatView createRow(int type) {
        // Only called for types 2 to 4; type 2 falls through to the left not-supported row.
        if (type == 4) {
            return new KWIMCommunityNoticeView(context, this);
        }
        return type == 3 ? new KWImChatNotSupportRightView(context, this) : new KWImChatNotSupportLeftView(context, this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatMsg msg = getMsg(position);
        int type = getItemViewType(position);
        if (type >= 2) {
            // The list only hands back a row of the same view type, so a reused ChatView already
            // has the right class; setMessage rebinds it to this position.
            ChatView row = convertView instanceof ChatView ? (ChatView) convertView : createRow(type);
            row.setMessage(position, msg);
            return row;
        }
        boolean self = type == 1;
        View view = convertView;
        if (view == null) {
            // Only a fresh row is inflated; a recycled one already has its side's layout, because
            // types 0 and 1 are recycled separately.
            view = LayoutInflater.from(context).inflate(self ? R.layout.kidim_chat_item_right : R.layout.kidim_chat_item_left,
                    parent, false);
        }
        TextView content = (TextView) view.findViewById(R.id.chat_item_content);
        TextView state = (TextView) view.findViewById(R.id.chat_item_state);
        ChatMsgBody body = msg.getChatMsgBody();
        content.setText(body == null ? "" : body.getShowContent());
        // The state is set on every bind and hidden by default, because a recycled row may still
        // show another message's state; layouts without the view are left alone.
        if (state != null) {
            if (self && msg.sendStatus == ChatMsg.SEND_STATUS_SENDING) {
                state.setVisibility(View.VISIBLE);
                state.setText(R.string.im_msg_sending);
            } else if (self && msg.sendStatus == ChatMsg.SEND_STATUS_FAIL) {
                state.setVisibility(View.VISIBLE);
                state.setText(R.string.im_msg_send_fail);
            } else {
                state.setVisibility(View.GONE);
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (body instanceof ChatPicMsgBody) {
                    // Collects every picture message in list order, so the preview opens at the
                    // tapped one and can page through the thread's other pictures.
                    ArrayList<ChatMessage> pictures = new ArrayList<>();
                    for (ChatMsg m : msgs) {
                        if (m.getChatMsgBody() instanceof ChatPicMsgBody) {
                            pictures.add(m);
                        }
                    }
                    // The cast holds because the constructor takes an Activity.
                    ChatMediaPreviewActivity.start((Activity) context, pictures.indexOf(msg), pictures);
                } else if (chatView != null && chatView.getMsgListener() != null) {
                    chatView.getMsgListener().onMsgItemClick(msg, v);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MessageForwarder.Options options = new MessageForwarder.Options();
                options.setCantransmit(true);
                // When an option is chosen, the message's content type and raw content go into a
                // ShareMessage, which the configured forward handler sends on from this screen.
                MessageForwarder.forward(ChatAdapterCallback.this, position, v, msg, v, new ChoiceDialogListener.Callback() {
                    @Override
                    public void onSelected(int position, String method) {
                        ShareMessage share = new ShareMessage();
                        share.setMsgContentType(msg.getContentType());
                        share.setMsgContent(msg.content);
                        ConfigManager.getInstance().getForwardHandler().forward(context, share);
                    }
                }, options);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return view;
    }
}
