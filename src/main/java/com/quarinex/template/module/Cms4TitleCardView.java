/*
 * Fills the view with one row per title-card item: icon, a title that takes the free width, a
 * sub-title and an optional arrow. bind clears old rows, applies the container style, picks text
 * colors and a row height, then builds each row. For each row it asks the host listener to load
 * the icon and routes taps through onLinkClick.
 */
package com.quarinex.template.module;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.Cms4Model36012;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.ImageSizeType;

/**
 * Module 36012: rows of icon, title, sub-title and arrow; a click on a row opens its link.
 */
public class Cms4TitleCardView extends Cms4ModuleView {

    public Cms4TitleCardView(Context context) {
        super(context);
    }

    @Override
    protected void bind(CmsModel cmsModel) {
        removeAllViews();
        // A model of the wrong type or a null item list leaves the view empty.
        if (!(cmsModel instanceof TitleCardModel) || ((TitleCardModel) cmsModel).getData() == null) {
            return;
        }
        TitleCardModel m = (TitleCardModel) cmsModel;
        applyContainer(m.getStyle() == null ? null : m.getStyle().getContainer());
        // The defaults are #333333 and #999999, replaced from the text style when it is present.
        // The arrow uses the sub-title color.
        int textColor = Color.parseColor("#333333");
        int subColor = Color.parseColor("#999999");
        if (m.getStyle() != null && m.getStyle().getText() != null) {
            textColor = CmsUtil.convertColor(m.getStyle().getText().getTextColor(), "#333333");
            subColor = CmsUtil.convertColor(m.getStyle().getText().getSubTextColor(), "#999999");
        }
        // Each row is half the container height: "96" gives dp(96) / 2, i.e. 48 dp per row. A
        // missing, zero or unreadable height gives 48 dp.
        int rowHeight = m.getStyle() != null && m.getStyle().getContainer() != null
                && dp(m.getStyle().getContainer().getHeight()) > 0 ? dp(m.getStyle().getContainer().getHeight()) / 2 : dp(48);
        for (final Cms4Model36012.ItemEntity item : m.getData()) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(getContext());
            row.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(textColor);
            title.setTextSize(15);
            title.setPadding(dp(12), 0, 0, 0);
            // Width 0 with weight 1 lets the title fill whatever the sub-title and arrow leave.
            row.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView sub = new TextView(getContext());
            sub.setText(item.getSubTitle());
            sub.setTextColor(subColor);
            sub.setTextSize(13);
            row.addView(sub);
            // The arrow is left out only when accessoryHidden is exactly "1".
            if (!"1".equals(item.getAccessoryHidden())) {
                TextView arrow = new TextView(getContext());
                arrow.setText(">");
                arrow.setTextColor(subColor);
                arrow.setPadding(dp(8), 0, 0, 0);
                row.addView(arrow);
            }
            if (listener != null) {
                listener.onCmsViewDisplayImage(icon, item.getImage(), ImageSizeType.SMALL, View.GONE);
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a row whose link is empty does nothing.
                    if (!TextUtils.isEmpty(item.getLink())) {
                        onLinkClick(item.getLink());
                    }
                }
            });
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }
}
