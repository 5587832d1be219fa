/*
 * Swaps a page's own children for one state view and back. Before a state shows, each child's
 * visibility is saved in contentVisibility and the child is set GONE. showContent removes the
 * state view and puts those saved values back. Only one state view is attached at a time, held in
 * stateView, and every show call detaches the previous one first.
 */
package com.quarinex.basic.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.component.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A page area that shows either its content (the children given in its layout) or one state in
 * their place: loading, empty, or error. A tap on the error state calls the retry listener.
 */
public class StateLayout extends FrameLayout {

    /**
     * Each content child's visibility from before the first state was shown; empty while the
     * content is showing.
     */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    /**
     * The state view now attached, or null; it is never one of the recorded content children.
     */
    private View stateView;
    private OnClickListener retryListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- states

    public void showContent() {
        removeStateView();
        // Restores VISIBLE, INVISIBLE or GONE as each child had it, so a child that was hidden
        // before stays hidden.
        for (Map.Entry<View, Integer> entry : contentVisibility.entrySet()) {
            entry.getKey().setVisibility(entry.getValue());
        }
        // Cleared so the next state records the visibilities afresh.
        contentVisibility.clear();
    }

    public void showLoading() {
        LinearLayout loading = column();
        loading.addView(new ProgressBar(getContext()));
        loading.addView(message(getContext().getString(R.string.fw_state_loading)));
        showStateView(loading);
    }

    public void hideLoading() {
        showContent();
    }

    public void showEmpty() {
        LinearLayout empty = column();
        empty.addView(message(getContext().getString(R.string.fw_state_empty)));
        showStateView(empty);
    }

    /** The empty state drawn by the page's own view. */
    public void showEmpty(View emptyView) {
        showStateView(emptyView);
    }

    public void showError() {
        // Reads retryListener now, so a listener set after this call does not reach the error
        // already on screen.
        showErrorWithRetry(getContext().getString(R.string.fw_state_error), retryListener);
    }

    /** The error state with its text; a tap on it calls {@code listener}. */
    public void showErrorWithRetry(String text, final OnClickListener listener) {
        LinearLayout error = column();
        // Null or empty text falls back to the default error string.
        error.addView(message(TextUtils.isEmpty(text) ? getContext().getString(R.string.fw_state_error) : text));
        if (listener != null) {
            error.setOnClickListener(listener);
        }
        showStateView(error);
    }

    /** Shows {@code view} in place of the content. */
    public void showStateView(View view) {
        // Removed first so the old state view is not recorded as content in the loop below.
        removeStateView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Keeps the first recorded value: when one state replaces another the children are
            // already GONE, and recording again would lose their real visibility.
            if (!contentVisibility.containsKey(child)) {
                contentVisibility.put(child, child.getVisibility());
            }
            child.setVisibility(GONE);
        }
        // A null view hides the content and shows nothing in its place.
        if (view != null) {
            // addView fails on a view that already has a parent, so it is detached from its old
            // one first.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            stateView = view;
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void removeStateView() {
        if (stateView != null) {
            removeView(stateView);
            stateView = null;
        }
    }

    // ---- retry

    public void setOnRetryClickListener(OnClickListener listener) {
        // The four setters here all store into this field, and the last call wins.
        this.retryListener = listener;
    }

    public void setOnRetryListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setRetryListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    public void setRetryClickListener(OnClickListener listener) {
        setOnRetryClickListener(listener);
    }

    // ---- views

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView message(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // 12 dp in pixels: at density 2.0 the padding is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
