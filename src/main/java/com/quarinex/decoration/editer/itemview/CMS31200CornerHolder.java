/*
 * Binds the corner picture row of module 31200. It shows the label, draws the picture from the
 * model's image address, and puts that address in an editable field that writes back through
 * setImage. The presenter and view are only stored at construction.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CMS31200CornerModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** The corner picture of module 31200 (its address). */
public class CMS31200CornerHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public CMS31200CornerHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * The image and the edit field both read getImage, so after an edit they agree again once the
     * row is bound anew.
     */
    public void setData(CMS31200CornerModel model) {
        label(model.getLabel());
        image(model.getImage());
        edit(model.getImage(), model::setImage);
    }
}
