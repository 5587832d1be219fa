package com.landicorp.android.eptapi.exception;

/**
 * Stand-in for the Landi EPT SDK (vendor jar and master service not available): a request to the master service failed.
 */
public class RequestException extends Exception {

    public RequestException() {
        super();
    }

    public RequestException(String message) {
        super(message);
    }
}
