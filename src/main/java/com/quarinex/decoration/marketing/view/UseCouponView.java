/*
 * A SwitchSectionView with a fixed title and no onSwitched override or inputs of its own; callers
 * read its state through isOpen.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;

/** Form section: whether buyers may pay part of the campaign price with coupons. */
public class UseCouponView extends SwitchSectionView {
    public UseCouponView(Context context, AttributeSet attrs) {
        super(context, attrs, "可使用优惠券");
    }
}
