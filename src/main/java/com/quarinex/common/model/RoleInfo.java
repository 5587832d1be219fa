/*
 * Serializable pair of a role code and a role name, both strings and both null until set.
 */
package com.quarinex.common.model;

import java.io.Serializable;

/** The user's current role (kept in PreferenceStore), whose code goes with each request when the login model has none. */
public class RoleInfo implements Serializable {

    /**
     * Both fields are plain strings, so Java serialization can write the object as it stands.
     */
    private String roleCode;
    private String roleName;

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
