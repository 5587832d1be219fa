// Stand-in for the IM SDK's message helpers (the chat socket core is not available): reads the
// body of a message handed over for forwarding, and sends a message into a conversation through
// the chat server stand-in, telling the listener the server's answer.
package jz;

import android.content.Context;

import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.component.function.kwim.ShareMessage;
import com.quarinex.kidim.msg.model.ChatEmjMsgBody;
import com.quarinex.kidim.msg.model.ChatLinkMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.kidim.msg.model.ChatVideoMsgBody;

import imcore.ChatServer;
import imsdk.AppContextHolder;
import msgbody.ChatMsgBodyFactory;
import nd.SendResult;
import nd.SendResultListener;

public final class ChatMsgUtils {
    private ChatMsgUtils() {
    }

    /** The body of the handed-over message, by its content type. */
    public static ChatMsgBody parseMsgBody(ShareMessage message) {
        if (message == null) {
            return null;
        }
        ChatMsgBody body;
        switch (message.getMsgContentType()) {
            case ChatMsgBody.TYPE_PICTURE:
                body = new ChatPicMsgBody();
                break;
            case ChatMsgBody.TYPE_VIDEO:
                body = new ChatVideoMsgBody();
                break;
            case ChatMsgBody.TYPE_EMOTICON:
                body = new ChatEmjMsgBody();
                break;
            case ChatLinkMsgBody.TYPE_LINK:
                body = new ChatLinkMsgBody();
                break;
            default:
                return ChatMsgBodyFactory.create(message.getMsgContentType(), message.getMsgContent());
        }
        body.parseFromJson(message.getMsgContent() == null ? "" : message.getMsgContent());
        return body;
    }

    /** Sends the content into the conversation; the listener hears code 0 once the server took it. */
    public static void sendMessage(SendParams params, SendResultListener listener) {
        ChatMsg msg = new ChatMsg();
        msg.threadId = params.sessionId;
        msg.businessKey = params.sessionId;
        msg.targetId = params.targetUserId;
        msg.toUserId = params.targetUserId;
        msg.fromUserId = AppContextHolder.getInstance().getUserId();
        msg.sceneType = params.msgType;
        msg.contentType = params.msgContentType;
        msg.content = params.msgContent;
        msg.sendFlag = 1;
        ChatServer.getInstance().send(msg);
        boolean ok = msg.sendStatus != ChatMsg.SEND_STATUS_FAIL;
        if (listener != null) {
            listener.onSendResult(new SendResult(ok ? 0 : 404, params.sessionId, ok ? "" : "会话不存在"));
        }
    }

    /** Where and what to send. */
    public static final class SendParams {
        Context context;
        int msgContentType;
        String msgContent;
        String msgType;
        String sessionId;
        String targetUserId;

        public static final class Builder {
            private final SendParams p = new SendParams();

            public Builder setContext(Context context) {
                p.context = context;
                return this;
            }

            public Builder setMsgContentType(int type) {
                p.msgContentType = type;
                return this;
            }

            public Builder setMsgContent(String content) {
                p.msgContent = content;
                return this;
            }

            public Builder setMsgType(String msgType) {
                p.msgType = msgType;
                return this;
            }

            public Builder setSessionId(String sessionId) {
                p.sessionId = sessionId;
                return this;
            }

            public Builder setTargetUserId(String targetUserId) {
                p.targetUserId = targetUserId;
                return this;
            }

            public SendParams build() {
                return p;
            }
        }
    }
}
