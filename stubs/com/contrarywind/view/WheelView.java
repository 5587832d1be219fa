/*
 * Stand-in for Android-PickerView's (com.contrarywind wheelview, not served by Maven Central) WheelView: a
 * one-column wheel shown as a NumberPicker over the adapter's items (IPickerViewData items show their
 * getPickerViewText()); getCurrentItem() is the index chosen. The look setters keep their values only.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * Wraps a platform NumberPicker rather than drawing its own wheel as the library's WheelView does.
 * setAdapter refills the picker's labels and range on each call, and a null or empty adapter
 * leaves one blank row at index 0.
 */
public class WheelView extends FrameLayout {
    private final NumberPicker picker;
    private WheelAdapter adapter;
    private boolean cyclic = true;
    private float lineSpacingMultiplier;
    private float textSize;
    private int textColorCenter;
    private int dividerColor;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(cyclic);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    public void setCurrentItem(int index) {
        picker.setValue(index);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }
}
