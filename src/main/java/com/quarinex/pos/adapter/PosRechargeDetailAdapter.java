/*
 * Binds the items of one recharge record to pos_item_write_off_detail rows and keeps each item's
 * selection and count on the bean itself, so the beans are the state a caller reads afterwards.
 * Checking a row and tapping its count both edit the bean and then redraw the whole list. The
 * salesman view of the shared layout is hidden.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.presenter.PosRechargeDetailContract;

/** Rows of one recharge record's items: check to use it, tap the count to add one use (up to what is left). */
public class PosRechargeDetailAdapter extends KWBaseRecyclerAdapter<PosRechargeModel.RechargeableListBean.RechargeListBean> {

    public PosRechargeDetailAdapter(Context context, PosRechargeDetailContract.ActionCallback callback) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.pos_item_write_off_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PosRechargeModel.RechargeableListBean.RechargeListBean bean = items.get(position);
        holder.nameView.setText(bean.getItemName());
        holder.usableView.setText("剩余" + bean.getUsableCount() + "次");
        holder.countView.setText(String.valueOf(bean.getCount()));
        // The shared detail layout carries a salesman field that this list leaves empty, so it is
        // hidden on every bind, including recycled rows.
        holder.saleManView.setVisibility(View.GONE);
        // The old listener is removed before setChecked so that restoring a recycled row's state
        // does not fire the previous row's listener and rewrite that bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(bean.isSelect());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setSelect(isChecked);
            // Checking an item whose count is 0 raises it to 1, so checking never leaves a
            // selected item at zero uses.
            if (isChecked && bean.getCount() == 0) {
                bean.setCount(1);
            }
            // The redraw is posted rather than run at once because RecyclerView rejects
            // notifyDataSetChanged while it is laying out or scrolling, which a checked change can
            // coincide with.
            buttonView.post(this::notifyDataSetChanged);
        });
        holder.countView.setOnClickListener(v -> {
            // Each tap adds one and wraps back to 1 once the usable count is reached: with 3
            // usable, taps give 1, 2, 3, 1. With 0 usable the count still becomes 1.
            bean.setCount(bean.getCount() >= bean.getUsableCount() ? 1 : bean.getCount() + 1);
            // A count tap also selects the item, so a row whose count was raised is always the one
            // that gets used.
            bean.setSelect(true);
            notifyDataSetChanged();
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView nameView;
        final TextView usableView;
        final TextView countView;
        final TextView saleManView;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select);
            nameView = itemView.findViewById(R.id.tv_name);
            usableView = itemView.findViewById(R.id.tv_usable);
            countView = itemView.findViewById(R.id.tv_count);
            saleManView = itemView.findViewById(R.id.tv_saleman);
        }
    }
}
