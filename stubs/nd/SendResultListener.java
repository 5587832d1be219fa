// Stand-in for the IM SDK's send result listener (the chat socket core is not available).
package nd;

public interface SendResultListener {
    void onSendResult(SendResult result);
}
