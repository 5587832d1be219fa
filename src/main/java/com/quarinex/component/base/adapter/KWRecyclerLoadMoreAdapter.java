/*
 * Lays out rows as headers, then data, then at most one footer. It maps each adapter position to a
 * data position by subtracting the header count before calling the subclass's getRealItemViewType,
 * onCreateRealViewHolder and onBindRealViewHolder. Whether the footer exists is worked out on
 * every call from needLoadMore, needFooter, the current state and the data size. After setState
 * the caller must notify the adapter for the row count and the footer text to follow. Each footer
 * holder owns one FooterView, which shows a spinner or a line of text by state.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;

/**
 * A list adapter whose last row is a footer telling the load-more state of a paged list:
 * {@link #STATE_LOAD_MORE} more pages to load (loading shown), {@link #STATE_EMPTY} nothing loaded
 * (no footer), {@link #STATE_NO_MORE} the last page is loaded ("no more" shown unless
 * {@link #showNoMoreView()} is false), {@link #STATE_LOAD_ERROR} a later page failed,
 * {@link #STATE_APPEND} a first page is added to the rows already there instead of replacing
 * them (no footer). Subclasses make and bind the data rows (positions given within the data).
 */
public abstract class KWRecyclerLoadMoreAdapter<T> extends KWBaseRecyclerAdapter<T> {

    public static final int STATE_LOAD_MORE = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_NO_MORE = 3;
    public static final int STATE_LOAD_ERROR = 4;
    public static final int STATE_APPEND = 5;

    /**
     * getRealItemViewType must never return this value, or a data row would get a footer holder
     * and be bound as the footer.
     */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Starts as STATE_EMPTY, so there is no footer until setState is called.
     */
    private int state = STATE_EMPTY;

    public KWRecyclerLoadMoreAdapter(Context context) {
        super(context);
    }

    /** Makes the row of a data view type; a type the subclass does not know (it calls this super) is an empty row. */
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup viewGroup, int viewType) {
        // A plain empty View, so a view type with no row of its own still gets a holder.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    /** Binds the data row at {@code dataPosition}; subclasses bind their rows (several call this super first). */
    public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int dataPosition) {
    }

    /** The view type of the data row at {@code dataPosition}. */
    public int getRealItemViewType(int dataPosition) {
        return 0;
    }

    /** False for a list that is never paged: it has no footer. */
    public boolean needLoadMore() {
        return true;
    }

    /** False for a list that shows no footer row at all (no loading, error or "no more" row). */
    public boolean needFooter() {
        return true;
    }

    private boolean showNoMoreView = true;

    /** False to show no footer once the last page is loaded. */
    public boolean showNoMoreView() {
        return showNoMoreView;
    }

    /** The list view's choice of {@link #showNoMoreView()} (a list that never pages says no "no more"). */
    public void setShowNoMoreView(boolean show) {
        showNoMoreView = show;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private boolean hasFooter() {
        // Both switches must be true before the state is even looked at.
        if (!needLoadMore() || !needFooter()) {
            return false;
        }
        switch (state) {
            case STATE_LOAD_MORE:
            case STATE_LOAD_ERROR:
                return true;
            case STATE_NO_MORE:
                // With no data there is no "no more" row, so an empty list does not show it alone;
                // STATE_EMPTY and STATE_APPEND fall through to no footer.
                return showNoMoreView() && getDataSize() > 0;
            default:
                return false;
        }
    }

    @Override
    public int getItemCount() {
        // 1 header, 10 items and STATE_LOAD_MORE give 12 rows; STATE_NO_MORE with showNoMoreView
        // false gives 11.
        return getHeaderViewCount() + getDataSize() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last row.
        if (hasFooter() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Header rows reach getRealItemViewType with negative data positions: with two headers,
        // positions 0 and 1 become -2 and -1.
        return getRealItemViewType(position - getHeaderViewCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(new FooterView(parent.getContext()));
        }
        return onCreateRealViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerView.setState(state);
            return;
        }
        onBindRealViewHolder(holder, position - getHeaderViewCount());
    }

    /** The footer row. */
    public static class FooterHolder extends RecyclerView.ViewHolder {

        public final FooterView footerView;

        public FooterHolder(FooterView footerView) {
            super(footerView);
            this.footerView = footerView;
        }
    }

    /** The footer: a spinner while loading, else a line of text. */
    public static class FooterView extends LinearLayout {

        private final ProgressBar progressBar;
        private final TextView textView;
        /**
         * Null until setLoadFinishText is called, and then the default "no more" text is shown.
         */
        private String loadFinishText;

        public FooterView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // 12 dp of padding, converted to pixels for the screen's density.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            progressBar = new ProgressBar(context);
            // The spinner is 20 dp square.
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            addView(progressBar, new LayoutParams(size, size));
            textView = new TextView(context);
            textView.setTextColor(Color.GRAY);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(padding / 2, 0, 0, 0);
            addView(textView);
        }

        /** The text shown once the last page is loaded. */
        public void setLoadFinishText(int resId) {
            loadFinishText = getContext().getString(resId);
        }

        public void setState(int state) {
            switch (state) {
                case STATE_LOAD_MORE:
                    progressBar.setVisibility(VISIBLE);
                    textView.setText(R.string.fw_state_loading);
                    break;
                case STATE_LOAD_ERROR:
                    progressBar.setVisibility(GONE);
                    textView.setText(R.string.fw_list_load_error);
                    break;
                // Covers STATE_NO_MORE and any other state; hasFooter only lets the footer exist
                // in the load-more, error and no-more states.
                default:
                    progressBar.setVisibility(GONE);
                    // A non-empty custom text takes the place of the default "no more" text.
                    textView.setText(TextUtils.isEmpty(loadFinishText)
                            ? getContext().getString(R.string.fw_list_no_more) : loadFinishText);
                    break;
            }
        }
    }
}
