/*
 * Base for notice message bodies: keeps a speak string on top of ChatMsgBody and gives it out
 * through SpeakableBody only while speech is enabled in AudioSettings.
 */
package com.quarinex.kidim.msg.notice;

import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.util.AudioSettings;

import speech.SpeakableBody;

import imsdk.AppContextHolder;

public abstract class NoticeMsgBody extends ChatMsgBody implements SpeakableBody {

    private String speakString;

    public String getSpeakString() {
        return speakString;
    }

    public void setSpeakString(String speakString) {
        this.speakString = speakString;
    }

    @Override
    public String getSpeakContent() {
        // When speech is off this returns null, even if a speak string has been set.
        return AudioSettings.isSpeakEnabled(AppContextHolder.getInstance().getContext()) ? getSpeakString() : null;
    }

}
