/*
 * Binds the message-box rows through data binding. Each row's vm is one LSMessage, and every row
 * shares one ClickProxy. attach wires the adapter into a RecyclerView. setRows replaces the whole
 * list and redraws everything.
 */
package com.quarinex.im.adapetr;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.im.databinding.MsgBoxItemLayoutBinding;
import com.quarinex.im.fragment.MsgBoxFragment;
import com.quarinex.im.model.LSMessage;

import java.util.ArrayList;
import java.util.List;

/** The message box rows (msg_box_item_layout bound to one LSMessage each). */
public class MsgBoxAdapter extends RecyclerView.Adapter<MsgBoxAdapter.Holder> {

    /**
     * The adapter's own copy. Later changes to a list passed into setRows do not show until
     * setRows is called again.
     */
    private final List<LSMessage> rows = new ArrayList<>();
    private final MsgBoxFragment.ClickProxy click;

    public MsgBoxAdapter(MsgBoxFragment.ClickProxy click) {
        this.click = click;
    }

    /** Lays the list out top to bottom with a new adapter over it. */
    public static MsgBoxAdapter attach(RecyclerView list, MsgBoxFragment.ClickProxy click) {
        MsgBoxAdapter adapter = new MsgBoxAdapter(click);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        return adapter;
    }

    /**
     * A null list clears all rows, the same as an empty list.
     */
    public void setRows(List<LSMessage> list) {
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        // Every row is redrawn, since no diff of old and new rows is kept.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(MsgBoxItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every row gets the same click handler; the tapped row is told apart by the vm the
        // binding captures.
        holder.binding.setVm(rows.get(position));
        holder.binding.setClick(click);
        // Runs the bindings now instead of on the next frame, so a recycled row never briefly
        // shows its previous message.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final MsgBoxItemLayoutBinding binding;

        Holder(MsgBoxItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
