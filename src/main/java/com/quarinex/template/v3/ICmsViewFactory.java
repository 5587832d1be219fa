/*
 * Contract for creating RecyclerView holders by view type and for saying which types it can build.
 */
package com.quarinex.template.v3;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface ICmsViewFactory {

    RecyclerView.ViewHolder createView(Context context, int viewType);

    boolean isCmsView(int viewType);
}
