/*
 * Binds a link field that can be typed or picked. The text field starts from getLink and writes to
 * the model via setLink. The choose button hands the same model to the presenter's chooseLink.
 * Labels come from the model on each bind.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseHrefModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** A link field: typed, or (its button) chosen from the page kinds. */
public class ChooseHrefHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public ChooseHrefHolder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    public void bindData(ChooseHrefModel model, int position, int size) {
        label(model.getLabel());
        edit(model.getLink(), model::setLink);
        // Set again on each bind, so the button always acts on the model currently shown in the
        // row.
        itemView.findViewById(R.id.tv_choose).setOnClickListener(v -> presenter.chooseLink(model));
    }
}
