/*
 * Wraps the list of tabs that parseOnlyMenuItems builds. On the tools home the same object is also
 * inserted as a list row.
 */
package com.quarinex.tool.model;

import java.util.List;

/**
 * The tabs over the all-tools list, one per group (on the tools home also a row of the list).
 */
public class LSB2BToolsTabModel extends LSB2BToolsItemModel {
    private final List<LSB2BToolsTabItemModel> item;

    public LSB2BToolsTabModel(List<LSB2BToolsTabItemModel> item) {
        this.item = item;
    }

    public List<LSB2BToolsTabItemModel> getItem() {
        return item;
    }
}
