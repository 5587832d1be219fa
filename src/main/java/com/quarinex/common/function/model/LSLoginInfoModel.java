/*
 * Plain data holder for the session user: identity, tenant, department and role strings,
 * single-sign-on strings, an int mini-app type, four boolean flags and the chosen mini-program
 * object. BSInternal writes it with a default Gson, which matches JSON keys to field names rather
 * than getters, so renaming a field changes the stored key and a model stored earlier loses that
 * value on the next read. The two mini-program helpers read the nested object null-safely, and the
 * nested Platform can travel in an Intent as either Parcelable or Serializable.
 */
package com.quarinex.common.function.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.common.authapp.AuthAppModel;

import java.io.Serializable;

/**
 * The logged-in user as the login answer gives it (user, token, tenant platform, store/dept, roles,
 * single-sign-on fields, the chosen mini program). BSInternal keeps it and stores it as JSON, so
 * the field names are those of the login answer.
 */
public class LSLoginInfoModel implements Serializable {

    /**
     * With token, one of the two ids BSInternal.isLogin accepts; either one being non-empty is
     * enough.
     */
    private String userId;
    private String token;
    private String name;
    private String mobile;
    private String code;
    /**
     * BSInternal.getPlatformNum and getPlatformCode both return this, with null turned into "".
     */
    private String platformNum;
    private String picUrl;
    private String companyName;
    private String shortName;
    /**
     * deptListContainBelongDeptCode is stored as its own flag beside these codes, not computed
     * from them.
     */
    private String deptCode;
    private String deptName;
    private String belongingDeptCode;
    private String roleType;
    private String roleCode;
    /**
     * prid, mUid and cUid are kept under exactly these names, which are also their JSON keys.
     */
    private String prid;
    private String mUid;
    private String cUid;
    private String empId;
    /**
     * BSInternal.getBusinessType passes a null here on unchanged, while businessTag and
     * employeeTitle come back as "" there.
     */
    private String businessType;
    private String businessTag;
    private String employeeTitle;
    private String tenantProdTypeCode;
    /**
     * A plain int: 0 when the stored JSON has no such key.
     */
    private int miniAppType;
    /**
     * The underscored sso_ names double as JSON keys, so they must not be renamed to camel case.
     */
    private String sso_user_id;
    private String sso_user_name;
    private String sso_login_name;
    private String sso_token;
    /**
     * These booleans read false when their key is absent from the stored JSON.
     */
    private boolean deptListContainBelongDeptCode;
    private boolean shopManagerFlag;
    private boolean onlineTabType;
    /**
     * True marks a model that BSInternal.isLogin refuses, whatever ids it carries.
     */
    private boolean externalCreate;
    /**
     * Stored as a nested object inside the same JSON; getMiniProgressAppId and getMiniProgressName
     * read it without null checks at the call site.
     */
    private AuthAppModel.Data miniProgressModel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlatformNum() {
        return platformNum;
    }

    public void setPlatformNum(String platformNum) {
        this.platformNum = platformNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getBelongingDeptCode() {
        return belongingDeptCode;
    }

    public void setBelongingDeptCode(String belongingDeptCode) {
        this.belongingDeptCode = belongingDeptCode;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getPrid() {
        return prid;
    }

    public void setPrid(String prid) {
        this.prid = prid;
    }

    /**
     * The getter names differ in case (getMUid, getcUid), but Gson reads the fields, so the stored
     * keys stay mUid and cUid.
     */
    public String getMUid() {
        return mUid;
    }

    public void setMUid(String mUid) {
        this.mUid = mUid;
    }

    public String getcUid() {
        return cUid;
    }

    public void setcUid(String cUid) {
        this.cUid = cUid;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    public String getEmployeeTitle() {
        return employeeTitle;
    }

    public void setEmployeeTitle(String employeeTitle) {
        this.employeeTitle = employeeTitle;
    }

    public String getTenantProdTypeCode() {
        return tenantProdTypeCode;
    }

    public void setTenantProdTypeCode(String tenantProdTypeCode) {
        this.tenantProdTypeCode = tenantProdTypeCode;
    }

    public int getMiniAppType() {
        return miniAppType;
    }

    public void setMiniAppType(int miniAppType) {
        this.miniAppType = miniAppType;
    }

    public String getSso_user_id() {
        return sso_user_id;
    }

    public void setSso_user_id(String sso_user_id) {
        this.sso_user_id = sso_user_id;
    }

    public String getSso_user_name() {
        return sso_user_name;
    }

    public void setSso_user_name(String sso_user_name) {
        this.sso_user_name = sso_user_name;
    }

    public String getSso_login_name() {
        return sso_login_name;
    }

    public void setSso_login_name(String sso_login_name) {
        this.sso_login_name = sso_login_name;
    }

    public String getSso_token() {
        return sso_token;
    }

    public void setSso_token(String sso_token) {
        this.sso_token = sso_token;
    }

    public boolean isDeptListContainBelongDeptCode() {
        return deptListContainBelongDeptCode;
    }

    public void setDeptListContainBelongDeptCode(boolean deptListContainBelongDeptCode) {
        this.deptListContainBelongDeptCode = deptListContainBelongDeptCode;
    }

    public boolean isShopManagerFlag() {
        return shopManagerFlag;
    }

    public void setShopManagerFlag(boolean shopManagerFlag) {
        this.shopManagerFlag = shopManagerFlag;
    }

    public boolean isOnlineTabType() {
        return onlineTabType;
    }

    public void setOnlineTabType(boolean onlineTabType) {
        this.onlineTabType = onlineTabType;
    }

    public boolean isExternalCreate() {
        return externalCreate;
    }

    public void setExternalCreate(boolean externalCreate) {
        this.externalCreate = externalCreate;
    }

    public AuthAppModel.Data getMiniProgressModel() {
        return miniProgressModel;
    }

    public void setMiniProgressModel(AuthAppModel.Data miniProgressModel) {
        this.miniProgressModel = miniProgressModel;
    }

    /** The app id of the chosen mini program, "" when none is chosen. */
    public String getMiniProgressAppId() {
        // Example: a chosen mini program with a null appid gives "" just as having no mini program
        // does.
        return miniProgressModel == null || miniProgressModel.getAppid() == null ? "" : miniProgressModel.getAppid();
    }

    /** The name of the chosen mini program, "" when none is chosen. */
    public String getMiniProgressName() {
        // Same null handling as the app id: a null nickName also gives "".
        return miniProgressModel == null || miniProgressModel.getNickName() == null ? "" : miniProgressModel.getNickName();
    }

    /** A tenant (platform) the user may work in, as listed by the login answer for the tenant picker. */
    public static class Platform implements Parcelable, Serializable {
        /**
         * Same field name as the outer model's platformNum, so Gson fills both from like-named
         * JSON keys.
         */
        private String platformNum;
        private String companyName;

        /**
         * Empty constructor for code that builds a Platform and fills it through the setters.
         */
        public Platform() {
        }

        /**
         * Reads in the same order writeToParcel writes: platformNum, then companyName; changing
         * one order without the other swaps the values.
         */
        protected Platform(Parcel in) {
            platformNum = in.readString();
            companyName = in.readString();
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(platformNum);
            dest.writeString(companyName);
        }

        @Override
        public int describeContents() {
            // 0: no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Android needs this public static CREATOR field to rebuild Platform objects from a
         * Parcel, including arrays through newArray.
         */
        public static final Creator<Platform> CREATOR = new Creator<Platform>() {
            @Override
            public Platform createFromParcel(Parcel in) {
                return new Platform(in);
            }

            @Override
            public Platform[] newArray(int size) {
                return new Platform[size];
            }
        };
    }
}
