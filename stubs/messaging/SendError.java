// Stand-in for the IM SDK's send pipeline (the chat socket core is not available): why a send
// stopped (code 2: the message cannot be sent, with a text for the user).
package messaging;

public class SendError {
    private final int code;
    private final String message;

    public SendError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
