// Stand-in for the IM SDK's chat screen contract (the chat socket core is not available): what
// the message loader, handler and list ask of a chat screen.
package chatview;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.ui.ChatMsgListener;
import com.quarinex.kidim.ui.IChatViewCallback;

import imcore.SocketEventListener;

public interface ChatViewDelegate {
    void refreshMsgList();

    SocketEventListener getSocketEventListener();

    void setSelectionToBottom(boolean useSmooth);

    void selectFromTop(int from, int to);

    void addMsg(ChatMsg msg, boolean firstLoad, boolean needCallback);

    void appendMsg(ChatMsg msg);

    void sendMsgBody(ChatMsgBody body);

    void startLoadHistory();

    String getTargetId();

    IChatViewCallback.ChatBusinessType getChatBusinessType();

    boolean isChatEnabled();

    ChatMsgListener getMsgListener();

    String resolveUrl(String path);

    boolean isChatFinished();
}
