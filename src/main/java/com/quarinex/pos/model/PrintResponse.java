/*
 * The reply is one string under result, passed on unchanged and null until the reply is parsed or
 * setResult is called.
 */
package com.quarinex.pos.model;

/** A ticket to print (PosApi.printWriteOff): the ticket text as PosUtils.printText takes it. */
public class PrintResponse implements java.io.Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
