/*
 * Binds the add-picture row. It shows the model's label and, on click, passes the model to the
 * presenter's addItem, which performs the addition. The constructor also stores the edit view, but
 * setData reads only the presenter.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.AddImageModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** The "add a picture item" row. */
public class AddImageHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public AddImageHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Each bind installs a fresh listener, so a row reused for another model adds to that model.
     */
    public void setData(AddImageModel model) {
        label(model.getLabel());
        itemView.setOnClickListener(v -> presenter.addItem(model));
    }
}
