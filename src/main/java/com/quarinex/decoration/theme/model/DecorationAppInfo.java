/*
 * Plain holder for the nested {result:{appHost}} shape; fields are filled by a JSON parser through
 * the setters.
 */
package com.quarinex.decoration.theme.model;

/** The app's info as kept in SpHelper under "appInfo": {result:{appHost}}. */
public class DecorationAppInfo {
    /**
     * Null when the parsed JSON has no result object, so getResult() must be checked before
     * getAppHost().
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String appHost;

        public String getAppHost() {
            return appHost;
        }

        public void setAppHost(String appHost) {
            this.appHost = appHost;
        }
    }
}
