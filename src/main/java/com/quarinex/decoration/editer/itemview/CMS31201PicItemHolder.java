/*
 * Binds one entry of a picture list. The picture is drawn from getImage, while the editable field
 * holds the entry's link and writes back through setLink. The picture address itself is not
 * editable from this row.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CMS31201PicListItemModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

/** One picture of a picture list: the picture and its link. */
public class CMS31201PicItemHolder extends EditRowHolder {
    private final DecorationEditContract.View view;

    public CMS31201PicItemHolder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        this.view = view;
    }

    public void setData(CMS31201PicListItemModel model) {
        image(model.getImage());
        edit(model.getLink(), model::setLink);
    }
}
