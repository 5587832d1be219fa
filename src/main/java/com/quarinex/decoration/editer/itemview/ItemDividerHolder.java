/*
 * Holds a divider row. It binds no data and only wraps the inflated view.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;

/** A divider row. */
public class ItemDividerHolder extends EditRowHolder {
    public ItemDividerHolder(View itemView) {
        super(itemView);
    }
}
