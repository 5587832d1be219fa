/*
 * Holds the target board card's answer: a period code, a url, a tips text and one DetailItem per
 * figure shown. Values are kept as sent, and nothing here converts or checks them.
 */
package com.quarinex.cms4.model;

import java.util.List;

/**
 * CMS card 52001: the target board (sales, members, repurchase figures against their targets)
 * for a period the user picks.
 */
public class Cms4Model52001 {
    /**
     * Null when the answer has no data block.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /** "1" day, "2" week, "3" month. */
        private String targetType;
        private String url;
        private String tips;
        /**
         * May be null or empty; its order is the order of the list sent.
         */
        private List<DetailItem> list;

        public String getTargetType() { return targetType; }
        public void setTargetType(String targetType) { this.targetType = targetType; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getTips() { return tips; }
        public void setTips(String tips) { this.tips = tips; }
        public List<DetailItem> getList() { return list; }
        public void setList(List<DetailItem> list) { this.list = list; }

        /**
         * One figure: its title, its target, the share reached and the amount, all as text, plus a
         * colour.
         */
        public static class DetailItem {
            private String title;
            private String target;
            /**
             * Kept as the text sent, so any percent sign or rounding is whatever the answer
             * carried.
             */
            private String percent;
            private String amount;
            /**
             * An int colour that is 0 when absent; as an ARGB value, 0 is fully transparent.
             */
            private int textColor;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getTarget() { return target; }
            public void setTarget(String target) { this.target = target; }
            public String getPercent() { return percent; }
            public void setPercent(String percent) { this.percent = percent; }
            public String getAmount() { return amount; }
            public void setAmount(String amount) { this.amount = amount; }
            public int getTextColor() { return textColor; }
            public void setTextColor(int textColor) { this.textColor = textColor; }
        }
    }
}
