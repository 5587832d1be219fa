/*
 * Keeps at most one floating CMS view, built from the adapter data's special model, in the
 * delegate's float container, and passes that view's callbacks on to the adapter's listener.
 * setDataChanged reads the special model while refreshing is enabled and calls addFloatViews.
 * addFloatViews first removes every view it added before, then records each new view by its model.
 * Callbacks reach this object because it is passed to the views as their listener. It forwards
 * them to the adapter's CmsViewListener, and forwards the float-specific ones only when that
 * listener also implements CmsFloatViewClickListener.
 */
package com.quarinex.template.v3.core.floating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.CmsData;
import com.quarinex.template.v3.ICmsViewFactory;
import com.quarinex.template.v3.adapter.AppCmsAdapter;
import com.quarinex.template.v3.core.CmsAdapterDelegate;
import com.quarinex.template.v3.view.CmsView;
import com.quarinex.template.view.ImageSizeType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmsFloatLayoutManager implements CmsFloatViewClickListener {

    private final CmsAdapterDelegate delegate;
    /**
     * Only views recorded here are removed on a rebuild, so other children of the shared float
     * container stay in place.
     */
    private final Map<CmsModel, View> modelViews = new HashMap<>();
    private List<CmsModel> models;
    /**
     * When false, setDataChanged leaves the models and the float views already shown untouched.
     */
    private boolean refreshFloatButton = true;

    public CmsFloatLayoutManager(CmsAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    private void addFloatViews() {
        AppCmsAdapter adapter = delegate.adapter;
        // Old views are removed before the guard, so a null or empty model list still clears the
        // float view shown before.
        removeFloatViews();
        if (models == null || models.size() == 0 || adapter == null || adapter.getCmsViewFactory() == null
                || delegate.floatContainer == null) {
            return;
        }
        ICmsViewFactory cmsViewFactory = adapter.getCmsViewFactory();
        for (CmsModel cmsModel : models) {
            // Models whose view type the factory does not handle are skipped, and so are holders
            // that are not RecyclerViewHolder instances.
            if (!cmsViewFactory.isCmsView(cmsModel.getViewType())) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = cmsViewFactory.createView(delegate.context, cmsModel.getViewType());
            if (!(viewHolder instanceof RecyclerViewHolder)) {
                continue;
            }
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            ((CmsView) holder.itemView).setData(cmsModel, null, this);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            delegate.floatContainer.addView(holder.itemView, layoutParams);
            modelViews.put(cmsModel, viewHolder.itemView);
        }
    }

    private void removeFloatViews() {
        // With no container the map is left as it is, so the views stay recorded.
        if (delegate.floatContainer == null) {
            return;
        }
        Collection<View> views = modelViews.values();
        for (View view : views) {
            delegate.floatContainer.removeView(view);
        }
        modelViews.clear();
    }

    /**
     * Removes the view from the container at once, then tells the adapter's listener; the view's
     * map entry stays until the next rebuild.
     */
    @Override
    public void closeFloatView(View floatView, CmsModel data) {
        FrameLayout floatContainer = delegate.floatContainer;
        if (floatContainer != null) {
            floatContainer.removeView(floatView);
        }
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null) {
            return;
        }
        if (adapter.getCmsViewListener() != null
                && adapter.getCmsViewListener() instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) adapter.getCmsViewListener())
                    .closeFloatView(floatView, data);
        }
    }

    /**
     * Forwarded only when the adapter's listener implements CmsFloatViewClickListener; otherwise
     * the event is dropped, as closeFloatView also does.
     */
    @Override
    public void onCmsFloatViewReportEvent(
            Object context, int customId, String eventId, String data) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null) {
            return;
        }
        if (adapter.getCmsViewListener() != null
                && adapter.getCmsViewListener() instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) adapter.getCmsViewListener())
                    .onCmsFloatViewReportEvent(context, customId, eventId, data);
        }
    }

    /**
     * These last three callbacks need only a plain CmsViewListener on the adapter and are dropped
     * when there is none.
     */
    @Override
    public void onCmsReportEvent(
            Object context, int customId, String eventId, String key, String data) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null) {
            return;
        }
        if (adapter.getCmsViewListener() == null) {
            return;
        }
        adapter.getCmsViewListener().onCmsReportEvent(context, customId, eventId, key, data);
    }

    @Override
    public void onCmsViewClickListener(CmsModel model, String key, boolean userAction) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null) {
            return;
        }
        if (adapter.getCmsViewListener() == null) {
            return;
        }
        adapter.getCmsViewListener().onCmsViewClickListener(model, key, userAction);
    }

    @Override
    public void onCmsViewDisplayImage(
            ImageView view, String url, ImageSizeType type, int defaultRes) {
        AppCmsAdapter adapter = delegate.adapter;
        if (adapter == null) {
            return;
        }
        if (adapter.getCmsViewListener() == null) {
            return;
        }
        adapter.getCmsViewListener().onCmsViewDisplayImage(view, url, type, defaultRes);
    }

    public void onAttachedToRecyclerView() {}

    /**
     * A null CmsData leaves the current float views in place, while data without a special model
     * clears them.
     */
    public void setDataChanged() {
        CmsData data = delegate.adapter.getCmsData();
        if (data == null) {
            return;
        }
        if (refreshFloatButton) {
            // Example: a set specialModel gives one float view; a null one leaves models null, so
            // addFloatViews only removes the old views.
            models = data.specialModel == null ? null : java.util.Collections.singletonList(data.specialModel);
            addFloatViews();
        }
    }

    public void setRefreshFloatButton(boolean refreshFloatButton) {
        this.refreshFloatButton = refreshFloatButton;
    }
}
