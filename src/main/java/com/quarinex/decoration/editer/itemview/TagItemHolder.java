/*
 * Binds one tag's text into the row's field and writes typed text back to that tag with setText.
 * What the row shows depends only on the tag model.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CMS31200TagItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

/** One tag. */
public class TagItemHolder extends EditRowHolder {
    private final DecorationEditContract.View view;

    public TagItemHolder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        this.view = view;
    }

    public void bindData(CMS31200TagItemModel model, int position, int size) {
        edit(model.getText(), model::setText);
    }
}
