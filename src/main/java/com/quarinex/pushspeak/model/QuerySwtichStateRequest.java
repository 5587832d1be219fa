/*
 * Holds the app code and customer id that name one switch; SwtichStateRequest extends it with
 * switchType, so both requests carry the same two values.
 */
package com.quarinex.pushspeak.model;

import base.BaseModel;

/** Asks the voice-broadcast switch of one employee of the app (sent as JSON in "switchInfo"). */
public class QuerySwtichStateRequest implements BaseModel {

    private String appCode;
    private String customerId;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
