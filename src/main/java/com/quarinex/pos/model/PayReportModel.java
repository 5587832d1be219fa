/*
 * The outer class has no fields of its own and serves only to hold PayDetails, a static nested
 * bean that can be built and serialized without any PayReportModel instance. Each PayDetails keeps
 * an order number, a pay type code and an amount, plus an interface code, a payment code and a
 * payment name.
 */
package com.quarinex.pos.model;


/** Bean of a POS service (PosApi), as the server sends it; the screens that read it add their fields. */
public class PayReportModel implements java.io.Serializable {

    /** One payment's details as reported to the server (pay type, order, amount in fen). */
    public static class PayDetails implements java.io.Serializable {
        private String orderNo;
        private String payTypeCode;
        /**
         * Kept as a String, so the amount passes along as text, and callers that total several
         * details must parse each one and handle null.
         */
        private String payMoney;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayTypeCode() {
            return payTypeCode;
        }

        public void setPayTypeCode(String payTypeCode) {
            this.payTypeCode = payTypeCode;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }
    
        /**
         * These three use snake_case beside the camelCase fields above, and the two sets are
         * stored separately: payTypeCode and payment_code are never synced by this class.
         */
        private String interface_code;
        private String payment_code;
        private String payment_name;

        public String getInterface_code() {
            return interface_code;
        }

        public void setInterface_code(String interface_code) {
            this.interface_code = interface_code;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }
    }
}
