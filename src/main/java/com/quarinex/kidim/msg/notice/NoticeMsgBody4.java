package com.quarinex.kidim.msg.notice;

/** An order reminder: the order fields of NoticeMsgBody3, shown by NoticeView4. */
public class NoticeMsgBody4 extends NoticeMsgBody3 {
}
