/*
 * Binds the second tab's title of a tab module into the row's editable field, and writes each
 * change back with setTitle. Only the contract view is passed in here, not the presenter.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.Tab31206Tab2Model;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

/** The second tab of a tab module: its title. */
public class TabItem31206Tab2Holder extends EditRowHolder {
    private final DecorationEditContract.View view;

    public TabItem31206Tab2Holder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        this.view = view;
    }

    public void setData(Tab31206Tab2Model model) {
        edit(model.getTitle(), model::setTitle);
    }
}
