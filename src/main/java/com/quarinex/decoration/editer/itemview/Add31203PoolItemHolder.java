/*
 * Binds the add-pool row of module 31203. It shows the model's label, and a click hands that model
 * to the presenter's addItem. The listener is replaced on each bind, so a reused row acts on the
 * model it currently shows.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.Add31203PoolItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** The "add a product pool" row of module 31203. */
public class Add31203PoolItemHolder extends EditRowHolder {
    private final DecorationEditPresenter presenter;

    public Add31203PoolItemHolder(View itemView, DecorationEditPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
    }

    public void setData(Add31203PoolItemModel model) {
        label(model.getLabel());
        itemView.setOnClickListener(v -> presenter.addItem(model));
    }
}
