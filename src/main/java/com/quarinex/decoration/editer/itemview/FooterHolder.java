/*
 * Shows the footer model's text in the row's tv_value view. A null text becomes empty, and nothing
 * in the row is editable.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.FooterModel;

/** The text under the last row. */
public class FooterHolder extends EditRowHolder {
    public FooterHolder(View itemView) {
        super(itemView);
    }

    public void setData(FooterModel model) {
        value(model.getText());
    }
}
