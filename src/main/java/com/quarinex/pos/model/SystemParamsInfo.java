/*
 * One system parameter as a paramCode and paramValue pair of strings; the value stays text, so
 * callers convert it to numbers or flags themselves.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class SystemParamsInfo implements java.io.Serializable {
    private String paramCode;
    private String paramValue;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
