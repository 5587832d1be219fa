// Stand-in for the WeWork open SDK (see com.tencent.wework.api.IWWAPI): WeWork's answer to a message.
package com.tencent.wework.api.model;

public class WWSimpleRespMessage extends BaseMessage {
    public int errCode;
    public String errMsg;
}
