/*
 * Defines ToolGroup, the row type of the daily tools list, with a title and a tool list that never
 * change. getOrder always returns 0, so LSToolsAdapter.setItems treats every group row as the
 * start of a tab's section.
 */
package com.quarinex.tool.model;

import com.quarinex.component.function.behaviortrack.model.DailyToolMenu;

import java.util.List;

import item.ToolItem;

/** The daily tools list's rows. */
public class LSToolsResponse {

    /** One menu group (a tab's section, one row): its name over its tools. */
    public static class ToolGroup implements ToolItem {
        private final String title;
        private final List<DailyToolMenu.DailyToolItem> items;

        public ToolGroup(String title, List<DailyToolMenu.DailyToolItem> items) {
            this.title = title;
            this.items = items;
        }

        public String getTitle() {
            return title;
        }

        public List<DailyToolMenu.DailyToolItem> getItems() {
            return items;
        }

        @Override
        public int getOrder() {
            return 0;
        }
    }
}
