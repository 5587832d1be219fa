/*
 * Nests three levels: result holds opertion, a list of OpertionBean, and each OpertionBean is a
 * pair of operKey and operName. Any level can be null when unset, so readers check result and the
 * list before iterating.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class EmployeePosOperationResponse implements java.io.Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        private List<OpertionBean> opertion;

        public List<OpertionBean> getOpertion() {
            return opertion;
        }

        public void setOpertion(List<OpertionBean> opertion) {
            this.opertion = opertion;
        }

        /**
         * The name opertion is used as it stands in both the field and its accessors, so bean
         * tools see a property called opertion.
         */
        public static class OpertionBean implements java.io.Serializable {
            private String operKey;
            private String operName;

            public String getOperKey() {
                return operKey;
            }

            public void setOperKey(String operKey) {
                this.operKey = operKey;
            }

            public String getOperName() {
                return operName;
            }

            public void setOperName(String operName) {
                this.operName = operName;
            }
        }
    }
}
