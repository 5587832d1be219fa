/*
 * A plain bean of seven string fields, any of which may be null when the answer lacks it. It
 * implements Serializable so it can travel as an Intent extra between screens; no serialVersionUID
 * is declared, so the default one derived from the class's shape applies.
 */
package com.quarinex.mine.model;

import java.io.Serializable;

/**
 * The signed-in user's profile as the user-info endpoint returns it; passed between the profile
 * screens as the "userInfo" extra.
 */
public class LSUserInfoModel implements Serializable {
    private String name;
    private String mobile;
    private String email;
    /**
     * The avatar address; the avatar upload writes a new one into the login data, not into this
     * object.
     */
    private String picUrl;
    private String deptName;
    private String roleName;
    /**
     * Free text; getters return it as stored, with no trimming.
     */
    private String introduction;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public String getDeptName() { return deptName; }
    public void setDeptName(String deptName) { this.deptName = deptName; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
}
