/*
 * Carries one looked-up member, set through setInfo after construction; info stays null until
 * then.
 */
package com.quarinex.pos.event;

import com.quarinex.pos.model.MemberLoginInfo;

/**
 * Posted when a member was looked up for the current bill: the return screen shows it in its header.
 */
public class MemberInfoEvent {
    private MemberLoginInfo info;

    public MemberLoginInfo getInfo() {
        return info;
    }

    public void setInfo(MemberLoginInfo info) {
        this.info = info;
    }
}
