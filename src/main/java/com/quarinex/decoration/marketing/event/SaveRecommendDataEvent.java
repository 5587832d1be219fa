/*
 * Wraps one RecommendData for delivery to listeners. getRecommendData returns what the constructor
 * or setter stored, and null if the empty constructor was used and no setter followed.
 */
package com.quarinex.decoration.marketing.event;

import com.quarinex.decoration.marketing.model.RecommendData;

/** The recommendation texts of a campaign were saved (recommend_data screen). */
public class SaveRecommendDataEvent {
    private RecommendData recommendData;

    public SaveRecommendDataEvent() {
    }

    public SaveRecommendDataEvent(RecommendData recommendData) {
        this.recommendData = recommendData;
    }

    public RecommendData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(RecommendData recommendData) {
        this.recommendData = recommendData;
    }
}
