/*
 * Holds the values of one tracking record: page, view, click and trigger-position ids and
 * parameters, channel source, current and referring URLs and a recommendation key. An instance is
 * made either through Builder, whose build passes the builder to the private constructor that
 * copies every field through Builder's static accessors, or through the public no-argument
 * constructor followed by setters. Builder setters return the builder so calls can be chained, and
 * any field left unset stays null.
 */
package com.quarinex.component.function.statistic;

public class TrackModule {

    private String  pageDescription;
    private String  pageId;
    /**
     * The 001 default survives only the no-argument constructor; the Builder path overwrites it
     * with the builder's value, which is null unless setBussinessType was called.
     */
    private String  bussinessType = "001";
    private String  viewId;
    private String  viewParam;//访问参数
    /**  点击模块 id  */
    private String clickId ;
    /**  点击模块参数  */
    private String clickParam ;

    /**  渠道来源   */
    private String  chansource;
    /**  当前页面完整url   */
    private String  curpageurl;
    /**  当前页面传递的参数  */
    private String pageparam ;
    /**  当前点击或触发位置,如 点击位置id, 点击位置参数    */
    private String  positionid;
    private String  positionparam;
    private String  hserecomKey;
    /**  来源页面完整地址 */
    private String  referurl;

    /**
     * Nested enums are implicitly static, so this is reachable as TrackModule.MaiDianType without
     * an instance.
     */
    public static enum MaiDianType {
        START, PAGE, CLICK
    }

    /**
     * Each getter returns the stored field as is, so a field never set comes back null.
     */
    public String getBussinessType() {
        return bussinessType;
    }

    public String getChansource() {
        return chansource;
    }

    public String getClickId() {
        return clickId;
    }

    public String getClickParam() {
        return clickParam;
    }

    public String getCurpageurl() {
        return curpageurl;
    }

    public String getHserecomKey() {
        return hserecomKey;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getPageId() {
        return pageId;
    }

    public String getPageparam() {
        return pageparam;
    }

    public String getPositionid() {
        return positionid;
    }

    public String getPositionparam() {
        return positionparam;
    }

    public String getReferurl() {
        return referurl;
    }

    public String getViewId() {
        return viewId;
    }

    public String getViewParam() {
        return viewParam;
    }

    /**
     * Setters exist for only part of the fields: pageDescription, bussinessType, chansource and
     * hserecomKey have none, so they can only get a value through Builder or the field default.
     */
    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setClickParam(String clickParam) {
        this.clickParam = clickParam;
    }

    public void setCurpageurl(String curpageurl) {
        this.curpageurl = curpageurl;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageparam(String pageparam) {
        this.pageparam = pageparam;
    }

    public void setPositionid(String positionid) {
        this.positionid = positionid;
    }

    public void setPositionparam(String positionparam) {
        this.positionparam = positionparam;
    }

    public void setReferurl(String referurl) {
        this.referurl = referurl;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewParam(String viewParam) {
        this.viewParam = viewParam;
    }

    /**
     * The builder's values are copied once, so changing the builder afterwards leaves this
     * instance alone; a null builder makes the first accessor call throw NullPointerException.
     */
    private TrackModule(Builder builder) {
        pageDescription = Builder.getPageDescription2(builder);
        pageId = Builder.getPageId2(builder);
        bussinessType = Builder.getBussinessType2(builder);
        viewId = Builder.getViewId2(builder);
        viewParam = Builder.getViewParam2(builder);
        clickId = Builder.getClickId2(builder);
        clickParam = Builder.getClickParam2(builder);
        chansource = Builder.getChansource2(builder);
        curpageurl = Builder.getCurpageurl2(builder);
        pageparam = Builder.getPageparam2(builder);
        positionid = Builder.getPositionid2(builder);
        positionparam = Builder.getPositionparam2(builder);
        hserecomKey = Builder.getHserecomKey2(builder);
        referurl = Builder.getReferurlOf(builder);
    }

    /**
     * Leaves every field null except bussinessType, which keeps its declared default.
     */
    public TrackModule(){


    }

    /**
     * Collects tracking values before one build call. Setter names differ, some with a 2 suffix
     * and some without, so check the exact name before calling.
     */
    public static class Builder {
        private String pageDescription;
        private String pageId;
        private String bussinessType;
        private String viewId;
        private String viewParam;
        private String clickId;
        private String clickParam;
        private String chansource;
        private String curpageurl;
        private String pageparam;

        private String positionid;
        private String positionparam;
        private String hserecomKey;
        private String referurl;

        public Builder() {
        }

        public Builder setHserecomKey(String hserecomKey) {
            this.hserecomKey = hserecomKey;
            return this;
        }

        public Builder setViewId2(String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder setViewParam2(String viewParam) {
            this.viewParam = viewParam;
            return this;
        }

        /**
         * The constructor reads the same field through the static getReferurlOf, not through this
         * instance getter.
         */
        public String getReferurl() {
            return referurl;
        }

        /**
         * Each call makes a new, separate TrackModule from the builder's current values, so one
         * builder can be reused after more setter calls.
         */
        public TrackModule build() {
            return new TrackModule(this);
        }

        public Builder setBussinessType(String bussinessType) {
            this.bussinessType = bussinessType;
            return this;
        }

        public Builder setChansource(String chansource) {
            this.chansource = chansource;
            return this;
        }

        public Builder setClickId2(String clickId) {
            this.clickId = clickId;
            return this;
        }

        public Builder setClickParam2(String clickParam) {
            this.clickParam = clickParam;
            return this;
        }

        public Builder setCurpageurl2(String curpageurl) {
            this.curpageurl = curpageurl;
            return this;
        }

        public Builder setPageDescription(String pageDescription) {
            this.pageDescription = pageDescription;
            return this;
        }

        public Builder setPageId2(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setPageparam2(String pageparam) {
            this.pageparam = pageparam;
            return this;
        }

        public Builder setPositionid2(String positionid) {
            this.positionid = positionid;
            return this;
        }

        public Builder setPositionparam2(String positionparam) {
            this.positionparam = positionparam;
            return this;
        }

        public Builder setReferurl2(String referurl) {
            this.referurl = referurl;
            return this;
        }

        /**
         * These public static accessors take the builder as an argument and return its private
         * fields as they stand, so any code holding a builder can read its values before build is
         * called.
         */
        public static String getPageDescription2(Builder builder) {
            return builder.pageDescription;
        }

        public static String getPageId2(Builder builder) {
            return builder.pageId;
        }
        public static String getPositionid2(Builder builder){
            return builder.positionid;
        }
        public static String getPositionparam2(Builder builder){
            return builder.positionparam;
        }
        public static String getHserecomKey2(Builder builder){
            return builder.hserecomKey;
        }
        public static String getReferurlOf(Builder builder) {
            return builder.referurl;
        }

        public static String getBussinessType2(Builder builder) {
            return builder.bussinessType;
        }

        public static String getViewId2(Builder builder) {
            return builder.viewId;
        }

        public static String getViewParam2(Builder builder) {
            return builder.viewParam;
        }

        public static String getClickId2(Builder builder) {
            return builder.clickId;
        }

        public static String getClickParam2(Builder builder) {
            return builder.clickParam;
        }

        public static String getChansource2(Builder builder) {
            return builder.chansource;
        }

        public static String getCurpageurl2(Builder builder) {
            return builder.curpageurl;
        }

        public static String getPageparam2(Builder builder) {
            return builder.pageparam;
        }
    }

}
