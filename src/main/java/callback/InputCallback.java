/*
 * The two outcomes of an input dialog; only confirm carries text.
 */
package callback;

/** What an input dialog tells its caller: the text typed on confirm, or a cancel. */
public interface InputCallback {

    void onInput(String content);

    void onCancel();
}
