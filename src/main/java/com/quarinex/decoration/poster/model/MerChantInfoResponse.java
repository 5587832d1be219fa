/*
 * A read-only data holder: neither level has setters, so both are filled from the parsed response,
 * and getResult or getShortName returns null when a level was absent.
 */
package com.quarinex.decoration.poster.model;

/** The merchant info's content: {result: {shortName}}. */
public class MerChantInfoResponse {
    private Result result;

    public Result getResult() { return result; }

    public static class Result {
        private String shortName;

        public String getShortName() { return shortName; }
    }
}
