/*
 * Binds a pool-with-picture row. The label and picture come from the model, and the pool id sits
 * in the editable field, so typing changes the id directly through setPoolId. The pool name is
 * neither shown nor set here.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.PoolItem31205Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A product pool with its picture. */
public class PoolItem31205Holder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public PoolItem31205Holder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Every bind reloads the picture and moves the field's sink to this model, so a recycled row
     * writes its typed id only into the model it now shows.
     */
    public void setData(PoolItem31205Model model) {
        label(model.getLabel());
        image(model.getImage());
        edit(model.getPoolId(), model::setPoolId);
    }
}
