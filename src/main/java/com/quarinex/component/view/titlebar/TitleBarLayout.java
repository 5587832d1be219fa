/*
 * Builds every child in code and keeps them in final fields: a left row with the navigation icon
 * and close glyph, a centred title, a right-aligned row of action views and a bottom divider. All
 * stay hidden or empty until a setter fills them. Many setters are aliases forwarding to one
 * method, so any change of behaviour belongs in the target.
 */
package com.quarinex.component.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar of the screens: a navigation (back) button and an optional close button on the
 * left, the title in the middle, the actions on the right and a divider line at the bottom. A
 * tap on an action calls that action.
 */
public class TitleBarLayout extends FrameLayout {

    private final LinearLayout leftLayout;
    private final ImageView navigationView;
    private final TextView closeView;
    private final TextView titleView;
    private final LinearLayout actionsLayout;
    private final View dividerView;
    /**
     * Actions in the order addAction was called, whatever index each view was inserted at; only
     * removeAllActions clears it.
     */
    private final List<TitleBarAction> actions = new ArrayList<>();

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The 48 dp minimum applies only when no style or attribute already set one; at density 3
        // that is 144 px.
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (48 * density));
        }

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Children are added as left row, title, actions, divider, so later ones draw over earlier
        // ones where they overlap.
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        navigationView = new ImageView(context);
        navigationView.setScaleType(ImageView.ScaleType.CENTER);
        navigationView.setVisibility(GONE);
        leftLayout.addView(navigationView, new LinearLayout.LayoutParams((int) (48 * density),
                LinearLayout.LayoutParams.MATCH_PARENT));

        closeView = new TextView(context);
        // The close button is a text glyph, not an icon, so setTitleTextColor recolours it along
        // with the title.
        closeView.setText("\u00d7");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        closeView.setTextColor(Color.WHITE);
        closeView.setGravity(Gravity.CENTER);
        closeView.setVisibility(GONE);
        leftLayout.addView(closeView, new LinearLayout.LayoutParams((int) (40 * density),
                LinearLayout.LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // The 96 dp side margins keep the centred title off both side rows: at density 3 on a 1080
        // px bar, the title gets at most 1080 − 2·288 = 504 px before it is ellipsized.
        int titleMargin = (int) (96 * density);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = titleMargin;
        titleParams.rightMargin = titleMargin;
        addView(titleView, titleParams);

        actionsLayout = new LinearLayout(context);
        actionsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Actions stack against the right edge; one added without an index goes to the end of this
        // row, rightmost.
        actionsLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        addView(actionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        dividerView = new View(context);
        dividerView.setVisibility(GONE);
        // Half a dp, never below 1 px: density 1 gives 0, raised to 1; density 3 gives 1; density
        // 4 gives 2.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density)),
                Gravity.BOTTOM));
    }

    // ---- title

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleText(CharSequence title) {
        // setTitleText and setTitleRes are aliases; the resource forms call TextView.setText(int)
        // directly.
        setTitle(title);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
        closeView.setTextColor(color);
    }

    // ---- left side

    public void setNavigationIcon(int resId) {
        // The button starts GONE, so setting an icon is what shows it. setLeftIcon, setBackIcon
        // and setLeftActionIcon all land here.
        navigationView.setImageResource(resId);
        navigationView.setVisibility(VISIBLE);
    }

    public void setLeftIcon(int resId) {
        setNavigationIcon(resId);
    }

    public void setBackIcon(int resId) {
        setNavigationIcon(resId);
    }

    public void setLeftActionIcon(int resId) {
        setNavigationIcon(resId);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        // setLeftClickListener, setBackClickListener and setLeftActionListener all forward here.
        navigationView.setOnClickListener(listener);
    }

    public void setLeftClickListener(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    public void setBackClickListener(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    public void setLeftActionListener(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }

    public void setNavigationWidth(int width) {
        // These are the LinearLayout params set in the constructor, so they are never null here;
        // the width is in px.
        ViewGroup.LayoutParams params = navigationView.getLayoutParams();
        params.width = width;
        navigationView.setLayoutParams(params);
    }

    public void setLeftVisibility(int visibility) {
        // Hides only the navigation button; setLeftLayoutVisibility hides the whole left row,
        // close button included.
        navigationView.setVisibility(visibility);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    /** Shows the close button next to the back button; a tap calls {@code listener}. */
    public void setCloseOnClickListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
        // A null listener also hides the button again.
        closeView.setVisibility(listener != null ? VISIBLE : GONE);
    }

    // ---- actions

    public View addAction(TitleBarAction action) {
        return addAction(action, actionsLayout.getChildCount());
    }

    public View addAction(TitleBarAction action, int index) {
        // The view and its size come from the action, so a subclass can supply its own; null
        // params fall back to wrap-width, full-height.
        View view = action.getActionView(actionsLayout);
        ViewGroup.LayoutParams params = action.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = params != null
                ? new LinearLayout.LayoutParams(params.width, params.height)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The action itself is the listener, so a tap runs its onClick and then performAction.
        view.setOnClickListener(action);
        // index counts the existing action views; an index past the child count makes
        // ViewGroup.addView throw.
        actionsLayout.addView(view, index, layoutParams);
        actions.add(action);
        return view;
    }

    public View addRightAction(TitleBarAction action) {
        return addAction(action);
    }

    public void addActions(List<? extends TitleBarAction> actionList) {
        // A null list throws NullPointerException; an empty one adds nothing.
        for (TitleBarAction action : actionList) {
            addAction(action);
        }
    }

    public void removeAllActions() {
        // Views and list are cleared together so the two stay in step.
        actionsLayout.removeAllViews();
        actions.clear();
    }

    // ---- divider

    /** Shows the bottom divider in the colour resource given. */
    public void setBottomDivideView(int colorRes) {
        // Takes a colour resource id resolved against this view's context, while setDividerColor
        // takes a colour int; both show the divider, which starts GONE.
        dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        dividerView.setVisibility(VISIBLE);
    }

    public void setDividerColor(int color) {
        dividerView.setBackgroundColor(color);
        dividerView.setVisibility(VISIBLE);
    }

    /** Back to an empty bar: no title, no actions, no close button. */
    public void reset() {
        // The navigation icon, its listener, the title colour and the divider keep their state.
        titleView.setText(null);
        removeAllActions();
        closeView.setOnClickListener(null);
        closeView.setVisibility(GONE);
    }
}
