/*
 * Immutable holder of one tip-menu label, which TipView reports back on tap.
 */
package com.quarinex.kidim.ui.view.tipview;

/** One action of a message's tip menu. */
public class TipItem {
    private final String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
