/*
 * Wraps one RegisterDeviceModel as result; getResult returns the same instance that was set, so
 * changes through it show in this response.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class RegisterDeviceResponse implements java.io.Serializable {
    private RegisterDeviceModel result;

    public RegisterDeviceModel getResult() {
        return result;
    }

    public void setResult(RegisterDeviceModel result) {
        this.result = result;
    }
}
