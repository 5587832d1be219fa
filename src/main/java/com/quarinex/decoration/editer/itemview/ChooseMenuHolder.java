/*
 * Binds one menu entry. The icon is drawn from getIcon, and the title sits in an editable field
 * written back through setTitle. The presenter and view are stored at construction. No label is
 * set for this row.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.ChooseMenuModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** One menu item: title (editable) and icon. */
public class ChooseMenuHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public ChooseMenuHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Only the icon and title are bound from the model on each call.
     */
    public void bindData(ChooseMenuModel model, int position, int size) {
        image(model.getIcon());
        edit(model.getTitle(), model::setTitle);
    }
}
