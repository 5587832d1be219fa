/*
 * View of the float button module. It fills its container, anchors its content bottom-end, and on
 * each bind rebuilds one button from the model's element. The button has an icon, from a resource
 * or through the listener's image loader, an optional dot at the top end and an optional close
 * mark at the top start. Clicking the icon passes the element's link to onLinkClick; clicking the
 * close mark hides this view and tells a float-aware listener.
 */
package com.quarinex.template.module;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.view.ImageSizeType;

/**
 * Module 20004: a float button at the right of the page, placed from the bottom, with an
 * optional red dot and close mark; a click opens its link, the close mark removes it.
 */
public class Cms4FloatButtonView extends Cms4ModuleView {

    public Cms4FloatButtonView(Context context) {
        super(context);
        // Fills the float container that Cms4Adapter adds, so gravity can push the button to the
        // bottom end.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.END | Gravity.BOTTOM);
    }

    @Override
    protected void bind(CmsModel cmsModel) {
        // Cleared first, so a rebind replaces the button instead of adding a second one; an
        // invalid model leaves the view empty.
        removeAllViews();
        if (!(cmsModel instanceof FloatButtonModel) || !cmsModel.isValid()) {
            return;
        }
        final Cms4Model20004.DataEntity.ElementEntity element = ((FloatButtonModel) cmsModel).getData().getElement();
        // An imageSize of 0 or less falls back to dp(56). For example, imageSize 120 gives a 120
        // by 120 px icon and button.
        int size = element.getImageSize() > 0 ? element.getImageSize() : dp(56);
        FrameLayout button = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        // A resource wins over the image URL. The URL is loaded only through a listener, so with
        // neither the icon stays blank.
        if (element.getIconRes() != 0) {
            icon.setImageResource(element.getIconRes());
        } else if (listener != null) {
            listener.onCmsViewDisplayImage(icon, element.getImage(), ImageSizeType.MENU, View.VISIBLE);
        }
        button.addView(icon, new FrameLayout.LayoutParams(size, size));
        if (element.isVisiblePoint()) {
            View point = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFF3B30);
            point.setBackground(dot);
            button.addView(point, new FrameLayout.LayoutParams(dp(10), dp(10), Gravity.END | Gravity.TOP));
        }
        if (element.isVisibleClose()) {
            ImageView close = new ImageView(getContext());
            close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides itself before telling the listener, so the button goes away even when
                    // nobody handles the close.
                    Cms4FloatButtonView.this.setVisibility(GONE);
                    if (listener instanceof CmsFloatViewClickListener) {
                        ((CmsFloatViewClickListener) listener).closeFloatView(Cms4FloatButtonView.this, model);
                    }
                }
            });
            button.addView(close, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.START | Gravity.TOP));
        }
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onLinkClick(element.getLink());
            }
        });
        LayoutParams lp = new LayoutParams(size, size);
        // bottom is used as px directly, unlike the dp sizes above. The right margin is dp(12)
        // unless userDefaultPadding is false.
        lp.bottomMargin = element.getBottom();
        lp.rightMargin = element.isUserDefaultPadding() ? dp(12) : 0;
        addView(button, lp);
    }
}
