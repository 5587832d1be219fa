/*
 * Links a goods code to a location code and name, plus a dept_code, as four text fields with plain
 * accessors and no checks, so any of them may be null.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A goods kept at a location. */
public class LocationGoodsModel implements Serializable {
    /**
     * No equals or hashCode is overridden, so two rows with the same codes are still distinct
     * objects in sets and maps.
     */
    private String goods_code;
    private String location_code;
    private String location_name;
    private String dept_code;

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }
}
