/*
 * Only types ending in lowercase "exception" count as errors; the match is case-sensitive, and
 * null gives info.
 */
package reporting;

/** The level of a log record by its type: exceptions and crashes are errors, the rest (timings) info. */
public final class KibanaLevel {

    public static final String ERROR = "error";
    public static final String INFO = "info";

    private KibanaLevel() {
    }

    public static String levelOf(String logType) {
        return logType != null && logType.endsWith("exception") ? ERROR : INFO;
    }
}
