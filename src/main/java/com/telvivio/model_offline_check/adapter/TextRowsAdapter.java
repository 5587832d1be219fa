/*
 * Base of the single-text choice lists. It owns the copy of the rows, inflates offline_item_text
 * for every row, and asks the subclass for each row's text and for what a tap does. text and
 * onPicked are package-private, so only classes in this package can implement them.
 */
package com.telvivio.model_offline_check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivio.model_offline_check.R;

import java.util.ArrayList;
import java.util.List;

/** A list of one-text rows (offline_item_text); a tap picks the row's item. */
abstract class TextRowsAdapter<T> extends RecyclerView.Adapter<TextRowsAdapter.Holder> {

    private final Context context;
    private final List<T> models = new ArrayList<>();

    TextRowsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items, so later changes to the caller's list do not show until the next call. The
     * list must not be null.
     */
    public void setModelList(List<? extends T> list) {
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }

    /** The row's text. */
    abstract String text(T item);

    /** A tap on the row of {@code item}. */
    abstract void onPicked(T item);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.offline_item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final T item = models.get(position);
        holder.text.setText(text(item));
        // The item is captured at bind time, so a tap reports the item the row showed when it was
        // last bound.
        holder.itemView.setOnClickListener(v -> onPicked(item));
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
