/*
 * Builds a title bar in code as a frame of four children: a square back icon at the start, a
 * single-line title centred over the whole bar, a row of right-hand actions, and a bottom divider.
 * The divider stays hidden until a colour is given. Callers fill the bar through setters that
 * reach those children directly. addRightAction makes a padded text button from a TitleBarAction,
 * while addAction takes any view.
 */
package com.quarinex.kidim.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** The chat screens' title bar: back icon on the left, title in the middle, actions on the right, divider below. */
public class TitleBarLayout extends FrameLayout {
    private final ImageView leftIcon;
    private final TextView titleView;
    private final LinearLayout actions;
    private final View divider;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels is the bar's minimum height, the icon's side and the action row's
        // height; at density 2 it is 96 px.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        // The square h by h box gives the back icon a touch area as tall as the bar, with the
        // image centred and not scaled.
        addView(leftIcon, new LayoutParams(h, h, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF121212);
        titleView.setSingleLine(true);
        // Centred in the full frame rather than between the icon and the actions, so a long title
        // can run under either side.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        addView(actions, new LayoutParams(LayoutParams.WRAP_CONTENT, h, Gravity.END | Gravity.CENTER_VERTICAL));
        divider = new View(context);
        divider.setVisibility(GONE);
        // One pixel high at the bottom edge, and GONE until setBottomDivideView is called.
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));
        setMinimumHeight(h);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** A text action on the right that runs the action's performAction when tapped. */
    public void addRightAction(final TitleBarAction action) {
        TextView view = new TextView(getContext());
        view.setText(action.getText());
        view.setTextColor(action.getTextColor());
        view.setGravity(Gravity.CENTER);
        // 12 dp of side padding, which is 24 px at density 2, widens each action's touch area.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Actions fill the row's height and are appended in call order, so the first one added
        // sits leftmost.
        actions.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setLeftVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    /**
     * colorRes is a colour resource id resolved through ContextCompat, not a colour value, and
     * calling this also shows the divider.
     */
    public void setBottomDivideView(int colorRes) {
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        divider.setVisibility(VISIBLE);
    }

    public void addAction(View action) {
        // Added with the row's default layout params, unlike addRightAction.
        actions.addView(action);
    }

    public void removeAllActions() {
        actions.removeAllViews();
    }

    public void setActionsVisibility(int visibility) {
        actions.setVisibility(visibility);
    }
}
