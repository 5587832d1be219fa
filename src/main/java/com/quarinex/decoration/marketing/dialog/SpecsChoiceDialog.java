/*
 * A checklist of a goods' specs with a confirm row at the end. Ticks write straight into the
 * SpecsProductInfo objects. "确定" posts the list as a ProductSelectionEvent and closes the dialog.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

import marketingevent.ProductSelectionEvent;

/** The specs of a goods to tick; "确定" sends them (the ticked marked selected) as a ProductSelectionEvent. */
public class SpecsChoiceDialog extends KidDialogFragment {
    /**
     * A null argument keeps this empty list. Otherwise the caller's list itself is used, so ticks
     * change the caller's objects even if the dialog is closed without confirming.
     */
    private ArrayList<SpecsProductInfo> specs = new ArrayList<>();

    public static SpecsChoiceDialog newInstance(ArrayList<SpecsProductInfo> specs) {
        SpecsChoiceDialog dialog = new SpecsChoiceDialog();
        if (specs != null) {
            dialog.specs = specs;
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (SpecsProductInfo spec : specs) {
            CheckBox row = new CheckBox(getContext());
            row.setText(spec.getAttrName());
            row.setChecked(spec.isSelect());
            // Each change sets the spec's select flag to the box state.
            row.setOnCheckedChangeListener((button, checked) -> spec.setSelect(checked));
            list.addView(row);
        }
        TextView confirm = new TextView(getContext());
        confirm.setText("确定");
        confirm.setPadding(24, 24, 24, 24);
        confirm.setOnClickListener(v -> {
            // The whole list is sent, ticked and unticked, so receivers pick the ticked specs by
            // isSelect.
            EventBusHelper.post(new ProductSelectionEvent(specs));
            dismiss();
        });
        // The confirm row sits inside the same LinearLayout as the checkboxes, with no scroll
        // container, so a long list of specs can push it off the screen.
        list.addView(confirm);
        return list;
    }
}
