/*
 * Plain holder of the single result string, which is null when the answer carries none.
 */
package com.quarinex.common.share.sharekey;

/** The server's share key (content.result): the value links and mini-program paths carry as hserecomkey. */
public class ShareKeyResponse {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
