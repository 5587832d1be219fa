/*
 * On either call SpeakManager frees the speaker and moves to the next queued message.
 */
package com.quarinex.pushspeak.base;

/** The end of one broadcast: spoken, or could not be spoken. */
public interface ISpeakResultCallBack {

    void success();

    void fail();
}
