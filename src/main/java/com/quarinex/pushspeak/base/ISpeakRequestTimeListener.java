/*
 * SpeakManager calls requestStart before each fetch, requestEnd on either outcome, requestResult
 * with a possibly null list, and reportResult with the failure text.
 */
package com.quarinex.pushspeak.base;

import com.quarinex.pushspeak.model.PushSpeakModel;

import java.util.List;

/** Told the start, end and answer of each request for recent messages (for the speak log). */
public interface ISpeakRequestTimeListener {

    void requestResult(List<PushSpeakModel> pushSpeakModelList);

    void requestStart();

    void requestEnd();

    void reportResult(String log);
}
