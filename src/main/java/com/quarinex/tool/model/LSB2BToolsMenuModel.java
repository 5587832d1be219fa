/*
 * Holds one group of tools as a list row. title and items come with the loaded data. custom and
 * position are transient and are set when LSB2BToolsModel builds the rows, and position is
 * renumbered once the tab row is inserted.
 */
package com.quarinex.tool.model;

import java.util.List;

/**
 * A group of tools under a title, drawn as one row; the custom group holds the user's own menu.
 * position is the row's index in the list, so a tab can scroll to it.
 */
public class LSB2BToolsMenuModel extends LSB2BToolsItemModel {
    private String title;
    private List<LSB2BToolsBaseModel> items;
    private transient boolean custom;
    private transient int position;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<LSB2BToolsBaseModel> getItems() { return items; }
    public void setItems(List<LSB2BToolsBaseModel> items) { this.items = items; }
    public boolean isCustom() { return custom; }
    public void setCustom(boolean custom) { this.custom = custom; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
