/*
 * Checked exception for label printer failures, optionally wrapping the I/O or security cause.
 */
package com.quarinex.printer.core.cpcl;

/**
 * The label printer could not be reached or written.
 */
public class PrinterException extends Exception {

    public PrinterException(String message) {
        super(message);
    }

    public PrinterException(String message, Throwable cause) {
        super(message, cause);
    }
}
