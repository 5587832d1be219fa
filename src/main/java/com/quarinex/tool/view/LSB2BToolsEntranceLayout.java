/*
 * Builds one weighted cell per entrance model in a horizontal row, and hides the row when the list
 * is null or empty. Text colour is applied while cells are built, so setEntranceColor must come
 * before setItems to take effect. Each tap routes to the model's link through Router. Then, if
 * either overload set a report, it sends a tracking string.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;
import com.quarinex.module_tool.R;
import com.quarinex.router.Router;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.List;

import report.ToolsView;
import toolapi.ToolsReportClick;

/**
 * The tools home's entrance row: one cell (icon over text) per entrance, side by side; a tap opens
 * the entrance's link and is reported as "entrance_1_1-<n>_<text>".
 */
public class LSB2BToolsEntranceLayout extends LinearLayout {

    /**
     * Whichever overload was called last decides where reports go; both feed this one Consumer.
     */
    private Consumer<String> report;
    private int textColor = Color.WHITE;

    public LSB2BToolsEntranceLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsEntranceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setLSB2BToolsFragmentReportClick(ToolsView reportClick) {
        this.report = reportClick::onTrackEvent;
    }

    public void setLSB2BToolsFragmentReportClick(ToolsReportClick reportClick) {
        this.report = reportClick::reportToolsParams;
    }

    /** The cells' text colour ("#RRGGBB"); an empty or unreadable one keeps the current. */
    public void setEntranceColor(String color) {
        try {
            if (!TextUtils.isEmpty(color)) {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, which
                // is caught so textColor keeps its value.
                textColor = Color.parseColor(color);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void setItems(List<LSB2BToolsBaseModel> items) {
        removeAllViews();
        int size = items == null ? 0 : items.size();
        setVisibility(size == 0 ? GONE : VISIBLE);
        for (int i = 0; i < size; i++) {
            final LSB2BToolsBaseModel item = items.get(i);
            final int index = i;
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.tool_item_menu_cell, this, false);
            ImageView icon = cell.findViewById(R.id.ivMenuIcon);
            Glide.with(getContext()).load(item.getImage()).placeholder(R.drawable.ls_empty_menu).into(icon);
            TextView name = cell.findViewById(R.id.tvMenuName);
            name.setText(item.getText());
            name.setTextColor(textColor);
            cell.setOnClickListener(v -> {
                Router.getInstance().build(item.getLink()).navigation(getContext());
                if (report != null) {
                    // The position is one-based: the first cell with text "Scan" reports
                    // "entrance_1_1-1_Scan".
                    report.accept("entrance_1_1-" + (index + 1) + "_" + item.getText());
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. four entrances get a quarter each.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
