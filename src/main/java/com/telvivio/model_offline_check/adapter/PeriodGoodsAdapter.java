package com.telvivio.model_offline_check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.model.PeriodBarCodeGoodsDetails;

import java.util.ArrayList;
import java.util.List;

/** The goods batches a validity bar code names (name, batch, dates); a tap picks one. */
public class PeriodGoodsAdapter extends RecyclerView.Adapter<PeriodGoodsAdapter.Holder> {

    public interface OnSelectListener {
        void onSelect(PeriodBarCodeGoodsDetails item);
    }

    private final Context context;
    private final List<PeriodBarCodeGoodsDetails> models = new ArrayList<>();
    private OnSelectListener listener;

    public PeriodGoodsAdapter(Context context) {
        this.context = context;
    }

    public void setModelList(List<PeriodBarCodeGoodsDetails> list) {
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
        final PeriodBarCodeGoodsDetails item = models.get(position);
        holder.text.setText(item.getMyGoodsDetails().getGoods_name() + "\n" + item.getGoodsPeriod().getBatch_num() + "  " + item.getGoodsPeriod().getProduct_date() + " ~ " + item.getGoodsPeriod().getExpirate_date());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(item);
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
