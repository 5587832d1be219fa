/*
 * Serializable bean for one emoji page: a group type, a column count and the emoji strings. Its
 * getter and setter replace bad values with defaults.
 */
package com.quarinex.kidim.base.ui.emoj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One page of emoji of a group, shown in a grid of colums columns. */
public class EmojiPage implements Serializable {
    private String type;
    private int colums = 7;
    private List<String> emojis = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getColums() {
        // Zero or negative values fall back to 7; for example, a config with colums 0 still lays
        // out seven columns.
        return colums <= 0 ? 7 : colums;
    }

    public void setColums(int colums) {
        this.colums = colums;
    }

    public List<String> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<String> emojis) {
        // Null becomes an empty list, so getEmojis never returns null and the grid adapter can
        // size from it directly.
        this.emojis = emojis == null ? new ArrayList<String>() : emojis;
    }
}
