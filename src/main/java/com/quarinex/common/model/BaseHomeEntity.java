/*
 * Home-page answer that adds a flag and a string to ExBaseEntity rather than a generic payload.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Envelope {code, msg, success, privilege, addressList} of the b2b home page: privilege tells whether
 * all goods may be opened; addressList is kept with the login (its prid).
 */
public class BaseHomeEntity extends ExBaseEntity {

    /**
     * A primitive, so it is false, never null, when not set, while addressList stays null instead.
     */
    private boolean privilege;
    private String addressList;

    public boolean isPrivilege() {
        return privilege;
    }

    public void setPrivilege(boolean privilege) {
        this.privilege = privilege;
    }

    public String getAddressList() {
        return addressList;
    }

    public void setAddressList(String addressList) {
        this.addressList = addressList;
    }
}
