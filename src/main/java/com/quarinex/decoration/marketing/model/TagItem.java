/*
 * A tag list row whose id, name and description are only read here. The selected flag is the only
 * field that changes, and it starts false.
 */
package com.quarinex.decoration.marketing.model;

/** A service tag on the tag list (from the server), ticked or not. */
public class TagItem {
    private String id;
    private String tag_name;
    private String tag_desc;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
