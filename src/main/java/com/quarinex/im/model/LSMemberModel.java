/*
 * Describes one colleague row in the department lists, the contact list and the saved mail list.
 * It holds identity, contact, department, role and photo fields, plus the grouping data the
 * contact list uses. It is Serializable, so a whole row can be put into an Intent or a Bundle. All
 * String fields stay null until set.
 */
package com.quarinex.im.model;

import java.io.Serializable;

/** A colleague as the department lists and the mail list show it. */
public class LSMemberModel implements Serializable {
    private String userId;
    private String name;
    private String mobile;
    private String deptName;
    private String roleName;
    private String picUrl;
    /** The contact list's grouping letter and row kind (letter header or member). */
    private String sortLetters;
    /**
     * Starts at 0, the int default, so a row whose kind was never set reads as 0. The code here
     * gives no meaning to that value and to no other value either.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
