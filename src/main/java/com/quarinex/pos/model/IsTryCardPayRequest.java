/*
 * A five-String request carrying paynumber and interface_code with _platform_num, timestamp and
 * sign, and no logic; any field left unset is null. Underscore field names carry into accessors
 * such as getInterface_code and get_platform_num.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class IsTryCardPayRequest implements java.io.Serializable {
    private String _platform_num;
    /**
     * Held as text, so leading zeros are kept exactly as set, which a numeric type would drop.
     */
    private String paynumber;
    private String interface_code;
    private String timestamp;
    private String sign;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public void setPaynumber(String paynumber) {
        this.paynumber = paynumber;
    }

    public String getInterface_code() {
        return interface_code;
    }

    public void setInterface_code(String interface_code) {
        this.interface_code = interface_code;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
