/*
 * Carries the fields of one request: platform number, department code, a replacement flag and an
 * int order source, together with a timestamp and a sign that the caller fills in. Nothing here
 * computes or checks the sign.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class PayListRequest implements java.io.Serializable {
    private String _platform_num;
    private String deptcode;
    private String replacement_flag;
    private String timestamp;
    private String sign;

    /**
     * The leading underscore of _platform_num carries into get_platform_num and set_platform_num.
     */
    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getDeptcode() {
        return deptcode;
    }

    public void setDeptcode(String deptcode) {
        this.deptcode = deptcode;
    }

    public String getReplacement_flag() {
        return replacement_flag;
    }

    public void setReplacement_flag(String replacement_flag) {
        this.replacement_flag = replacement_flag;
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

    /**
     * An int, so a request built without calling setOrderSource holds 0.
     */
    private int orderSource;

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }
}
