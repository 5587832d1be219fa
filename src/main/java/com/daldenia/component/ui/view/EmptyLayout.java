/*
 * Shows one of four list states as a centred column: a spinner with a caption, a caption alone, or
 * nothing. setErrorType is the only place that changes the state. It records the type, toggles the
 * whole view and the spinner, and picks the caption. The view's own click handler turns a tap in
 * the error state into the loading state and then runs the retry listener. Taps in any other state
 * do nothing.
 */
package com.daldenia.component.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.component.R;

/**
 * The state shown over a list: {@link #NETWORK_ERROR} (a tap retries), {@link #NETWORK_LOADING},
 * {@link #NODATA}, or {@link #HIDE_LAYOUT} (gone: the list shows its rows).
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * Starts as HIDE_LAYOUT, and the constructor's last step applies it, so the view begins gone.
     */
    private int errorState = HIDE_LAYOUT;
    private OnClickListener onLayoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spinner above caption, both wrap content, with the box centred in the frame.
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setId(R.id.bbs_empty_text);
        textView.setTextColor(getResources().getColor(R.color.fw_text_secondary));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        box.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This is the view's single click listener, so a later setOnClickListener on this view
        // would replace the retry handling; callers attach their action with
        // setOnLayoutClickListener instead.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorState == NETWORK_ERROR && onLayoutClickListener != null) {
                    // Switching to loading first shows the spinner and makes further taps no-ops
                    // until the state is set back to error.
                    setErrorType(NETWORK_LOADING);
                    onLayoutClickListener.onClick(v);
                }
            }
        });
        // Applies the initial state to the widgets: view gone, spinner gone, caption empty.
        setErrorType(HIDE_LAYOUT);
    }

    /** Run when the error state is tapped (the retry). */
    public void setOnLayoutClickListener(OnClickListener listener) {
        onLayoutClickListener = listener;
    }

    public void setErrorType(int type) {
        errorState = type;
        // Any value other than HIDE_LAYOUT makes the view visible, including unknown ones; for
        // example, 7 shows it with no spinner and an empty caption.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                textView.setText(R.string.fw_state_error);
                break;
            case NETWORK_LOADING:
                textView.setText(R.string.fw_state_loading);
                break;
            case NODATA:
                textView.setText(R.string.fw_state_empty);
                break;
            default:
                textView.setText(null);
                break;
        }
    }

    /**
     * Returns the last value passed to setErrorType, unchecked.
     */
    public int getErrorState() {
        return errorState;
    }
}
