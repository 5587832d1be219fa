/*
 * Holds a list of ResultBean orders, each with bdealcode, uid, memberName, dealType, money,
 * createTime and a select flag. Because select lives on the same bean as the order data, a list
 * screen can mark rows on the very objects it shows; it starts false on every new bean.
 */
package com.quarinex.pos.model;

import java.util.List;
import java.util.ArrayList;

/** Bean of the POS sale and cashier part, as the server sends it and the screens read it. */
public class ViolationOrderListResponse implements java.io.Serializable {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements java.io.Serializable {
        private String bdealcode;
        private String uid;
        private String memberName;
        private String dealType;
        /**
         * money is a long whose unit is not fixed here; it defaults to 0 when the answer omits it.
         */
        private long money;
        private String createTime;
        /**
         * select is read through isSelect rather than a get method, following the bean rule for
         * booleans, and is serialized along with the order fields.
         */
        private boolean select;

        public String getBdealcode() {
            return bdealcode;
        }

        public void setBdealcode(String bdealcode) {
            this.bdealcode = bdealcode;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public long getMoney() {
            return money;
        }

        public void setMoney(long money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
