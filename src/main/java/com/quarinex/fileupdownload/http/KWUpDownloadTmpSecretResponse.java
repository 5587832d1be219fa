/*
 * Models a response whose content field carries temporary credentials and storage location
 * details, beside a string status code inherited from the generic bean. The code is tested only by
 * exact string comparison. The nested info counts as usable through valid only when five of its
 * seven fields are non-empty.
 */
package com.quarinex.fileupdownload.http;

import android.text.TextUtils;

import com.daldenia.component.network.bean.AppGenericBean;

import base.BaseModel;

public class KWUpDownloadTmpSecretResponse extends AppGenericBean<Object> {

    /**
     * Stays null until setContent or deserialization fills it, and getContent returns it
     * unchanged, so a null result must be handled before calling valid.
     */
    private TmpSecretInfo content;

    public TmpSecretInfo getContent() {
        return content;
    }

    public void setContent(TmpSecretInfo content) {
        this.content = content;
    }


    public static class TmpSecretInfo implements BaseModel{
        private String bucketName;
        /**
         * Kept as plain text; valid only checks that it is non-empty and never parses it or
         * compares it with anything.
         */
        private String deadTime;
        private String imageDomain;
        private String pathPrefix;
        private String sessionToken;
        private String tmpSecretId;
        private String tmpSecretKey;

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getDeadTime() {
            return deadTime;
        }

        public void setDeadTime(String deadTime) {
            this.deadTime = deadTime;
        }

        public String getImageDomain() {
            return imageDomain;
        }

        public void setImageDomain(String imageDomain) {
            this.imageDomain = imageDomain;
        }

        public String getPathPrefix() {
            return pathPrefix;
        }

        public void setPathPrefix(String pathPrefix) {
            this.pathPrefix = pathPrefix;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }


        @Override
        public String toString() {
            return "TmpSecretInfo{" +
                    "tmpSecretId='" + tmpSecretId + '\'' +
                    ", tmpSecretKey='" + tmpSecretKey + '\'' +
                    ", deadTime='" + deadTime + '\'' +
                    ", sessionToken='" + sessionToken + '\'' +
                    ", bucketName='" + bucketName + '\'' +
                    ", pathPrefix='" + pathPrefix + '\'' +
                    ", imageDomain='" + imageDomain + '\'' +
                    '}';
        }


        /**
         * TextUtils.isEmpty is true for both null and a zero-length string, so any one of the five
         * checked fields missing makes this false. imageDomain and pathPrefix are not checked. A
         * string of spaces counts as present.
         */
        public boolean valid() {
            return !TextUtils.isEmpty(tmpSecretId)
                    &&  !TextUtils.isEmpty(tmpSecretKey)
                    && !TextUtils.isEmpty(bucketName)
                    &&  !TextUtils.isEmpty(sessionToken)
                    && !TextUtils.isEmpty(deadTime);
        }
    }


    @Override
    public boolean isSuccessful(){
        // TextUtils.equals is null-safe, so a null code yields false instead of throwing. The
        // match is exact, so "00" or " 0" also yield false.
        return TextUtils.equals("0",code);
    }


    @Override
    public boolean isExpireLogin() {
        // Also an exact, null-safe match, so a code that is neither value leaves both this and
        // isSuccessful false.
        return TextUtils.equals("1024", code);
    }
}
