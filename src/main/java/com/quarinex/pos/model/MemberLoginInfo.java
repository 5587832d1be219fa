/*
 * Holds one member's login details as plain text and number fields, which are filled through the
 * setters and read back through the getters with no checks or conversion in between. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing a field makes copies serialized earlier unreadable.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class MemberLoginInfo implements java.io.Serializable {
    private String uid;
    private String name;
    private String nick_name;
    private String real_name;
    private String mobile_num;
    private String tier_level;
    /**
     * The balance is kept as a String exactly as received, so any reader that adds or compares it
     * must parse it first and handle a null or non-numeric value.
     */
    private String pt_balance;
    private String card_num;
    /**
     * As a primitive int this reads 0 whenever it was never set, so a zero cannot be told apart
     * from a missing value.
     */
    private int isUserCodeQuery;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor names keep the underscore of their fields (getNick_name, setMobile_num,
     * getTier_level), so renaming a field means renaming its getter and setter too.
     */
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile_num() {
        return mobile_num;
    }

    public void setMobile_num(String mobile_num) {
        this.mobile_num = mobile_num;
    }

    public String getTier_level() {
        return tier_level;
    }

    public void setTier_level(String tier_level) {
        this.tier_level = tier_level;
    }

    public String getPt_balance() {
        return pt_balance;
    }

    public void setPt_balance(String pt_balance) {
        this.pt_balance = pt_balance;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public int getIsUserCodeQuery() {
        return isUserCodeQuery;
    }

    public void setIsUserCodeQuery(int isUserCodeQuery) {
        this.isUserCodeQuery = isUserCodeQuery;
    }
}
