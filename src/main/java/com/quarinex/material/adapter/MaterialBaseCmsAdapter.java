/*
 * Mixes CMS template rows (CmsModel) with other rows in one RecyclerView. Subclasses supply the
 * other rows through the two abstract methods. A CmsModel row takes its view type from
 * getViewType, and its holder comes from CmsViewFactoryImpl2 when the factory recognises that
 * type. Otherwise the subclass's createOtherViewHolder is tried, and a CmsViewFake placeholder is
 * used when it returns null. The adapter registers itself as each CmsView's listener. It forwards
 * report, click and image callbacks to the listener given at construction, or drops them when that
 * listener is null.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewFake;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import java.util.ArrayList;
import java.util.List;

public abstract class MaterialBaseCmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CmsViewListener {

    private final CmsViewListener listener;
    private CmsViewFactoryImpl2 cmsViewFactory;
    /**
     * Keeps the caller's list object itself. A new empty list is created only when null is passed.
     */
    public List<Object> datas;
    private final Context context;

    public MaterialBaseCmsAdapter(Context context, List<Object> datas, CmsViewListener listener) {
        this.datas = nonNullList(datas);
        this.context = context;
        this.listener = listener;
        this.cmsViewFactory = new CmsViewFactoryImpl2();
    }

    /**
     * Takes a raw List, so the element type is unchecked. Null becomes a new empty ArrayList.
     */
    private List<Object> nonNullList(List list) {
        return list == null ? new ArrayList<Object>() : list;
    }

    /**
     * A null argument adds nothing but still refreshes the view.
     */
    public void addAll(List<? extends Object> data) {
        datas.addAll(nonNullList(data));
        notifyDataSetChanged();
    }

    /**
     * Does not notify. replaceAll relies on addAll for the refresh.
     */
    public void clear() {
        datas.clear();
    }

    public void replaceAll(List<? extends Object> data) {
        clear();
        addAll(data);
    }

    public List<Object> getDatas() {
        return nonNullList(datas);
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Non-CmsModel items get RecyclerView's default view type, which is 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.get(position) instanceof CmsModel) {
            return ((CmsModel) datas.get(position)).getViewType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        Object o = datas.get(position);
        if (o instanceof CmsModel) {
            final CmsModel data = (CmsModel) o;
            // The cast assumes a CmsModel's view type produced a CmsView holder from the factory.
            final CmsView cmsView = (CmsView) ((RecyclerViewHolder) holder).itemView;
            // Routes the view's callbacks through this adapter's forwarding methods below.
            cmsView.setCmsViewListener(this);
            cmsView.setData(data, null);
        } else {
            bindOtherViewHolder(holder, position, o);
        }

    }

    public abstract void bindOtherViewHolder(RecyclerView.ViewHolder holder, int position, Object o);

    /**
     * Each forwarding method does nothing when no listener was given.
     */
    @Override
    public void onCmsReportEvent(Object model, int modelPosition, String site, String startLogContext, String endLogContext) {

        if (listener != null) {
            listener.onCmsReportEvent(model, modelPosition, site, startLogContext, endLogContext);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String position, boolean activityOnly) {

        if (listener != null) {
            listener.onCmsViewClickListener(cmsModel, position, activityOnly);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String imageUrl, ImageSizeType type, int defaultResId) {
        if (listener != null) {
            listener.onCmsViewDisplayImage(imageView, imageUrl, type, defaultResId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The factory is asked first, so a view type it recognises never reaches
        // createOtherViewHolder.
        if (cmsViewFactory.isCmsView(viewType, "")) {
            return cmsViewFactory.createView(context, viewType, "");
        }
        RecyclerView.ViewHolder holder = createOtherViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        }
        // Used when the subclass returns null for a type the factory does not know.
        return RecyclerViewHolder.create(context, new CmsViewFake(context));
    }

    public abstract RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType);

}
