// Stand-in for the IM SDK's message sender (the chat socket core is not available): builds the
// message from what the screen says (thread, target, scene), stores it, shows it and hands it to
// the chat server stand-in, whose ack marks it sent.
package sender;

import android.text.TextUtils;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.msg.model.ChatNotSupportMsgBody;

import imcore.ChatServer;
import imsdk.AppContextHolder;
import msgbuild.MsgFactory;
import session.ChatSessionManager;

public class DefaultMsgSender implements MsgSender {
    private final Callback callback;

    public DefaultMsgSender(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void sendText(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        ChatTextMsgBody body = new ChatTextMsgBody();
        body.contentType = ChatMsgBody.TYPE_TEXT;
        body.message = text;
        sendMsgBody(body);
    }

    @Override
    public void sendAudio(String filePath, int seconds, int flag) {
        // voice needs the media upload of the chat core, which the stand-in does not have
        sendMsgBody(new ChatNotSupportMsgBody());
    }

    @Override
    public void sendEmoticon(String name, String title, int width, int height) {
        sendText(TextUtils.isEmpty(title) ? name : "[" + title + "]");
    }

    @Override
    public void sendMedia(String path, String thumbPath, long sizeOrDuration) {
        sendMsgBody(new ChatNotSupportMsgBody());
    }

    @Override
    public void sendMsgBody(ChatMsgBody body) {
        if (body == null || TextUtils.isEmpty(callback.provideBusinessKey())) {
            return;
        }
        ChatMsg msg = MsgFactory.createMsg(body, callback.provideTargetId(),
                AppContextHolder.getInstance().getUserId(), "", callback.provideBusinessKey(),
                callback.getChatType(), 0, System.currentTimeMillis());
        msg.sceneType = callback.provideSceneType();
        msg.sendFlag = 1;
        msg.sendStatus = ChatMsg.SEND_STATUS_SENDING;
        ChatSessionManager.getInstance().insertMsg(msg, msg.chatType);
        callback.appendMsg(msg);
        ChatServer.getInstance().send(msg);
    }
}
