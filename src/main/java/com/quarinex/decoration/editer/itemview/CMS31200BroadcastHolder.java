/*
 * Binds the broadcast text to an editable field. It starts from getText, and setText receives the
 * edited text.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import com.quarinex.decoration.editer.model.CMS31200BroadcastModel;

/** The broadcast text of module 31200. */
public class CMS31200BroadcastHolder extends EditRowHolder {
    public CMS31200BroadcastHolder(View itemView) {
        super(itemView);
    }

    public void setData(CMS31200BroadcastModel model) {
        edit(model.getText(), model::setText);
    }
}
