/*
 * Gives the shape of the login answer's content so that it can be deserialized. The presenter
 * reads result and, since Answer is a login-info model, stores it directly as the logged-in user.
 */
package com.quarinex.login.model;

import com.quarinex.common.function.model.LSLoginInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * content of the login answer. result is the logged-in user plus the tenants (platformList) the
 * account may work in; with several tenants and none chosen it holds only platformList (no token).
 */
public class LSLoginResult implements Serializable {

    /**
     * Null when the answer has no result; the presenter treats that as a failed login.
     */
    private Answer result;

    public Answer getResult() {
        return result;
    }

    public void setResult(Answer result) {
        this.result = result;
    }

    /**
     * Extending LSLoginInfoModel lets the presenter pass the whole answer to BSInternal as the
     * stored login, with the tenant list carried alongside.
     */
    public static class Answer extends LSLoginInfoModel {
        private ArrayList<LSLoginInfoModel.Platform> platformList;

        public ArrayList<LSLoginInfoModel.Platform> getPlatformList() {
            return platformList;
        }

        public void setPlatformList(ArrayList<LSLoginInfoModel.Platform> platformList) {
            this.platformList = platformList;
        }
    }
}
