// Stand-in for the IM SDK's message factory (the chat socket core is not available).
package msgbuild;

import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.msg.model.ChatDraftMsgBody;
import com.quarinex.kidim.msg.model.ChatLinkMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;

import java.util.UUID;

public final class MsgFactory {
    private MsgFactory() {
    }

    public static ChatDraftMsgBody createDraftBody(String input) {
        ChatDraftMsgBody body = new ChatDraftMsgBody();
        body.content = input;
        return body;
    }

    public static ChatMsgBody createTextBody(String text) {
        ChatTextMsgBody body = new ChatTextMsgBody();
        body.contentType = ChatMsgBody.TYPE_TEXT;
        body.message = text;
        return body;
    }

    /** A picture by its local path (the stand-in has no media upload: the path is its address). */
    public static ChatMsgBody createImageBody(String path, String url, int height, int width) {
        return new ChatPicMsgBody(path, url == null || url.isEmpty() ? path : url);
    }

    /** A shared link: the page and its thumbnail. */
    public static ChatMsgBody createShareBody(String thumb, String url, int width, int height) {
        ChatLinkMsgBody body = new ChatLinkMsgBody();
        body.link = url;
        body.content = thumb;
        return body;
    }

    /** A card handed over as JSON (title, content, link). */
    public static ChatMsgBody createCardBody(String json, String thumb, int width, int height) {
        ChatLinkMsgBody body = new ChatLinkMsgBody();
        body.parseFromJson(json == null ? "" : json);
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
