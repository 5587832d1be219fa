/*
 * A holder for the Callback interface alone; its private constructor stops instances from being
 * made.
 */
package com.quarinex.kidim.ui.dialog;

/** What a choice menu tells its caller. */
public final class ChoiceDialogListener {
    private ChoiceDialogListener() {
    }

    /** The choice at position, with the action it stands for. */
    public interface Callback {
        void onSelected(int position, String method);
    }
}
