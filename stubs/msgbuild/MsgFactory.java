// Stand-in for the IM SDK's message factory (the chat socket core is not available).
package msgbuild;

import com.quarinex.kidim.msg.model.ChatDraftMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;

import java.util.UUID;

public final class MsgFactory {
    private MsgFactory() {
    }

    public static ChatDraftMsgBody createDraftBody(String input) {
        ChatDraftMsgBody body = new ChatDraftMsgBody();
        body.content = input;
        return body;
    }

    /** A new message of the signed-in user in a thread; sequence orders local messages of one time. */
    public static ChatMsg createMsg(ChatMsgBody body, String targetId, String fromUserId, String toUserId,
                                    String businessKey, int chatType, int sequence, long time) {
        ChatMsg msg = new ChatMsg();
        msg.targetId = targetId;
        msg.fromUserId = fromUserId;
        msg.toUserId = toUserId == null || toUserId.isEmpty() ? targetId : toUserId;
        msg.businessKey = businessKey;
        msg.threadId = businessKey;
        msg.chatType = chatType;
        msg.msgTime = time;
        msg.msgPacketId = UUID.randomUUID().toString();
        msg.setChatMsgBody(body);
        return msg;
    }
}
