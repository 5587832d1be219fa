package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosCashierPaymentActivity;
import com.quarinex.pos.ui.mvvm.viewmodel.PosCashierPaymentViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

/**
 * Base binding for the payment layout: it holds the views by field name and the two bindable
 * variables, while a subclass supplies setClick and setVm.
 */
public abstract class PosCashierPaymentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerCateList;
    @NonNull
    public final LinearLayout llCategory;
    @NonNull
    public final LinearLayout llTotalPrice;
    @NonNull
    public final LinearLayout llBottomBar;
    @NonNull
    public final LinearLayout llSure;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TypeFaceTextView tvTitleLeft;
    @NonNull
    public final TypeFaceTextView tvTitleRight;
    @NonNull
    public final TypeFaceTextView tvCateTitle;
    @NonNull
    public final TypeFaceTextView tvGoodsCount;
    @NonNull
    public final TypeFaceTextView tvAmount;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TypeFaceTextView tvSelected;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvLabel4;
    @Bindable
    public PosCashierPaymentActivity.PosCashierPaymentActions click;
    @Bindable
    public PosCashierPaymentViewModel vm;

    /**
     * Parameter names do not match field names; the order is what counts. llOrder fills
     * llTotalPrice, tvCatelogy fills tvCateTitle, tvAllGoods fills tvGoodsCount, tvTotalPrice
     * fills tvAmount, tvCurrentNum fills tvCount, tvMoney fills tvHint, tvCount fills tvSubtitle
     * and tvGoGoodOrder fills tvSelected.
     */
    public PosCashierPaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, BBSRecyclerView2 recyclerView,
                                             LinearLayout llCategory, LinearLayout llOrder, LinearLayout llBottomBar, LinearLayout llSure,
                                             TitleBarLayout titleBar, TypeFaceTextView tvTitleLeft, TypeFaceTextView tvTitleRight,
                                             TypeFaceTextView tvCatelogy, TypeFaceTextView tvAllGoods, TypeFaceTextView tvTotalPrice,
                                             TextView tvCurrentNum, TextView tvMoney, TextView tvCount,
                                             TypeFaceTextView tvGoGoodOrder, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4) {
        // The local field count is passed straight through and must equal the number of observable
        // slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerCateList = recyclerView;
        this.llCategory = llCategory;
        this.llTotalPrice = llOrder;
        this.llBottomBar = llBottomBar;
        this.llSure = llSure;
        this.titleBar = titleBar;
        this.tvTitleLeft = tvTitleLeft;
        this.tvTitleRight = tvTitleRight;
        this.tvCateTitle = tvCatelogy;
        this.tvGoodsCount = tvAllGoods;
        this.tvAmount = tvTotalPrice;
        this.tvCount = tvCurrentNum;
        this.tvHint = tvMoney;
        this.tvSubtitle = tvCount;
        this.tvSelected = tvGoGoodOrder;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
    }

    @Nullable
    public PosCashierPaymentActivity.PosCashierPaymentActions getClick() {
        return click;
    }

    /**
     * Implementations are expected to store the value and request a rebind; the field alone does
     * not refresh the views.
     */
    public abstract void setClick(@Nullable PosCashierPaymentActivity.PosCashierPaymentActions click);

    @Nullable
    public PosCashierPaymentViewModel getVm() {
        return vm;
    }

    public abstract void setVm(@Nullable PosCashierPaymentViewModel vm);

    @NonNull
    public static PosCashierPaymentLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosCashierPaymentLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is true the inflated root is added to root immediately.
        return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PosCashierPaymentLayoutBinding bindView(@NonNull View view) {
        // Binds an existing view that must have been inflated from pos_cashier_payment_layout.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PosCashierPaymentLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only while this layout resource maps to this binding class.
        return (PosCashierPaymentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pos_cashier_payment_layout,  null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static PosCashierPaymentLayoutBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return (PosCashierPaymentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pos_cashier_payment_layout, root, attachToParent, bindingComponent);
    }

    @Deprecated
    public static PosCashierPaymentLayoutBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        return (PosCashierPaymentLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.pos_cashier_payment_layout);
    }
}
