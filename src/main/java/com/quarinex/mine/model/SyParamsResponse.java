/*
 * The answer nests the policy under result, and both settings are strings compared to values, so a
 * missing result or field is null and matches no rule.
 */
package com.quarinex.mine.model;

/**
 * System parameters of the tenant: the password policy the change-password screen follows.
 */
public class SyParamsResponse {
    /**
     * Null when the answer carries no result; callers must check before reading the policy.
     */
    private ResultBean result;

    public ResultBean getResult() { return result; }
    public void setResult(ResultBean result) { this.result = result; }

    /**
     * Both settings are kept as strings, not numbers or flags.
     */
    public static class ResultBean {
        /** "2" turns on the strict rule (8 to 20 characters, upper, lower case and digits). */
        private String pwdManagementStrategy;
        /** "1" asks for an SMS verification code. */
        private String pwdCheckVcode;

        public String getPwdManagementStrategy() { return pwdManagementStrategy; }
        public void setPwdManagementStrategy(String v) { this.pwdManagementStrategy = v; }
        public String getPwdCheckVcode() { return pwdCheckVcode; }
        public void setPwdCheckVcode(String v) { this.pwdCheckVcode = v; }
    }
}
