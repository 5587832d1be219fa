/*
 * Adapter contract built on CmsStickyHeaderAdapter that exposes the view listener, the view
 * factory and the current page data, plus a switch for refreshing the floating button.
 */
package com.quarinex.template.v3.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.ICmsViewFactory;
import com.quarinex.template.v3.core.sticky.CmsStickyHeaderAdapter;
import com.quarinex.template.v3.view.CmsViewListener;

public interface ICmsAdapter extends CmsStickyHeaderAdapter<RecyclerView.ViewHolder> {
    CmsViewListener getCmsViewListener();

    ICmsViewFactory getCmsViewFactory();

    void setRefreshFloatButton(boolean refresh);

    CmsData getCmsData();
}
