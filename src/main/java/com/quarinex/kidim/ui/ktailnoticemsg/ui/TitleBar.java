/*
 * Adapts TitleBarLayout to a listener-style API. The back callback is wrapped as the left icon's
 * click listener, and the title and visibility calls go straight to the layout's own setters.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quarinex.kidim.ui.view.TitleBarLayout;

/** The list screens' title bar: back on the left, the title, the right-hand actions. */
public class TitleBar extends TitleBarLayout {

    public interface OnBackListener {
        void onBack();
    }

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackListener(final OnBackListener listener) {
        // A null listener clears the left icon's click handler instead of installing a wrapper
        // that would call through null.
        setLeftClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBack();
            }
        });
    }

    public void setTitleStr(String title) {
        setTitle(title);
    }

    public void setRightActionVisibility(int visibility) {
        setActionsVisibility(visibility);
    }

    /**
     * Has the same effect as setRightActionVisibility: both show or hide the whole right-hand
     * action row.
     */
    public void setRightTvVisibility(int visibility) {
        setActionsVisibility(visibility);
    }
}
