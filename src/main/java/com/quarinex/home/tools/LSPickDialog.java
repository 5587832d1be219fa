package com.quarinex.home.tools;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The goods just picked: name, code and price (the scanner goes on scanning behind it).
 */
public class LSPickDialog extends DialogFragment {

    private String name;
    private String barCode;
    private String price;
    private String image;

    public static LSPickDialog create(String name, String barCode, String price, String image) {
        LSPickDialog dialog = new LSPickDialog();
        dialog.name = name;
        dialog.barCode = barCode;
        dialog.price = price;
        dialog.image = image;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Name, code and price live only in fields, so a dialog the system recreates has none: it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(name)
                .setMessage(barCode + "\n" + price)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
