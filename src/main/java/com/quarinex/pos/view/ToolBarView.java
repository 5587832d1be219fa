/*
 * Creates five equal-width text views in code and lets callers fill them through setItem, passing
 * the view from one of the getters. Each click setter hands a listener to one of the five views.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The bottom bar of the POS sale and return screens: five buttons side by side, each an icon
 * above a label, set with setItem; each has its own click listener.
 */
public class ToolBarView extends LinearLayout {

    private final TextView tvOne;
    private final TextView tvTwo;
    private final TextView tvThree;
    private final TextView tvFour;
    private final TextView tvFive;

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Order of creation is the order on screen, left to right, one to five.
        tvOne = addItem(context);
        tvTwo = addItem(context);
        tvThree = addItem(context);
        tvFour = addItem(context);
        tvFive = addItem(context);
    }

    /**
     * Width 0 with weight 1 splits the bar evenly among the five. Text is 12 sp, with 6 dp padding
     * above and below and half that between icon and label.
     */
    private TextView addItem(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        tv.setCompoundDrawablePadding(pad / 2);
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return tv;
    }

    /** Shows one button: its icon above its label, in the given text colour. */
    public void setItem(int drawableRes, TextView tv, int colorRes, String text) {
        // The icon goes on top at its own size, and a drawableRes of 0 shows no icon. colorRes is
        // a colour resource id, not a colour value.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        tv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        tv.setText(text);
    }

    public TextView getTvOne() {
        return tvOne;
    }

    public TextView getTvTwo() {
        return tvTwo;
    }

    public TextView getTvThree() {
        return tvThree;
    }

    public TextView getTvFour() {
        return tvFour;
    }

    public TextView getTvFive() {
        return tvFive;
    }

    /**
     * Each setter replaces the view's earlier listener; passing null leaves the view with no
     * listener.
     */
    public void setOneClickListener(View.OnClickListener listener) {
        tvOne.setOnClickListener(listener);
    }

    public void setTwoClickListener(View.OnClickListener listener) {
        tvTwo.setOnClickListener(listener);
    }

    public void setThreeClickListener(View.OnClickListener listener) {
        tvThree.setOnClickListener(listener);
    }

    public void setFourCarClickListener(View.OnClickListener listener) {
        tvFour.setOnClickListener(listener);
    }

    public void setFiveClickListener(View.OnClickListener listener) {
        tvFive.setOnClickListener(listener);
    }
}
