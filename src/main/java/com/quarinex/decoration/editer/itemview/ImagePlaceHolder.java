/*
 * Shows the label of an empty picture slot. This holder binds no picture and no click handling for
 * the slot.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.ImagePlaceHolderModel;

/** An empty picture slot. */
public class ImagePlaceHolder extends EditRowHolder {
    public ImagePlaceHolder(View itemView) {
        super(itemView);
    }

    public void setData(ImagePlaceHolderModel model) {
        label(model.getLabel());
    }
}
