/*
 * SpeakManager calls reportStart, then reportRetryCount per repeat, then reportSuccess or
 * reportFailed; speakRetry marks the text-to-speech fallback.
 */
package com.quarinex.pushspeak.base;

/** Told the steps of one message's broadcast and of its arrival report (for the speak log). */
public interface IPushSpeakReprotListener {

    void reportStart(String msgSendId);

    void reportSuccess();

    void reportFailed();

    void reportRetryCount();

    void speakStart();

    void speakSuccess();

    void speakFailed(String failedCause);

    void speakRetry(int retryCount);

    void reportResult(String log);
}
