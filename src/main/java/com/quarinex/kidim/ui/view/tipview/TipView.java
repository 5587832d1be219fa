/*
 * Shows a row of text actions in a popup anchored at a point of a root view. The Builder collects
 * the anchor, items and listener. show builds the row, measures it, places it centred above the
 * point and returns the window so the caller can close it. A tap dismisses the popup and reports
 * the item's title and position, and every way of closing reports onDismiss.
 */
package com.quarinex.kidim.ui.view.tipview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The tip menu over a pressed message: its actions in a row, shown above the point (x, y) of root. */
public class TipView {

    public interface OnTipItemClickListener {
        void onDismiss();

        void onItemClick(String item, int itemId);
    }

    public static class Builder {
        private final Context context;
        private final ViewGroup root;
        private final int x;
        private final int y;
        /**
         * Empty by default, so calling show without setItems opens an empty popup.
         */
        private List<TipItem> items = new ArrayList<>();
        private OnTipItemClickListener listener;

        public Builder(Context context, ViewGroup root, int x, int y) {
            this.context = context;
            this.root = root;
            this.x = x;
            this.y = y;
        }

        public Builder setItems(List<TipItem> items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnTipItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupWindow show() {
            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(Color.DKGRAY);
            // The true flag makes the popup focusable, so it takes focus while open.
            final PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            for (int i = 0; i < items.size(); i++) {
                final String title = items.get(i).getTitle();
                // The id given to onItemClick is the item's position in the list, so the first
                // item reports 0.
                final int id = i;
                TextView text = new TextView(context);
                text.setText(title);
                text.setTextColor(Color.WHITE);
                // Padding is in raw pixels, not dp, so item size changes with screen density.
                text.setPadding(24, 16, 24, 16);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing also fires the dismiss listener set below, so item taps
                        // report onDismiss as well.
                        window.dismiss();
                        if (listener != null) {
                            listener.onItemClick(title, id);
                        }
                    }
                });
                row.addView(text);
            }
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            // Measuring before showing gives the row's size. A row 300 by 80 px at point (500,
            // 900) is placed at (350, 820), centred just above the point.
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.showAtLocation(root, Gravity.NO_GRAVITY, x - row.getMeasuredWidth() / 2, y - row.getMeasuredHeight());
            return window;
        }
    }
}
