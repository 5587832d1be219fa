package com.quarinex.lsgc.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.lsgc.order.R;
import com.quarinex.printer.base.model.OrderListBean;

import callback.PrintListCallback;

/** The orders waiting to be printed (the first one is printing); a later row can be moved up to print next. */
public class LSOrderWaitPrintAdapter extends AbsAdapter<OrderListBean> {

    private final Context context;
    private final PrintListCallback callback;

    public LSOrderWaitPrintAdapter(Context context, PrintListCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.lsgc_order_print_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderListBean order = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_order_num)).setText("#" + order.getOrderSerial() + " " + order.getCOrderNum());
        TextView printFirst = holder.itemView.findViewById(R.id.tv_print_first);
        printFirst.setText(R.string.lsgc_order_print_first);
        // the first order is the one printing now
        printFirst.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        printFirst.setOnClickListener(v -> callback.printFirst(holder.getAdapterPosition()));
    }
}
