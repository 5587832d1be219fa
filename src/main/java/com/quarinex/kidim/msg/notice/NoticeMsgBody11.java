package com.quarinex.kidim.msg.notice;

/** A notice with the fields of NoticeMsgBody1, shown by NoticeView11. */
public class NoticeMsgBody11 extends NoticeMsgBody1 {
}
