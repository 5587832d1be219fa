/*
 * Walks a category tree one level at a time in a single dialog, over the event bus. Tapping a
 * category remembers it as tapped and posts a NavEvent. The CategoryListEvent that answers it
 * either replaces the rows with the returned children or, when no children come back, finishes
 * with a CategoryEvent for the remembered category. The dialog is registered on the bus from view
 * creation until onDestroyView, so replies outside that span are not handled here.
 */
package com.quarinex.decoration.editer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductCategoryInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import events.CategoryEvent;
import events.CategoryListEvent;
import events.NavEvent;

/**
 * The platform's categories, one level at a time: a tap asks for the tapped category's children
 * (NavEvent); they come back as a CategoryListEvent and replace the rows, and a category without
 * children is the choice (CategoryEvent). "全部品类" clears the filter.
 */
public class SelectCategoryDialog extends DialogFragment {

    private ArrayList<ProductCategoryInfo> categories = new ArrayList<>();
    /**
     * The category most recently tapped. It becomes the choice when its reply carries no children.
     */
    private ProductCategoryInfo tapped;
    /**
     * Kept so that showRows can redraw the same container when a reply brings a new level.
     */
    private LinearLayout listLayout;

    public static SelectCategoryDialog newInstance(ArrayList<ProductCategoryInfo> categories) {
        SelectCategoryDialog dialog = new SelectCategoryDialog();
        if (categories != null) {
            dialog.categories = categories;
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_dialog_select_list, container, false);
        ((TextView) view.findViewById(R.id.select_title)).setText("选择品类");
        listLayout = view.findViewById(R.id.select_list);
        showRows();
        // Registering after showRows means any reply that redraws the rows finds listLayout
        // already set.
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops replies from touching a list layout
        // that no longer exists.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    private void showRows() {
        // Clearing first keeps each new level from stacking under the rows of the previous one.
        listLayout.removeAllViews();
        // The all-categories row chooses null at any level and closes at once, without asking for
        // children.
        addRow("全部品类", v -> choose(null));
        for (ProductCategoryInfo info : categories) {
            addRow(info.getName(), v -> {
                // Stored before the NavEvent is posted, because the reply handler reads tapped to
                // decide what to choose when the category turns out to have no children.
                tapped = info;
                NavEvent event = new NavEvent();
                event.setInfo(info);
                EventBusHelper.post(event);
            });
        }
    }

    private void addRow(String text, View.OnClickListener listener) {
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.decoration_dialog_select_item, listLayout, false);
        row.setText(text);
        row.setOnClickListener(listener);
        listLayout.addView(row);
    }

    private void choose(ProductCategoryInfo info) {
        CategoryEvent event = new CategoryEvent();
        event.setInfo(info);
        EventBusHelper.post(event);
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CategoryListEvent event) {
        // Null or empty children mark the tapped category as a leaf. For example, tapping a
        // category that has no children posts a CategoryEvent for it and closes the dialog.
        if (event.getLastList() == null || event.getLastList().isEmpty()) {
            choose(tapped);
            return;
        }
        // The reply's list replaces the current level by reference. showRows then redraws it, with
        // the all-categories row still first.
        categories = event.getLastList();
        showRows();
    }
}
