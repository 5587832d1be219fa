package com.quarinex.pos.model;


/** Bean of a POS service (PosApi), as the server sends it; the screens that read it add their fields. */
public class PayReportModel implements java.io.Serializable {

    /** One payment's details as reported to the server (pay type, order, amount in fen). */
    public static class PayDetails implements java.io.Serializable {
        private String orderNo;
        private String payTypeCode;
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
    }
}
