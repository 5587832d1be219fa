// Stand-in for the IM SDK's message page receiver (the chat socket core is not available).
package chatwidget;

import com.quarinex.kidim.msg.model.ChatMsg;

import java.util.List;

public interface MsgSelectorDelegate {
    void onMsgsLoaded(List<ChatMsg> chatMsgs, boolean isFirst);

    void onExtraMsgs(List<ChatMsg> chatMsgs);

    void onFirstLoadDone();
}
