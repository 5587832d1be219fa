/*
 * Model of the menu grid module, holding a title, a column count and the entries to show. It
 * counts as valid only with at least one entry.
 */
package com.quarinex.template.model;

import com.quarinex.template.model.style.ModuleStyle;
import com.quarinex.template.module.MenuGridModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * CMS module 20013: a grid of menu entries, each an icon, a title and a link.
 */
public class Cms4Model20013 extends Cms4Model<Cms4Model20013.DataEntity, ModuleStyle> implements MenuGridModel {

    @Override
    public boolean isValid() {
        // The list starts as an empty ArrayList, so data with no entries is invalid; setList(null)
        // is caught by the null check.
        return getData() != null && getData().getList() != null && !getData().getList().isEmpty();
    }

    /**
     * Serializable, so the model stays serializable as a whole.
     */
    public static class DataEntity implements Serializable {
        private String title;
        private int columns;
        /**
         * Never null unless setList(null) is called.
         */
        private List<ImageEntity> list = new ArrayList<>();

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        /** Entries per row; 0 means the grid's default. */
        public int getColumns() { return columns; }
        public void setColumns(int columns) { this.columns = columns; }
        public List<ImageEntity> getList() { return list; }
        public void setList(List<ImageEntity> list) { this.list = list; }

        /**
         * One grid cell; its title, icon and link are free text with no checks here.
         */
        public static class ImageEntity implements Serializable {
            private String title;
            private String icon;
            private String link;
            private String limitId;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getIcon() { return icon; }
            public void setIcon(String icon) { this.icon = icon; }
            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            /** Set by the server on an entry the user may not open. */
            public String getLimitId() { return limitId; }
            public void setLimitId(String limitId) { this.limitId = limitId; }
        }
    }
}
