/*
 * Binds a plain text row. The label is shown, and the model's value is placed in the row's field
 * through EditRowHolder.edit, which then writes every change back with setValue.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.EditTextModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A text field. */
public class EditTextHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public EditTextHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Rebinding swaps the sink to this model's setter, so text typed after a recycle reaches only
     * the model now shown.
     */
    public void setData(EditTextModel model) {
        label(model.getLabel());
        edit(model.getValue(), model::setValue);
    }
}
