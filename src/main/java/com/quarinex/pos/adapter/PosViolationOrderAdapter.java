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
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;

import java.util.ArrayList;
import java.util.List;

import app.format.AmountFormatter;

/** Rows of the violation order list: order, member, time, amount, and a check box to import it. */
public class PosViolationOrderAdapter extends RecyclerView.Adapter<PosViolationOrderAdapter.Holder> {

    private final LayoutInflater inflater;
    private final PosViolationOrderContract.ActivityCallback callback;
    private final List<ViolationOrderListResponse.ResultBean> dataList = new ArrayList<>();

    public PosViolationOrderAdapter(Context context, PosViolationOrderContract.ActivityCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    public void setData(List<ViolationOrderListResponse.ResultBean> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<ViolationOrderListResponse.ResultBean> getDataList() {
        return dataList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.pos_item_violation_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ViolationOrderListResponse.ResultBean bean = dataList.get(position);
        holder.orderView.setText("单号：" + bean.getBdealcode());
        holder.memberView.setText(bean.getMemberName() == null ? "" : bean.getMemberName());
        holder.timeView.setText(bean.getCreateTime() == null ? "" : bean.getCreateTime());
        holder.moneyView.setText("¥" + AmountFormatter.formatLongMoney(bean.getMoney()));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(bean.isSelect());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setSelect(isChecked);
            callback.onOrderChecked(bean, holder.getAdapterPosition());
        });
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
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
