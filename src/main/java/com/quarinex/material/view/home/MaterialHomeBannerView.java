/*
 * Shows a paging banner of image links, and a tap on any image opens that image's link through the
 * app router. The constructor styles the page indicator once. setData wraps the node's list in a
 * BannerAdapter and installs it on the underlying BannerLayout. The adapter builds one full-size
 * image per item and sends its clicks back to this view's onItemClick, because the view passes
 * itself in as the adapter's listener.
 */
package com.quarinex.material.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.banner.BannerItemClickListener;
import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialHomeAdapter;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.model.privilege.Privilege;
import com.daldenia.component.util.image.ImageLoader2;

import java.util.List;

public class MaterialHomeBannerView extends BannerLayout implements BannerItemClickListener<MaterialHomeImageLink> {

    private List<Privilege> privileges;

    public MaterialHomeBannerView(Context context) {
        this(context, null);
    }

    public MaterialHomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Indicator styling is set here, so every adapter installed later shares it; the 2 dp radius
     * is converted to pixels for the current screen density.
     */
    public MaterialHomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getIndicator().setIndicatorBackground(R.drawable.material_home_banner_indicator_normal);
        getIndicator().setIndicatorSelectedBackground(R.drawable.material_home_banner_indicator_selected);
        getIndicator().setIndicatorLayoutGravity(CircleIndicator.Gravity.CENTER);
        getIndicator().setIndicatorRadius(DensityUtil.dip2px(2.0F));
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, MaterialHomeImageLink model) {
        // Navigation uses the tapped item's own link, so each image can lead somewhere different.
        KWInternal.getInstance().getRouter().kwOpenRouter(getContext(), model.getLink());
    }

    public void setData(MaterialHomeBannerNode banner) {
        // A null or empty node returns before setBannerAdapter, so any adapter set by an earlier
        // call stays in place.
        if (banner == null || banner.isEmpty()) {
            return;
        }
        // Passing this as the listener is what routes image taps to onItemClick above.
        BannerAdapter bannerAdapter = new BannerAdapter(banner.getList(), this);
        setBannerAdapter(bannerAdapter);
    }

    public class BannerAdapter extends BaseBannerAdapter<MaterialHomeImageLink> {

        public BannerAdapter(List<MaterialHomeImageLink> models, BannerItemClickListener itemClickListener) {
            super(models, itemClickListener);
        }

        @Override
        public View getView(ViewGroup parent, int position, MaterialHomeImageLink t) {
            // A new ImageView is made on every call and is not reused; FIT_XY stretches the image
            // to fill the page without keeping its aspect ratio.
            final ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader2.loadUrlScreenWidthWithListener(t.getImageUrl(), imageView, null);
            parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The overridden two-argument onClick ignores its arguments and forwards the captured
            // parent, view, position and item to the adapter's listener.
            imageView.setOnClickListener(new MaterialHomeAdapter.ItemClickListener(MaterialHomeBannerView.this.getContext(), t) {
                @Override
                public void onClick(Context context, MaterialHomeImageLink model) {
                    BannerAdapter.this.itemClickListener.onItemClick(parent, imageView, position, t);
                }
            });
            return imageView;
        }
    }
}
