/*
 * Wraps the printer's numeric status code.
 */
package com.quarinex.cloudprinter.model;

/**
 * Status of a bound printer; 12 is the state the screen tells apart (online).
 */
public class PrinterStatusModel {

    /**
     * 0 when the answer gives no status.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
