/*
 * Holds suspendList, a list of SuspendListBean rows, each with uid, cellphone, amount, money, time
 * and a select flag. The list is returned by reference, so toggling select on a row obtained
 * through the getter changes this response's own rows.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class DiaoDanResponse implements java.io.Serializable {
    private ArrayList<SuspendListBean> suspendList;

    public ArrayList<SuspendListBean> getSuspendList() {
        return suspendList;
    }

    public void setSuspendList(ArrayList<SuspendListBean> suspendList) {
        this.suspendList = suspendList;
    }

    public static class SuspendListBean implements java.io.Serializable {
        private String uid;
        private String cellphone;
        /**
         * int and long primitives cannot be null, so a row missing amount or money reads 0, the
         * same as a real zero.
         */
        private int amount;
        private long money;
        private String time;
        /**
         * Defaults to false. Several rows can be true at once, since nothing here clears the
         * others.
         */
        private boolean select;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
