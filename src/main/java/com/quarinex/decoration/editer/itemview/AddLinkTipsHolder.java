/*
 * Holds the fixed tips row under a link field. Nothing is bound, so its layout alone supplies what
 * it shows.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;

/** The tips row under a link field (its text is in the layout). */
public class AddLinkTipsHolder extends EditRowHolder {
    public AddLinkTipsHolder(View itemView) {
        super(itemView);
    }
}
