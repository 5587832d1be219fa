/*
 * Scrolls the tab strip's layout manager so the chosen tab is on screen.
 */
package com.quarinex.kidim.base.ui.emoj;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps the selected emoji tab in view. */
class EmojiTabIndicator {
    private final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;

    EmojiTabIndicator(RecyclerView recycler, LinearLayoutManager layoutManager) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
    }

    void show(int position) {
        // A -1 from indexOf is ignored; scrollToPosition only brings the tab into view, without
        // animation.
        if (position >= 0) {
            layoutManager.scrollToPosition(position);
        }
    }
}
