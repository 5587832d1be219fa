/*
 * Shows CMS modules in a RecyclerView. Each model's view type picks the view the factory builds,
 * the bound view reports link taps and image loads back here, and the adapter answers by routing
 * and by loading through Glide.
 */
package cms;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.router.Router;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import helper.CmdUrlHelper;

/**
 * The rows of a list of old (cms4) CMS modules: one row per module, its view made by the factory
 * given. The adapter is its views' page: a tapped link opens through the router, images load
 * with Glide.
 */
public class CmsAdapter extends KWBaseRecyclerAdapter<CmsModel> implements CmsViewListener {

    private final CmsViewFactoryImpl2 factory;

    public CmsAdapter(Context context, CmsViewFactoryImpl2 factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's own view type is what onCreateViewHolder hands to the factory.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The factory returns the holder itself, and its itemView is the module view bound below.
        return factory.createView(context, viewType, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders whose view is not a CmsView stay unbound; the adapter registers as listener
        // before it sets the data.
        if (holder.itemView instanceof CmsView) {
            ((CmsView) holder.itemView).setCmsViewListener(this);
            ((CmsView) holder.itemView).setData(items.get(position), this);
        }
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String link, boolean extra) {
        // An empty or null link is ignored; otherwise CmdUrlHelper.parse turns it into the route
        // that the router opens from the adapter's context.
        if (!TextUtils.isEmpty(link)) {
            Router.getInstance().build(CmdUrlHelper.parse(link)).navigation(context);
        }
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType sizeType, int visibility) {
        // With no URL the view takes the visibility its caller asked for, e.g. View.GONE; any URL
        // makes it visible.
        imageView.setVisibility(TextUtils.isEmpty(url) ? visibility : View.VISIBLE);
        // Glide.with(imageView) ties the load to the lifecycle of the view's host.
        Glide.with(imageView).load(url).into(imageView);
    }
}
