/*
 * Holds one department name and role name pair. LSMemberDetialsMode keeps a list of these, one per
 * post. Both fields stay null until they are set.
 */
package com.quarinex.im.model;

/** One post of a colleague: the department and the role held there. */
public class RdListBean {
    private String deptName;
    private String roleName;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
