/*
 * Binds a number row, such as a height or margin, to an editable field that starts from getValue
 * and sends edits to setValue.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.ChooseMarginModel;

/** A number field (height, margin). */
public class ChooseMarginHolder extends EditRowHolder {
    public ChooseMarginHolder(View itemView) {
        super(itemView);
    }

    public void setData(ChooseMarginModel model) {
        label(model.getLabel());
        edit(model.getValue(), model::setValue);
    }
}
