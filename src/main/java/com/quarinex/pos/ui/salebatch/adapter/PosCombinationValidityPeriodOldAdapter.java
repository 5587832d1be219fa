/*
 * Flattens a combined goods into one list: each bound goods gives a header row, followed by one
 * row per batch in stock for it, all in the same item layout. The batches map and the combined
 * goods' number come in through setBatches. Positions are mapped back to a bound goods or a batch
 * by walking the data list in order, and batch rows hand their batch object to the listener.
 */
package com.quarinex.pos.ui.salebatch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SingleValidityPeriodResponse2;
import com.quarinex.pos.presenter.PosCombinationValidityPeriodContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of a combined goods: each bound goods (how many it needs) followed by its batches in stock
 * (the count chosen; tap to type it).
 */
public class PosCombinationValidityPeriodOldAdapter extends AbsAdapter<QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean> {

    private final PosCombinationValidityPeriodContract.ValueClickListener listener;
    private Map<String, List<SingleValidityPeriodResponse2.ResultBean.DetailListBean>> batches;
    /**
     * Defaults to 1 so the headers show the needs of a single combined goods before setBatches
     * runs.
     */
    private int number = 1;

    public PosCombinationValidityPeriodOldAdapter(PosCombinationValidityPeriodContract.ValueClickListener listener) {
        this.listener = listener;
    }

    /** The batches of each bound goods (by code) and the combined goods' number. */
    public void setBatches(Map<String, List<SingleValidityPeriodResponse2.ResultBean.DetailListBean>> batches, int number) {
        // Only stores the values; the rows change once the adapter is notified and rebinds.
        this.batches = batches;
        this.number = number;
    }

    private List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> batchesOf(QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean child) {
        // Batches are keyed by the bound goods' ERP code, and a missing map or code gives an empty
        // list, so that goods shows only its header.
        List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list = batches == null ? null : batches.get(child.getErpCodeX());
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        int rows = 0;
        for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean child : getDataList()) {
            // Bound goods A with 2 batches and B with none give 1 + 2 + 1 + 0 = 4 rows.
            rows += 1 + batchesOf(child).size();
        }
        return rows;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_item_select_gift, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        TextView title = item.findViewById(R.id.tv_title);
        TextView detail = item.findViewById(R.id.tv_bar_code_sale_man);
        TextView value = item.findViewById(R.id.tv_value);
        int row = 0;
        for (QueryGoodsResponse.ProductsBean.RowsBean.VecBindPoBean child : getDataList()) {
            List<SingleValidityPeriodResponse2.ResultBean.DetailListBean> list = batchesOf(child);
            // This is the same walk as getItemCount. With the rows above, position 2 passes A's
            // header (row becomes 1), falls inside A's batches since 2 < 1 + 2, and binds A's
            // batch at index 2 - 1 = 1; position 3 passes them (row becomes 3) and hits B's
            // header.
            if (row == position) {
                title.setText(child.getSkuTitleX());
                // The need is the bound count per combined goods times the number: 2 each for 3
                // combined goods shows 6.
                detail.setText("需" + child.getCount() * number + "件");
                value.setText("");
                // Headers clear the value and the listener because holders are reused between
                // header rows and batch rows.
                item.setOnClickListener(null);
                return;
            }
            row++;
            if (position < row + list.size()) {
                SingleValidityPeriodResponse2.ResultBean.DetailListBean bean = list.get(position - row);
                title.setText("批次：" + bean.getBatchNo() + "  " + bean.getStartTime() + "~" + bean.getEndTime());
                detail.setText("效期条码：" + bean.getValidityBarCode() + "  库存" + bean.getAmount());
                value.setText(String.valueOf(bean.getCount()));
                item.setOnClickListener(v -> listener.setValueOnClickListener(bean));
                return;
            }
            row += list.size();
        }
    }
}
