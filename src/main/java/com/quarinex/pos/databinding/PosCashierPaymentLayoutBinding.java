/*
 * Declares the view fields and two bindable variables, a click-action object and a view model, for
 * the cashier payment layout, and supplies static helpers that inflate or bind
 * R.layout.pos_cashier_payment_layout. Subclasses implement setClick and setVm, while the
 * constructor only stores the views the subclass picks out of the layout. The three undeprecated
 * helpers pass DataBindingUtil's default component to the deprecated variants, which hand that
 * component to ViewDataBinding.
 */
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
 * Each public final field is set once at construction and refers to one view inside the inflated
 * layout.
 */
public abstract class PosCashierPaymentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerCateList;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final LinearLayout llSum;
    @NonNull
    public final LinearLayout llTitleContent;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TypeFaceTextView btnChange;
    @NonNull
    public final TypeFaceTextView btnPrint;
    @NonNull
    public final TypeFaceTextView tvChoseDate;
    @NonNull
    public final TypeFaceTextView tvDateInfo;
    @NonNull
    public final TypeFaceTextView tvPayState;
    @NonNull
    public final TextView tvPayDateTitle;
    @NonNull
    public final TextView tvCashierTimeTip;
    @NonNull
    public final TextView tvPayStateTitle;
    @NonNull
    public final TypeFaceTextView btnSettle;
    @NonNull
    public final TextView tvPayDate;
    @NonNull
    public final TextView tvStoreName;
    @NonNull
    public final TextView tvStoreNameTitle;
    @NonNull
    public final TextView tvAllMoney;
    @Bindable
    protected PosCashierPaymentActivity.PosCashierPaymentActions mClick;
    @Bindable
    protected PosCashierPaymentViewModel mVm;

    /** The views in the order the binding class passes them (their binding slots are in the layout). */
    public PosCashierPaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BBSRecyclerView2 recyclerCateList,
            LinearLayout llBottom,
            LinearLayout llHeader,
            LinearLayout llSum,
            LinearLayout llTitleContent,
            TitleBarLayout titleBar,
            TypeFaceTextView btnChange,
            TypeFaceTextView btnPrint,
            TypeFaceTextView tvChoseDate,
            TypeFaceTextView tvDateInfo,
            TypeFaceTextView tvPayState,
            TextView tvPayDateTitle,
            TextView tvCashierTimeTip,
            TextView tvPayStateTitle,
            TypeFaceTextView btnSettle,
            TextView tvPayDate,
            TextView tvStoreName,
            TextView tvStoreNameTitle,
            TextView tvAllMoney) {
        // _localFieldCount tells ViewDataBinding how many observable slots a subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerCateList = recyclerCateList;
        this.llBottom = llBottom;
        this.llHeader = llHeader;
        this.llSum = llSum;
        this.llTitleContent = llTitleContent;
        this.titleBar = titleBar;
        this.btnChange = btnChange;
        this.btnPrint = btnPrint;
        this.tvChoseDate = tvChoseDate;
        this.tvDateInfo = tvDateInfo;
        this.tvPayState = tvPayState;
        this.tvPayDateTitle = tvPayDateTitle;
        this.tvCashierTimeTip = tvCashierTimeTip;
        this.tvPayStateTitle = tvPayStateTitle;
        this.btnSettle = btnSettle;
        this.tvPayDate = tvPayDate;
        this.tvStoreName = tvStoreName;
        this.tvStoreNameTitle = tvStoreNameTitle;
        this.tvAllMoney = tvAllMoney;
    }

    @Nullable
    public PosCashierPaymentActivity.PosCashierPaymentActions getClick() {
        return mClick;
    }

    public abstract void setClick(@Nullable PosCashierPaymentActivity.PosCashierPaymentActions click);

    @Nullable
    public PosCashierPaymentViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable PosCashierPaymentViewModel vm);

    @NonNull
    public static PosCashierPaymentLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root is not attached to any container.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosCashierPaymentLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // attachToParent decides whether the new root is added to root straight away.
        return inflateWithParentAndComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static PosCashierPaymentLayoutBinding bindView(@NonNull View view) {
        // Binds to a view that already holds this layout instead of inflating a new one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PosCashierPaymentLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on the layout resource mapping to this binding type, because
        // inflateInternal is declared to return ViewDataBinding.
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
