/*
 * Fallback notice body whose display text is always one fixed placeholder string.
 */
package com.quarinex.bbkf.msg.notice;

import com.quarinex.kidim.msg.notice.NoticeMsgBody;

public class NoticeNotSupportMsgBody extends NoticeMsgBody{
    @Override
    public String getShowContent() {
        return "[当前版本较低，无法展示此消息]";
    }
}
