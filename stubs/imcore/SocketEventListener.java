// Stand-in for the IM SDK's socket listener (the chat socket core is not available).
package imcore;

public interface SocketEventListener {
    void onSocketEvent(SocketEvent event);
}
