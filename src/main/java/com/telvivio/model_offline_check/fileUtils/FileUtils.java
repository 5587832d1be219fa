/*
 * Holds one stateless static helper that changes how a given EditText behaves when it gains focus;
 * nothing else about the field is configured.
 */
package com.telvivio.model_offline_check.fileUtils;

import android.widget.EditText;

/** Helpers of the offline check's input fields. */
public class FileUtils {

    /** A count field takes its whole text when focused, so a typed count replaces the shown one. */
    public static void initEditText(EditText editText) {
        editText.setSelectAllOnFocus(true);
    }
}
