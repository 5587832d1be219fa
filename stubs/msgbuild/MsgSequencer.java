// Stand-in for the IM SDK's message sequencer (the chat socket core is not available).
package msgbuild;

import com.quarinex.kidim.msg.model.ChatMsg;

public final class MsgSequencer {
    private MsgSequencer() {
    }

    /** Links a message to the one before it (the list shows a time line when they are far apart). */
    public static void linkPrevious(ChatMsg msg, ChatMsg previous) {
        if (msg != null) {
            msg.preMsgTime = previous == null ? 0 : previous.msgTime;
        }
    }
}
