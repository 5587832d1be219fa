/*
 * The two outcomes of a confirm dialog, each reported by its own method.
 */
package callback;

/** What a confirm dialog tells its caller: the user confirmed, or cancelled. */
public interface CancelCallback {

    void onConfirm();

    void onCancel();
}
