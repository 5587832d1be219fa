/*
 * Shows a tips line by passing the model's text to value. Nothing in this row is editable or
 * clickable.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CommonTipsModel;

/** A line of tips. */
public class CommonTipsHolder extends EditRowHolder {
    public CommonTipsHolder(View itemView) {
        super(itemView);
    }

    public void setData(CommonTipsModel model) {
        value(model.getText());
    }
}
