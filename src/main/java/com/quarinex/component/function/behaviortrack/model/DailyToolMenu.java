/*
 * Holds one menu group and its entries. Only the item list and each item's selected flag have
 * setters; every other field has no setter here, so it keeps whatever value the instance was built
 * with. A screen can therefore replace entries or mark them as picked, while names, ids and links
 * stay as received. Both classes are Serializable, so a whole group can be passed along.
 */
package com.quarinex.component.function.behaviortrack.model;

import java.io.Serializable;
import java.util.List;

/** One menu group of the user's menus (a tab section) with its entries. */
public class DailyToolMenu implements Serializable {

    private String menuName;
    /**
     * There is no default list, so this may be null.
     */
    private List<DailyToolItem> items;

    public String getMenuName() {
        return menuName;
    }

    public List<DailyToolItem> getItems() {
        return items;
    }

    public void setItems(List<DailyToolItem> items) {
        this.items = items;
    }

    /** One menu entry: its permission id, resource id, name, icon, link, and whether the user picked it. */
    public static class DailyToolItem implements Serializable {
        private String limitId;
        private String resourceId;
        private String resName;
        private String imageUrl;
        private String link;
        /**
         * The only item field with a setter; it is false until set.
         */
        private boolean selected;

        public String getLimitId() {
            return limitId;
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getResName() {
            return resName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
