/*
 * Draws the given letters in equal rows down the view and maps touches back to a row. A touch that
 * lands on a new letter highlights it and tells the listener; setSelectedLetter lets the list
 * highlight a letter without the listener being called back.
 */
package com.quarinex.kidim.bi.addressbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/** The letters of the address book down the side: touching one tells the list to jump to it. */
public class KwImAddressBookSideBarView extends View {

    public interface OnTouchAlphabetChangedListener {
        void onTouchAlphabetChanged(String letter);
    }

    /**
     * Never null: the setter turns null into an empty array, which draws nothing and ignores
     * touches.
     */
    private String[] alphabets = new String[0];
    private String selected;
    private OnTouchAlphabetChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KwImAddressBookSideBarView(Context context) {
        this(context, null);
    }

    public KwImAddressBookSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setAlphabets(String[] letters) {
        alphabets = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setSelectedLetter(String letter) {
        selected = letter;
        invalidate();
    }

    public void setmOnTouchAlphabetChangedListener(OnTouchAlphabetChangedListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alphabets.length == 0) {
            return;
        }
        // Each letter gets an equal slice of the height; for example, 520 px and 26 letters give
        // 20 px rows, with letter 0 centred at 10 px.
        float row = (float) getHeight() / alphabets.length;
        for (int i = 0; i < alphabets.length; i++) {
            paint.setColor(alphabets[i].equals(selected) ? 0xFFFF397E : Color.GRAY);
            // Adding half the text size moves the baseline down, so the glyph sits roughly on the
            // row's centre instead of above it.
            canvas.drawText(alphabets[i], getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters, or before layout, touches are not consumed.
        if (alphabets.length == 0 || getHeight() == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Same row maths as drawing; for example, y 250 of 520 with 26 letters gives 12.5,
            // truncated to 12. A finger dragged above or below the view is clamped to the first or
            // last letter.
            int i = (int) (event.getY() / getHeight() * alphabets.length);
            String letter = alphabets[Math.max(0, Math.min(alphabets.length - 1, i))];
            // Only a change of letter notifies, so dragging within one row doesn't repeat the
            // callback.
            if (!letter.equals(selected)) {
                setSelectedLetter(letter);
                if (listener != null) {
                    listener.onTouchAlphabetChanged(letter);
                }
            }
        }
        // Consumes every event once letters exist, so moves keep arriving; lifting the finger
        // keeps the last selection.
        return true;
    }
}
