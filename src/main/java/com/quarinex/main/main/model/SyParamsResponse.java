/*
 * Holds the result object of the params answer. Each flag stays a string and is compared by the
 * caller.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;

/** The content of the system params call: content.result holds the asked params ("1"/"0" strings). */
public class SyParamsResponse implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Three flags named after material sharing, the online mall and WeWork sharing, each read
     * through a getter.
     */
    public static class ResultBean implements Serializable {
        private String isMaterialShare;
        private String onlineMall;
        private String isWeWorkShare;

        public String getIsMaterialShare() {
            return isMaterialShare;
        }

        public String getOnlineMall() {
            return onlineMall;
        }

        public String getIsWeWorkShare() {
            return isWeWorkShare;
        }
    }
}
