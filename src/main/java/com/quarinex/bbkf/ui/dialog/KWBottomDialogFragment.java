/*
 * Shows a bottom-anchored single-choice list with OK and Cancel buttons, built as an AlertDialog
 * around a RecyclerView. show() finds or creates the fragment under one tag, gives it the caller's
 * item list, preset position and listener, then adds it. A row tap moves the check mark by
 * flipping Item.selected and refreshing the old and new rows, and records the choice in the
 * fragment's fields. Only OK passes that choice to the listener. The list is held by reference, so
 * Item flags the dialog changes are seen by the caller.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.quarinex.bbkf.R;

import java.util.ArrayList;
import java.util.List;

public class KWBottomDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "KWBottomDialogFragment";
    private RecyclerView recyclerView;
    /**
     * show() replaces this with the caller's list. initViews hands whatever object is held here to
     * the adapter, so both read and change the same Items.
     */
    private List<Item> items = new ArrayList<>();
    private ItemAdapter adapter;
    /**
     * Row whose Item is currently marked, or -1 for none. A tap uses it to unmark and refresh that
     * row before moving the mark.
     */
    private int checkedPosition = -1;
    /**
     * Last chosen Item, set by a preset in show() or by a row tap. It stays null if neither
     * happened.
     */
    private KWBottomDialogFragment.Item selectedItem;
    /**
     * The preset checked position, else 0 until an item is tapped, so OK without a tap and without
     * a preset reports position 0 with a null item.
     */
    private int selectedPosition;
    private OnItemSelectedListener listener;

    public static KWBottomDialogFragment newInstance() {
        Bundle args = new Bundle();
        KWBottomDialogFragment fragment = new KWBottomDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With four or fewer items the window wraps its content. From five on, the height is fixed at
     * five times R.dimen.kidim_50p5dp, so 9 items get the same height as 5. With no items the
     * window keeps its default size.
     */
    private void adjustDialogSize() {
        if (isEmpty()) {
            return;
        }
        if (items.size() <= 4) {
            setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            int size = (int) (getResources().getDimension(R.dimen.kidim_50p5dp) * 5);
            setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, size);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Items and listener live only in fields, so a dialog the system recreates has neither: it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        View dialogView = View.inflate(getContext(), R.layout.bbkf_kidim_dialog_bottom, null);
        initViews(dialogView);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Needs getDialog() to be non-null, which is why it is only reached from onResume, after
     * onCreateDialog has built the dialog.
     */
    private void setWindowSize(int width, int height) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        layoutParams.width = width;
        layoutParams.height = height;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustDialogSize();
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rlv_kidim);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);
        View okBtn = view.findViewById(R.id.tv_kidim_ok);
        okBtn.setOnClickListener(this);
        View cancelBtn = view.findViewById(R.id.tv_kidim_cancel);
        cancelBtn.setOnClickListener(this);
    }
    private boolean isEmpty() {
        return items == null || items.size() <= 0;
    }

    /**
     * OK reports the current selection even when no row was tapped, then dismisses. Cancel
     * dismisses without calling the listener. Dismissal allows state loss, so it also works after
     * the host has saved its state.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_kidim_ok) {
            if (listener != null) {
                listener.onItemSelected(selectedItem, selectedPosition);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.tv_kidim_cancel) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * It only sets fields: for the preset row's box to start checked, the caller must already have
     * set selected on that Item. Example: checkedPosition 2 makes OK without a tap report
     * items.get(2) and 2.
     */
    public static KWBottomDialogFragment show(AppCompatActivity activity, List<Item> items, int checkedPosition, OnItemSelectedListener listener) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Reuses a fragment already registered under TAG instead of stacking a second one.
        KWBottomDialogFragment f = (KWBottomDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (f == null) {
            f = newInstance();
        }
        f.items = items;
        f.listener = listener;
        f.checkedPosition = checkedPosition;
        // checkedPosition must be -1 or a valid index into items, since any other value reaches
        // items.get() here.
        if (-1 != checkedPosition) {
            f.selectedItem = items.get(checkedPosition);
            f.selectedPosition = checkedPosition;
        }
        // When the fragment is already added, only the fields set above change.
        if (!activity.isFinishing() && f != null && !f.isAdded()) {
            fragmentManager.beginTransaction().add(f, TAG).commitAllowingStateLoss();
        }
        return f;
    }

    /**
     * createItem builds only ItemViewHolder, so the cast in onBindViewHolder always holds.
     */
    private class ItemAdapter extends RecyclerView.Adapter {
        private List<Item> items;
        private LayoutInflater inflater;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((ItemViewHolder) viewHolder, i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createItem(viewGroup, i);
        }

        public ItemAdapter(List<Item> items) {
            inflater = LayoutInflater.from(getContext());
            this.items = items;
        }

        public ItemViewHolder createItem(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(inflater.inflate(R.layout.bbkf_kidim_item_bottom, viewGroup, false));
        }

        public void bindItem(ItemViewHolder holder, int i) {
            if (items != null && i < items.size()) {
                holder.bind(items.get(i), i);
            }
        }

        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_kidim_item_buttom);
        }

        /**
         * The position is captured at bind time. notifyItemChanged rebinds the row, which
         * refreshes both the captured position and the click listener.
         */
        public void bind(KWBottomDialogFragment.Item item, int position) {
            checkBox.setText(item.getName());
            checkBox.setChecked(item.isSelected());
            // Example: checkedPosition 2, tap row 0. Item 0 is marked, item 2 is unmarked and row
            // 2 refreshed, row 0 is refreshed, and checkedPosition becomes 0. OK then reports item
            // 0 and 0.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedItem = items.get(position);
                    selectedPosition = position;
                    item.setSelected(true);
                    if (-1 != checkedPosition && checkedPosition != position) {
                        KWBottomDialogFragment.Item itemChange =  items.get(checkedPosition);
                        itemChange.setSelected(false);
                        adapter.notifyItemChanged(checkedPosition);
                    }
                    adapter.notifyItemChanged(position);
                    // A CheckBox toggles itself on click, so this forces it back to checked when
                    // the tapped row was already the checked one.
                    checkBox.setChecked(true);
                    checkedPosition = position;
                }
            });
        }
    }

    /**
     * Row model: selected sets the checkbox state whenever a row binds, and row taps change it in
     * place.
     */
    public static class Item {
        private String name;
        private boolean selected;
        public Item(String name, boolean isSelected) {
            this.name = name;
            this.selected = isSelected;
        }
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public boolean isSelected() {
            return selected;
        }
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Item value, int position);
    }
}
