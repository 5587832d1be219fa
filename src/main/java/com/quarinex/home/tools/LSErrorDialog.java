package com.quarinex.home.tools;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The scanner's error: a message, the goods it was about (if any), one button; dismissing it tells
 * the listener (the scanner scans again).
 */
public class LSErrorDialog extends DialogFragment {

    private String message;
    private LSScanPickModel.ResultBean goods;
    private String button;
    private int icon;
    private DialogInterface.OnDismissListener onDismissListener;

    public static LSErrorDialog create(String message, LSScanPickModel.ResultBean goods, String button, int icon,
                                       DialogInterface.OnDismissListener onDismissListener) {
        LSErrorDialog dialog = new LSErrorDialog();
        dialog.message = message;
        dialog.goods = goods;
        dialog.button = button;
        dialog.icon = icon;
        dialog.onDismissListener = onDismissListener;
        return dialog;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Message, button and listener live only in fields, so a dialog the system recreates has none: it closes
        // (the recreated scanner scans again as it resumes).
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (goods != null && goods.getSkuName() != null) {
            text.append('\n').append(goods.getSkuName());
            if (goods.getSkuBarCode() != null) {
                text.append(' ').append(goods.getSkuBarCode());
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setIcon(icon)
                .setMessage(text.toString())
                .setPositiveButton(button, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
