/*
 * Immutable carrier of one flag, set once in the constructor and read through getHaveSetting.
 */
package com.quarinex.pos.event;

/** The POS settings screen closed: haveSetting tells whether the till now has its settings. */
public class PosSettingEvent {

    private final boolean haveSetting;

    public PosSettingEvent(boolean haveSetting) {
        this.haveSetting = haveSetting;
    }

    public boolean getHaveSetting() {
        return haveSetting;
    }
}
