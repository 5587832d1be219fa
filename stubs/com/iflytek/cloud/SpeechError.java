/* Stand-in for the iFlytek MSC SDK (cloud text-to-speech; not served by any registry): an error of a synthesis. */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
