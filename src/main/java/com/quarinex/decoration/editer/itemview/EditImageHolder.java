/*
 * Binds a picture row. The label and the model's url are shown through EditRowHolder, and a click
 * anywhere on the row hands the model to the presenter's pickImage, together with the row's
 * context cast to an Activity.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.Activity;
import android.view.View;
import com.quarinex.decoration.editer.model.EditImageModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A picture field: shows the picture; a click picks another (album, upload). */
public class EditImageHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public EditImageHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    public void setData(EditImageModel model) {
        label(model.getLabel());
        image(model.getUrl());
        // The listener is replaced on every bind so that it captures the current model. The cast
        // only succeeds when the row's context is an Activity; otherwise the click throws a
        // ClassCastException.
        itemView.setOnClickListener(v -> presenter.pickImage((Activity) itemView.getContext(), model));
    }
}
