/*
 * Plain mutable bean for the recommended-group row: an on/off flag, a min and max version, a group
 * count, a link and a title, each read and written through its own getter and setter.
 */
package com.quarinex.kidim.base.config.submodule;

/** The "recommended group" row of the conversation list: on/off, app version window, group count limit, link. */
public class MsgBoxConfig {
    private boolean enableMsgbox;
    /**
     * minV and maxV are kept as strings and nothing here compares them, so any version ordering is
     * up to the reader.
     */
    private String minV;
    private String maxV;
    /**
     * Defaults to 0 when never set, just as enableMsgbox defaults to false.
     */
    private int groupcount;
    private String link;
    private String title;

    public boolean getEnableMsgbox() {
        return enableMsgbox;
    }

    public void setEnableMsgbox(boolean enableMsgbox) {
        this.enableMsgbox = enableMsgbox;
    }

    public String getMinV() {
        return minV;
    }

    public void setMinV(String minV) {
        this.minV = minV;
    }

    public String getMaxV() {
        return maxV;
    }

    public void setMaxV(String maxV) {
        this.maxV = maxV;
    }

    public int getGroupcount() {
        return groupcount;
    }

    public void setGroupcount(int groupcount) {
        this.groupcount = groupcount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
