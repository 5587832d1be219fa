/*
 * Shows one row per batch of a single goods. Rows are filled through clear and addAll on the
 * adapter's own data list, and a tap hands that row's batch object to the listener, which handles
 * typing its count.
 */
package com.quarinex.pos.ui.salebatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosSingleValidityPeriodContract;

import java.util.List;

/** Rows of a goods' batches: batch number and period, stock, the count chosen (tap to type it). */
public class PosSingleValidityPeriodAdapter extends AbsAdapter<SingleValidityPeriodResponse2.ResultBean.DetailListBean> {

    private final LayoutInflater inflater;
    private final PosSingleValidityPeriodContract.ValueClickListener listener;

    public PosSingleValidityPeriodAdapter(Context context, PosSingleValidityPeriodContract.ValueClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Empties the data list without notifying, so the rows on screen stay until the adapter is
     * told of the change.
     */
    public void clear() {
        getDataList().clear();
    }

    /**
     * Appends to the current rows without notifying, so calling clear first replaces them; the
     * list passed must not be null.
     */
    public void addAll(List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list) {
        getDataList().addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.pos_item_select_gift, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // getItem reads from the data list that clear and addAll fill.
        SingleValidityPeriodResponse2.ResultBean.DetailListBean bean = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText("批次：" + bean.getBatchNo() + "  " + bean.getStartTime() + "~" + bean.getEndTime());
        ((TextView) holder.itemView.findViewById(R.id.tv_bar_code_sale_man)).setText("效期条码：" + bean.getValidityBarCode() + "  库存" + bean.getAmount());
        ((TextView) holder.itemView.findViewById(R.id.tv_value)).setText(String.valueOf(bean.getCount()));
        // The count shown is read from the same batch object the listener receives, so a count set
        // on it appears once the row rebinds.
        holder.itemView.setOnClickListener(v -> listener.setValueOnClickListener(bean));
    }
}
