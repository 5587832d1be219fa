/*
 * Holds its own copy of the goods rows and binds them to pos_item_select_goods rows with a tick
 * box, the selected state living on each RowsBean. setData replaces the copy and redraws,
 * getDataList exposes that same copy, and every tick change is written to the bean and reported to
 * the ActivityCallback with the row's position.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGoodsContract;

import java.util.ArrayList;
import java.util.List;

import app.format.AmountFormatter;

/** Rows of the goods choice: goods, bar code, spec, price, with a tick to take it. */
public class PosSelectGoodsAdapter extends RecyclerView.Adapter<PosSelectGoodsAdapter.Holder> {

    private final LayoutInflater inflater;
    private final PosSelectGoodsContract.ActivityCallback callback;
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list are not seen until setData runs again.
     */
    private final List<QueryGoodsResponse.ProductsBean.RowsBean> dataList = new ArrayList<>();

    public PosSelectGoodsAdapter(Context context, PosSelectGoodsContract.ActivityCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    /**
     * A null list empties the adapter instead of failing; the whole list is redrawn in both cases.
     */
    public void setData(List<QueryGoodsResponse.ProductsBean.RowsBean> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy, so the select flags read through it are the ones
     * the tick boxes set; changing its size without notifying the adapter leaves the rows out of
     * step.
     */
    public List<QueryGoodsResponse.ProductsBean.RowsBean> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.pos_item_select_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QueryGoodsResponse.ProductsBean.RowsBean row = dataList.get(position);
        holder.titleView.setText(row.getSkuTitle());
        // The specification is appended after two spaces only when present, so a null one adds
        // nothing.
        holder.codeView.setText("条形码:" + row.getSkuBarCode() + (row.getSpecification() == null ? "" : "  " + row.getSpecification()));
        holder.priceView.setText("¥" + AmountFormatter.formatLongMoney(row.getSalePrice()));
        // The old listener is removed before setChecked so restoring a recycled row does not fire
        // it and flip another row's bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(row.isSelect());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            row.setSelect(isChecked);
            // The bean is updated before the callback, so the callback already sees the new flag.
            callback.onGoodsChecked(row, holder.getAdapterPosition());
        });
        // A tap anywhere on the row toggles the box, which runs the same listener, so row taps and
        // box taps behave alike.
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView titleView;
        final TextView codeView;
        final TextView priceView;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select);
            titleView = itemView.findViewById(R.id.tv_title);
            codeView = itemView.findViewById(R.id.tv_bar_code_sale_man);
            priceView = itemView.findViewById(R.id.tv_price);
        }
    }
}
