// Stand-in for the IM SDK's message event (the chat socket core is not available): event 1 is
// the server's answer to a send, 2 a pushed message, 5 a revoke; code 0 means ok.
package imcore;

import com.quarinex.kidim.external.ChatMessage;

public class SocketMsgEvent extends SocketEvent {
    public static final int EVENT_SEND_ACK = 1;
    public static final int EVENT_PUSH = 2;
    public static final int EVENT_REVOKE = 5;

    private final int event;
    private final int code;
    private final ChatMessage target;
    private final String message;

    public SocketMsgEvent(int event, int code, ChatMessage target, String message) {
        this.event = event;
        this.code = code;
        this.target = target;
        this.message = message;
    }

    public int getEvent() {
        return event;
    }

    public int getCode() {
        return code;
    }

    public ChatMessage getTarget() {
        return target;
    }

    public String getMessage() {
        return message;
    }
}
