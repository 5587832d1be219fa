/*
 * Shared base for the CMS module views: a vertical LinearLayout that takes a model through either
 * CmsView interface, stores it and the listener, and calls the subclass's bind. Subclasses call
 * applyContainer for background, side padding and vertical margins. They call dp to turn page
 * values into pixels and onLinkClick to pass taps to the host with the stored model.
 */
package com.quarinex.template.module;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.ContainerStyle;
import com.quarinex.template.view.CmsView;
import com.quarinex.template.view.CmsViewListener;

import listener.ItemListListener;

/**
 * Base of the template library's module views: serves the old pages (CmsView) and the v3 pages
 * (v3 CmsView), applies the module's container style, and binds the model.
 */
public abstract class Cms4ModuleView extends LinearLayout implements CmsView, com.quarinex.template.v3.view.CmsView {

    protected CmsViewListener listener;
    protected CmsModel model;

    public Cms4ModuleView(Context context) {
        super(context);
        // RecyclerView.LayoutParams extends MarginLayoutParams, so applyContainer can later set
        // top and bottom margins on these params.
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel model, ItemListListener adapter) {
        // Stored before bind, so the click handlers built during bind report this model.
        this.model = model;
        bind(model);
    }

    @Override
    public void setData(CmsModel model, ItemListListener adapter, com.quarinex.template.v3.view.CmsViewListener cmsViewListener) {
        // A null listener keeps the one set earlier. It is assigned before setData, so bind can
        // already load images through it.
        if (cmsViewListener != null) {
            this.listener = cmsViewListener;
        }
        setData(model, adapter);
    }

    protected abstract void bind(CmsModel model);

    protected void applyContainer(ContainerStyle container) {
        if (container == null) {
            // Without a container style the view gets a transparent background and no padding.
            setBackgroundColor(0);
            setPadding(0, 0, 0, 0);
            return;
        }
        setBackgroundColor(CmsUtil.convertColor(container.getBackgroundColor(), "#00000000"));
        // Only left and right padding come from the style; top and bottom padding are always 0,
        // and vertical spacing comes from the margins below.
        setPadding(dp(container.getPaddingLeft()), 0, dp(container.getPaddingRight()), 0);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).topMargin = dp(container.getMarginTop());
            ((MarginLayoutParams) lp).bottomMargin = dp(container.getMarginBottom());
        }
    }

    protected void onLinkClick(String link) {
        if (listener != null) {
            listener.onCmsViewClickListener(model, link, false);
        }
    }

    /** A dp value written as text by the page ("15"); 0 when absent or unreadable. */
    protected int dp(String value) {
        try {
            // Example: "15" gives dp(15f), while "abc" or null gives 0.
            return value == null ? 0 : dp(Float.parseFloat(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected int dp(float value) {
        // Converts by screen density and truncates: 15 dp at density 1.5 is 22.5 px, returned as
        // 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
