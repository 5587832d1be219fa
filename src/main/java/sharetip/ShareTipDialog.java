/*
 * Two-button alert built on a DialogFragment. The static show creates the fragment, stores the
 * callback and adds it under the tag "share_tip". The positive button calls onConfirm, the
 * negative button calls onCancel, and either button also closes the dialog.
 */
package sharetip;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.daldenia.onlineops.R;

import callback.CancelCallback;

/** Asks what to do with a stored-value card: share it (confirm) or look at its page (cancel). */
public class ShareTipDialog extends DialogFragment {

    /**
     * Kept only on this instance, not in the fragment's arguments. A copy that FragmentManager
     * recreates from saved state starts with it null, so both button handlers check before
     * calling.
     */
    private CancelCallback callback;

    public static void show(FragmentManager fragmentManager, CancelCallback callback) {
        ShareTipDialog dialog = new ShareTipDialog();
        dialog.callback = callback;
        dialog.show(fragmentManager, "share_tip");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.online_ops_share_tip)
                .setPositiveButton(R.string.online_ops_share_tip_share, (d, which) -> {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton(R.string.online_ops_share_tip_view, (d, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
    }
}
