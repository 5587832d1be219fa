/*
 * Carries one pushed message as plain string fields with getters and setters; only playCount is
 * boxed, so an absent count can be told apart. SpeakManager reads msgSendId to drop repeats and
 * report arrival, and isVoiceAlert to decide whether to queue the message. It reads sound and
 * speakContent to choose the speaker, and writes playCount back before a fallback.
 */
package com.quarinex.pushspeak.model;

import base.BaseModel;

/**
 * One pushed message to show and speak: its notification (title, pushContent, ticker, largeIconUrl,
 * notifyId), where a tap leads (jumpUrl, jumpType), what is spoken (the sound asset
 * {@code <sound>.mp3}, else speakContent by text-to-speech) and how often (playCount), and its
 * send id (msgSendId) for the arrival report.
 */
public class PushSpeakModel implements BaseModel {

    /**
     * Boxed so an absent count stays null; getPlayCount turns null into 1.
     */
    private Integer playCount;
    private String title;
    private String pushContent;
    private String jumpUrl;
    private String jumpType;
    /**
     * Chooses the speaker: null or empty goes straight to text-to-speech, anything else to the
     * media speaker first.
     */
    private String sound;
    private String ticker;
    /**
     * The fallback text: a failed media play moves to text-to-speech only when this is not empty.
     */
    private String speakContent;
    private String taskCode;
    private String notifyId;
    private String largeIconUrl;
    private String isShaking;
    private String badge;
    /**
     * Only the exact string "0" keeps the message out of the speak queue; null or any other value
     * lets it in.
     */
    private String isVoiceAlert;
    private String aimSystem;
    private String sourceSystem;
    /**
     * The dedupe key and report id; an empty id turns off both, so such a message is spoken each
     * time it arrives.
     */
    private String msgSendId;

    /** Times to play; 1 when not given. */
    public int getPlayCount() {
        return playCount == null ? 1 : playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getSpeakContent() {
        return speakContent;
    }

    public void setSpeakContent(String speakContent) {
        this.speakContent = speakContent;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public String getIsShaking() {
        return isShaking;
    }

    public void setIsShaking(String isShaking) {
        this.isShaking = isShaking;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getIsVoiceAlert() {
        return isVoiceAlert;
    }

    public void setIsVoiceAlert(String isVoiceAlert) {
        this.isVoiceAlert = isVoiceAlert;
    }

    public String getAimSystem() {
        return aimSystem;
    }

    public void setAimSystem(String aimSystem) {
        this.aimSystem = aimSystem;
    }

    public String getSourceSystem() {
        return sourceSystem;
    }

    public void setSourceSystem(String sourceSystem) {
        this.sourceSystem = sourceSystem;
    }

    public String getMsgSendId() {
        return msgSendId;
    }

    public void setMsgSendId(String msgSendId) {
        this.msgSendId = msgSendId;
    }
}
