/*
 * Turns the spec texts of a SKU list into ordered groups of distinct values, keeps the picked
 * value per group, and redraws every group as a label over a row of tappable values on each
 * change. A tap goes through select, which stores the value, redraws and then reports
 * selectedSpecInfo to the listener. findSku maps such a text back to a SKU. setSkuList clears any
 * earlier picks and does not call the listener.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.pos.model.SpuDetailBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The specs of an SPU's SKUs as groups of choices (a SKU's specInfo reads "颜色:蓝色;尺码:L"): one
 * value is picked per group; once every group has one, the listener gets the SKU's spec text,
 * else an empty text.
 */
public class SkuGroupLayout extends LinearLayout {

    public interface SkuChangeListener {
        void onSkuChanged(String selectSpecInfo);
    }

    private final List<SpuDetailBean.SpuSkulistBean> skuList = new ArrayList<>();
    /**
     * Spec name to its values, both in the order first seen across the SKUs.
     */
    private final Map<String, Set<String>> groups = new LinkedHashMap<>();
    /**
     * Spec name to its picked value.
     */
    private final Map<String, String> selected = new LinkedHashMap<>();
    private SkuChangeListener listener;

    public SkuGroupLayout(Context context) {
        this(context, null);
    }

    public SkuGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setSkuChangeListener(SkuChangeListener listener) {
        this.listener = listener;
    }

    /** "颜色:蓝色;尺码:L" as its name-value pairs, in order. */
    public static Map<String, String> parse(String specInfo) {
        Map<String, String> specs = new LinkedHashMap<>();
        if (specInfo != null) {
            for (String part : specInfo.split(";")) {
                int colon = part.indexOf(':');
                // Each part splits at its first colon, so a value may hold more colons. Parts with
                // no name are skipped, and a repeated name keeps its last value: " 尺码 : XL
                // ;bad;:x" gives 尺码=XL.
                if (colon > 0) {
                    specs.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
                }
            }
        }
        return specs;
    }

    public void setSkuList(List<SpuDetailBean.SpuSkulistBean> list) {
        skuList.clear();
        groups.clear();
        selected.clear();
        if (list != null) {
            skuList.addAll(list);
        }
        // SKUs 颜色:蓝色;尺码:L and 颜色:红色;尺码:L give group 颜色 with 蓝色 and 红色, and group 尺码 with L alone.
        for (SpuDetailBean.SpuSkulistBean sku : skuList) {
            for (Map.Entry<String, String> spec : parse(sku.getSpecInfo()).entrySet()) {
                Set<String> values = groups.get(spec.getKey());
                if (values == null) {
                    values = new LinkedHashSet<>();
                    groups.put(spec.getKey(), values);
                }
                values.add(spec.getValue());
            }
        }
        render();
    }

    /** Picks a value of a group (as a tap does). */
    public void select(String group, String value) {
        selected.put(group, value);
        render();
        if (listener != null) {
            listener.onSkuChanged(selectedSpecInfo());
        }
    }

    /** The spec text of the choice, or "" while a group has no value picked. */
    public String selectedSpecInfo() {
        if (groups.isEmpty() || selected.size() < groups.size()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Built in group order, not pick order: picking L and then 红色 gives 颜色:红色;尺码:L. Values are
        // offered per group, so the text may name a mix that no SKU has; findSku then returns
        // null.
        for (String group : groups.keySet()) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(group).append(':').append(selected.get(group));
        }
        return sb.toString();
    }

    /** The SKU whose specs are the ones given, or null. */
    public SpuDetailBean.SpuSkulistBean findSku(String specInfo) {
        Map<String, String> wanted = parse(specInfo);
        for (SpuDetailBean.SpuSkulistBean sku : skuList) {
            // Map equality ignores entry order, and parse trims spaces, so only the name-value
            // pairs must match; the first matching SKU wins.
            if (parse(sku.getSpecInfo()).equals(wanted)) {
                return sku;
            }
        }
        return null;
    }

    private void render() {
        // Every call rebuilds all views from groups and selected, so the colours always follow the
        // current picks.
        removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            TextView name = new TextView(getContext());
            name.setText(group.getKey());
            name.setPadding(0, pad, 0, pad / 2);
            addView(name);
            LinearLayout values = new LinearLayout(getContext());
            values.setOrientation(HORIZONTAL);
            for (final String value : group.getValue()) {
                TextView tv = new TextView(getContext());
                tv.setText(value);
                tv.setPadding(pad, pad / 2, pad, pad / 2);
                // A value is highlighted when it equals its group's pick; TextUtils.equals also
                // handles a group with no pick yet.
                boolean on = TextUtils.equals(value, selected.get(group.getKey()));
                tv.setTextColor(on ? Color.parseColor("#E8380D") : Color.parseColor("#333333"));
                final String key = group.getKey();
                tv.setOnClickListener(v -> select(key, value));
                values.addView(tv);
            }
            addView(values);
        }
    }
}
