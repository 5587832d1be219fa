/*
 * Binds a link row. The label goes to the row's label view, and the model's link goes into the
 * row's text field through EditRowHolder.edit, which then writes every change back with setLink.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.EditHrefModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A link field typed as a web address. */
public class EditHrefHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public EditHrefHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Runs on each bind. Passing this model's setter moves the field's sink to it, so a recycled
     * row never writes into the model it showed before.
     */
    public void setData(EditHrefModel model) {
        label(model.getLabel());
        edit(model.getLink(), model::setLink);
    }
}
