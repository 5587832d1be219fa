/*
 * Wraps a list of ConsumerInfo in result. The list is stored and returned by reference, and it is
 * null until set.
 */
package com.quarinex.pos.model;

import java.util.List;

/** Bean of a POS service (PosApi), as the server sends it; the screens that read it add their fields. */
public class ConsumerListResponse implements java.io.Serializable {
    private List<ConsumerInfo> result;

    public List<ConsumerInfo> getResult() {
        return result;
    }

    public void setResult(List<ConsumerInfo> result) {
        this.result = result;
    }
}
