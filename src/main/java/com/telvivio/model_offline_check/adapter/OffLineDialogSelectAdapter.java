package com.telvivio.model_offline_check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.daomodel.StocksBatchModel;
import com.telvivio.model_offline_check.daomodel.StocksLocModel;

import java.util.ArrayList;
import java.util.List;

/** The choice list of the bottom sheet: locations (type 0) or batches (type 1) of the goods. */
public class OffLineDialogSelectAdapter extends RecyclerView.Adapter<OffLineDialogSelectAdapter.Holder> {

    public interface OnSelectListener {
        void onLocationSelected(StocksLocModel stocksLocModel);

        void onBatchSelected(StocksBatchModel stocksBatchModel);
    }

    private final Context context;
    private final List<Object> models = new ArrayList<>();
    private int type;
    private OnSelectListener listener;

    public OffLineDialogSelectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<?> list, int type) {
        this.type = type;
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectBack(OnSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.offline_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Object item = models.get(position);
        if (type == 0) {
            holder.text.setText(((StocksLocModel) item).getLocation_name());
        } else {
            StocksBatchModel batch = (StocksBatchModel) item;
            holder.text.setText(batch.getBatch_num() + "  " + batch.getProduct_date() + " ~ " + batch.getExpirate_date());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (type == 0) {
                    listener.onLocationSelected((StocksLocModel) item);
                } else {
                    listener.onBatchSelected((StocksBatchModel) item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.offline_item_text);
        }
    }
}
