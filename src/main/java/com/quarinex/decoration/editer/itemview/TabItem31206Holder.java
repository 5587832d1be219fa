/*
 * Binds the first tab's title of a tab module into the row's editable field, and writes typed text
 * back through setTitle. No label is bound for this row.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.Tab31206Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;

/** The first tab of a tab module: its title. */
public class TabItem31206Holder extends EditRowHolder {
    private final DecorationEditPresenter presenter;
    private final DecorationEditContract.View view;

    public TabItem31206Holder(View itemView, DecorationEditPresenter presenter, DecorationEditContract.View view) {
        super(itemView);
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * The title is shown without being echoed into any model. After that, the shared text watcher
     * is pointed at this model's setTitle.
     */
    public void setData(Tab31206Model model) {
        edit(model.getTitle(), model::setTitle);
    }
}
