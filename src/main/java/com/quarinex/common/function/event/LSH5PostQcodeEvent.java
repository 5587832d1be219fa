/*
 * Immutable holder of one picture URL, fixed in the constructor and never changed afterwards.
 */
package com.quarinex.common.function.event;

/** Posted when a web page hands over the code picture (its url) to put on a poster. */
public class LSH5PostQcodeEvent {
    private final String url;

    public LSH5PostQcodeEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
