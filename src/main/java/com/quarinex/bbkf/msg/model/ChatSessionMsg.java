/*
 * Extends ChatMsg with one conversation's session-list data: code, title, display name, unread
 * count, status, out flag and an at-mention marker.
 */
package com.quarinex.bbkf.msg.model;

import com.quarinex.kidim.msg.model.ChatMsg;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class ChatSessionMsg extends ChatMsg {
    public String sessionCode;
    public String sessionTitle;
    public String trueName;

    /**
     * Both annotations pin the serialized name to unread, for Gson and fastjson alike.
     */
    @SerializedName("unread")
    @JSONField(name = "unread")
    public int unread;
    public int sessionStatus;
    private int outFlag;
    public String isAt;


    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getOutFlag() {
        return outFlag;
    }

    public void setOutFlag(int outFlag) {
        this.outFlag = outFlag;
    }

    public String getIsAt() {
        return isAt;
    }

    public void setIsAt(String isAt) {
        this.isAt = isAt;
    }
}
