/*
 * Shows each EmojiTabItem as a text cell labelled with its type and keeps one selected index.
 * Clicks go out as the tab's type through EmojiClickListener. The selection comes back in through
 * setSelected, which the panel controller calls after matching a page's type with indexOf.
 */
package com.quarinex.kidim.base.ui.emoj;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.kidim.base.ui.emoj.bean.EmojiTabItem;

import java.util.List;

/** The emoji group tabs; a tap selects the group. */
class EmojiTabAdapter extends RecyclerView.Adapter<EmojiTabAdapter.Holder> {
    private final List<EmojiTabItem> items;
    private final EmojiBottomPannel.EmojiClickListener listener;
    /**
     * Starts at 0, so the first tab shows as selected before any page is chosen.
     */
    private int selected;

    EmojiTabAdapter(List<EmojiTabItem> items, EmojiBottomPannel.EmojiClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    void setSelected(int position) {
        selected = position;
        // Rebinds every tab so that both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    int indexOf(String type) {
        for (int i = 0; i < items.size(); i++) {
            // Returns the first tab with that type, or -1 when the type is null or absent; callers
            // check for -1.
            if (type != null && type.equals(items.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(24, 8, 24, 8);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final EmojiTabItem item = items.get(position);
        holder.text.setText(item.getType());
        // Selected state is set on each bind, so recycled cells lose any stale highlight.
        holder.text.setSelected(position == selected);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiClick(item.getType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shared with EmojiGridAdapter; it only holds the TextView the cell is made of.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView v) {
            super(v);
            text = v;
        }
    }
}
