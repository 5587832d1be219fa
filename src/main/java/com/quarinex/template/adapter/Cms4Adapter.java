/*
 * Drives the RecyclerView of a cms4 page. setCmsData copies the page's modules into the row list
 * and rebuilds the float buttons. Each row's view comes from CmsViewFactoryImpl2 by the module's
 * view type, and binding hands every CmsView this adapter as its listener. Float views sit in one
 * FrameLayout that is added over the root view on first use. Callbacks from rows and float views
 * go on to the page's CmsViewListener; float-only callbacks go on only when that listener also
 * takes them.
 */
package com.quarinex.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

import listener.ItemListListener;

/**
 * The list of an old (cms4) CMS page: one row per module, made by CmsViewFactoryImpl2, and the
 * page's float buttons laid over the root view (below the top offset given). The module views'
 * callbacks go to the page's listener.
 */
public class Cms4Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListListener, CmsFloatViewClickListener {

    private final Context context;
    private final CmsViewListener listener;
    private final View rootView;
    private final int topOffset;
    private final CmsViewFactoryImpl2 factory = new CmsViewFactoryImpl2();
    private final List<CmsModel> models = new ArrayList<>();
    /**
     * Float views now in floatContainer; they are all removed from it on each rebuild.
     */
    private final List<View> floatViews = new ArrayList<>();
    /**
     * Made once, lazily; it stays null when the root view is not a ViewGroup, which turns float
     * buttons off.
     */
    private FrameLayout floatContainer;
    private CmsData cmsData;
    /**
     * Defaults to true, so every data change rebuilds the float buttons until this is turned off.
     */
    private boolean refreshFloatButton = true;

    public Cms4Adapter(Context context, CmsViewListener listener, View rootView) {
        this(context, listener, rootView, 0);
    }

    public Cms4Adapter(Context context, CmsViewListener listener, View rootView, int topOffset) {
        this.context = context;
        this.listener = listener;
        this.rootView = rootView;
        this.topOffset = topOffset;
    }

    public void setCmsData(CmsData data) {
        this.cmsData = data;
        // The rows are copied into the adapter's own list, so a later change to data's list is not
        // seen until setCmsData is called again. Null data or a null list leaves the list empty.
        models.clear();
        if (data != null && data.getList() != null) {
            models.addAll(data.getList());
        }
        notifyDataSetChanged();
        // Runs after the rows are reset. With null data it still clears the old float buttons when
        // refreshing is on.
        refreshFloatButton(data);
    }

    public CmsData getCmsData() {
        return cmsData;
    }

    /** Whether the next setCmsData / refreshFloatButton rebuilds the float buttons. */
    public void setRefreshFloatButton(boolean refresh) {
        this.refreshFloatButton = refresh;
    }

    /** Rebuilds the float buttons of the data, when asked to (setRefreshFloatButton) or none is shown yet. */
    public void refreshFloatButton(CmsData data) {
        // Skipped only when refreshing is off and buttons are already shown; with none shown, they
        // are built even when it is off.
        if (!refreshFloatButton && !floatViews.isEmpty()) {
            return;
        }
        FrameLayout container = getFloatContainer();
        if (container == null) {
            return;
        }
        // The old buttons are removed first, so a rebuild never stacks two sets.
        for (View v : floatViews) {
            container.removeView(v);
        }
        floatViews.clear();
        if (data == null || data.getFloatButton() == null) {
            return;
        }
        for (CmsModel model : data.getFloatButton()) {
            // Looks up by view type alone (null module type). A float model with no registered
            // view is skipped rather than shown as CmsViewFake.
            if (!factory.isCmsView(model.getViewType(), null)) {
                continue;
            }
            View view = factory.createView(context, model.getViewType(), null).itemView;
            // The listener is set before the data, the same order as in onBindViewHolder.
            if (view instanceof CmsView) {
                ((CmsView) view).setCmsViewListener(this);
                ((CmsView) view).setData(model, this);
            }
            // Each float view fills the whole container, so it places its own content;
            // Cms4FloatButtonView does so with bottom-end gravity.
            container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            floatViews.add(view);
        }
    }

    private FrameLayout getFloatContainer() {
        // Added as the root's last child, so it is drawn above the existing children. topOffset,
        // used as top padding, keeps the buttons below that band.
        if (floatContainer == null && rootView instanceof ViewGroup) {
            floatContainer = new FrameLayout(context);
            floatContainer.setPadding(0, topOffset, 0, 0);
            ((ViewGroup) rootView).addView(floatContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return floatContainer;
    }

    public CmsModel getItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The module's view type becomes the RecyclerView view type, so onCreateViewHolder gets it
        // back and rows of one module code share recycled holders.
        return models.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is not used. The lookup is by view type only, and an unknown type gets a
        // CmsViewFake row.
        return factory.createView(context, viewType, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only CmsView rows get data; any other row view is left as created.
        if (holder.itemView instanceof CmsView) {
            ((CmsView) holder.itemView).setCmsViewListener(this);
            ((CmsView) holder.itemView).setData(models.get(position), this);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getDataSize() {
        // Gives the same count as getItemCount, for ItemListListener callers.
        return models.size();
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String link, boolean extra) {
        // Each forward below is skipped when no page listener was given.
        if (listener != null) {
            listener.onCmsViewClickListener(cmsModel, link, extra);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int visibility) {
        if (listener != null) {
            listener.onCmsViewDisplayImage(imageView, url, sizeType, visibility);
        }
    }

    @Override
    public void onCmsReportEvent(Object view, int reportType, String keyword, String channel, String moduleId) {
        if (listener != null) {
            listener.onCmsReportEvent(view, reportType, keyword, channel, moduleId);
        }
    }

    /** Float views report through the page when it takes float callbacks. */
    @Override
    public void closeFloatView(View view, CmsModel model) {
        // Forwarded only when the page's listener also implements CmsFloatViewClickListener;
        // otherwise the close stops here, after Cms4FloatButtonView has already hidden itself.
        if (listener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) listener).closeFloatView(view, model);
        }
    }

    @Override
    public void onCmsFloatViewReportEvent(Object view, int reportType, String keyword, String channel) {
        if (listener instanceof CmsFloatViewClickListener) {
            ((CmsFloatViewClickListener) listener).onCmsFloatViewReportEvent(view, reportType, keyword, channel);
        }
    }
}
