/*
 * Holds a device's companyCode and macCode as plain strings with getters and setters and no
 * checks, so an unset field stays null until the server answer or a caller fills it.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class RegisterDeviceModel implements java.io.Serializable {
    private String companyCode;
    private String macCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getMacCode() {
        return macCode;
    }

    public void setMacCode(String macCode) {
        this.macCode = macCode;
    }
}
