/*
 * Uses the same row layout as the recount adapter, but for StocksBatchModel, and it takes a row's
 * count when that row's field loses focus rather than on each keystroke. Gaining focus records the
 * field and its model in editing and editingModel. Losing focus, or the screen calling
 * finishEditing, stores the typed text into that model and sends the new sum. setData resets this
 * state and sets the keyboard type for every row.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.daomodel.StocksBatchModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The batch rows of the goods being counted: each row's count is typed in place; the rows' sum is
 * the goods' count (told through onAmountChanged).
 */
public class OffLineGoodsValidityAdapter extends RecyclerView.Adapter<OffLineGoodsValidityAdapter.Holder> {

    public interface OnDataListener {
        void onAmountChanged(String number);

        void onDeleteBatch(StocksBatchModel model);
    }

    private final Context context;
    private final List<StocksBatchModel> models = new ArrayList<>();
    /**
     * Whole numbers only until setData supplies a value; "0" enables decimals.
     */
    private String isDecimalControl = "1";
    private OnDataListener listener;
    /**
     * The field that last gained focus and its row. Both are null before any focus and after
     * setData.
     */
    private EditText editing;
    private StocksBatchModel editingModel;

    public OffLineGoodsValidityAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StocksBatchModel> list, String isDecimalControl) {
        this.isDecimalControl = isDecimalControl;
        // Cleared so that a field from the old list losing focus later commits nothing into a
        // model that is no longer shown.
        editing = null;
        editingModel = null;
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }

    public void setGetData(OnDataListener listener) {
        this.listener = listener;
    }

    /** Takes the count of the row being typed into its batch and tells the new sum. */
    public void finishEditing() {
        if (editing == null || editingModel == null) {
            return;
        }
        // Reads the field, not the model, so text typed since the last commit is taken.
        String text = editing.getText().toString();
        // Empty text, "-" or "." is stored as "0". The recount adapter stores an empty string
        // instead. For example, a field left as "." adds 0 to the sum.
        editingModel.setAmount(TextUtils.isEmpty(text) || "-".equals(text) || ".".equals(text) ? "0" : text);
        // Every row's stored amount is added in BigDecimal. Rows "3", "0.5" and one with no amount
        // give "3.5".
        BigDecimal sum = BigDecimal.ZERO;
        for (StocksBatchModel model : models) {
            sum = sum.add(new BigDecimal(TextUtils.isEmpty(model.getAmount()) ? "0" : model.getAmount()));
        }
        if (listener != null) {
            listener.onAmountChanged(sum.toPlainString());
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.offline_item_validity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final StocksBatchModel model = models.get(position);
        holder.text.setText(model.getBatch_num() + "  " + model.getProduct_date() + " ~ " + model.getExpirate_date());
        holder.amount.setInputType("0".equals(isDecimalControl)
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        // There is no text watcher here, so filling the field on bind sends nothing.
        holder.amount.setText(model.getAmount());
        // setOnFocusChangeListener replaces the listener set for the row this holder showed
        // before, so a recycled field only ever reports its current row.
        holder.amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editing = holder.amount;
                    editingModel = model;
                } else if (editing == holder.amount) {
                    finishEditing();
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteBatch(model);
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
        final EditText amount;
        final ImageView delete;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.offline_item_text);
            amount = itemView.findViewById(R.id.offline_item_amount);
            delete = itemView.findViewById(R.id.offline_item_delete);
        }
    }
}
