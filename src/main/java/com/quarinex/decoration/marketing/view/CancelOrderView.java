/*
 * A switch-only form section whose on/off state is its whole value, with no extra fields.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;

/** Form section: whether buyers may cancel (refund) their campaign orders. */
public class CancelOrderView extends SwitchSectionView {
    public CancelOrderView(Context context, AttributeSet attrs) {
        super(context, attrs, "允许取消订单");
    }
}
