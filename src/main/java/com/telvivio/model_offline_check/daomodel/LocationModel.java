/*
 * Describes one location by code and name and ties it to a warehouse_code and dept_code, all held
 * as text with plain accessors and no validation.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** A location of a warehouse. */
public class LocationModel implements Serializable {
    /**
     * With no overridden equals or hashCode, two instances with equal fields are not equal, so a
     * lookup by location code must compare location_code itself.
     */
    private String location_code;
    private String location_name;
    private String warehouse_code;
    private String dept_code;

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

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }
}
