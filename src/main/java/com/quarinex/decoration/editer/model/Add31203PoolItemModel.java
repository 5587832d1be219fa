/*
 * Plain bean for the add-pool row of module 31203. It holds the label to show and a listKey
 * string, and both start null.
 */
package com.quarinex.decoration.editer.model;

/** The "add a product pool" row of module 31203. */
public class Add31203PoolItemModel {
    private String label;
    private String listKey;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getListKey() {
        return listKey;
    }

    public void setListKey(String listKey) {
        this.listKey = listKey;
    }
}
