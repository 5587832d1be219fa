/*
 * A text view that stands in for an order list's rows. setState, setEmpty and setEmptyText each
 * store one input and then re-run show, which takes the text and the visibility from all of them
 * together, so these calls may come in any order.
 */
package com.quarinex.lsgc.order.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarinex.lsgc.order.R;

/**
 * What an order list shows in place of its rows: nothing while loading ({@link #STATE_LOADING}),
 * the empty picture and text when a load brought no rows ({@link #STATE_LOADED}), the failure text
 * ({@link #STATE_FAILED}).
 */
public class ListStateView extends AppCompatTextView {

    public static final int STATE_LOADING = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;

    private CharSequence emptyText = "";
    private boolean empty = true;
    private int state = STATE_LOADING;

    public ListStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // It starts hidden, so nothing shows before the first state arrives.
        setVisibility(View.GONE);
    }

    public void setEmptyImageRes(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        show();
    }

    public void setState(int state) {
        this.state = state;
        show();
    }

    /** Whether the list has no rows. */
    void setEmpty(boolean empty) {
        this.empty = empty;
        show();
    }

    private void show() {
        setText(state == STATE_FAILED ? getContext().getString(R.string.lsgc_order_load_failed) : emptyText);
        // It is visible when the load failed, or when it finished with no rows, and hidden
        // otherwise. Example: STATE_LOADED with empty false gives GONE, and STATE_FAILED with rows
        // present still gives VISIBLE.
        setVisibility(state == STATE_FAILED || (state == STATE_LOADED && empty) ? View.VISIBLE : View.GONE);
    }
}
