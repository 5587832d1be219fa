/*
 * Public-field record with no behaviour and no checks; the mass list reads id, sceneType,
 * showContent and receivers directly, and treats a null receivers list as zero receivers.
 */
package com.quarinex.kidim.bi.massend.model;

import java.util.List;

/** One mass send: who sent what (record type, content type and content) to whom; id and time once saved. */
public class GroupSendRecord {
    public String id;
    public String fromUserId;
    public String sceneType;
    public String msgType;
    public int contentType;
    public String content;
    public String showContent;
    public List<String> receivers;
    public List<String> receiverNames;
    public long sendTime;
}
