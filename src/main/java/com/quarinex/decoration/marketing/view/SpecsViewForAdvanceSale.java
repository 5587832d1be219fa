/*
 * A SpecsView subclass that adds nothing of its own: its constructor passes both arguments to
 * SpecsView, which does all the work.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;

/** The presale form's spec section: the spec rows with their presale price and stock. */
public class SpecsViewForAdvanceSale extends SpecsView {
    public SpecsViewForAdvanceSale(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
