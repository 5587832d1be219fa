/*
 * Holds one share-panel channel as two resource ids fixed at construction: a label string
 * resource, where 0 means no label, and an icon resource.
 */
package com.quarinex.component.share;

/**
 * One channel of the share panel: its label (string resource, 0 for none) and icon.
 */
public class ShareItem {

    private final int titleRes;
    private final int iconRes;

    public ShareItem(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
