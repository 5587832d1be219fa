/*
 * Holds a tab's tool groups, the user's saved custom menu and the entrance row, and turns them
 * into list rows. parseOnlyMenuItems rebuilds the custom menu from the groups' own tool objects,
 * builds the custom row plus one row and one tab per non-empty group, and keeps the tab model.
 * parseItems then inserts that tab model as a row and renumbers the rows after it. getTab builds
 * the tab on first use, and getAllMenu flattens the groups for search.
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All the tools of the tab, in groups, and the user's custom menu (at most 9 on the home page).
 */
public class LSB2BToolsModel {
    private List<LSB2BToolsMenuModel> menus;
    private List<LSB2BToolsBaseModel> customMenu;
    /**
     * Built by parseOnlyMenuItems; null before that or when there are no groups.
     */
    private transient LSB2BToolsTabModel tab;
    /** The tools home's entrance row (big icons over the list) and its text colour. */
    private List<LSB2BToolsBaseModel> entrance;
    private String entranceColor;
    /**
     * Set by parseItems: 1 when a tab row was inserted and 0 otherwise.
     */
    private transient int tabIndex;

    public List<LSB2BToolsMenuModel> getMenus() { return menus; }
    public void setMenus(List<LSB2BToolsMenuModel> menus) { this.menus = menus; }
    public List<LSB2BToolsBaseModel> getCustomMenu() { return customMenu; }
    public void setCustomMenu(List<LSB2BToolsBaseModel> customMenu) { this.customMenu = customMenu; }

    /**
     * The rows of the list: the custom group first, then every group; each group learns its row
     * index and gets a tab. The custom menu is rebuilt from the groups' own tools (matched by
     * permission id, in the custom order), which are marked selected, so choosing a tool in a group
     * and in the custom row is the same thing. Null when there are no groups.
     */
    public List<LSB2BToolsItemModel> parseOnlyMenuItems() {
        if (menus == null) {
            return null;
        }
        List<LSB2BToolsBaseModel> custom = new ArrayList<>();
        // Each saved tool is replaced by the group tool with the same permission id, so both rows
        // share one object and one selected flag. A saved tool with no match stays in as it is.
        List<LSB2BToolsBaseModel> saved = customMenu == null ? new ArrayList<LSB2BToolsBaseModel>() : customMenu;
        for (LSB2BToolsBaseModel savedItem : saved) {
            LSB2BToolsBaseModel match = findTool(savedItem.getLimitId());
            LSB2BToolsBaseModel item = match != null ? match : savedItem;
            item.setSelected(true);
            // contains compares by identity, because the class has no equals of its own. Two saved
            // entries that match the same group tool are kept once, while unmatched duplicates
            // both stay.
            if (!custom.contains(item)) {
                custom.add(item);
            }
        }
        // After this, getCustomMenu() returns the rebuilt list, and that is the list saveTools
        // reads.
        customMenu = custom;

        List<LSB2BToolsItemModel> rows = new ArrayList<>();
        List<LSB2BToolsTabItemModel> tabItems = new ArrayList<>();
        LSB2BToolsMenuModel customRow = new LSB2BToolsMenuModel();
        customRow.setTitle("我的常用");
        customRow.setItems(customMenu);
        customRow.setCustom(true);
        // The custom row is always row 0.
        customRow.setPosition(rows.size());
        rows.add(customRow);
        for (LSB2BToolsMenuModel menu : menus) {
            // Null or empty groups get neither a row nor a tab, so the custom row can be the only
            // row.
            if (menu == null || menu.getItems() == null || menu.getItems().isEmpty()) {
                continue;
            }
            menu.setPosition(rows.size());
            rows.add(menu);
            tabItems.add(new LSB2BToolsTabItemModel(menu.getTitle(), menu));
        }
        tab = new LSB2BToolsTabModel(tabItems);
        return rows;
    }

    public List<LSB2BToolsBaseModel> getEntrance() { return entrance; }
    public void setEntrance(List<LSB2BToolsBaseModel> entrance) { this.entrance = entrance; }
    public String getEntranceColor() { return entranceColor; }
    public void setEntranceColor(String entranceColor) { this.entranceColor = entranceColor; }

    /**
     * The rows of the tools home: the custom group, the tab row (when there are groups), then every
     * group; getTabIndex() is the tab row's index (0: no tab row).
     */
    public List<LSB2BToolsItemModel> parseItems() {
        List<LSB2BToolsItemModel> rows = parseOnlyMenuItems();
        if (rows == null) {
            tabIndex = 0;
            return new ArrayList<>();
        }
        // No groups means no tabs, so tabIndex stays 0 and nothing is inserted.
        tabIndex = tab.getItem().isEmpty() ? 0 : 1;
        // Example: a custom row and groups A and B give [custom, A, B] with positions 0, 1, 2.
        // Inserting the tab at 1 gives [custom, tab, A, B], and the loop renumbers A to 2 and B to
        // 3. Every row after the tab is a group, so the cast holds.
        if (tabIndex > 0) {
            rows.add(tabIndex, tab);
            for (int i = tabIndex + 1; i < rows.size(); i++) {
                ((LSB2BToolsMenuModel) rows.get(i)).setPosition(i);
            }
        }
        return rows;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public LSB2BToolsTabModel getTab() {
        // Builds the tab lazily. This also rebuilds the custom menu and marks its tools selected.
        // The tab is still null when there are no groups.
        if (tab == null) {
            parseOnlyMenuItems();
        }
        return tab;
    }

    /**
     * Every tool of every group, for the tool search.
     */
    public ArrayList<LSB2BToolsBaseModel> getAllMenu() {
        // Never returns null: there is an empty list when there are no groups. Matched custom
        // tools are already in the groups, so they are not added twice.
        ArrayList<LSB2BToolsBaseModel> all = new ArrayList<>();
        if (menus == null) {
            return all;
        }
        for (LSB2BToolsMenuModel menu : menus) {
            if (menu != null && menu.getItems() != null) {
                all.addAll(menu.getItems());
            }
        }
        return all;
    }

    private LSB2BToolsBaseModel findTool(String limitId) {
        // An empty id matches nothing, so a saved tool without an id stays unmatched.
        if (TextUtils.isEmpty(limitId)) {
            return null;
        }
        // menus is non-null here, because parseOnlyMenuItems returns before calling this when it
        // is null. The first tool with the id wins.
        for (LSB2BToolsMenuModel menu : menus) {
            if (menu == null || menu.getItems() == null) {
                continue;
            }
            for (LSB2BToolsBaseModel item : menu.getItems()) {
                if (item != null && TextUtils.equals(limitId, item.getLimitId())) {
                    return item;
                }
            }
        }
        return null;
    }
}
