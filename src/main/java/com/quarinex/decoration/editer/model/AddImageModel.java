/*
 * Plain bean for the add-picture row. The label is shown, and listKey names the module list that
 * gets the new item; both start null.
 */
package com.quarinex.decoration.editer.model;

/** The "add a picture item" row: adds one more item to the module list it belongs to. */
public class AddImageModel {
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
