/*
 * Holds the three filter groups as lists of mutable items. Labels and topics share the Label type,
 * and each item carries a select flag that a screen can set to mark its choice.
 */
package com.daldenia.app.activitybar.model;

import java.util.ArrayList;

/** The activity bar's filters: activity types, labels and topics. */
public class TagResponse {
    private ArrayList<ActiveType> activity_types;
    private ArrayList<Label> labels;
    private ArrayList<Label> topics;

    /**
     * The getters hand out the held lists, so changing an item's select flag changes it for
     * everyone holding this response.
     */
    public ArrayList<ActiveType> getActivity_types() {
        return activity_types;
    }

    public ArrayList<Label> getLabels() {
        return labels;
    }

    public ArrayList<Label> getTopics() {
        return topics;
    }

    /**
     * A type entry: a name, a type string and the select flag.
     */
    public static class ActiveType {
        private String name;
        private String type;
        private boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Used for both labels and topics: an id, the tag name and the select flag.
     */
    public static class Label {
        private String id;
        private String tag_name;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
