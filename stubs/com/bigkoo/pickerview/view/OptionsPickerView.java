/*
 * Stand-in for Android-PickerView's (com.contrarywind, not served by Maven Central) OptionsPickerView: a
 * panel laid over the screen (the builder's decor view, else the activity's content) with one wheel of the
 * items' texts (IPickerViewData, else toString) inside the custom layout's "optionspicker" container;
 * returnData() hands the chosen index to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final OptionsPickerBuilder options;
    private final FrameLayout root;
    private final NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        // A tap beside the panel is only swallowed here, while the library's picker dismisses on
        // it when outSideCancelable is set.
        root.setClickable(true);
        View content = options.layoutRes != 0
                ? LayoutInflater.from(options.context).inflate(options.layoutRes, root, false)
                : new LinearLayout(options.context);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View holder = content.findViewById(com.bigkoo.pickerview.R.id.optionspicker);
        ViewGroup wheelHost = holder instanceof ViewGroup ? (ViewGroup) holder
                : content instanceof ViewGroup ? (ViewGroup) content : null;
        wheel = new NumberPicker(options.context);
        if (wheelHost != null) {
            wheelHost.addView(wheel);
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    /** The items of the wheel, shown by their picker text. */
    public void setPicker(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length == 0 ? null : texts);
        // The wheel always goes back to the first item here, while the library puts it on the
        // option chosen in the builder.
        wheel.setValue(0);
    }

    public void show() {
        ViewGroup host = options.decorView;
        if (host == null && options.context instanceof Activity) {
            host = ((Activity) options.context).findViewById(android.R.id.content);
        }
        if (host != null && root.getParent() == null) {
            host.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        // The panel is removed at once, without the library's exit animation.
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Reports the item the wheel is on. */
    public void returnData() {
        if (options.listener != null) {
            options.listener.onOptionsSelect(wheel.getValue(), 0, 0, root);
        }
    }
}
