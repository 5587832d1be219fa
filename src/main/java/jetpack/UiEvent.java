/*
 * Immutable pair of an action code and an optional message. The one-argument constructor leaves
 * the message null.
 */
package jetpack;

/**
 * A screen action asked by a request delegate: 1 show loading (message), 2 hide loading,
 * 3 show a message, 4 log in again, 5 close the screen.
 */
public class UiEvent {

    /**
     * The code is not checked, so any int is stored as given.
     */
    private final int action;
    private final String message;

    public UiEvent(int action) {
        this(action, null);
    }

    public UiEvent(int action, String message) {
        this.action = action;
        this.message = message;
    }

    public int getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
