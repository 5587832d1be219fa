// Stand-in for the IM SDK's default send manager (the chat socket core is not available).
package imcore;

public class DefaultSendManager extends ChatSendManager {
}
