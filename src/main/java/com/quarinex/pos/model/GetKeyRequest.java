/*
 * A four-String request carrying _platform_num, nonce_str, timestamp and sign, with no logic.
 * Nothing here generates the nonce or timestamp or computes the sign, so the caller sets every
 * field, and any field left unset stays null.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class GetKeyRequest implements java.io.Serializable {
    private String _platform_num;
    private String nonce_str;
    private String timestamp;
    private String sign;

    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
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
