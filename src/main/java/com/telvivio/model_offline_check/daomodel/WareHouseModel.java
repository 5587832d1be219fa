/*
 * Maps a warehouse_code to a category_code as two text fields with plain accessors and no checks.
 * With no equals override, two equal pairs remain different objects in collections.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A warehouse and the first-level category it keeps. */
public class WareHouseModel implements Serializable {
    private String warehouse_code;
    private String category_code;

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }
}
