/*
 * Turns a command failure into a plain job failure, passing the code and message on unchanged, and
 * does nothing when no callback is given.
 */
package printing;

/**
 * The shared handling of a command failure: the job is failed with the same code and message.
 */
public class CommandFailureHelper {

    public static void onCommandFailure(PrintCallback callback, int errorCode, String message) {
        if (callback != null) {
            callback.onFailure(errorCode, message);
        }
    }
}
