/*
 * Lets the sticky header layout ask an adapter which positions are sticky, and create and bind a
 * separate holder that shows one of them above the list.
 */
package com.quarinex.template.v3.core.sticky;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface CmsStickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {
    boolean isHasStickyItem();

    boolean isStickyItem(int position);

    VH onCreateStickyViewHolder(@NonNull ViewGroup parent, int viewType);

    void onBindStickyViewHolder(@NonNull VH holder, int position);

    int getItemViewType(int position);
}
