/*
 * A scrollable list of the whole category tree, built in code. A leaf category routes to the
 * product search page with its id and closes the dialog. Parent categories only label their group.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods category tree: tapping a leaf opens the goods list of that category for marketing
 * ("decoration_search_product_v2" with the category id), where the goods is chosen.
 */
public class SelectGoodsCategoryDialog extends KidDialogFragment {
    /**
     * A null argument keeps this empty list. Otherwise the caller's list is used directly, not
     * copied.
     */
    private List<GoodsCategoryTreeModel.ResultBean> records = new ArrayList<>();

    public static SelectGoodsCategoryDialog newInstance(List<GoodsCategoryTreeModel.ResultBean> records) {
        SelectGoodsCategoryDialog dialog = new SelectGoodsCategoryDialog();
        if (records != null) {
            dialog.records = records;
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Rows are built once, at depth 0, when the view is created.
        addRows(list, records, 0);
        return scroll;
    }

    /**
     * The walk is depth-first, with each category followed at once by its children, so the flat
     * list reads as a tree. Indent is 24 + 32 × depth pixels: depth 0 is 24, depth 2 is 88.
     */
    private void addRows(LinearLayout list, List<GoodsCategoryTreeModel.ResultBean> beans, int depth) {
        for (final GoodsCategoryTreeModel.ResultBean bean : beans) {
            TextView row = new TextView(getContext());
            row.setText(bean.getName());
            row.setPadding(24 + depth * 32, 20, 24, 20);
            // Only categories with a null or empty child list get a click listener. Rows that have
            // children do nothing when tapped.
            if (bean.getChildren() == null || bean.getChildren().isEmpty()) {
                row.setOnClickListener(v -> {
                    Router.getInstance().build("decoration_search_product_v2")
                            .withString("categoryId", bean.getId())
                            .navigation(getContext());
                    // The dialog is dismissed right after navigation starts, so going back does
                    // not return to the tree.
                    dismiss();
                });
            }
            list.addView(row);
            // A non-null child list is always walked. An empty one adds no rows.
            if (bean.getChildren() != null) {
                addRows(list, bean.getChildren(), depth + 1);
            }
        }
    }
}
