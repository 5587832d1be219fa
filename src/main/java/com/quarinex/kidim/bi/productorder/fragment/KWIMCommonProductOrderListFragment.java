/*
 * Shows product orders in a vertical RecyclerView. initView finds the list and gives it a
 * LinearLayoutManager, then initData builds a ProductOrderAdapter from the context and orderType
 * and attaches it.
 */
package com.quarinex.kidim.bi.productorder.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.base.BaseFragment;

import orderadapter.ProductOrderAdapter;

public class KWIMCommonProductOrderListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private ProductOrderAdapter adapter;
    private int orderType;

    @Override
    public int getLayoutId() {
        return R.layout.kidim_fragment_order_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_kidim_orderlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initListener(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs initView to have run first, because recyclerView is only assigned there; if called
        // earlier, setAdapter would throw a NullPointerException.
        adapter = new ProductOrderAdapter(getContext(),orderType);
        recyclerView.setAdapter(adapter);
    }
}
