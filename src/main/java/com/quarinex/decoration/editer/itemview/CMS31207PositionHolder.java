/*
 * Binds the position row of module 31207. It shows its label and an editable field that starts
 * from getPosition and sends edits to setPosition.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CMS31207PositionModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

/** The position field of module 31207. */
public class CMS31207PositionHolder extends EditRowHolder {
    private final DecorationEditContract.View view;

    public CMS31207PositionHolder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        this.view = view;
    }

    public void setData(CMS31207PositionModel model) {
        label(model.getLabel());
        edit(model.getPosition(), model::setPosition);
    }
}
