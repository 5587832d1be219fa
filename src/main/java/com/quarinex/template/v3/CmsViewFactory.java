/*
 * Creates item views for a view type. Each view root from CmsViewData is asked for a View class,
 * and the first match is built by reflection through its public Context constructor. When no class
 * matches or construction fails, a CmsViewFake placeholder is returned instead. isCmsView runs the
 * same lookup, so it reports true exactly for the types that have a class.
 */
package com.quarinex.template.v3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.template.CmsViewData;
import com.quarinex.template.ICmsViewRoot;
import com.quarinex.template.view.CmsViewFake;

import java.util.ArrayList;

public class CmsViewFactory implements ICmsViewFactory {

    private static Class<? extends View> getViewClass(int viewType) {
        ArrayList<ICmsViewRoot> cmsViews = CmsViewData.getInstance().getCmsViewsList();
        if (cmsViews == null) {
            return null;
        }
        Class<? extends View> clz = null;
        for (ICmsViewRoot cmsViewRoot : cmsViews) {
            clz = cmsViewRoot.getModuleView(String.valueOf(viewType));
            if (null != clz) {
                break;
            }
        }
        return clz;
    }

    public static View createRealView(Context context, int viewType) {
        View v = null;
        try {
            Class<? extends View> clz = getViewClass(viewType);
            // When no root matched, clz is null and this throws; a class without a public
            // (Context) constructor throws too. The catch absorbs both, and the fake view below is
            // used.
            v = (View) clz.getConstructor(new Class[]{Context.class}).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (v == null) {
            v = new CmsViewFake(context);
        }
        return v;
    }

    @Override
    public RecyclerView.ViewHolder createView(Context context, int viewType) {
        View v = createRealView(context, viewType);
        // The view, real or fake, is wrapped in a RecyclerViewHolder.
        return RecyclerViewHolder.create(context, v);
    }

    @Override
    public boolean isCmsView(int viewType) {
        return getViewClass(viewType) != null;
    }
}
