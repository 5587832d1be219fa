/*
 * Server-reported failure carrying the server's code. It is typed as a result error so that the
 * error mapping passes it through unchanged.
 */
package com.quarinex.basic.network.exception;

import com.quarinex.component.function.net.KidException;

/** The server answered with a failure code; the code and its message are kept. */
public class KResultException extends KidException {

    /**
     * The server's code string, such as "1024", kept beside the message for callers that branch on
     * it.
     */
    private final String code;

    public KResultException(String code, String message) {
        super(message, TYPE_RESULT);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
