/*
 * Shows a list of KWCompany in a RecyclerView as plain text rows built in code, coloured by each
 * company's selected flag; a tap is reported to the listener with the company and its position.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kidim.model.KWCompany;

import java.util.ArrayList;

/** The companies to pick from, one name a row; the chosen one is marked. */
public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CompanyItemClickListener {
        void onItemClick(KWCompany company, int position);
    }

    private final Context context;
    private ArrayList<KWCompany> companies = new ArrayList<>();
    private CompanyItemClickListener listener;

    public CompanyAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<KWCompany> data) {
        // Keeps the given list itself, not a copy; null becomes an empty list, so getItemCount
        // never fails.
        companies = data == null ? new ArrayList<KWCompany>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CompanyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 15 dp in pixels for this screen's density: at density 2 this is 30 px on each side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final KWCompany company = companies.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(company.getName());
        // The colour is chosen on every bind, so a recycled row never keeps the previous company's
        // colour.
        row.setTextColor(company.isSelected() ? 0xFFFF397E : 0xFF121212);
        // The position is the one at bind time; setData rebinds all rows, so it stays right after
        // new data. A tap with no listener does nothing.
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(company, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }
}
