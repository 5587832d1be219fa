/*
 * Edits the count of each row in a recount. The given rows are copied into models, and each row's
 * EditText writes its text back into its BatchGoodsDTO as the user types. Every change recomputes
 * the sum through commitInput and sends it to GetDataListener. mode affects only the row label,
 * and isDecimalControl only the keyboard type. Deleting is left to the listener: the adapter only
 * reports which model, and the list changes only with the next setData.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.model_offline_check.R;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The recount task's rows (batches and/or shelves): each row's count is typed in place; the rows'
 * sum is the goods' count (told through onNumberChanged on each change and when the input is committed).
 */
public class OffLineGoodsReplayValidityAdapter extends RecyclerView.Adapter<OffLineGoodsReplayValidityAdapter.Holder> {

    public interface GetDataListener {
        void onNumberChanged(String number);

        void onDeleteRequested(BatchGoodsDTO model);
    }

    private final Context context;
    /**
     * "0" allows decimal input; any other value, null included, allows whole numbers only.
     */
    private final String isDecimalControl;
    /**
     * This is the adapter's own list, so later changes to the caller's list are not seen until the
     * next setData. The models themselves are shared, so typed amounts land in the caller's
     * objects.
     */
    private final List<BatchGoodsDTO> models = new ArrayList<>();
    private int mode;
    private GetDataListener listener;

    public OffLineGoodsReplayValidityAdapter(Context context, String isDecimalControl) {
        this.context = context;
        this.isDecimalControl = isDecimalControl;
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void setData(List<BatchGoodsDTO> list, int mode) {
        this.mode = mode;
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setGetData(GetDataListener listener) {
        this.listener = listener;
    }

    /** Tells the sum of the rows' counts (an empty count adds nothing); nothing when there are no rows. */
    public void commitInput() {
        if (models.isEmpty() || listener == null) {
            return;
        }
        // The sum is kept in BigDecimal so decimals add exactly. Amounts "1.5", "" and "2.25" give
        // 0 + 1.5 + 0 + 2.25 = "3.75". The larger scale is kept, so "1.50" and "2" give "3.50".
        BigDecimal sum = BigDecimal.ZERO;
        for (BatchGoodsDTO model : models) {
            sum = sum.add(new BigDecimal(TextUtils.isEmpty(model.getAmount()) ? "0" : model.getAmount()));
        }
        listener.onNumberChanged(sum.toPlainString());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.offline_item_validity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final BatchGoodsDTO model = models.get(position);
        // A null shelf shows as nothing rather than as "null".
        String shelf = model.getShelfStr() == null ? "" : model.getShelfStr();
        // Modes 0, 1 and 11 count by shelf only; the others by validity batch (and its shelf).
        holder.text.setText(mode == 0 || mode == 1 || mode == 11 ? shelf
                : model.getBatchNum() + "  " + model.getProductDate() + " ~ " + model.getExpirateDate() + "  " + shelf);
        // With "0" the keyboard allows a decimal point; otherwise it allows digits only.
        holder.amount.setInputType("0".equals(isDecimalControl)
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        // This must come before setText. A recycled holder still carries the watcher of the row it
        // showed before, and that watcher would otherwise store this row's amount in the old model
        // and trigger a commitInput.
        holder.amount.removeTextChangedListener(holder.watcher);
        holder.amount.setText(model.getAmount());
        // A new watcher is made on every bind and captures this row's model. It is kept on the
        // holder so the next bind can remove it.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // A lone "-" or "." is stored as an empty amount, which the sum counts as 0 and
                // which BigDecimal would not parse. Any other text is stored as typed, and each
                // keystroke sends the sum again.
                model.setAmount("-".equals(text) || ".".equals(text) ? "" : text);
                commitInput();
            }
        };
        // The watcher is added after setText, so showing the stored amount does not itself count
        // as an edit.
        holder.amount.addTextChangedListener(holder.watcher);
        // Only reports the model; the list itself changes only when the caller sets new data.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteRequested(model);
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
        /**
         * The watcher currently on amount; it is replaced on every bind.
         */
        TextWatcher watcher;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.offline_item_text);
            amount = itemView.findViewById(R.id.offline_item_amount);
            delete = itemView.findViewById(R.id.offline_item_delete);
        }
    }
}
