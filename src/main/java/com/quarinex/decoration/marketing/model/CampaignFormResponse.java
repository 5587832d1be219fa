/*
 * Lets one presenter read type, cover images and extend from any saved campaign answer and
 * overwrite its duration, whatever class implements it.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

/** What the campaign form presenter reads of a saved group buying or bargain. */
public interface CampaignFormResponse extends Serializable {
    int getType();

    ArrayList<CoverImgBean> getCover_img();

    CampaignFormExtend getExtend();

    void setDuration(int duration);
}
