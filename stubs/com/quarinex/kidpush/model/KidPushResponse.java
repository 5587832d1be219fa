/* Stand-in for the push SDK's message model (com.quarinex.kidpush; the push SDK is not served): one pushed message. */
package com.quarinex.kidpush.model;

import java.io.Serializable;

public class KidPushResponse implements Serializable {

    private String msgSendId;
    private String title;
    private String pushContent;
    private String jumpUrl;
    private String jumpType;
    /** The whole message as the channel sent it (JSON). */
    private String data;

    public String getMsgSendId() {
        return msgSendId;
    }

    public void setMsgSendId(String msgSendId) {
        this.msgSendId = msgSendId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
