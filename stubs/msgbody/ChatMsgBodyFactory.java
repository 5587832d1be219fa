// Stand-in for the IM SDK's message body factory (the chat socket core is not available): builds
// the body object of a message from its content type and stored JSON.
package msgbody;

import com.quarinex.kidim.msg.model.ChatDraftMsgBody;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatNotSupportMsgBody;
import com.quarinex.bbkf.msg.model.ChatRobotMsgBody;
import com.quarinex.bbkf.msg.model.ChatSysActionMsgBody;
import com.quarinex.bbkf.msg.model.ChatSysMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextHintEventMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextHintMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;

public final class ChatMsgBodyFactory {

    private static final ChatMsgBodyFactory INSTANCE = new ChatMsgBodyFactory();

    private ChatMsgBodyFactory() {
    }

    public static ChatMsgBodyFactory getInstance() {
        return INSTANCE;
    }

    /** An empty body of the kind. */
    public ChatMsgBody create(int contentType) {
        return newBody(contentType);
    }

    public static ChatMsgBody newBody(int contentType) {
        ChatMsgBody body;
        switch (contentType) {
            case ChatMsgBody.TYPE_TEXT:
                body = new ChatTextMsgBody();
                break;
            case ChatMsgBody.TYPE_SYS:
                body = new ChatSysMsgBody();
                break;
            case ChatMsgBody.TYPE_SYS_ACTION:
                body = new ChatSysActionMsgBody();
                break;
            case ChatMsgBody.TYPE_TEXT_HINT:
                body = new ChatTextHintMsgBody();
                break;
            case ChatMsgBody.TYPE_TEXT_HINT_EVENT:
                body = new ChatTextHintEventMsgBody();
                break;
            case ChatMsgBody.TYPE_ROBOT:
                body = new ChatRobotMsgBody();
                break;
            case ChatMsgBody.TYPE_PICTURE:
                body = new com.quarinex.kidim.msg.model.ChatPicMsgBody();
                break;
            case ChatMsgBody.TYPE_AUDIO:
                body = new com.quarinex.kidim.msg.model.ChatAudioMsgBody();
                break;
            case ChatMsgBody.TYPE_DRAFT:
                body = new ChatDraftMsgBody();
                break;
            case com.quarinex.kidim.msg.model.ChatBatchCommodityMsgBody.TYPE_BATCH_COMMODITY:
                body = new com.quarinex.kidim.msg.model.ChatBatchCommodityMsgBody();
                break;
            default:
                body = new ChatNotSupportMsgBody();
                break;
        }
        body.contentType = contentType;
        return body;
    }

    public static ChatMsgBody create(int contentType, String content) {
        ChatMsgBody body = newBody(contentType);
        body.parseFromJson(content == null ? "" : content);
        return body;
    }
}
