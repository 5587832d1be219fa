package com.quarinex.pos.presenter;

/**
 * The print request of a service write-off ticket (PosApi.printWriteOff); the write-off screens
 * fill it.
 */
public class PosWriteOffPrintRequest implements java.io.Serializable {
}
