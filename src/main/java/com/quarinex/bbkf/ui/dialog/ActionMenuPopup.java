/*
 * Builds a horizontal row of TextViews from MenuItems on a dark grey strip and shows it as a
 * focusable pop-up. Each entry keeps its own index and text, and a tap closes the window before
 * reporting both to the listener.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarinex.bbkf.model.MenuItem;

import java.util.List;

/** A small pop-up menu of text entries in a row; a tap tells the listener and closes it. */
public class ActionMenuPopup extends PopupWindow {

    public interface ItemSelectedListener {
        void onItemSelected(int index, String itemText);
    }

    public ActionMenuPopup(Activity activity, List<MenuItem> items, final ItemSelectedListener listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.DKGRAY);
        // 12 dp in pixels for each entry's padding, e.g. 36 px at density 3.0.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            final MenuItem item = items.get(i);
            TextView text = new TextView(activity);
            text.setText(item.getItemText());
            text.setTextColor(item.getItemTextColor());
            text.setPadding(padding, padding, padding, padding);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the listener may open another window
                    // without this one still on screen.
                    dismiss();
                    if (listener != null) {
                        listener.onItemSelected(index, item.getItemText());
                    }
                }
            });
            layout.addView(text);
        }
        // Measured before showing so the window height can be fixed to the row's height; the width
        // stays wrap content.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(layout.getMeasuredHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        // With outside touch on, a background drawable lets a tap outside close the window; a
        // transparent one keeps the strip's look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
