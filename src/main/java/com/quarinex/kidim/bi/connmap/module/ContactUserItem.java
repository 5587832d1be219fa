/*
 * Holds one person row of the connection map as plain string fields, filled from
 * ContactUserResponse rows and department-detail rows.
 */
package com.quarinex.kidim.bi.connmap.module;

/** One person of the connection map: chat user id, name, what they do, how far away. */
public class ContactUserItem {
    private String uid;
    private String name;
    private String desc;
    /**
     * Kept as text, so any unit or formatting arrives with the value and nothing here computes it.
     */
    private String distance;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
