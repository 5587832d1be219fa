/*
 * Holds one tab's group type and icon; the type must equal the EmojiPage types for the tab and its
 * pages to find each other.
 */
package com.quarinex.kidim.base.ui.emoj.bean;

import java.io.Serializable;

/** A tab of the emoji panel: its group type and icon. */
public class EmojiTabItem implements Serializable {
    private String type;
    private String icon;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
