/*
 * A bottom sheet listing the given menu items. Each row shows the item's title and a check mark
 * when isChoose is true. A tap calls the item's onSelected and then closes the sheet.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;

import java.util.ArrayList;
import java.util.List;

import menu.MenuItem;

/** Bottom menu of choices (the current one checked); a tapped row does its action and the menu closes. */
public class DecorationMenuDialog extends DialogFragment {

    /**
     * newInstance fills this list from the caller's list; later additions to the caller's list do
     * not show here.
     */
    private final List<MenuItem> items = new ArrayList<>();

    public static DecorationMenuDialog newInstance(List<? extends MenuItem> items) {
        DecorationMenuDialog dialog = new DecorationMenuDialog();
        dialog.items.addAll(items);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so the BottomDialog style and the layout
        // decide the look.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        // getDialog() is read inside onCreateView, so the fragment must be shown as a dialog, not
        // embedded as a plain fragment.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MenuItem item = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.name)).setText(item.getTitle());
                // The check mark is GONE rather than INVISIBLE, so unchecked rows take no space
                // for it.
                holder.itemView.findViewById(R.id.iv_choose).setVisibility(item.isChoose() ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    // The item's action runs before the dismiss. dismissAllowingStateLoss closes
                    // the sheet even if the host has already saved its state.
                    item.onSelected();
                    dismissAllowingStateLoss();
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return view;
    }
}
