/*
 * Opens the return-quantity dialog when a row's quantity is tapped, or only shows a toast when the
 * SKU's reviseNum is 0. The dialog's RangeInputFilter is built from 0 and the fragment's
 * maxBillAmount, 1000000 until a MAXBILLAMOUNT parameter arrives, and QuantityInputCallback
 * receives the typed value.
 */
package com.quarinex.pos.ui.returngoods;

import android.view.View;

import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.QueryShopCarResponse;

import marketingutil.RangeInputFilter;

class QuantityInputClickListener implements View.OnClickListener {
    final PosNormalReturnFragment fragment;
    final QueryShopCarResponse.SkuListBean sku;

    QuantityInputClickListener(PosNormalReturnFragment fragment, QueryShopCarResponse.SkuListBean sku) {
        this.fragment = fragment;
        this.sku = sku;
    }

    @Override
    public void onClick(View view) {
        if (sku.getReviseNum() == 0) {
            fragment.showToast("商品数量无法修改");
        } else {
            PosInputDialog.createFiltered("退货数量", "请输入退货数量", "number", new RangeInputFilter(0, (int) PosNormalReturnFragment.getMaxBillAmount(fragment)), new QuantityInputCallback(this)).show(fragment.getActivity().getSupportFragmentManager(), (String) null);
        }
    }
}
