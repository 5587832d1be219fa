/*
 * Finds the view class for a cms4 module in the registered module sets and builds it into a list
 * holder. getViewClass is the one lookup behind both isCmsView and createView, so a type that
 * isCmsView accepts is the type createView builds, unless its constructor fails.
 */
package com.quarinex.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.view.CmsViewFake;

/**
 * Makes the view of an old (cms4) module from the registered module sets (CmsViewData): by
 * its view type, else by its module type name.
 */
public class CmsViewFactoryImpl2 {

    /**
     * Walks the roots in list order. Each root is asked first by the view type as decimal text
     * (20013 → "20013"), then by the module type if that is non-empty. The first class found wins,
     * so an earlier root's module-type match beats a later root's view-type match. Returns null
     * when no root knows either.
     */
    private static Class<? extends View> getViewClass(int viewType, String moduleType) {
        for (ICmsViewRoot root : CmsViewData.getInstance().getCmsViewsList()) {
            Class<? extends View> clz = root.getModuleView(String.valueOf(viewType));
            if (clz == null && !TextUtils.isEmpty(moduleType)) {
                clz = root.getModuleView(moduleType);
            }
            if (clz != null) {
                return clz;
            }
        }
        return null;
    }

    public boolean isCmsView(int viewType, String moduleType) {
        return getViewClass(viewType, moduleType) != null;
    }

    /** The module's view in a holder; CmsViewFake when none is registered or it can't be made. */
    public RecyclerView.ViewHolder createView(Context context, int viewType, String moduleType) {
        View view = null;
        Class<? extends View> clz = getViewClass(viewType, moduleType);
        if (clz != null) {
            try {
                // getConstructor finds only a public constructor taking a Context; any failure
                // here leaves view null, and the fallback below takes over.
                view = clz.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view == null) {
            view = new CmsViewFake(context);
        }
        return RecyclerViewHolder.create(context, view);
    }
}
