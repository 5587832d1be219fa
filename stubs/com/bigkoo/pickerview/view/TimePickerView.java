/*
 * Stand-in for Android-PickerView's (com.contrarywind, not served by Maven Central) TimePickerView: a panel
 * laid over the screen (the builder's decor view, else the activity's content) with one number wheel per
 * column asked for (year, month, day, hour, minute, second) inside the custom layout's "timepicker"
 * container; returnData() hands the chosen time to the listener.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar selected = Calendar.getInstance();
    private boolean showing;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        root = new FrameLayout(options.context);
        root.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
        } else {
            content = new LinearLayout(options.context);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(content, lp);
        View holder = content.findViewById(com.bigkoo.pickerview.R.id.timepicker);
        LinearLayout wheelRow = holder instanceof LinearLayout ? (LinearLayout) holder : null;
        if (wheelRow == null && content instanceof LinearLayout) {
            wheelRow = (LinearLayout) content;
        }
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(options.context);
            wheels[i].setVisibility(options.type != null && i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            if (wheelRow != null) {
                wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (options.timeSelectChangeListener != null) {
                    options.timeSelectChangeListener.onTimeSelectChanged(wheelTime().getTime());
                }
            });
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private void setRanges() {
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        // Only the year wheel follows the start and end dates here, while the library also narrows
        // the month and day wheels at both ends of the range.
        wheels[0].setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        wheels[0].setMaxValue(end != null ? Math.max(end.get(Calendar.YEAR), wheels[0].getMinValue()) : 2100);
        wheels[1].setMinValue(1);
        wheels[1].setMaxValue(12);
        wheels[2].setMinValue(1);
        // The day wheel's top is fixed by the month of the date last set, and turning the month or
        // year wheel doesn't change it, while the library's day wheel follows them.
        wheels[2].setMaxValue(selected.getActualMaximum(Calendar.DAY_OF_MONTH));
        wheels[3].setMinValue(0);
        wheels[3].setMaxValue(23);
        wheels[4].setMinValue(0);
        wheels[4].setMaxValue(59);
        wheels[5].setMinValue(0);
        wheels[5].setMaxValue(59);
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(options.cyclic);
        }
    }

    /** Puts the wheels on {@code date} (the month wheel counts from 1). */
    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        setRanges();
        for (int i = 0; i < wheels.length; i++) {
            int v = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setValue(Math.max(wheels[i].getMinValue(), Math.min(wheels[i].getMaxValue(), v)));
        }
    }

    private ViewGroup host() {
        if (options.decorView != null) {
            return options.decorView;
        }
        if (options.context instanceof Activity) {
            return ((Activity) options.context).findViewById(android.R.id.content);
        }
        return null;
    }

    public void show() {
        ViewGroup host = host();
        if (host != null && root.getParent() == null) {
            host.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        showing = true;
    }

    public boolean isShowing() {
        return showing;
    }

    public void dismiss() {
        // The panel is removed at once, without the library's exit animation.
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        showing = false;
    }

    /** Reports the time on the wheels (columns not shown keep the start date's value). */
    public void returnData() {
        Calendar c = wheelTime();
        if (options.listener != null) {
            options.listener.onTimeSelect(c.getTime(), root);
        }
    }

    /** The time on the wheels (columns not shown keep the start date's value). */
    private Calendar wheelTime() {
        Calendar c = (Calendar) selected.clone();
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i].getVisibility() == View.VISIBLE) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        return c;
    }
}
