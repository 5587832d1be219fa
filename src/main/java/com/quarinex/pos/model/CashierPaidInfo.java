/*
 * Payment state wrapped in a result object: the pay number, the sale, paid and unpaid amounts, the
 * change, and lists of current and old payments. The amounts are ints with plain setters, so
 * nothing here ties them together. Any relation, such as paid plus unpaid against saleMoney, is
 * left to whoever fills the object.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class CashierPaidInfo implements java.io.Serializable {
    /**
     * getResult returns null until result is set or filled by deserialization, so readers check it
     * before reaching the amounts.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        private String paynumber;
        private int saleMoney;
        private int paidMoney;
        private int unpaidMoney;
        /**
         * The field is spelled changMoney, and its accessors keep that spelling.
         */
        private int changMoney;
        private List<PaidListBean> paidList;

        public String getPaynumber() {
            return paynumber;
        }

        public void setPaynumber(String paynumber) {
            this.paynumber = paynumber;
        }

        public int getSaleMoney() {
            return saleMoney;
        }

        public void setSaleMoney(int saleMoney) {
            this.saleMoney = saleMoney;
        }

        public int getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(int paidMoney) {
            this.paidMoney = paidMoney;
        }

        public int getUnpaidMoney() {
            return unpaidMoney;
        }

        public void setUnpaidMoney(int unpaidMoney) {
            this.unpaidMoney = unpaidMoney;
        }

        public int getChangMoney() {
            return changMoney;
        }

        public void setChangMoney(int changMoney) {
            this.changMoney = changMoney;
        }

        public List<PaidListBean> getPaidList() {
            return paidList;
        }

        public void setPaidList(List<PaidListBean> paidList) {
            this.paidList = paidList;
        }
    
        /**
         * The field name uses a lower-case p, unlike paidList, and anything that maps fields by
         * name goes by this spelling.
         */
        private List<OldPaidListBean> oldpaidList;

        public List<OldPaidListBean> getOldpaidList() {
            return oldpaidList;
        }

        public void setOldpaidList(List<OldPaidListBean> oldpaidList) {
            this.oldpaidList = oldpaidList;
        }
    }
}
