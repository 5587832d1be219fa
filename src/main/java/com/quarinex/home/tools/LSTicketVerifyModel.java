/*
 * Carries one string, the address of the verified-ticket page, through a plain getter and setter;
 * it stays null until set.
 */
package com.quarinex.home.tools;

import java.io.Serializable;

/**
 * The answer to a verified ticket code: the page that shows the verified ticket.
 */
public class LSTicketVerifyModel implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
