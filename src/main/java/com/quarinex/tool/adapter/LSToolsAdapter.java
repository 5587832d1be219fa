/*
 * Turns a list of ToolItem rows into a RecyclerView of menu groups. Each group is a title over a
 * four-column grid of tool cells, built by hand when the row is bound. setItems stores the rows
 * and records which rows start a tab's section: getIndex maps a tab to its row and getIndexForMap
 * maps a row to its tab. setSetTool switches every cell between opening its link through the
 * ToolItemClickListener and toggling the tool's selected flag in place. setItems and setSetTool
 * only change fields, so the caller refreshes the list after either.
 */
package com.quarinex.tool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.quarinex.component.function.behaviortrack.model.DailyToolMenu;
import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSToolsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import item.ToolItem;

/**
 * The daily tools list (LSToolsFragment, "lstools"): one row per menu group, its name over a grid
 * of its tools. Normally a tap opens the tool (through the listener) and a tool shows its mark
 * count; in set-tool mode each tool wears its mark (picked or not) and a tap picks or unpicks it.
 */
public class LSToolsAdapter extends RecyclerView.Adapter<LSToolsAdapter.GroupHolder> {

    /**
     * Cells per grid row, and also each row's weight sum, so each cell takes a quarter of the
     * width.
     */
    private static final int COLUMN_COUNT = 4;

    public interface ToolItemClickListener {
        /**
         * A tool was tapped: privilegeType empty or "0" opens link; the ids are for the click
         * report.
         */
        void openLink(String privilegeType, String link, String topmenuId, String cateId, String subtmenuId);
    }

    private final Context context;
    private List<ToolItem> items = new ArrayList<>();
    private ToolItemClickListener listener;
    /**
     * Read when a cell is bound and again on each tap. Rebind after changing it, or cells keep the
     * old badge while taps already follow the new mode.
     */
    private boolean setTool;
    private List<DailyToolMenu.DailyToolItem> reportItems;
    private List<String> reportFunctions;
    /** tab position -> row where its section starts */
    private final List<Integer> index = new ArrayList<>();
    /** row -> tab position */
    private final Map<Integer, Integer> indexForMap = new HashMap<>();

    public LSToolsAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(ToolItemClickListener listener) {
        this.listener = listener;
    }

    public void setSetTool(boolean setTool) {
        this.setTool = setTool;
    }

    /**
     * A null list becomes an empty one. Every row whose order is 0 starts a section and becomes
     * the next tab. Example: orders [0, 1, 0] give index [0, 2] and indexForMap {0→0, 2→1}. No
     * change is notified, so the caller refreshes the list.
     */
    public void setItems(List<ToolItem> items) {
        this.items = items == null ? new ArrayList<ToolItem>() : items;
        index.clear();
        indexForMap.clear();
        for (int row = 0; row < this.items.size(); row++) {
            if (this.items.get(row).getOrder() == 0) {
                indexForMap.put(row, index.size());
                index.add(row);
            }
        }
    }

    public List<ToolItem> getItems() {
        return items;
    }

    /** The tools the user picked (as loaded), kept with the list. */
    public void setReportItems(List<DailyToolMenu.DailyToolItem> reportItems) {
        this.reportItems = reportItems;
    }

    /** The picked tools' names, kept with the list. */
    public void setReportFunctions(List<String> reportFunctions) {
        this.reportFunctions = reportFunctions;
    }

    public List<Integer> getIndex() {
        return index;
    }

    public Map<Integer, Integer> getIndexForMap() {
        return indexForMap;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.tool_item_daily_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        ToolItem item = items.get(position);
        // Holders are recycled, so the previous group's cells are cleared before any new ones are
        // added.
        holder.grid.removeAllViews();
        // Rows that are not a ToolGroup show an empty title and an empty grid.
        if (!(item instanceof LSToolsResponse.ToolGroup)) {
            holder.title.setText(null);
            return;
        }
        LSToolsResponse.ToolGroup group = (LSToolsResponse.ToolGroup) item;
        holder.title.setText(group.getTitle());
        LinearLayout row = null;
        List<DailyToolMenu.DailyToolItem> tools = group.getItems();
        // A null tool list leaves the grid empty. A new horizontal row opens at every multiple of
        // four, so row is never null when a cell is added. Six tools give a full row of four and a
        // row of two quarter-width cells.
        for (int i = 0; tools != null && i < tools.size(); i++) {
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(COLUMN_COUNT);
                holder.grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View cell = LayoutInflater.from(context).inflate(R.layout.tool_item_menu_cell, row, false);
            bindTool(cell, tools.get(i));
            // Zero width with weight 1 sizes cells by weight alone, so a short last row keeps the
            // same cell width.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void bindTool(View cell, final DailyToolMenu.DailyToolItem tool) {
        ImageView icon = cell.findViewById(R.id.ivMenuIcon);
        // The bundled placeholder shows until the picture has loaded.
        Glide.with(context).load(tool.getImageUrl()).placeholder(R.drawable.ls_empty_menu).into(icon);
        ((TextView) cell.findViewById(R.id.tvMenuName)).setText(tool.getResName());
        final TextView badge = cell.findViewById(R.id.tvMenuBadge);
        // In set-tool mode the badge always shows: a minus on a picked tool and a plus otherwise.
        if (setTool) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(tool.isSelected() ? "−" : "+");
        } else {
            // Outside set-tool mode the badge is the mark count BehaviorTrackManager keeps under
            // the tool's name. A tool with no name counts 0, and a count of 0 hides the badge.
            int marks = TextUtils.isEmpty(tool.getResName()) ? 0 : BehaviorTrackManager.Companion.getInstance().getMarkCount(tool.getResName());
            badge.setVisibility(marks > 0 ? View.VISIBLE : View.GONE);
            badge.setText(String.valueOf(marks));
        }
        // The handler holds this tool and this badge, so a tap changes the shared tool object and
        // its badge without a rebind.
        cell.setOnClickListener(v -> {
            if (setTool) {
                // Selection lives on the tool object from the group's own list, so the rows
                // returned by getItems() see the change.
                tool.setSelected(!tool.isSelected());
                badge.setText(tool.isSelected() ? "−" : "+");
            } else if (listener != null) {
                // privilegeType is passed as null. The permission id, the resource id and the name
                // fill the three report ids.
                listener.openLink(null, tool.getLink(), tool.getLimitId(), tool.getResourceId(), tool.getResName());
            }
        });
    }

    /**
     * Holds the group title and the LinearLayout that binding fills with grid rows.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout grid;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_group_title);
            grid = itemView.findViewById(R.id.ll_tools);
        }
    }
}
