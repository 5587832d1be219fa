/*
 * Shows a non-cancelable alert whose message and two button texts come from the arguments bundle,
 * with a listener for each button. newInstance must be used to create it, since it fills both the
 * bundle and the listener fields.
 */
package com.quarinex.lsgc.order.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A message with two buttons (left, right), each with its own click answer; it stays until one is pressed. */
public class LSCommonDialog extends DialogFragment {

    private String message;
    private String leftText;
    private String rightText;
    private DialogInterface.OnClickListener leftListener;
    /**
     * The listeners are held only in these fields and are not put into the arguments bundle.
     */
    private DialogInterface.OnClickListener rightListener;

    public static LSCommonDialog newInstance(String message, int type, String leftText, DialogInterface.OnClickListener leftListener,
                                             String rightText, DialogInterface.OnClickListener rightListener) {
        LSCommonDialog dialog = new LSCommonDialog();
        // The texts also go into the arguments, which the fragment keeps when it is recreated.
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("leftText", leftText);
        args.putString("rightText", rightText);
        dialog.setArguments(args);
        dialog.message = message;
        dialog.leftText = leftText;
        dialog.leftListener = leftListener;
        dialog.rightText = rightText;
        dialog.rightListener = rightListener;
        // Back and taps outside do not dismiss it; only a button closes it.
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Reads the texts back from the arguments, which overrides the fields with the same
        // values.
        if (args != null) {
            message = args.getString("message");
            leftText = args.getString("leftText");
            rightText = args.getString("rightText");
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton(leftText, leftListener)
                .setPositiveButton(rightText, rightListener)
                .create();
    }
}
