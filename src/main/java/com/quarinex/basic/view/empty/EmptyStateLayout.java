/*
 * Exposes StateLayout under another class name, with no behaviour of its own. The constructors
 * only forward to the superclass, so it can be used in layouts and created from XML attributes
 * like StateLayout.
 */
package com.quarinex.basic.view.empty;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The state layout under the name most pages use; see {@link StateLayout}.
 */
public class EmptyStateLayout extends StateLayout {

    public EmptyStateLayout(Context context) {
        super(context);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
