/*
 * Lists the names of the given spec products under a question line, then a confirm row and a
 * cancel row, and reports the choice through OnNotImportListener. Build it with newInstance, so
 * that both the list and the listener are set before onCreateView reads them.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;
import java.util.List;

/** The specs the store does not have yet: import them, or cancel (the caller leaves then). */
public class SpecsNotImportDialog extends KidDialogFragment {

    public interface OnNotImportListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Keeps the caller's list itself, not a copy. With an empty list, the dialog shows only the
     * question and the two buttons.
     */
    private List<SpecsProductInfo> products = new ArrayList<>();
    private OnNotImportListener listener;

    public static SpecsNotImportDialog newInstance(List<SpecsProductInfo> products, OnNotImportListener listener) {
        SpecsNotImportDialog dialog = new SpecsNotImportDialog();
        dialog.products = products;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(row("以下规格商品未导入本店，是否导入？"));
        for (SpecsProductInfo product : products) {
            list.addView(row(product.getSkuName()));
        }
        TextView confirm = row("导入");
        // Confirm leaves the dialog open, so closing it is up to onConfirm.
        confirm.setOnClickListener(v -> listener.onConfirm());
        list.addView(confirm);
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> {
            // Cancel dismisses first and then tells the listener, so onCancel runs with the dialog
            // already closing.
            dismiss();
            listener.onCancel();
        });
        list.addView(cancel);
        return list;
    }

    /**
     * Every line of the dialog, the buttons included, is a plain padded TextView made by this
     * helper.
     */
    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(24, 24, 24, 24);
        return row;
    }
}
