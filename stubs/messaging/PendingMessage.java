// Stand-in for the IM SDK's send pipeline (the chat socket core is not available): a message on
// its way, as the sender's callback sees it.
package messaging;

import com.quarinex.kidim.msg.model.ChatMsg;

public class PendingMessage {
    private final ChatMsg msg;

    public PendingMessage(ChatMsg msg) {
        this.msg = msg;
    }

    public ChatMsg getMsg() {
        return msg;
    }
}
