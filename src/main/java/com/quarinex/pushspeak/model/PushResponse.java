/*
 * Filled from the content of the recent-message answer; SpeakManager treats a null result as no
 * messages and receives each element in order.
 */
package com.quarinex.pushspeak.model;

import java.util.List;

import base.BaseModel;

/** The recent push messages of the user (queryRecentMsgList): the ones not yet spoken. */
public class PushResponse implements BaseModel {

    private List<PushSpeakModel> result;

    public List<PushSpeakModel> getResult() {
        return result;
    }

    public void setResult(List<PushSpeakModel> result) {
        this.result = result;
    }
}
