/*
 * Shows a six-digit pay password as six boxes driven by a NumberKeyboardView. The typed digits
 * live in one StringBuilder. The key listener installed by setKeyboardView appends to it and
 * deletes from it, then calls show, which redraws every box from the buffer's length. The change
 * listener fires only on the append that brings the length to six, so deleting one digit and
 * typing it again fires it once more. No input arrives until setKeyboardView has been called.
 */
package com.quarinex.pos.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay password: six boxes filled with a dot per digit typed on its number pad. Once six
 * digits are in, the listener gets the password.
 */
public class PayPasswordView extends LinearLayout {

    public static final int LENGTH = 6;

    /**
     * Holds between zero and LENGTH digits; it changes only through the key listener or clear.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnPasswordChangedListener listener;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            boxes[i] = box;
            addView(box, new LayoutParams(size, size));
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Takes its digits from this number pad. */
    public void setKeyboardView(NumberKeyboardView keyboardView) {
        // Replaces whatever key listener the pad already had.
        keyboardView.setOnKeyListener(new NumberKeyboardView.OnKeyListener() {
            @Override
            public void onDigit(char digit) {
                // Digits after the sixth are ignored, so the buffer never exceeds LENGTH.
                if (password.length() >= LENGTH) {
                    return;
                }
                password.append(digit);
                show();
                // Fires exactly when the sixth digit lands, e.g. after "12345" the next tap sends
                // "123456".
                if (password.length() == LENGTH && listener != null) {
                    listener.onPasswordChanged(password.toString());
                }
            }

            @Override
            public void onDelete() {
                // Delete on an empty buffer does nothing.
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                    show();
                }
            }
        });
    }

    /**
     * May be partial, anywhere from no digits up to six.
     */
    public String getPassword() {
        return password.toString();
    }

    /**
     * Empties the buffer and the boxes without calling the change listener.
     */
    public void clear() {
        password.setLength(0);
        show();
    }

    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            // Dots mark filled positions only; the digits themselves are never shown.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }
}
