/*
 * Draws a column of letters in equal cells over the view's height and turns touches on it into
 * list jumps. A touch's y picks a cell index, the bound LetterIndexer turns that index into a
 * letter and the letter into a position, and the bound ListView is set to that position.
 * setLetters supplies what is drawn and bindListView what touches act on; touches do nothing but
 * change the background until both exist. The background switches between two colour resources
 * while a finger is down.
 */
package com.quarinex.common.view.headlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The letter bar at a list's side: the letters stand one under another; touching or sliding over
 * one moves the bound list to the position its indexer gives for that letter.
 */
public class QuickScrollBar extends View {

    /** Turns a bar index into its letter and a letter into a list position (negative: none). */
    public interface LetterIndexer {
        int getPositionForLetter(String letter);

        String getLetter(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty rather than null, so onDraw and onTouchEvent can read its length before setLetters is
     * called.
     */
    private String[] letters = new String[0];
    private ListView listView;
    private LetterIndexer indexer;
    private boolean countHeaders;
    private int normalBackground;
    private int pressedBackground;

    public QuickScrollBar(Context context) {
        this(context, null);
    }

    public QuickScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        // Centre alignment makes drawText's x the middle of the bar.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    /** Background colour resources of the bar at rest and while touched. */
    public void setQuickScrollBarBackgroudColor(int normalColorRes, int pressedColorRes) {
        normalBackground = normalColorRes;
        pressedBackground = pressedColorRes;
        // Applied at once so the bar shows its rest colour before any touch; both arguments are
        // resource ids, not colour values.
        setBackgroundResource(normalColorRes);
    }

    /** countHeaders: list positions from the indexer are shifted past the list's header views. */
    public void bindListView(ListView listView, LetterIndexer indexer, boolean countHeaders) {
        this.listView = listView;
        this.indexer = indexer;
        this.countHeaders = countHeaders;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Height 520 with 26 letters gives cells 20 px tall.
        float cell = getHeight() / (float) letters.length;
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits half a text size below the cell's centre, roughly centring the
            // glyphs: with cell 20 and text size 16, row 0's baseline is at 18.
            canvas.drawText(letters[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting or cancelling only restores the rest colour; no jump is made.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundResource(normalBackground);
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundResource(pressedBackground);
        }
        // Still returns true so the gesture stays with the bar, and the later up event that
        // restores the background arrives here.
        if (letters.length == 0 || listView == null || indexer == null || getHeight() == 0) {
            return true;
        }
        // With height 520 and 26 letters, y 130 gives 6.5, truncated to 6. A finger that slides
        // past either end gives an index outside the range, hence the clamp.
        int index = (int) (event.getY() / getHeight() * letters.length);
        index = Math.max(0, Math.min(letters.length - 1, index));
        // The letter comes from the indexer, not from letters, so the indexer must list letters in
        // the same order as setLetters.
        int position = indexer.getPositionForLetter(indexer.getLetter(index));
        if (position >= 0) {
            // With countHeaders, an indexer position 12 in a list with 2 header views selects row
            // 14.
            listView.setSelection(position + (countHeaders ? listView.getHeaderViewsCount() : 0));
        }
        return true;
    }
}
