/*
 * Holds a response that carries a standalone-app flag, a list of AppInfo entries and an error code
 * and message pair, all set and read through plain accessors; AppInfo gives each entry an id, user
 * name, type, nickname and platform number as strings.
 */
package com.quarinex.kwmoduleshare.model;

import java.util.ArrayList;

import base.BaseModel;

public class SPHMiniModel implements BaseModel {

    private boolean hasStandAloneApp;
    /**
     * Stays null until setData is called, and getData returns the stored list itself, so callers
     * share one list with this object.
     */
    private ArrayList<AppInfo> data;
    private String errcode;
    private String errmsg;

    public boolean isHasStandAloneApp() {
        return hasStandAloneApp;
    }

    public void setHasStandAloneApp(boolean hasStandAloneApp) {
        this.hasStandAloneApp = hasStandAloneApp;
    }

    public ArrayList<AppInfo> getData() {
        return data;
    }

    public void setData(ArrayList<AppInfo> data) {
        this.data = data;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public static class AppInfo {

        private String appid;
        private String username;
        private String type;
        private String nickName;
        private String platformNum;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The accessor pair uses the snake-case name nick_name rather than the field name, so code
         * that finds properties by accessor name sees that spelling.
         */
        public String getNick_name() {
            return nickName;
        }

        public void setNick_name(String nickName) {
            this.nickName = nickName;
        }

        /**
         * As with nick_name, the accessor spelling _platform_num differs from the field
         * platformNum.
         */
        public String get_platform_num() {
            return platformNum;
        }

        public void set_platform_num(String platformNum) {
            this.platformNum = platformNum;
        }
    }
}
