package com.quarinex.kidim.msg.notice;

/** A notice with the fields of NoticeMsgBody1, shown by NoticeView2. */
public class NoticeMsgBody2 extends NoticeMsgBody1 {
}
