/*
 * Adapts a list of LSB2BToolsItemModel rows for a RecyclerView. A row at tabIndex that holds a tab
 * model becomes a 44 dp tab strip; every other menu row becomes a group with a title, an edit
 * action, an empty note and a four-column LSB2BToolsCustomMenuLayout. onBindViewHolder hands the
 * stored listeners, report target, waiting counts and add limit to each row. The listener setters
 * do not redraw, so they take effect only on rows bound afterwards.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Consumer;

import com.quarinex.component.util.DensityUtil;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.LSB2BToolsItemModel;
import com.quarinex.tool.model.LSB2BToolsMenuModel;
import com.quarinex.tool.model.LSB2BToolsTabModel;
import com.quarinex.tool.view.LSB2BToolsCustomMenuLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import report.ToolsView;
import toolapi.ToolsReportClick;

/**
 * The all-tools list: one row per group (the custom menu first), each a title over a grid of
 * tools. In edit state the grids toggle tools in and out of the custom menu; otherwise the custom
 * row offers an edit button that opens this list in edit state.
 */
public class LSB2BToolsAdapter extends RecyclerView.Adapter<LSB2BToolsAdapter.MenuViewHolder> {
    private static final int COLUMN_COUNT = 4;
    private static final int TYPE_MENU = 0;
    private static final int TYPE_TAB = 1;

    private final Context context;
    private final boolean editState;
    /**
     * The adapter's own list of rows, refilled by setData.
     */
    private final List<LSB2BToolsItemModel> items = new ArrayList<>();
    private LSB2BToolsCustomMenuLayout.OnMenuItemClickListener menuItemClickListener;
    private LSB2BToolsTabLayout.OnTabSelectedListener tabSelectedListener;
    private boolean canAddMenu = true;
    private int topHeight;
    private int tabIndex;
    /**
     * A single report target shared by setReportClick and setReportNewClick, so whichever is
     * called later wins.
     */
    private Consumer<String> report;
    private Map<String, String> orderNumber;

    public LSB2BToolsAdapter(Context context, boolean editState) {
        this.context = context;
        this.editState = editState;
    }

    public void setOnMenuItemClickListener(LSB2BToolsCustomMenuLayout.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnTabSelectedListener(LSB2BToolsTabLayout.OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /** The tools home: where tab taps and tool taps are reported. */
    public void setReportClick(ToolsView reportClick) {
        // Wraps onTrackEvent as a Consumer; passing null clears the target.
        this.report = reportClick == null ? null : reportClick::onTrackEvent;
    }

    /** The "apphomepage" tools home: where tab taps are reported. */
    public void setReportNewClick(ToolsReportClick reportClick) {
        this.report = reportClick == null ? null : reportClick::reportToolsParams;
    }

    /** The tools home: the row that holds the tab strip (0: none). */
    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /** Waiting counts by tool link, shown on the tools (not while editing). */
    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
        // A full redraw, so every grid receives the new counts.
        notifyDataSetChanged();
    }

    public void setData(List<LSB2BToolsItemModel> data) {
        // The rows are copied into items, so later changes to the caller's list are not seen. A
        // null list leaves the adapter empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Whether more tools may join the custom menu; redraws the marks and the custom row.
     */
    public void setCanAddMenu(boolean canAddMenu) {
        this.canAddMenu = canAddMenu;
        notifyDataSetChanged();
    }

    /**
     * The list's visible height: the last row is at least this tall, so every group can be
     * scrolled to the top.
     */
    public void setTopHeight(int topHeight) {
        // Only the last row depends on this height, so only that row is redrawn, and only when the
        // value changes.
        if (this.topHeight != topHeight) {
            this.topHeight = topHeight;
            if (!items.isEmpty()) {
                notifyItemChanged(items.size() - 1);
            }
        }
    }

    public LSB2BToolsItemModel getItemAt(int position) {
        // An out-of-range position gives null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with tabIndex 1: position 1 holding a LSB2BToolsTabModel is a tab strip, and
        // anything else is a group. tabIndex 0 turns the strip off, so the strip can never be row
        // 0.
        return tabIndex > 0 && position == tabIndex && items.get(position) instanceof LSB2BToolsTabModel ? TYPE_TAB : TYPE_MENU;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tab strip is built in code. Group rows are inflated from tool_item_menu_group
        // against the parent, so their layout params fit the list.
        if (viewType == TYPE_TAB) {
            LSB2BToolsTabLayout tabs = new LSB2BToolsTabLayout(context);
            tabs.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 44f)));
            return new MenuViewHolder(tabs);
        }
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.tool_item_menu_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        LSB2BToolsItemModel item = items.get(position);
        // Decided by the holder's view, not by the item, so a tab holder never reaches the group
        // fields that it leaves null.
        if (holder.itemView instanceof LSB2BToolsTabLayout) {
            LSB2BToolsTabLayout tabs = (LSB2BToolsTabLayout) holder.itemView;
            tabs.setOnTabSelectedListener(tabSelectedListener);
            tabs.setReport(report);
            tabs.setItems(((LSB2BToolsTabModel) item).getItem());
            return;
        }
        // Any other model binds nothing into a group row.
        if (!(item instanceof LSB2BToolsMenuModel)) {
            return;
        }
        LSB2BToolsMenuModel menu = (LSB2BToolsMenuModel) item;
        holder.title.setText(menu.getTitle());
        // The edit button appears only on the custom group, and only outside edit state.
        boolean showEdit = menu.isCustom() && !editState;
        holder.action.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        // The empty note shows when the group's tool list is null or empty.
        holder.empty.setVisibility(menu.getItems() == null || menu.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        holder.menuLayout.setColumnCount(COLUMN_COUNT);
        holder.menuLayout.setEditState(editState);
        holder.menuLayout.setCanAddMenu(canAddMenu);
        holder.menuLayout.setOnMenuItemClickListener(menuItemClickListener);
        holder.menuLayout.setOrderNumber(orderNumber);
        holder.menuLayout.setItems(menu.getItems(), 0);
        // Holders are reused, so rows other than the last reset to 0. Without that, a row that was
        // once last would keep the tall minimum height.
        holder.itemView.setMinimumHeight(position == items.size() - 1 ? topHeight : 0);
    }

    /**
     * Holds one row's views. For a tab strip all of its fields are null and only itemView is used.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView action;
        final TextView empty;
        final LSB2BToolsCustomMenuLayout menuLayout;

        MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            if (itemView instanceof LSB2BToolsTabLayout) {
                title = action = empty = null;
                menuLayout = null;
                return;
            }
            title = itemView.findViewById(R.id.tv_group_title);
            action = itemView.findViewById(R.id.tv_group_action);
            empty = itemView.findViewById(R.id.tv_group_empty);
            menuLayout = itemView.findViewById(R.id.menu_layout);
            // Set once per holder. It opens the "editbabytools" route, LSB2BToolsEditActivity,
            // with isEditState true, and the user can reach it only on rows where the bind shows
            // the button.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build("editbabytools")
                            .withBoolean("isEditState", true)
                            .navigation(v.getContext());
                }
            });
        }
    }
}
