/*
 * Maps a list of models onto the PagerAdapter contract. Each page's key object is the slide view
 * itself, added in instantiateItem and removed in destroyItem.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The slides of a banner: one model each; getView makes the slide's view and adds it to the pager. */
public abstract class BaseBannerAdapter<T> extends PagerAdapter {

    protected final List<T> models = new ArrayList<>();
    protected BannerItemClickListener itemClickListener;

    /**
     * The models are copied into this adapter's own list, so later changes to the caller's list do
     * not reach the pager; a null list gives an empty banner.
     */
    public BaseBannerAdapter(List<T> models, BannerItemClickListener itemClickListener) {
        if (models != null) {
            this.models.addAll(models);
        }
        this.itemClickListener = itemClickListener;
    }

    /** Makes the slide of this position, adds it to parent and returns it. */
    public abstract View getView(ViewGroup parent, int position, T t);

    @Override
    public int getCount() {
        return models.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position, models.get(position));
        // getView may already have added the view to the container, and adding a view that has a
        // parent throws, so it is added only when it has none.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the very view returned by instantiateItem, since that view is the page's
        // key.
        return view == object;
    }
}
