/*
 * Adds switchType to the inherited appCode and customerId; left unset it stays 0, which is not the
 * open value 1.
 */
package com.quarinex.pushspeak.model;

/** Sets the voice-broadcast switch of one employee of the app: switchType 1 = open (sent as JSON in "switchInfo"). */
public class SwtichStateRequest extends QuerySwtichStateRequest {

    private int switchType;

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }
}
