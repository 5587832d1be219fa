/*
 * Constants only: the result-code keys tried in order, and the code values counted as success,
 * which are not logged.
 */
package util;

/**
 * How the log reporter reads a response's result: the keys that may hold its code, in order, and the
 * codes that mean success (such a response is not logged).
 */
public final class LogFilterConfig {

    public static final String[] valueKeys = {"code", "errorCode", "resultCode"};
    public static final String[] allowedValues = {"0", "200"};

    private LogFilterConfig() {
    }
}
