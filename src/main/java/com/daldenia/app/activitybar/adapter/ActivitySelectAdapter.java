/*
 * Lists the manual-create menu entries with their name and description. Rows are filled through
 * addAll, and a tap passes the entry's link to MenuAction.selectMenu.
 */
package com.daldenia.app.activitybar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.model.ActiveMenuBean;
import com.daldenia.app.activitybar.mvp.ActiveSelectMenuContract;

import java.util.ArrayList;
import java.util.List;

/** The manual-create menu's rows; a tap hands the entry's link to the menu action. */
public class ActivitySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ActiveSelectMenuContract.MenuAction action;
    /**
     * Owned by the adapter; entries only accumulate, since nothing removes them.
     */
    private final List<ActiveMenuBean.ContentBean> items = new ArrayList<>();

    public ActivitySelectAdapter(Context context, ActiveSelectMenuContract.MenuAction action) {
        this.context = context;
        this.action = action;
    }

    /**
     * Appends without notifying the RecyclerView, so a caller must call a notify method after
     * adding; null adds nothing.
     */
    public void addAll(List<ActiveMenuBean.ContentBean> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass; inflating with attachToRoot
        // false lets RecyclerView attach the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.activebar_menu_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActiveMenuBean.ContentBean item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(item.getName());
        ((TextView) holder.itemView.findViewById(R.id.desc)).setText(item.getDesc());
        // The link goes to the action just as the entry holds it, null included.
        holder.itemView.setOnClickListener(v -> action.selectMenu(item.getLink()));
    }
}
