/*
 * Overlays a list with one of four states, chosen by setErrorType. That method sets this view's
 * visibility and which of the spinner and the text show. The text holds either the fixed
 * network-error message or the no-data content. Taps reach the layout click listener only in the
 * error state, which gives a retry tap that does nothing while loading or empty.
 */
package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state over a list: 1 network error (tap to retry), 2 loading, 3 no data, 4 hidden (the list
 * has content).
 */
public class EmptyLayout extends FrameLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar progress;
    private final TextView text;
    private String noDataContent = "暂无数据";
    private int errorState = HIDE_LAYOUT;
    /**
     * Receives taps only while the state is NETWORK_ERROR. Set it through
     * setOnLayoutClickListener, because calling setOnClickListener would replace the internal
     * routing.
     */
    private OnClickListener layoutClickListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text = new TextView(context);
        text.setTextColor(0xFF999999);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (errorState == NETWORK_ERROR && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        // Starts hidden, so the list shows until a state is set.
        setErrorType(HIDE_LAYOUT);
    }

    public void setNoDataContent(String content) {
        noDataContent = content;
        // In other states the new content is only stored, and it appears on the next
        // setErrorType(NODATA).
        if (errorState == NODATA) {
            text.setText(content);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    public void setErrorType(int type) {
        errorState = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        text.setVisibility(type == NETWORK_ERROR || type == NODATA ? VISIBLE : GONE);
        // The text is set for every state, even hidden ones, and any type other than NETWORK_ERROR
        // gets the no-data content.
        text.setText(type == NETWORK_ERROR ? "网络异常，点击重试" : noDataContent);
    }

    public int getErrorState() {
        return errorState;
    }

    public boolean isHide() {
        return errorState == HIDE_LAYOUT;
    }
}
