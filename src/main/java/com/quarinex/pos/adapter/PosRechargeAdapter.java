/*
 * Binds each RechargeableListBean from the base adapter's items list to a pos_item_write_off row
 * and passes row taps to the contract's ActionCallback. The row layout is shared with the
 * write-off list, so its tv_order view carries the recharge time and amount here instead of an
 * order number. Nothing is cached per row; every bind rereads the bean.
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
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeContract;

import app.format.AmountFormatter;

/** Rows of the recharge records: product, time, amount and the uses chosen; tap to open. */
public class PosRechargeAdapter extends KWBaseRecyclerAdapter<PosRechargeModel.RechargeableListBean> {

    /**
     * Receives every row tap; it is kept for the adapter's whole life and used without a null
     * check, so the constructor must be given a real callback.
     */
    private final PosRechargeContract.ActionCallback callback;

    public PosRechargeAdapter(Context context, PosRechargeContract.ActionCallback callback) {
        super(context);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.pos_item_write_off, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PosRechargeModel.RechargeableListBean bean = items.get(position);
        holder.nameView.setText(bean.getProductName());
        // A null recharge time shows as empty text rather than the word null; the amount is
        // formatted by AmountFormatter.formatLongMoney and joined after two spaces and the ¥ sign.
        holder.orderView.setText((bean.getRechargeTime() == null ? "" : bean.getRechargeTime())
                + "  ¥" + AmountFormatter.formatLongMoney(bean.getAmount()));
        holder.countView.setText("已选：" + bean.getChosenCount() + "次");
        // The position is read when the tap happens, not at bind time, so it stays right after
        // rows move; it is RecyclerView.NO_POSITION (-1) if the row is being removed.
        holder.itemView.setOnClickListener(v -> callback.openRechargeDetail(bean, holder.getAdapterPosition()));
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
