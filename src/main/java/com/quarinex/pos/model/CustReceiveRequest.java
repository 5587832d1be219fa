/*
 * A flat request of ten String fields with paired accessors and no logic. Every field, including
 * ws_money and direction, is text, so numbers and codes arrive in whatever form the caller chose,
 * and an unset field is null rather than zero. Nothing links cust_code to cust_name or dept_code
 * to dept_name, so whoever builds the request must fill each pair consistently.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class CustReceiveRequest implements java.io.Serializable {
    private String _platform_num;
    private String dept_code;
    private String dept_name;
    private String bill_number;
    private String rece_obj;
    private String cust_code;
    private String cust_name;
    /**
     * Text, not a number: the caller chooses its format, and nothing here rejects a value that
     * does not parse.
     */
    private String ws_money;
    private String direction;
    /**
     * Stored as given; nothing here computes it or checks it against the other fields.
     */
    private String sign;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getBill_number() {
        return bill_number;
    }

    public void setBill_number(String bill_number) {
        this.bill_number = bill_number;
    }

    public String getRece_obj() {
        return rece_obj;
    }

    public void setRece_obj(String rece_obj) {
        this.rece_obj = rece_obj;
    }

    public String getCust_code() {
        return cust_code;
    }

    public void setCust_code(String cust_code) {
        this.cust_code = cust_code;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getWs_money() {
        return ws_money;
    }

    public void setWs_money(String ws_money) {
        this.ws_money = ws_money;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
