/*
 * Reuses the printed-orders binding for the wait queue, swapping the button text and hiding the
 * button on the first row.
 */
package com.quarinex.lsgc.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.lsgc.order.R;

import callback.PrintListCallback;

/** The orders waiting to be printed (the first one is printing); a later row can be moved up to print next. */
public class LSOrderWaitPrintAdapter extends LSOrderPrintedAdapter {

    public LSOrderWaitPrintAdapter(Context context, PrintListCallback callback) {
        super(context, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The parent sets the number, the text and the click listener; this method then replaces
        // the text.
        super.onBindViewHolder(holder, position);
        TextView printFirst = holder.itemView.findViewById(R.id.tv_print_first);
        printFirst.setText(R.string.lsgc_order_print_first);
        // the first order is the one printing now
        printFirst.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
}
