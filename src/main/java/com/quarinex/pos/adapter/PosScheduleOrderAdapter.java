/*
 * Shows suspended sales from the AbsAdapter data list in pos_item_schedule_order rows and keeps a
 * single choice among them. The select flag lives on each SuspendListBean; a tap clears it on
 * every other bean, redraws, then reports the picked bean and its position to the ActionCallback.
 * Each bind shows pos_btn_chose_on or pos_btn_chose_off from that flag.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;

import com.quarinex.pos.R;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.presenter.PosScheduleOrderContract;

import app.format.AmountFormatter;

/** Rows of the suspended sales: member or sale number, pieces, amount, time; one can be picked. */
public class PosScheduleOrderAdapter extends AbsAdapter<DiaoDanResponse.SuspendListBean> {

    private final LayoutInflater inflater;
    private final PosScheduleOrderContract.ActionCallback callback;

    public PosScheduleOrderAdapter(Context context, PosScheduleOrderContract.ActionCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.pos_item_schedule_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        DiaoDanResponse.SuspendListBean bean = getItem(position);
        holder.uidView.setText("单号：" + bean.getUid());
        // getAmount is the piece count and getMoney the total; only the total goes through
        // AmountFormatter.formatLongMoney.
        holder.amountView.setText("共" + bean.getAmount() + "件  ¥" + AmountFormatter.formatLongMoney(bean.getMoney()));
        // A null time shows as empty text instead of the word null.
        holder.timeView.setText(bean.getTime() == null ? "" : bean.getTime());
        holder.choiceView.setImageResource(bean.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time so the choice follows the row after the list shifts; if it is -1
            // because the row is gone, the loop below leaves every bean unselected.
            int pos = holder.getAdapterPosition();
            // One pass sets exactly the tapped index and clears the rest, so at most one bean is
            // selected: tapping row 2 of 4 leaves only index 2 true.
            for (int i = 0; i < getDataList().size(); i++) {
                getDataList().get(i).setSelect(i == pos);
            }
            // The whole list is redrawn because the previously chosen row, wherever it is, must
            // switch its image off.
            notifyDataSetChanged();
            // The callback runs after the flags are written and the redraw is queued, so it
            // already sees the new selection.
            callback.onOrderSelected(bean, pos);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView uidView;
        final TextView amountView;
        final TextView timeView;
        final ImageView choiceView;

        Holder(View itemView) {
            super(itemView);
            uidView = itemView.findViewById(R.id.tv_order);
            amountView = itemView.findViewById(R.id.tv_money);
            timeView = itemView.findViewById(R.id.tv_time);
            choiceView = itemView.findViewById(R.id.choice);
        }
    }
}
