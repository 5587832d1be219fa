/*
 * Contract for playing one push model and reporting the outcome through a callback.
 */
package com.quarinex.pushspeak.speaker;

import com.quarinex.pushspeak.base.ISpeakResultCallBack;
import com.quarinex.pushspeak.model.PushSpeakModel;

public interface ISpeaker {

    void speak(PushSpeakModel pushSpeakModel, ISpeakResultCallBack callBakck);
}
