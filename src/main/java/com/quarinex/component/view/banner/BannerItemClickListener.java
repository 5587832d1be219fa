/*
 * Receives the pager container, the tapped slide view, its position and that slide's model.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

/** Told which slide of a banner was tapped. */
public interface BannerItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, int position, T model);
}
