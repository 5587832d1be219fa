/*
 * Binds the add-item row. It shows the model's label, and a click passes the model to the
 * presenter's addItem, which decides which list grows. The listener is replaced on every bind so
 * it follows the current model.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.AddTextButtonModel;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** The "add an item" row: one more item in its list. */
public class AddTextButtonHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;

    public AddTextButtonHolder(View itemView, DecorationEditPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    public void setData(AddTextButtonModel model) {
        label(model.getLabel());
        itemView.setOnClickListener(v -> presenter.addItem(model));
    }
}
