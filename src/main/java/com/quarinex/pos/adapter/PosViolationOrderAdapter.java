/*
 * Binds violation orders from the AbsAdapter data list to pos_item_violation_order rows, the
 * checked state stored on each ResultBean so any number of orders can be checked at once. Each
 * change of a row's box writes the flag to the bean first and then reports the bean and its
 * current position to the ActivityCallback. A tap on the row itself toggles the box and so takes
 * the same path.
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

import com.quarinex.adapter.adapters.AbsAdapter;

import com.quarinex.pos.R;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;

import app.format.AmountFormatter;

/** Rows of the violation order list: order, member, time, amount, and a check box to import it. */
public class PosViolationOrderAdapter extends AbsAdapter<ViolationOrderListResponse.ResultBean> {

    private final LayoutInflater inflater;
    private final PosViolationOrderContract.ActivityCallback callback;

    public PosViolationOrderAdapter(Context context, PosViolationOrderContract.ActivityCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.pos_item_violation_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        ViolationOrderListResponse.ResultBean bean = getItem(position);
        holder.orderView.setText("单号：" + bean.getBdealcode());
        // Null member names and times show as empty text instead of the word null.
        holder.memberView.setText(bean.getMemberName() == null ? "" : bean.getMemberName());
        holder.timeView.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        // The money is formatted by AmountFormatter.formatLongMoney after the ¥ sign.
        holder.moneyView.setText("¥" + AmountFormatter.formatLongMoney(bean.getMoney()));
        // The old listener is removed before setChecked so restoring a recycled row does not
        // report a change for another bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(bean.isSelect());
        // No redraw follows, since only this row's box changed and it already shows the new state.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setSelect(isChecked);
            // The position is read at tap time, so it is right after rows move and -1 if the row
            // is being removed.
            callback.onOrderChecked(bean, holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView orderView;
        final TextView memberView;
        final TextView timeView;
        final TextView moneyView;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            orderView = itemView.findViewById(R.id.tv_order);
            memberView = itemView.findViewById(R.id.tv_member);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
