/*
 * Lays out tool cells in horizontal LinearLayouts stacked under a vertical root, binding each
 * cell's icon, name and corner badge from its model. The setters only store values: columnCount,
 * iconSize, the edit badges and orderNumber are read while rendering, so they must be set before
 * setItems, which rebuilds every view. Taps are routed at click time through
 * OnMenuItemClickListener. It decides whether a tool opens and, in edit state, handles the toggle.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsBaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A grid of tools, columnCount to a row. Normally a tap opens the tool through the listener; in
 * edit state each tool wears a mark (added or addable) and a tap asks the listener to add it to or
 * take it off the custom menu.
 */
public class LSB2BToolsCustomMenuLayout extends LinearLayout {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, LSB2BToolsBaseModel model);

        default boolean isMenuItemEnabled(LSB2BToolsBaseModel model) {
            return true;
        }

        /**
         * Edit state: the tool was tapped; answers whether more tools can still be added.
         */
        default boolean onCustomMenuToggle(LSB2BToolsBaseModel model) {
            // By default, no more tools can be added.
            return false;
        }
    }

    /**
     * Never below one: setColumnCount clamps zero or negative values to 1, which keeps the modulo
     * in render valid.
     */
    private int columnCount = 4;
    /**
     * Read at bind time for the badge and at click time for routing, so changing it without
     * setItems changes taps but not badges.
     */
    private boolean editState;
    /**
     * When false, the "+" badge of an unselected tool is disabled; a selected tool's "−" badge
     * stays enabled.
     */
    private boolean canAddMenu = true;
    private OnMenuItemClickListener listener;
    private final List<LSB2BToolsBaseModel> items = new ArrayList<>();
    private int iconSize;
    private Map<String, String> orderNumber;

    public LSB2BToolsCustomMenuLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsCustomMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
    }

    public void setEditState(boolean editState) {
        this.editState = editState;
    }

    public void setCanAddMenu(boolean canAddMenu) {
        this.canAddMenu = canAddMenu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /** Waiting counts by tool link, shown on the tools' corner (not while editing). */
    public void setOrderNumber(Map<String, String> orderNumber) {
        this.orderNumber = orderNumber;
    }

    public List<LSB2BToolsBaseModel> getItems() {
        // Returns the layout's own list rather than a copy.
        return items;
    }

    public void setItems(List<LSB2BToolsBaseModel> models, int iconSize) {
        this.iconSize = iconSize;
        items.clear();
        if (models != null) {
            items.addAll(models);
        }
        render();
    }

    private void render() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            // Example: columnCount 4 and six tools give a row of four and a row of two; the weight
            // sum of 4 keeps the last two cells at a quarter width each instead of stretching
            // them.
            if (i % columnCount == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(columnCount);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final LSB2BToolsBaseModel model = items.get(i);
            View cell = inflater.inflate(R.layout.tool_item_menu_cell, row, false);
            bindCell(cell, model);
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void bindCell(final View cell, final LSB2BToolsBaseModel model) {
        ImageView icon = cell.findViewById(R.id.ivMenuIcon);
        // A size of zero or less keeps the size set in the cell layout.
        if (iconSize > 0) {
            icon.getLayoutParams().width = iconSize;
            icon.getLayoutParams().height = iconSize;
        }
        // Icon order: a local resource id above zero first, then the image URL through Glide with
        // the empty-menu placeholder, then the placeholder alone.
        if (model.getLocalImageRes() > 0) {
            icon.setImageResource(model.getLocalImageRes());
        } else if (!TextUtils.isEmpty(model.getImage())) {
            Glide.with(getContext()).load(model.getImage()).placeholder(R.drawable.ls_empty_menu).into(icon);
        } else {
            icon.setImageResource(R.drawable.ls_empty_menu);
        }
        ((TextView) cell.findViewById(R.id.tvMenuName)).setText(model.getText());
        TextView badge = cell.findViewById(R.id.tvMenuBadge);
        if (editState) {
            badge.setVisibility(VISIBLE);
            badge.setText(model.isSelected() ? "−" : "+");
            badge.setEnabled(model.isSelected() || canAddMenu);
        } else {
            String count = orderNumber == null ? null : orderNumber.get(model.getLink());
            // Example: a count of "3" shows the badge, while null, "" or "0" hide it; tools
            // without an entry in the map get no badge.
            boolean show = !TextUtils.isEmpty(count) && !"0".equals(count);
            badge.setVisibility(show ? VISIBLE : GONE);
            badge.setText(count);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (editState) {
                    // Edit taps always go to the toggle, without checking isMenuItemEnabled.
                    listener.onCustomMenuToggle(model);
                } else if (listener.isMenuItemEnabled(model)) {
                    listener.onMenuItemClick(cell, model);
                }
            }
        });
    }
}
