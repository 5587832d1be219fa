// Stand-in for the IM SDK's message sender type (the chat socket core is not available).
package sender;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;

public interface MsgSender {

    /** The chat screen a sender sends for. */
    interface Callback {
        String provideTargetId();

        String provideSceneType();

        String provideBusinessKey();

        int getChatType();

        /** Shows a message the user just sent. */
        void appendMsg(ChatMsg msg);
    }

    void sendText(String text);

    void sendAudio(String filePath, int seconds, int flag);

    void sendEmoticon(String name, String title, int width, int height);

    void sendMedia(String path, String thumbPath, long sizeOrDuration);

    void sendMsgBody(ChatMsgBody body);
}
