/*
 * Binds a multi-line or single-line text row: the label is shown, the model's value goes into the
 * field, and typed text is written back through setValue.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.EditTextAreaModel;

/** A multi-line (or, in its one-line layout, single-line) text field. */
public class EditTextAreaHolder extends EditRowHolder {
    public EditTextAreaHolder(View itemView) {
        super(itemView);
    }

    public void setData(EditTextAreaModel model) {
        label(model.getLabel());
        edit(model.getValue(), model::setValue);
    }
}
