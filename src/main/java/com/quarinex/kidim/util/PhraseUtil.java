/*
 * Replaces the selected text with the phrase, or inserts it at the cursor when nothing is
 * selected.
 */
package com.quarinex.kidim.util;

import android.text.Editable;
import android.widget.EditText;

/** Puts a phrase into the input at the cursor. */
public final class PhraseUtil {
    private PhraseUtil() {
    }

    public static void insertPhrase(EditText editText, String phrase) {
        if (editText == null || phrase == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max put a backward selection in order, so a selection from 5 back to 2 replaces
        // positions 2 to 5. A missing selection of -1 becomes position 0, so the phrase then goes
        // at the start.
        text.replace(Math.min(start, end), Math.max(start, end), phrase);
    }
}
