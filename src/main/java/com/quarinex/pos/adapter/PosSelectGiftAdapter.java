/*
 * Binds the gift SKUs of one rule to pos_item_select_gift rows; the count already taken is read
 * from each SKU's RuleinfonewBean rather than kept here. A tap only asks the PosSelectGiftContract
 * callback for a count, with the SKU and its current position, and the adapter changes no data
 * itself. A new count therefore appears only after the caller updates the bean and refreshes the
 * list.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.presenter.PosSelectGiftContract;

import java.util.ArrayList;
import java.util.List;

/** Rows of a rule's gifts: name, code, how many may be given and how many are taken. */
public class PosSelectGiftAdapter extends AbsAdapter<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> {

    private final LayoutInflater inflater;
    private final PosSelectGiftContract.ActionCallback callback;

    public PosSelectGiftAdapter(Context context, PosSelectGiftContract.ActionCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.pos_item_select_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku = getItem(position);
        holder.nameView.setText(sku.getGoodsName());
        // The goods code and the number that may be given share one line, written into the
        // layout's tv_bar_code_sale_man view.
        holder.codeView.setText("编码：" + sku.getGoodsCode() + "  可赠" + sku.getAmount());
        // Zero is shown until the SKU carries a RuleinfonewBean; the stepped gift adapter reads
        // the taken count the same way, so both lists show the same number.
        int taken = sku.getRuleinfonewBean() == null ? 0 : sku.getRuleinfonewBean().getReqNum();
        holder.countView.setText(String.valueOf(taken));
        // The position is read at tap time, so it is correct after rows move and -1 if the row is
        // being removed.
        holder.itemView.setOnClickListener(v -> callback.askSkuCount(sku, holder.getAdapterPosition()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView codeView;
        final TextView countView;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_title);
            codeView = itemView.findViewById(R.id.tv_bar_code_sale_man);
            countView = itemView.findViewById(R.id.tv_value);
        }
    }
}
