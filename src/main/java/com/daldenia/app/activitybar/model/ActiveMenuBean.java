/*
 * Holds the menu entries that ActivitySelectAdapter shows, each with a name, a description and a
 * link.
 */
package com.daldenia.app.activitybar.model;

import java.util.List;

/** The manual-create menu: each entry's name and the link it opens. */
public class ActiveMenuBean {
    /**
     * Null until filled; getContent returns this list itself.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String name;
        private String desc;
        /**
         * The value a tapped row hands to MenuAction.selectMenu.
         */
        private String link;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLink() {
            return link;
        }
    }
}
