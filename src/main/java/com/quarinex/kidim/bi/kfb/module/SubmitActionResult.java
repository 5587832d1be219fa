/*
 * Holds only the server's message text, which is null when the reply carries none.
 */
package com.quarinex.kidim.bi.kfb.module;

/** The server's words on a submitted card action. */
public class SubmitActionResult {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
