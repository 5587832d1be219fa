/*
 * Draws the banner picture from the model's image address. It offers that same address in an
 * editable field whose edits go to setImage.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CMS31200BannerModel;

/** The banner picture of module 31200 (its address). */
public class CMS31200BannerHolder extends EditRowHolder {
    public CMS31200BannerHolder(View itemView) {
        super(itemView);
    }

    public void setData(CMS31200BannerModel model) {
        image(model.getImage());
        edit(model.getImage(), model::setImage);
    }
}
