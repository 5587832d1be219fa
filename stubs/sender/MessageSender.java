// Stand-in for the IM SDK's message sender of a mass send (the chat socket core is not available):
// readies a message that has no thread of its own (its packet id; a local picture keeps its path,
// the stand-in has no media upload); the receivers get it when the mass send record is saved.
package sender;

import android.text.TextUtils;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;

import java.util.UUID;

import messaging.PendingMessage;
import messaging.SendCallback;
import messaging.SendError;

public class MessageSender {
    private final SendCallback callback;

    public MessageSender(SendCallback callback) {
        this.callback = callback;
    }

    /** False when the message cannot go (the callback heard why). */
    public boolean send(ChatMsg msg) {
        callback.onStart();
        PendingMessage pending = new PendingMessage(msg);
        if (callback.onCheck(pending) || callback.onIntercept(pending)) {
            return false;
        }
        ChatMsgBody body = msg == null ? null : msg.getChatMsgBody();
        if (body == null) {
            callback.onError(new SendError(2, "暂不支持发送该消息"));
            return false;
        }
        if (TextUtils.isEmpty(msg.msgPacketId)) {
            msg.msgPacketId = UUID.randomUUID().toString();
        }
        msg.sendStatus = ChatMsg.SEND_STATUS_OK;
        callback.onSent(msg);
        return true;
    }
}
