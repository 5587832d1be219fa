/*
 * Behaves as AppCompatEditText, except that setTypeface(Typeface) swaps a null argument for
 * Typeface.DEFAULT.
 */
package com.quarinex.component.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text of the app's pages. Its typeface can be set in the layout with android:textStyle or in
 * code; a null typeface falls back to the system default instead of failing.
 */
public class TypeFaceEditText extends AppCompatEditText {

    public TypeFaceEditText(Context context) {
        super(context);
    }

    public TypeFaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypeFaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // Only the null case changes, so a null passed to this setter never reaches the
        // superclass.
        super.setTypeface(tf != null ? tf : Typeface.DEFAULT);
    }
}
