/*
 * Screen where the cashier ticks coupons. The list arrives as the "coupon" extra, the adapter
 * toggles each item's check flag in place, and confirm collects the ticked coupon codes and passes
 * them to PosChoiceCouponPresenter.chooseCoupons with the "posid" and "uid" extras. The screen
 * closes only when the presenter calls back showCouponsChosen; on showError it stays open and
 * shows the message. The tick state lives on the UsableCouponItem objects themselves, not in the
 * adapter.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.UsableCouponItem;
import com.quarinex.pos.presenter.PosChoiceCouponContract;
import com.quarinex.pos.presenter.PosChoiceCouponPresenter;

import java.util.ArrayList;
import java.util.List;

import app.format.AmountFormatter;
import route.Route;

/**
 * 券抵扣 of a member's sale: the coupons the confirmed order offers ("coupon"), ticked or not; the
 * choice goes to the server for the cart (posid, uid) before the screen closes with RESULT_OK, and
 * the cashier then confirms the order again.
 */
@Route(path = "choicecoupon")
public class PosChoiceCouponActivity extends BSBaseActivity<PosChoiceCouponContract.View, PosChoiceCouponPresenter>
        implements PosChoiceCouponContract.View {

    /**
     * Starts empty so the adapter can draw an empty list when no "coupon" extra is passed.
     */
    private ArrayList<UsableCouponItem> coupons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public PosChoiceCouponPresenter createPresenter() {
        return new PosChoiceCouponPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithBack(titleBar, this, "优惠券");
        // Unchecked cast: the extra must have been put as an ArrayList of UsableCouponItem.
        ArrayList<UsableCouponItem> passed = (ArrayList<UsableCouponItem>) getIntent().getSerializableExtra("coupon");
        if (passed != null) {
            coupons = passed;
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CouponAdapter());
        findViewById(R.id.comfirm).setOnClickListener(v -> {
            List<String> codes = new ArrayList<>();
            // Codes are gathered in list order. With nothing ticked, an empty list is still sent,
            // which lets the cashier clear all coupons.
            for (UsableCouponItem coupon : coupons) {
                if (coupon.getCheck()) {
                    codes.add(coupon.getCouponCode());
                }
            }
            getPresenter().chooseCoupons(getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"), codes);
        });
    }

    @Override
    public void showCouponsChosen() {
        // Returns the intent this screen was started with, so the caller gets its own extras back
        // along with RESULT_OK.
        setResult(RESULT_OK, getIntent());
        finishActivity();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /** A coupon row: name, amount, ticked or not; a tap ticks or unticks it. */
    private class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pos_item_choice_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UsableCouponItem coupon = coupons.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(coupon.getCouponName());
            ((TextView) item.findViewById(R.id.tv_money)).setText("¥" + AmountFormatter.formatHundredth(coupon.getCouponAmount()));
            ((ImageView) item.findViewById(R.id.choice)).setImageResource(coupon.getCheck()
                    ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            item.setOnClickListener(v -> {
                // Flips the flag on the shared coupon object and redraws only this row, since no
                // other row changes.
                coupon.setCheck(!coupon.getCheck());
                notifyItemChanged(holder.getAdapterPosition());
            });
        }
    }
}
