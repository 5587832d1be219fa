/*
 * Reports either the edited text or a cancel from the text edit dialog.
 */
package poster;

/** The text edit dialog's answer. */
public interface PosterEditCallback {
    void onTextChanged(String text);

    void onCancel();
}
