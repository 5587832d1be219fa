package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, privilege} of the b2b home page: privilege tells whether all goods may be opened. */
public class BaseHomeEntity extends ExBaseEntity {

    private boolean privilege;

    public boolean isPrivilege() {
        return privilege;
    }

    public void setPrivilege(boolean privilege) {
        this.privilege = privilege;
    }
}
