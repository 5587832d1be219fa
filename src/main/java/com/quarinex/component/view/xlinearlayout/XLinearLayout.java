/*
 * Shows every row of an adapter as a child view, with no view reuse. setAdapter links the adapter
 * back to this layout through attach, and from then on the adapter's setData or
 * notifyDataSetChanged calls layoutRows. layoutRows removes all children and builds each row again
 * through createRow. The layout and the adapter refer to each other, and an adapter keeps only the
 * last layout it was attached to.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout (vertical unless its layout says otherwise) that shows all rows of its {@link XLinearLayoutAdapter} (no recycling: for the
 * short lists inside a scrolling page, such as the batches of a goods row). The rows are made again
 * whenever the adapter's data change.
 */
public class XLinearLayout extends LinearLayout {

    private XLinearLayoutAdapter<?> adapter;

    public XLinearLayout(Context context) {
        this(context, null);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical is applied only when the XML leaves android:orientation unset, so an explicit
        // orientation in the layout file is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(XLinearLayoutAdapter<?> adapter) {
        // Detaching the old adapter stops its later data changes from rebuilding this layout.
        // Setting the same adapter again leaves it attached.
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        // Runs for a null adapter too, which clears every row and leaves the layout empty.
        layoutRows();
    }

    public XLinearLayoutAdapter<?> getAdapter() {
        return adapter;
    }

    void layoutRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Only the final index is flagged as last, so the adapter can style it apart from the
            // others. For example, with a count of 3, rows 0 and 1 get false and row 2 gets true.
            // A null row is skipped and not added.
            View row = adapter.createRow(i, this, i == count - 1);
            if (row != null) {
                addView(row);
            }
        }
    }
}
