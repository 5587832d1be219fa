/*
 * An unchecked exception that carries an int errorType alongside its message and optional cause.
 * The shorter constructors default the type to TYPE_UNKNOWN, and isNetError is a shortcut for
 * TYPE_NET. As a RuntimeException it can pass through code that does not declare it.
 */
package com.quarinex.component.function.net;

/**
 * The app's request failure. errorType tells what went wrong: {@link #TYPE_NET} the network or
 * server could not be reached, {@link #TYPE_RESULT} the server answered with a failure code,
 * {@link #TYPE_DATA} the answer could not be used, {@link #TYPE_UNKNOWN} anything else.
 */
public class KidException extends RuntimeException {

    /**
     * The values errorType takes; nothing here checks that a passed type is one of them.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_DATA = 1;
    public static final int TYPE_NET = 2;
    public static final int TYPE_RESULT = 3;

    private final int errorType;

    public KidException() {
        this(null, TYPE_UNKNOWN);
    }

    public KidException(String message) {
        this(message, TYPE_UNKNOWN);
    }

    public KidException(String message, int errorType) {
        super(message);
        this.errorType = errorType;
    }

    public KidException(String message, int errorType, Throwable cause) {
        super(message, cause);
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }

    /**
     * True only for TYPE_NET; a server failure code (TYPE_RESULT) gives false.
     */
    public boolean isNetError() {
        return errorType == TYPE_NET;
    }
}
