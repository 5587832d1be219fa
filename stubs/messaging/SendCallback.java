// Stand-in for the IM SDK's send pipeline (the chat socket core is not available): what a screen
// hears of a send; onCheck/onIntercept returning true stop it.
package messaging;

import com.quarinex.kidim.external.ChatMessage;

public interface SendCallback {
    void onStart();

    boolean onCheck(PendingMessage pendingMessage);

    boolean onIntercept(PendingMessage pendingMessage);

    void onError(SendError sendError);

    void onSent(ChatMessage chatMessage);
}
