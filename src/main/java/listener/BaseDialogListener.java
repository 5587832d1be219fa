/*
 * Receives the closed dialog itself, so one listener can serve several dialogs.
 */
package listener;

import android.content.DialogInterface;

/**
 * Told when a dialog of the app closes.
 */
public interface BaseDialogListener {

    void onDismiss(DialogInterface dialog);
}
