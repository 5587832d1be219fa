/*
 * result is a plain int, so an answer without it leaves 0, which is not the open value 1.
 */
package com.quarinex.pushspeak.model;

import base.BaseModel;

/** The voice-broadcast switch the server holds: content.result, 1 = open. */
public class SwitchStateModel implements BaseModel {

    private int result;

    public int getResult() {
        return result;
    }
}
