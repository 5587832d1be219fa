/*
 * Holds one group row of the connection map, filled from KWIMContactsGroupResponse rows and read
 * by the group lists.
 */
package com.quarinex.kidim.bi.connmap.module;

/** A group of the connection map: its key, name, what it is about, its members and whether the user is in it. */
public class ContactGroupItem {
    /**
     * Serves as both the session id and the target user id when a share is sent to this group.
     */
    private String businessKey;
    private String name;
    private String desc;
    /**
     * Stays 0 unless the setter is called, since it is a primitive int.
     */
    private int memberCount;
    private boolean inGroup;

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isInGroup() {
        return inGroup;
    }

    public void setInGroup(boolean inGroup) {
        this.inGroup = inGroup;
    }
}
