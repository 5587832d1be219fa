// Stand-in for the IM SDK's socket event (the chat socket core is not available).
package imcore;

public class SocketEvent {
}
