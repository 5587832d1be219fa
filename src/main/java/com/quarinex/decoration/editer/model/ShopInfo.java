/*
 * Serializable bean for one store: its id and name, plus a mutable select flag that a list screen
 * can toggle. Because it is Serializable, instances can travel in a Bundle or Intent, and fields
 * stay null until set.
 */
package com.quarinex.decoration.editer.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A store row (code, name, whether it is selected). */
public class ShopInfo implements Serializable {
    private String storeid;

    public String getStoreid() {
        return storeid;
    }

    private String storename;

    public String getStorename() {
        return storename;
    }

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

}
