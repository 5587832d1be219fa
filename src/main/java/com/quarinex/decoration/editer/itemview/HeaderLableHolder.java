/*
 * Shows a group header. Only the model's label is bound, through EditRowHolder.label, which
 * accepts a layout without tv_label.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.LabelHeaderModel;

/** The header of a group of fields. */
public class HeaderLableHolder extends EditRowHolder {
    public HeaderLableHolder(View itemView) {
        super(itemView);
    }

    public void setData(LabelHeaderModel model) {
        label(model.getLabel());
    }
}
