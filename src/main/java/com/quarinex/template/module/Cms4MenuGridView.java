/*
 * Builds a menu grid from a MenuGridModel: an optional title line, then horizontal rows of
 * equal-width cells, each an icon over a caption. bind runs through the base class's setData. It
 * clears earlier children, applies the container style, picks one text color and lays the entries
 * out row by row. createEntry builds one cell, hands its icon to the host listener for loading and
 * routes taps through onLinkClick with the bound model.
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
import com.quarinex.template.model.Cms4Model20013;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.ImageSizeType;

import java.util.List;

/**
 * Modules 20013 / 36013: a title and a grid of menu entries (icon over title); a click opens the
 * entry's link, or reports "limitId" for an entry the user may not open.
 */
public class Cms4MenuGridView extends Cms4ModuleView {

    /**
     * Used when the data gives a column count of zero or less.
     */
    private static final int DEFAULT_COLUMNS = 4;

    public Cms4MenuGridView(Context context) {
        super(context);
    }

    @Override
    protected void bind(CmsModel cmsModel) {
        // The same view can be bound again with another model, so the old title and rows are
        // dropped first.
        removeAllViews();
        if (!(cmsModel instanceof MenuGridModel)) {
            return;
        }
        MenuGridModel m = (MenuGridModel) cmsModel;
        applyContainer(m.getStyle() == null ? null : m.getStyle().getContainer());
        Cms4Model20013.DataEntity data = m.getData();
        if (data == null || data.getList() == null) {
            return;
        }
        // One color serves both the title and every caption, and #333333 is the fallback given to
        // CmsUtil.convertColor.
        int textColor = m.getStyle() != null && m.getStyle().getText() != null
                ? CmsUtil.convertColor(m.getStyle().getText().getTextColor(), "#333333") : Color.parseColor("#333333");
        if (!TextUtils.isEmpty(data.getTitle())) {
            TextView title = new TextView(getContext());
            title.setText(data.getTitle());
            title.setTextColor(textColor);
            title.setTextSize(15);
            title.setPadding(dp(12), dp(10), dp(12), dp(4));
            addView(title);
        }
        int columns = data.getColumns() > 0 ? data.getColumns() : DEFAULT_COLUMNS;
        List<Cms4Model20013.DataEntity.ImageEntity> list = data.getList();
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at every multiple of columns, and i = 0 starts the first one, so
            // row is never null below. With 10 entries and 4 columns the rows hold 4, 4 and 2.
            // Each row's weightSum is columns and each cell has weight 1 and width 0, so the last
            // two cells still take a quarter of the width each and the rest stays empty.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(columns);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            row.addView(createEntry(list.get(i), textColor), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View createEntry(final Cms4Model20013.DataEntity.ImageEntity entry, int textColor) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, dp(10), 0, dp(10));
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LayoutParams(dp(36), dp(36)));
        TextView title = new TextView(getContext());
        title.setText(entry.getTitle());
        title.setTextColor(textColor);
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(6), 0, 0);
        cell.addView(title);
        // Without a listener the icon stays empty, because the host does the loading.
        if (listener != null) {
            listener.onCmsViewDisplayImage(icon, entry.getIcon(), ImageSizeType.SMALL, View.INVISIBLE);
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host receives the bound model, this string and false through onLinkClick.
                onLinkClick(TextUtils.isEmpty(entry.getLimitId()) ? entry.getLink() : "limitId");
            }
        });
        return cell;
    }
}
