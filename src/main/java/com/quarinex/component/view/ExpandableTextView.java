/*
 * Switches the TextView's max lines between collapseLines and no limit on each toggle. toggle
 * tells the listener the new state at once; its setMaxLines call then requests a layout, after
 * which onStateChanged reports the new line count and limit.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most the collapse lines until it is expanded; after each layout the listener hears the
 * text's line count and the lines now shown, so the caller can offer expand/collapse.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * onExpandChanged fires only from toggle; onStateChanged fires after every layout, whether
     * anything changed or not.
     */
    public interface OnExpandListener {
        void onExpandChanged(boolean expanded);

        void onStateChanged(ExpandableTextView view, boolean expanded, int lineCount, int maxLines);
    }

    /**
     * Integer.MAX_VALUE means no limit until setCollapseLines is called.
     */
    private int collapseLines = Integer.MAX_VALUE;
    private boolean expanded;
    private OnExpandListener listener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCollapseLines(int lines) {
        collapseLines = lines;
        // While expanded, the new limit is only stored; it applies on the next toggle back to
        // collapsed.
        setMaxLines(expanded ? Integer.MAX_VALUE : lines);
    }

    public int getCollapseLines() {
        return collapseLines;
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapseLines);
        if (listener != null) {
            listener.onExpandChanged(expanded);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // No Layout exists before the text is first laid out, so nothing is reported until then.
        if (listener != null && getLayout() != null) {
            listener.onStateChanged(this, expanded, getLayout().getLineCount(), getMaxLines());
        }
    }
}
