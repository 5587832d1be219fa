/*
 * Carries a list of opportunity entries and an overall count. It is nested under
 * OpportunityResultResponse and becomes the opportunityInfo of the presenter's dashboard result.
 * Each entry pairs a code and a name with a picture URL, a per-entry count and a remark.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

import java.util.List;

public class OpportunityInfoListResponse implements BaseModel {

    /**
     * Kept as a string defaulting to "0", unlike the per-entry count, which is an int defaulting
     * to 0.
     */
    private String count = "0";
    private List<OpportunityInfoListBean> opportunityInfoList;

    public String getCount() {
        return count;
    }

    public List<OpportunityInfoListBean> getOpportunityInfoList() {
        return opportunityInfoList;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setOpportunityInfoList(List<OpportunityInfoListBean> opportunityInfoList) {
        this.opportunityInfoList = opportunityInfoList;
    }

    public static class OpportunityInfoListBean implements BaseModel {
        private String opportunityCode;
        private String opportunityName;
        private String picUrl;
        private int count;
        /**
         * Defaults to an empty string rather than null, so reading it before setRemark yields "".
         */
        private String remark = "";


        public int getCount() {
            return count;
        }

        public String getOpportunityCode() {
            return opportunityCode;
        }

        public String getOpportunityName() {
            return opportunityName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getRemark() {
            return remark;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOpportunityCode(String opportunityCode) {
            this.opportunityCode = opportunityCode;
        }

        public void setOpportunityName(String opportunityName) {
            this.opportunityName = opportunityName;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
