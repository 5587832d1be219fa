/*
 * Connects a RecyclerView to the ListView-style AdapterView.OnItemClickListener. Each row is the
 * inflated layout itself, used directly as the TextView that shows the reason's name. A tap
 * reports that row's current position.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosRebateReasonModel;

/** Rows of PosSelectRebateReasonDialog: one reason each; a tap reports its position. */
public class PosRebateReasonAdapter extends AbsAdapter<PosRebateReasonModel> {

    private final LayoutInflater inflater;
    private final AdapterView.OnItemClickListener listener;

    public PosRebateReasonAdapter(Context context, AdapterView.OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast in the bind requires the root of pos_item_rebate_reason to be a TextView.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.pos_item_rebate_reason, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getName());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time and passed as both position and id, with a null
            // parent. The listener must therefore not rely on the AdapterView argument, and may
            // get -1 while the row is being removed.
            int at = holder.getAdapterPosition();
            listener.onItemClick(null, v, at, at);
        });
    }
}
