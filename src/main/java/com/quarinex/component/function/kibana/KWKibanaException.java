/*
 * A log record built step by step: the constructor fixes the type, value and level, and put adds
 * any number of extra string fields. put returns this, so calls can be chained. getNewField and
 * getDataJson return the same map, so a change made through either one is seen by the other and by
 * the record.
 */
package com.quarinex.component.function.kibana;

import java.util.HashMap;
import java.util.Map;

/**
 * One log record for the log reporter: its type (where it comes from), its value (the error's
 * message, if any), its level and the fields put on it.
 */
public class KWKibanaException {

    private final String logType;
    private final String logValue;
    private final String logLevel;
    private final Map<String, String> newField = new HashMap<>();

    public KWKibanaException(String logType, Throwable throwable, String logLevel) {
        this.logType = logType;
        // String.valueOf turns a throwable with no message into the text "null"; logValue is null
        // only when the throwable itself is null.
        this.logValue = throwable == null ? null : String.valueOf(throwable.getMessage());
        this.logLevel = logLevel;
    }

    public KWKibanaException put(String key, String value) {
        // A repeated key replaces the earlier value, as in any HashMap.
        newField.put(key, value);
        return this;
    }

    public String getLogType() {
        return logType;
    }

    public String getLogValue() {
        return logValue;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public Map<String, String> getNewField() {
        return newField;
    }

    public Map<String, String> getDataJson() {
        return newField;
    }
}
