/*
 * Keeps the campaign's coupon list and draws one row per coupon under a switch, plus an add row
 * that opens the coupon list for the chosen store. The list and the add row show only while the
 * section is open, and the add row also needs editable to be true. setData replaces the list and
 * checks the switch when it holds coupons. refresh rebuilds the rows and re-applies visibility
 * through onSwitched, so it must follow any change to the list.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.router.Router;

import java.util.ArrayList;

import marketingevent.CouponRemoveEvent;
import marketingevent.ToggleEvent;

/**
 * Form section "送优惠券": coupons given to the buyer. Adding opens the coupon list of the chosen store
 * ("markettoolcouponlist", answered with a CouponSelectEvent); removing one posts a CouponRemoveEvent;
 * switching off posts ToggleEvent type 1 (the screen clears its coupons).
 */
public class SendCouponView extends SwitchSectionView {
    private final LinearLayout listLayout;
    private final TextView addView;
    private ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();
    private ShopInfo firstShopInfo;
    private ShopInfo secondShopInfo;
    private int type;
    private boolean editable = true;
    private long sendTime;

    public SendCouponView(Context context, AttributeSet attrs) {
        super(context, attrs, "送优惠券");
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(VERTICAL);
        addView(listLayout);
        addView = new TextView(context);
        addView.setText("+ 添加优惠券");
        addView.setOnClickListener(v -> openCouponList());
        addView(addView);
        onSwitched(false);
    }

    /**
     * The first shop wins, and the second is used only when no first shop is set. With neither
     * set, the coupon list opens with an empty shop name and id.
     */
    private ShopInfo shop() {
        return firstShopInfo != null ? firstShopInfo : secondShopInfo;
    }

    private void openCouponList() {
        ShopInfo shop = shop();
        Router.getInstance().build("markettoolcouponlist")
                .withString("shopname", shop == null ? "" : shop.getStorename())
                .withString("shopid", shop == null ? "" : shop.getStoreid())
                .navigation(getContext());
    }

    @Override
    protected void onSwitched(boolean open) {
        // listLayout is null only before the constructor assigns it.
        if (listLayout == null) {
            return;
        }
        listLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        addView.setVisibility(open && editable ? View.VISIBLE : View.GONE);
        // The clear event is posted only when there are coupons to clear. Because refresh also
        // calls this method, a refresh while the section is closed and holds coupons posts it too.
        if (!open && !coupons.isEmpty()) {
            ToggleEvent event = new ToggleEvent();
            event.setType(1);
            event.setToggle(false);
            EventBusHelper.post(event);
        }
    }

    public void openSwitch() {
        setOpen(true);
    }

    public void setData(int type, ArrayList<CouponDetailsInfo> coupons) {
        // Keeps the current editable flag.
        setData(type, coupons, editable);
    }

    /** Shows the coupons of a campaign kind ({@code type}); {@code editable} false locks the list. */
    public void setData(int type, ArrayList<CouponDetailsInfo> coupons, boolean editable) {
        this.type = type;
        this.editable = editable;
        // The list passed in is kept, not copied, so removing a coupon from a row also changes the
        // caller's list. A null list becomes an empty one.
        this.coupons = coupons == null ? new ArrayList<CouponDetailsInfo>() : coupons;
        // A non-empty list checks the switch; an empty one leaves the switch as it was.
        if (!this.coupons.isEmpty()) {
            switchView.setChecked(true);
        }
        refresh();
    }

    public void refresh() {
        listLayout.removeAllViews();
        for (final CouponDetailsInfo coupon : coupons) {
            TextView row = new TextView(getContext());
            row.setText(coupon.getC_name() + (editable ? "  ×" : ""));
            if (editable) {
                // A removal posts the event first, then drops the coupon and rebuilds the rows, so
                // the screen and this view stay in step.
                row.setOnClickListener(v -> {
                    CouponRemoveEvent event = new CouponRemoveEvent();
                    event.setInfo(coupon);
                    EventBusHelper.post(event);
                    coupons.remove(coupon);
                    refresh();
                });
            }
            listLayout.addView(row);
        }
        onSwitched(isOpen());
    }

    @Override
    public void refreshView() {
        refresh();
    }

    public void setFirstShopInfo(ShopInfo firstShopInfo) {
        this.firstShopInfo = firstShopInfo;
    }

    public void setSecondShopInfo(ShopInfo secondShopInfo) {
        this.secondShopInfo = secondShopInfo;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getType() {
        return type;
    }
}
