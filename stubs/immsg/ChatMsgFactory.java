// Stand-in for the IM SDK's message builder from JSON (the chat socket core is not available): a
// message of the given content type in a thread, from the other side (e.g. the robot's actions).
package immsg;

import com.quarinex.kidim.msg.model.ChatMsg;

public final class ChatMsgFactory {
    private ChatMsgFactory() {
    }

    public static ChatMsg fromJson(String json, int contentType, String targetId, String businessKey) {
        ChatMsg msg = new ChatMsg();
        msg.contentType = contentType;
        msg.content = json;
        msg.targetId = targetId;
        msg.fromUserId = targetId;
        msg.businessKey = businessKey;
        msg.threadId = businessKey;
        msg.msgTime = System.currentTimeMillis();
        msg.msgPacketId = java.util.UUID.randomUUID().toString();
        return msg;
    }
}
