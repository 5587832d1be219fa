/*
 * Keeps the pager, the tab strip and the dot row in step. selectEmoji jumps the pager to a group's
 * first page; selectPage marks that page's group tab, scrolls the strip to it and redraws the
 * dots. Pages and tabs are joined only by matching type strings.
 */
package com.quarinex.kidim.base.ui.emoj;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.kidim.base.ui.emoj.bean.EmojiPage;

import java.util.List;

/** Ties the emoji pages, the group tabs and the page dots together. */
class EmojiPanelController {
    private final ViewPager viewPager;
    private final EmojiTabIndicator indicator;
    private final EmojiTabAdapter tabAdapter;
    private final LinearLayout points;
    private final List<EmojiPage> pages;

    EmojiPanelController(ViewPager viewPager, EmojiTabIndicator indicator, EmojiTabAdapter tabAdapter,
                         LinearLayout points, List<EmojiPage> pages) {
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.tabAdapter = tabAdapter;
        this.points = points;
        this.pages = pages;
    }

    /** Shows the first page of a group. */
    void selectEmoji(String group) {
        for (int i = 0; i < pages.size(); i++) {
            // The first page whose type equals the group wins; with a null or unknown group
            // nothing moves.
            if (group != null && group.equals(pages.get(i).getType())) {
                viewPager.setCurrentItem(i);
                selectPage(i);
                return;
            }
        }
    }

    /** Marks the tab of the page's group and the page's dot. */
    void selectPage(int position) {
        // Out-of-range positions are ignored instead of indexing the list.
        if (position < 0 || position >= pages.size()) {
            return;
        }
        int tab = tabAdapter.indexOf(pages.get(position).getType());
        // A page whose type has no tab leaves the tab selection as it was, but the dots are still
        // redrawn.
        if (tab >= 0) {
            tabAdapter.setSelected(tab);
            indicator.show(tab);
        }
        // The dots are rebuilt from scratch on every call, one per page across all groups; for
        // example, 5 pages and position 2 give five 12-pixel squares with the third one dark.
        points.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(points.getContext());
            dot.setBackgroundColor(i == position ? 0xFF666666 : 0xFFCCCCCC);
            points.addView(dot, new LinearLayout.LayoutParams(12, 12));
        }
    }
}
