/*
 * Pairs a tab's title with its group object, so a tab click reads the group's current position
 * after the rows are renumbered.
 */
package com.quarinex.tool.model;

/**
 * A tab over the all-tools list, leading to its group.
 */
public class LSB2BToolsTabItemModel {
    private String title;
    private LSB2BToolsMenuModel menuModel;

    public LSB2BToolsTabItemModel(String title, LSB2BToolsMenuModel menuModel) {
        this.title = title;
        this.menuModel = menuModel;
    }

    public String getTitle() { return title; }
    public LSB2BToolsMenuModel getMenuModel() { return menuModel; }
}
