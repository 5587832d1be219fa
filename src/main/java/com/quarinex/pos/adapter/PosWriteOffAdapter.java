/*
 * Binds each bought service from the base adapter's items to a pos_item_write_off row, showing its
 * order code and the uses already chosen. Row taps go to the ItemActionListener with the bean and
 * its position. The adapter holds no state besides the listener; the chosen count is read from the
 * bean on every bind.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.presenter.PosWriteOffContract;

/** Rows of the write-off list: one bought service, its order and the uses chosen; tap to edit. */
public class PosWriteOffAdapter extends KWBaseRecyclerAdapter<PosWriteOffModel.UsableListBean> {

    private final PosWriteOffContract.ItemActionListener listener;

    public PosWriteOffAdapter(Context context, PosWriteOffContract.ItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.pos_item_write_off, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PosWriteOffModel.UsableListBean bean = items.get(position);
        holder.nameView.setText(bean.getProductName());
        // A null order code shows as an empty value after the label rather than the word null.
        holder.orderView.setText("订单号：" + (bean.getOrderCode() == null ? "" : bean.getOrderCode()));
        // The chosen count comes from the bean, so it changes on screen only after the list is
        // rebound.
        holder.countView.setText("已选：" + bean.getChosenCount() + "次");
        // The position is read at tap time, so it is right after rows move and -1 if the row is
        // being removed.
        holder.itemView.setOnClickListener(v -> listener.openDetail(bean, holder.getAdapterPosition()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView orderView;
        final TextView countView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            orderView = itemView.findViewById(R.id.tv_order);
            countView = itemView.findViewById(R.id.tv_count);
        }
    }
}
