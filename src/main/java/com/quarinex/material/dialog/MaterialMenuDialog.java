/*
 * Builds a bottom-anchored dialog in code from a list of MenuItem objects, one centered text row
 * per item. create copies the items into the fragment, and onCreateDialog turns each item into a
 * row. A tap on a row first dismisses the dialog and then runs that item's onSelected.
 */
package com.quarinex.material.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import menu.MenuItem;

/** A menu at the bottom of the screen: one row per item; a tap runs the item and closes the menu. */
public class MaterialMenuDialog extends DialogFragment {
    private final List<MenuItem> items = new ArrayList<>();

    public static MaterialMenuDialog create(List<MenuItem> items) {
        MaterialMenuDialog dialog = new MaterialMenuDialog();
        dialog.items.addAll(items);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (final MenuItem item : items) {
            TextView row = new TextView(requireContext());
            row.setText(item.getTitle());
            row.setGravity(Gravity.CENTER);
            // At least 48dp tall, converted to pixels for this screen, so a row with a short title
            // still gives a full-height tap target.
            row.setMinHeight(DensityUtil.dp2px(requireContext(), 48));
            row.setOnClickListener(v -> {
                // Dismissing first lets the item's action, such as opening another screen, start
                // with the menu already going away; state loss is allowed so a tap after the host
                // has saved its state does not throw.
                dismissAllowingStateLoss();
                item.onSelected();
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Full width and content height, which together with bottom gravity lays the rows out
            // as a sheet across the bottom of the screen.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
