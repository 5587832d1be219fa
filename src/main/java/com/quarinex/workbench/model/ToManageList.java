/*
 * Wraps a list of member entries. Each entry describes one member with a deal time, a total
 * payment, a numeric uid, a name, a buyer id, a head picture, and a level given both as a raw
 * value and as a display string. The classes store only what their setters assign, and the getters
 * return the fields unchanged.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

import java.util.List;

public class ToManageList implements BaseModel {
    /**
     * Null until setMemberList is called, so iterating over it needs a null check.
     */
    private List<MemberListBean> memberList;

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
    }

    public static class MemberListBean implements BaseModel {
        private String dealGenTime;
        /**
         * Both deal fields are strings, so any parsing into a time or an amount happens outside
         * this class.
         */
        private String dealTotalPayment;
        /**
         * uid is the only int field, so it defaults to 0 when never set, while the string fields
         * default to null.
         */
        private int uid;
        private String trueName;
        private String buyerId;
        private String headPic;
        private String memberLevel;
        private String memberLevelStr;

        public String getBuyerId() {
            return buyerId;
        }

        public String getDealGenTime() {
            return dealGenTime;
        }

        public String getDealTotalPayment() {
            return dealTotalPayment;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public String getMemberLevelStr() {
            return memberLevelStr;
        }

        public String getTrueName() {
            return trueName;
        }

        public int getUid() {
            return uid;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public void setDealGenTime(String dealGenTime) {
            this.dealGenTime = dealGenTime;
        }

        public void setDealTotalPayment(String dealTotalPayment) {
            this.dealTotalPayment = dealTotalPayment;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public void setMemberLevelStr(String memberLevelStr) {
            this.memberLevelStr = memberLevelStr;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
