/*
 * Holds only the uid from a dynamic code check, as a public field.
 */
package com.quarinex.pos.model;


/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class CheckDynamicCodeResultModel implements java.io.Serializable {

    public String uid;
}
