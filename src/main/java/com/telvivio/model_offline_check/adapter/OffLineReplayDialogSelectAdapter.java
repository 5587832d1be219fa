package com.telvivio.model_offline_check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.daomodel.ShelfModel;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.LocationArchivesListDTO;

import java.util.ArrayList;
import java.util.List;

/** The recount's bottom-sheet choice list: locations (type 0), batches (type 1) or shelves (type 2). */
public class OffLineReplayDialogSelectAdapter extends RecyclerView.Adapter<OffLineReplayDialogSelectAdapter.Holder> {

    public interface SelectBackListener {
        void onBatchSelected(BatchGoodsDTO stocksBatchModel);

        void onLocationSelected(LocationArchivesListDTO stocksLocModel);

        void onShelfSelected(ShelfModel shelfModel);
    }

    private final Context context;
    private final List<Object> models = new ArrayList<>();
    private int type;
    private SelectBackListener listener;

    public OffLineReplayDialogSelectAdapter(Context context) {
        this.context = context;
    }

    public <T> void setData(List<T> list, int type) {
        this.type = type;
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectBack(SelectBackListener listener) {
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
            holder.text.setText(((LocationArchivesListDTO) item).getLocationName());
        } else if (type == 1) {
            BatchGoodsDTO batch = (BatchGoodsDTO) item;
            holder.text.setText(batch.getBatchNum() + "  " + batch.getProductDate() + " ~ " + batch.getExpirateDate());
        } else {
            ShelfModel shelf = (ShelfModel) item;
            holder.text.setText(shelf.getShelf_code() + shelf.getShelf_desc());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (type == 0) {
                    listener.onLocationSelected((LocationArchivesListDTO) item);
                } else if (type == 1) {
                    listener.onBatchSelected((BatchGoodsDTO) item);
                } else {
                    listener.onShelfSelected((ShelfModel) item);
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
