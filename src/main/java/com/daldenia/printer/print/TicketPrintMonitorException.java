/*
 * Carries one named trace entry as an exception, so it can go through the exception reporter;
 * getMessage joins the name and the detail with a colon.
 */
package com.daldenia.printer.print;

/**
 * One print trace entry (request, print, report, retry), sent through the exception reporter under
 * its report name.
 */
public class TicketPrintMonitorException extends Exception {

    private String name = "";
    private String detail = "";

    public void setMessage(String name, String detail) {
        // A null name becomes empty, but a null detail is kept as is and prints as "null" in
        // getMessage, e.g. ("print", null) gives "print: null".
        this.name = name == null ? "" : name;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String getMessage() {
        return name + ": " + detail;
    }
}
