/*
 * Builds a four-row keypad of TextViews from the KEYS table and turns each tap into a call on one
 * listener. Every key's click goes through press, which drops taps while no listener is set and
 * taps on the blank key. A single digit character goes to onDigit, and any other label, in
 * practice the delete key, goes to onDelete.
 */
package com.quarinex.pos.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number pad for the pay password: 1-9, 0 and delete, in four rows. Each key goes to the
 * listener.
 */
public class NumberKeyboardView extends LinearLayout {

    public interface OnKeyListener {
        void onDigit(char digit);

        void onDelete();
    }

    /**
     * Key labels in row order; the empty string is the blank bottom-left cell, which press
     * ignores.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "删除"}};

    private OnKeyListener listener;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Key height of 52 dp converted to pixels for this screen, e.g. 104 px at density 2.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                // The lambda captures this key's label, so taps and direct calls to press take the
                // same path.
                tv.setOnClickListener(v -> press(key));
                // Width 0 with weight 1 splits each row into three equal columns.
                line.addView(tv, new LayoutParams(0, height, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.listener = listener;
    }

    /** A key press: a digit, or "删除". */
    public void press(String key) {
        // Empty keys and taps made before setOnKeyListener are dropped silently.
        if (listener == null || key.isEmpty()) {
            return;
        }
        // Only a one-character digit label counts as a digit; every other non-empty label is
        // treated as delete.
        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
            listener.onDigit(key.charAt(0));
        } else {
            listener.onDelete();
        }
    }
}
