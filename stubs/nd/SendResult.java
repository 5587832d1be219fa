// Stand-in for the IM SDK's send result (the chat socket core is not available): the server's
// answer code (0 = sent), the conversation sent to and a message.
package nd;

public class SendResult {
    private final int code;
    private final String target;
    private final String message;

    public SendResult(int code, String target, String message) {
        this.code = code;
        this.target = target;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTarget() {
        return target;
    }

    public String getMessage() {
        return message;
    }
}
