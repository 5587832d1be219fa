package com.quarinex.kidim.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;

import chatview.ChatViewDelegate;

/**
 * The message list of the chat screen: own messages on the right (with "sending"/"failed" state),
 * the other side's on the left; taps go to the screen's message listener.
 */
public class ChatAdapterCallback extends ChatItemCallback<ChatMsg> {

    private final ChatViewDelegate chatView;
    private final ListView listView;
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
    };

    public ChatAdapterCallback(Activity activity, ViewGroup root, ListView listView, ChatViewDelegate chatView) {
        super(activity);
        this.chatView = chatView;
        this.listView = listView;
    }

    @Override
    public ViewCallback getChatViewCallback() {
        return viewCallback;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMsg msg = getMsg(position);
        return msg != null && msg.isSelf() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChatMsg msg = getMsg(position);
        boolean self = getItemViewType(position) == 1;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(self ? R.layout.kidim_chat_item_right : R.layout.kidim_chat_item_left,
                    parent, false);
        }
        TextView content = (TextView) view.findViewById(R.id.chat_item_content);
        TextView state = (TextView) view.findViewById(R.id.chat_item_state);
        ChatMsgBody body = msg.getChatMsgBody();
        content.setText(body == null ? "" : body.getShowContent());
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
                if (chatView != null && chatView.getMsgListener() != null) {
                    chatView.getMsgListener().onMsgItemClick(msg, v);
                }
            }
        });
        return view;
    }
}
