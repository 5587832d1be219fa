/*
 * Wraps one InviteData for delivery to listeners. getRecommendData returns what the constructor or
 * setter stored, and null after the empty constructor with no setter call.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.InviteData;

/** The join-group (invite) settings of a campaign were saved (join_group_guide screen). */
public class SaveInviteDataEvent {
    private InviteData recommendData;

    public SaveInviteDataEvent() {
    }

    public SaveInviteDataEvent(InviteData data) {
        this.recommendData = data;
    }

    public InviteData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(InviteData recommendData) {
        this.recommendData = recommendData;
    }
}
