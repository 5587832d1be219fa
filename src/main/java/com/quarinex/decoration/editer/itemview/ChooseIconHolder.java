/*
 * Binds an icon row: the label, the icon drawn from getIcon, and the same address in an editable
 * field that writes back through setIcon.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.ChooseIconModel;

/** An icon field: the icon and its address. */
public class ChooseIconHolder extends EditRowHolder {
    public ChooseIconHolder(View itemView) {
        super(itemView);
    }

    public void bindData(ChooseIconModel model, int position, int size) {
        label(model.getLabel());
        image(model.getIcon());
        edit(model.getIcon(), model::setIcon);
    }
}
