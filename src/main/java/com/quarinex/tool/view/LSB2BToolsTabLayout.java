/*
 * Holds tab TextViews in one horizontal LinearLayout inside the scroll view, with tabPosition as
 * the single record of the highlighted tab. setItems rebuilds the tabs and quietly selects the
 * first. A tap moves the highlight through setTabPosition, reports, and tells the listener whether
 * the tab was new or already selected. Other code can call setTabPosition to follow the list
 * without firing the listener.
 */
package com.quarinex.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.quarinex.module_tool.R;
import com.quarinex.tool.model.LSB2BToolsTabItemModel;

import java.util.ArrayList;
import java.util.List;

import report.ToolsView;
import toolapi.ToolsReportClick;

/**
 * A scrolling strip of tabs, one per tool group; a tap selects the tab and tells the listener, and
 * the list can move the highlight as it scrolls (setTabPosition).
 */
public class LSB2BToolsTabLayout extends HorizontalScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(LSB2BToolsTabItemModel model, int position);

        default void onTabReselected(LSB2BToolsTabItemModel model, int position) {
        }
    }

    private final LinearLayout container;
    private final List<LSB2BToolsTabItemModel> items = new ArrayList<>();
    private OnTabSelectedListener listener;
    /**
     * -1 means no tab is selected, as after setItems with an empty list.
     */
    private int tabPosition = -1;
    private Consumer<String> report;
    /**
     * The module number is 1 when setIndex is never called.
     */
    private int index = 1;

    public LSB2BToolsTabLayout(Context context) {
        this(context, null);
    }

    public LSB2BToolsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** The tools home: where tab taps are reported (as "tab_<index>_1-<tab>_<title>"). */
    public void setLSB2BToolsFragmentReportClick(ToolsView reportClick) {
        // A null argument clears the report, so taps stop being reported.
        this.report = reportClick == null ? null : reportClick::onTrackEvent;
    }

    public void setLSB2BToolsFragmentReportClick(ToolsReportClick reportClick) {
        this.report = reportClick == null ? null : reportClick::reportToolsParams;
    }

    /** The report the tab taps go to, as given (for the tab rows of the list). */
    public void setReport(Consumer<String> report) {
        // Overwrites whatever either overload set; the last setter wins.
        this.report = report;
    }

    /** The tab strip's module number in the tools home's reports. */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setItems(List<LSB2BToolsTabItemModel> tabs) {
        items.clear();
        if (tabs != null) {
            items.addAll(tabs);
        }
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tab = (TextView) inflater.inflate(R.layout.tool_item_tab, container, false);
            tab.setText(items.get(i).getTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setTabPosition, which overwrites tabPosition; right after
                    // setItems, a tap on the first tab counts as a reselect because that tab is
                    // already selected.
                    boolean reselected = position == tabPosition;
                    setTabPosition(position);
                    if (report != null) {
                        // Example: index 1 and a third tab titled "Finance" report
                        // "tab_1_1-3_Finance".
                        report.accept("tab_" + index + "_1-" + (position + 1) + "_" + items.get(position).getTitle());
                    }
                    if (listener == null) {
                        return;
                    }
                    if (reselected) {
                        listener.onTabReselected(items.get(position), position);
                    } else {
                        listener.onTabSelected(items.get(position), position);
                    }
                }
            });
            container.addView(tab);
        }
        // Reset first because setTabPosition ignores -1, so an empty list would otherwise keep the
        // old position.
        tabPosition = -1;
        setTabPosition(items.isEmpty() ? -1 : 0);
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * Highlights the tab at position (without telling the listener) and scrolls it into view.
     */
    public void setTabPosition(int position) {
        // Out-of-range positions, including -1, are ignored and leave the highlight as it was.
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        tabPosition = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
        final View tab = container.getChildAt(position);
        // Deferred with post so the tab's position and the strip's width are read later, not
        // during the caller's update.
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the tab: with left 600, tab width 200 and strip width 1080, it scrolls
                // to 600 − 540 + 100 = 160; a negative result is clamped to 0.
                smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
            }
        });
    }
}
