/*
 * Carries the new line state as a string that is fixed when the event is built.
 */
package event;

/** The customer-service agent's line state changed (a KfLineState value as text). */
public class LineStateEvent {
    private final String state;

    public LineStateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
