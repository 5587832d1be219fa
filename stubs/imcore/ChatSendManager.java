// Stand-in for the IM SDK's send manager (the chat socket core is not available): passes the
// chat server's socket events to the screen's listeners while it is registered; an ack stores
// the message again with its server id and sent state.
package imcore;

import com.quarinex.kidim.msg.model.ChatMsg;

import java.util.concurrent.CopyOnWriteArrayList;

import session.ChatSessionManager;

public class ChatSendManager {
    private final CopyOnWriteArrayList<SocketEventListener> listeners = new CopyOnWriteArrayList<>();
    private final SocketEventListener relay = new SocketEventListener() {
        @Override
        public void onSocketEvent(SocketEvent event) {
            if (event instanceof SocketMsgEvent && ((SocketMsgEvent) event).getEvent() == SocketMsgEvent.EVENT_SEND_ACK
                    && ((SocketMsgEvent) event).getTarget() instanceof ChatMsg) {
                ChatMsg msg = (ChatMsg) ((SocketMsgEvent) event).getTarget();
                ChatSessionManager.getInstance().insertMsg(msg, msg.chatType);
            }
            for (SocketEventListener l : listeners) {
                l.onSocketEvent(event);
            }
        }
    };

    public ChatSendManager() {
        ChatServer.getInstance().addListener(relay);
    }

    public void addListener(SocketEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketEventListener listener) {
        listeners.remove(listener);
    }

    public void release() {
        listeners.clear();
        ChatServer.getInstance().removeListener(relay);
    }
}
