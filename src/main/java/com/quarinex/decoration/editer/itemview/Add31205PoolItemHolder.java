/*
 * Binds the add-pool row of module 31205. The label comes from the model, and a click passes the
 * model to the presenter's addItem. Because each bind sets a new listener, the click always refers
 * to the latest model bound.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.Add31205PoolItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** The "add a product pool" row of module 31205. */
public class Add31205PoolItemHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;

    public Add31205PoolItemHolder(View itemView, DecorationEditPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    public void setData(Add31205PoolItemModel model) {
        label(model.getLabel());
        itemView.setOnClickListener(v -> presenter.addItem(model));
    }
}
