/*
 * Binds a link row. It shows the model's label, fills an editable field with the current link, and
 * gives setLink as the callback for edited text. The model therefore carries the link without a
 * separate save step. The presenter and view passed in are stored at construction.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.AddLinkModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A link chosen from the page kinds: its page name, or the link. */
public class AddLinkHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public AddLinkHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    public void setData(AddLinkModel model) {
        label(model.getLabel());
        edit(model.getLink(), model::setLink);
    }
}
