/*
 * Holds one menu entry's text and its colour as an ARGB int.
 */
package com.quarinex.bbkf.model;

import android.graphics.Color;

/** One entry of an action menu: its text and text colour. */
public class MenuItem {
    private String itemText;
    /**
     * Black unless set; ActionMenuPopup applies it as the entry's text colour.
     */
    private int itemTextColor = Color.BLACK;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
    }
}
