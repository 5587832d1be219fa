/*
 * Matches the list's width with a height of 0, so a module that has no view leaves no gap between
 * rows.
 */
package com.quarinex.template.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in the list for a module no view is registered for: takes no room. */
public class CmsViewFake extends View {

    public CmsViewFake(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
}
