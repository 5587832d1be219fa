/*
 * Extends the platform length filter to show a hint whenever input is cut, and keeps max so
 * getMaxLength can return it.
 */
package com.quarinex.kidim.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/** Keeps a text field at most max characters long; a cut input shows the hint. */
public class TextLengthFilter extends InputFilter.LengthFilter {
    private final Context context;
    private final String hint;
    private final int max;

    public TextLengthFilter(Context context, int max, String hint) {
        super(max);
        this.context = context;
        this.hint = hint;
        this.max = max;
    }

    public int getMaxLength() {
        return max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // LengthFilter returns null when the input fits unchanged and otherwise returns the part
        // that fits. With max 10, 8 characters already there and 5 typed, only 2 are inserted and
        // the hint is passed to ToastUtil.show.
        if (out != null) {
            ToastUtil.show(context, hint);
        }
        return out;
    }
}
