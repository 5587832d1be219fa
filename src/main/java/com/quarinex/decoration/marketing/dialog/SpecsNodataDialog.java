/*
 * Shows one fixed line of text as the whole dialog. getInstance builds a fresh dialog on each
 * call, and the only way out from the view is a tap on the text, which dismisses it.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;

/** Tells that the chosen goods has no specs; a tap closes it. */
public class SpecsNodataDialog extends KidDialogFragment {

    public static SpecsNodataDialog getInstance() {
        return new SpecsNodataDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The content is this one TextView, built in code with no layout file; View.setPadding
        // takes pixels, not dp.
        TextView text = new TextView(getContext());
        text.setText("该商品没有多规格，请重新选择");
        text.setPadding(48, 48, 48, 48);
        text.setOnClickListener(v -> dismiss());
        return text;
    }
}
