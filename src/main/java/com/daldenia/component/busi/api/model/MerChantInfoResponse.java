/*
 * Holds a server reply that carries a merchant's profile: a status code, message and success flag
 * wrap a content object, whose result holds the merchant's ids, type, logo link and short name.
 * Callers reach the data through getContent().getResult(). Either level may be unset, so each step
 * can return null. Two status checks sit side by side: isSuccess returns the stored flag, while
 * isSuccessful derives success from the code string alone.
 */
package com.daldenia.component.busi.api.model;

import android.text.TextUtils;

import base.BaseModel;

public class MerChantInfoResponse implements BaseModel {

    private String code;
    private String msg;
    private boolean success;
    private MerChantInfoData content;

    public String getCode() {
        return code;
    }

    public MerChantInfoData getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * TextUtils.equals accepts null, so a missing code yields false rather than throwing. For
     * example, code "0" gives true, while "00" or "1" give false, whatever the success flag holds.
     */
    public boolean isSuccessful(){
        return TextUtils.equals("0", code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(MerChantInfoData content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Middle layer between the response and the merchant record; its result stays null until
     * setResult is called.
     */
    public static class MerChantInfoData implements BaseModel {
        private MerChantInfoBean result;

        public MerChantInfoBean getResult() {
            return result;
        }

        public void setResult(MerChantInfoBean result) {
            this.result = result;
        }
    }


    public static class MerChantInfoBean implements BaseModel {

        /**
         * appOrigId : 直连平台商户号
         * shortName : 商户的简称
         * logoPicUrl : 商户的logo
         * platformNum : 平台号
         */
        private String appOrigId;
        private int appType;
        private String logoPicUrl;
        private String platformNum;
        private String shortName;

        public String getAppOrigId() {
            return appOrigId;
        }

        public int getAppType() {
            return appType;
        }

        public String getLogoPicUrl() {
            return logoPicUrl;
        }

        public String getPlatformNum() {
            return platformNum;
        }

        public String getShortName() {
            return shortName;
        }

        public void setAppOrigId(String appOrigId) {
            this.appOrigId = appOrigId;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setLogoPicUrl(String logoPicUrl) {
            this.logoPicUrl = logoPicUrl;
        }

        public void setPlatformNum(String platformNum) {
            this.platformNum = platformNum;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
