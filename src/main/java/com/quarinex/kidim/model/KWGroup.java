/*
 * A transfer target group with an id, a company-side name and a selection flag that starts false;
 * id and name are fixed at construction and only the flag changes.
 */
package com.quarinex.kidim.model;

/** A service group of a company, the target of a chat transfer. */
public class KWGroup {

    private String id;
    private String cpName;
    private boolean selected;

    public KWGroup(String id, String cpName) {
        this.id = id;
        this.cpName = cpName;
    }

    public String getId() {
        return id;
    }

    public String getCpName() {
        return cpName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
