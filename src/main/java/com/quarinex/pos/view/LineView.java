/*
 * Fills a text view with a label followed directly by a value in one spannable text; the second
 * setDate colours only the value's characters.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/** One "label: value" line of a goods row; the value may have its own colour. */
public class LineView extends AppCompatTextView {

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** labelWidth: the label's width in dp (its minimum). */
    public void setDate(CharSequence label, String value, int labelWidth) {
        // A null value shows the label alone; no separator is added between label and value.
        setText(new SpannableStringBuilder(label).append(value == null ? "" : value));
    }

    /** As setDate(label, value, labelWidth), the value in the colour valueColorRes. */
    public void setDate(CharSequence label, String value, int labelWidth, int style, int valueColorRes) {
        SpannableStringBuilder text = new SpannableStringBuilder(label);
        int start = text.length();
        text.append(value == null ? "" : value);
        // valueColorRes is a colour resource id resolved through this view's context. The span
        // runs from the end of the label to the end of the text, so the label keeps the view's own
        // text colour.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), valueColorRes)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
