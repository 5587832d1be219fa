package com.quarinex.kidim.msg.notice;

/** A notice with the fields of NoticeMsgBody1, shown by NoticeView6. */
public class NoticeMsgBody6 extends NoticeMsgBody1 {
}
