/*
 * Shows a dialog fragment only when it can be shown right now and none under its tag is showing
 * already.
 */
package com.quarinex.home.tools;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the scanner's dialogs, one per tag: a dialog already showing under the tag is not shown
 * twice.
 */
public class DialogUtils {

    public static void show(DialogFragment dialog, FragmentManager manager, String tag) {
        // Nothing is shown once the manager has saved its state, because committing the fragment
        // then would throw IllegalStateException.
        if (dialog == null || manager == null || manager.isStateSaved()) {
            return;
        }
        // A fragment already added under the tag blocks the new one, so a fast second scan does
        // not stack a second dialog.
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        dialog.show(manager, tag);
    }
}
