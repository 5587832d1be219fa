/*
 * RecyclerView adapter for parsed CMS pages. It shows CmsData.contentModels, creates holders
 * through an ICmsViewFactory (CmsViewFactory by default) and binds each model into views that
 * implement CmsView. Anchor clicks, attach events and float-button refreshes go to a
 * CmsAdapterDelegate built in the constructor. Clicks, image loading and report events from the
 * views are forwarded to the CmsViewListener when one is set. Load-more and the no-more footer are
 * turned off.
 */
package com.quarinex.template.v3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.CmsViewFactory;
import com.quarinex.template.v3.ICmsViewFactory;
import com.quarinex.template.v3.core.CmsAdapterDelegate;
import com.quarinex.template.v3.core.auchor.IAnchorClickListener;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.v3.view.CmsView;
import com.quarinex.template.v3.view.CmsViewFake;
import com.quarinex.template.v3.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

public class AppCmsAdapter extends KWRecyclerLoadMoreAdapter<CmsModel> implements IAnchorClickListener, ICmsAdapter {

    public CmsViewListener cmsViewListener;

    public ICmsViewFactory cmsViewFactory = new CmsViewFactory();

    public CmsAdapterDelegate adapterDelegate;

    @Override
    public CmsData getCmsData() {
        return cmsData;
    }

    /**
     * With refresh true, cmsData must be non-null: the items are replaced with its content models
     * before the delegate is told, with its flag set true. With refresh false, the data is only
     * stored.
     */
    public void setCmsData(CmsData cmsData, boolean refresh) {
        this.cmsData = cmsData;
        if (refresh) {
            setData(cmsData.contentModels);
            adapterDelegate.notifyDataSetChanged(cmsData, true);
        }
    }

    /**
     * Stays null until setCmsData is called; getCmsData and refreshFloatButton pass that null
     * along.
     */
    public CmsData cmsData;

    public AppCmsAdapter(Context context, CmsViewListener cmsViewListener, ViewGroup recyclerView) {
        this(context, cmsViewListener, recyclerView, 0);
    }

    public AppCmsAdapter(Context context, CmsViewListener cmsViewListener, ViewGroup recyclerView, int lostScrollHeight) {
        super(context);
        this.cmsViewListener = cmsViewListener;
        // The delegate gets this adapter, the list container and lostScrollHeight; the shorter
        // constructor passes 0.
        this.adapterDelegate = new CmsAdapterDelegate(context, this, recyclerView, lostScrollHeight);
    }

    @Override
    public boolean isHasStickyItem() {
        return true;
    }

    @Override
    public CmsViewListener getCmsViewListener() {
        return cmsViewListener;
    }

    @Override
    public ICmsViewFactory getCmsViewFactory() {
        return cmsViewFactory;
    }

    /**
     * A position outside 0 to getItemCount returns null instead of throwing.
     */
    public CmsModel getItem(int position) {
        return position >= 0 && position < getItemCount() ? items.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // This and isStickyItem call getItem directly, so they expect a position that is in range.
        return getItem(position).getViewType();
    }

    @Override
    public boolean showNoMoreView() {
        return false;
    }

    @Override
    public boolean isStickyItem(int position) {
        // Sticky rows here are models of type 9, a different value from the type 1 that
        // CmsDataParser uses to fill stickyModels.
        return getItem(position).getType() == 9;
    }

    @Override
    public void onAnchorClick(String anchor) {
        adapterDelegate.onAnchorClick(anchor);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapterDelegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String cmskey, boolean adStatistics) {
        if (cmsViewListener != null) {
            cmsViewListener.onCmsViewClickListener(model, cmskey, adStatistics);
        }
    }

    @Override
    public void closeFloatView(View targetView, CmsModel model) {
        // Float-view callbacks reach the listener only if it also implements
        // CmsFloatViewClickListener; otherwise they are dropped.
        if (cmsViewListener != null && cmsViewListener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) cmsViewListener).closeFloatView(targetView, model);
        }
    }

    @Override
    public void onCmsFloatViewReportEvent(Object view, int reportType, String keyword, String channel) {
        if (cmsViewListener != null && cmsViewListener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) cmsViewListener).onCmsFloatViewReportEvent(view, reportType, keyword, channel);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int position) {
        if (cmsViewListener != null) {
            cmsViewListener.onCmsViewDisplayImage(imageView, url, sizeType, position);
        }
    }

    @Override
    public void onCmsReportEvent(Object view, int reportType, String keyword, String channel, String moduleId) {
        if (cmsViewListener != null) {
            cmsViewListener.onCmsReportEvent(view, reportType, keyword, channel, moduleId);
        }
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Normal and sticky rows share one creation path, so a model looks the same in both
        // places.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    private RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // isCmsView is checked first, so a view type the factory cannot build gets a placeholder
        // CmsViewFake holder.
        if (cmsViewFactory.isCmsView(viewType)) {
            return cmsViewFactory.createView(context, viewType);
        } else {
            return RecyclerViewHolder.create(context, new CmsViewFake(context));
        }
    }

    @Override
    public void onBindRealViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindStickyViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        CmsModel cmsModel = getItem(position);
        View itemView = holder.itemView;
        // Only views that implement CmsView get data; the adapter passes itself for both of
        // setData's callback arguments.
        if (itemView instanceof CmsView) {
            ((CmsView) itemView).setData(cmsModel, this, this);
        }
    }

    /**
     * Keeps the current items and passes the stored cmsData with false, which tells the delegate
     * apart from a full setCmsData refresh.
     */
    public void refreshFloatButton() {
        //刷新浮窗的数据
        adapterDelegate.notifyDataSetChanged(cmsData, false);
    }

    @Override
    public void setRefreshFloatButton(boolean refresh) {
        // Passes the flag through to the delegate.
        adapterDelegate.setRefreshFloatButton(refresh);
    }
}
