package com.quarinex.pos.model;


/** Bean of a POS service (PosApi), as the server sends it; the screens that read it add their fields. */
public class PosCreateWorkOrderModel implements java.io.Serializable {
}
