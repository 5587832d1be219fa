/*
 * A mutable bean for one exposure, in which every field is a boxed Integer or a String, so an
 * unset value reads as null rather than 0. clone makes a shallow copy through Object.clone.
 * Strings and Integers cannot be changed, so the copy and the original share nothing that either
 * one can alter.
 */
package com.quarinex.component.function.statistic;

/**
 * One exposure (items shown on a screen) as ExposeUploader caches and uploads it: its data (the
 * items' JSON, or one "sku_row-column" entry), the list layout it came from and its times.
 */
public class ExposeInfo implements Cloneable {

    private String data;
    /**
     * Boxed: an unset index is null rather than 0, and unboxing a null index throws
     * NullPointerException.
     */
    private Integer startIndex;
    private Integer maxnum;
    private Integer row;
    private Integer column;
    private String msgId;
    private String tabName;
    /**
     * The times are kept as strings, in whatever form the setter received them.
     */
    private String fronttime;
    private String endtime;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public Integer getStartIndex() { return startIndex; }
    public void setStartIndex(Integer startIndex) { this.startIndex = startIndex; }
    public Integer getMaxnum() { return maxnum; }
    public void setMaxnum(Integer maxnum) { this.maxnum = maxnum; }
    public Integer getRow() { return row; }
    public void setRow(Integer row) { this.row = row; }
    public Integer getColumn() { return column; }
    public void setColumn(Integer column) { this.column = column; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getTabName() { return tabName; }
    public void setTabName(String tabName) { this.tabName = tabName; }
    public String getFronttime() { return fronttime; }
    public void setFronttime(String fronttime) { this.fronttime = fronttime; }
    public String getEndtime() { return endtime; }
    public void setEndtime(String endtime) { this.endtime = endtime; }

    /** A copy, or null when it can't be made. */
    @Override
    public ExposeInfo clone() {
        try {
            // Implementing Cloneable is what lets Object.clone copy the fields instead of
            // throwing.
            return (ExposeInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
