/*
 * Extends the CMS adapter with three extra row kinds, chosen by the row object's class: a banner
 * node, an image-link entry and a material. getItemViewType maps the class to a type,
 * createOtherViewHolder builds the view for that type, and bindOtherViewHolder fills it and sets
 * its click. Rows of any other class fall back to the base adapter. refreshData swaps in a whole
 * new mixed list.
 */
package com.quarinex.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.util.image.ImageLoader2;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialPosterContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.view.home.MaterialHomeBannerView;
import com.quarinex.router.Router;
import com.quarinex.template.view.CmsViewListener;

import java.util.List;

/**
 * The rows of the material zone home: CMS modules, the banner, the entries (a picture and a title opening
 * their link) and the materials (a card opening the material's detail).
 */
public class MaterialHomeAdapter extends MaterialBaseCmsAdapter {
    /**
     * getItemViewType and createOtherViewHolder must use these same values.
     */
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_ENTRY = 2;
    private static final int TYPE_MATERIAL = 3;

    private final Context context;

    public MaterialHomeAdapter(Context context, CmsViewListener listener) {
        super(context, null, listener);
        this.context = context;
    }

    public void refreshData(List<? extends Object> data) {
        // Passes the list to the base adapter's replaceAll. Items of mixed classes are fine, since
        // each row's type comes from its class.
        replaceAll(data);
    }

    @Override
    public int getItemViewType(int position) {
        // The classes are checked in this order. An object of none of the three keeps the base
        // adapter's type.
        Object o = datas.get(position);
        if (o instanceof MaterialHomeBannerNode) {
            return TYPE_BANNER;
        } else if (o instanceof MaterialHomeImageLink) {
            return TYPE_ENTRY;
        } else if (o instanceof Material) {
            return TYPE_MATERIAL;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            MaterialHomeBannerView banner = new MaterialHomeBannerView(context);
            // The banner has no layout file, so its size is set in code: full width and 150dp
            // converted to pixels.
            banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(150f)));
            return RecyclerViewHolder.create(context, banner);
        } else if (viewType == TYPE_ENTRY) {
            // Inflated with the parent for its layout params but not attached, because a
            // RecyclerView attaches rows itself.
            return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_home_entry_item, parent, false));
        } else if (viewType == TYPE_MATERIAL) {
            return RecyclerViewHolder.create(context, LayoutInflater.from(context).inflate(R.layout.material_home_item, parent, false));
        }
        // Any type other than these three gets no holder here.
        return null;
    }

    @Override
    public void bindOtherViewHolder(RecyclerView.ViewHolder holder, int position, Object o) {
        // Dispatches on the same class test that getItemViewType used, so the holder's view
        // matches each cast. A banner row's itemView is the banner itself.
        if (o instanceof MaterialHomeBannerNode) {
            ((MaterialHomeBannerView) holder.itemView).setData((MaterialHomeBannerNode) o);
        } else if (o instanceof MaterialHomeImageLink) {
            MaterialHomeImageLink entry = (MaterialHomeImageLink) o;
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(entry.getTitle());
            // The image is loaded at screen width with no load listener.
            ImageLoader2.loadUrlScreenWidthWithListener(entry.getImageUrl(), (ImageView) holder.itemView.findViewById(R.id.iv_image), null);
            // The click is set on every bind because holders are reused. The listener keeps this
            // row's entry, so a recycled view opens the link of the row it now shows.
            holder.itemView.setOnClickListener(new ItemClickListener(context, entry) {
                @Override
                public void onClick(Context context, MaterialHomeImageLink model) {
                    KWInternal.getInstance().getRouter().kwOpenRouter(context, model.getLink());
                }
            });
        } else if (o instanceof Material) {
            Material material = (Material) o;
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(material.name);
            // coverOf returns null when no rule matches, and that null goes to the image loader as
            // it is.
            ImageLoader2.loadUrlScreenWidthWithListener(coverOf(material.getMaterialContent()), (ImageView) holder.itemView.findViewById(R.id.iv_image), null);
            // Opens resourse_shop_detail with the whole material as a parcelable under
            // KEY_MATERIAL. Like the entry click, it is reset on every bind.
            holder.itemView.setOnClickListener(v -> Router.getInstance().build("resourse_shop_detail")
                    .withParcelable("KEY_MATERIAL", material).navigation(context));
        }
    }

    /** The picture a material card shows: the picture, the poster's background, a product's first picture or video cover. */
    private static String coverOf(MaterialContent content) {
        // The checks run in order and the first match returns. Example: a product with no images
        // but a video with a cover returns the video cover's image. A null content matches no
        // instanceof test and returns null.
        if (content instanceof MaterialPicContent) {
            return ((MaterialPicContent) content).image;
        } else if (content instanceof MaterialPosterContent && ((MaterialPosterContent) content).image != null) {
            return ((MaterialPosterContent) content).image.image;
        } else if (content instanceof MaterialProductContent) {
            MaterialProductContent product = (MaterialProductContent) content;
            if (product.images != null && !product.images.isEmpty()) {
                return product.images.get(0).image;
            }
            if (product.video != null && product.video.cover != null) {
                return product.video.cover.image;
            }
        }
        return null;
    }

    /** A click on an entry or a banner slide, handed on with its link. */
    public abstract static class ItemClickListener implements View.OnClickListener {
        private final Context context;
        private final MaterialHomeImageLink model;

        public ItemClickListener(Context context, MaterialHomeImageLink model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            // Forwards the view click with the context and model stored at construction, so
            // subclasses need not look up the row.
            onClick(context, model);
        }

        public abstract void onClick(Context context, MaterialHomeImageLink model);
    }
}
