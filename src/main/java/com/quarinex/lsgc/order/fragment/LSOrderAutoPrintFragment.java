/*
 * Shared base for the order print list fragments, holding the header hint row and a lazily created
 * set of Rx subscriptions. onViewCreated finds the header and sends taps on it to the printer
 * settings route. onResume and setUserVisibleHint both show or hide the header by the same
 * Bluetooth printer check. Subclasses register their request subscriptions through addDisposable,
 * and onDestroy disposes them together. getType lets each subclass report a numeric list kind.
 */
package com.quarinex.lsgc.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.base.RecyclerCommonNoTitleFragment;
import com.quarinex.printer.base.model.OrderListBean;
import com.quarinex.printer.luanch.PrinterManager2;
import com.quarinex.router.Router;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import zf.PrinterSettings;

public abstract class LSOrderAutoPrintFragment extends RecyclerCommonNoTitleFragment<OrderListBean> {

    /**
     * Stays null until addDisposable first runs, which is why onDestroy checks it before
     * disposing.
     */
    public CompositeDisposable disposables;
    public LinearLayout header;

    public abstract int getType();

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is
     * created in that case rather than losing the new subscription.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_print_recycler_notitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            // Disposing cancels any request a subclass still has in flight, so no reply reaches a
            // destroyed fragment.
            disposables.dispose();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            // Show the header hint while a Bluetooth printer is in use but none is paired yet
            if (PrinterManager2.isBlueDevice() && TextUtils.isEmpty(PrinterSettings.getBluetoothAddress())) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header = (LinearLayout) view.findViewById(R.id.ll_header);
        // Tapping the hint opens the printer settings route, with recyclerCateList passed as the
        // navigation context.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("printersetting").navigation(recyclerCateList);
            }
        });
        allGoods.setEmptyImageRes(R.mipmap.ls_empty_list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This repeats the onResume check whenever the page is made visible. The isAdded guard
        // skips calls that arrive while the fragment is not attached.
        if (isAdded() && isVisibleToUser) {
            if (PrinterManager2.isBlueDevice() && TextUtils.isEmpty(PrinterSettings.getBluetoothAddress())) {
                header.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(View.GONE);
            }
        }
    }
}
