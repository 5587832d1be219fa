/*
 * Shows a bottom-anchored list where tapping a row both moves the check mark and reports the
 * choice at once; Cancel is the only button. show() finds or creates the fragment under one tag.
 * It stores the list, preset position, listener, spacer flag and text color in fields that the
 * adapter and view holders read while binding. The listener receives the fragment itself, so it
 * can dismiss the dialog after a pick; nothing here dismisses on a row tap.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.legacy.widget.Space;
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

public class KWBottomWithCancelDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String TAG = "KWBottomWithCancelDialogFragment";
    private RecyclerView recyclerView;
    private List<Item> items = new ArrayList<>();
    private ItemAdapter adapter;
    /**
     * Row currently marked, or -1. show() sets only this, so selectedItem stays null until a tap.
     */
    private int checkedPosition = -1;
    private Item selectedItem;
    private int selectedPosition;
    private OnItemSelectedListener listener;
    /**
     * When true only the last row shows its spacer. When false every row hides it.
     */
    private boolean showSpacer;
    /**
     * -1 keeps the row layout's own text color; any other value is an ARGB int applied to each
     * checkbox. Opaque white is also -1 as an int, so it counts as no color.
     */
    private int textColor = -1;
    public static KWBottomWithCancelDialogFragment newInstance() {
        Bundle args = new Bundle();
        KWBottomWithCancelDialogFragment fragment = new KWBottomWithCancelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Four or fewer items wrap their content; five or more get a fixed height of five times
     * R.dimen.kidim_50p5dp. With no items the window keeps its default size.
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
        View dialogView = View.inflate(getContext(), R.layout.bbkf_kidim_dialog_bottom_with_cancel, null);
        initViews(dialogView);
        builder.setView(dialogView);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Pins the window to the bottom-left at full width. It needs getDialog() to be non-null, so it
     * runs only from onResume.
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
        View cancelBtn = view.findViewById(R.id.tv_kidim_cancel);
        cancelBtn.setOnClickListener(this);
    }
    private boolean isEmpty() {
        return items == null || items.size() <= 0;
    }

    /**
     * Cancel is the only button wired. Picks are reported from the row click instead.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_kidim_cancel) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * checkedPosition must be -1 or a valid index, since a later tap on another row passes it to
     * items.get(). The caller must set selected on that Item for its box to start checked. An
     * existing fragment under TAG is reused, and it is not added again while the activity finishes
     * or once it is already added.
     */
    public static KWBottomWithCancelDialogFragment show(AppCompatActivity activity, List<Item> items, int checkedPosition, OnItemSelectedListener listener, boolean showSpacer, int textColor) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        KWBottomWithCancelDialogFragment f = (KWBottomWithCancelDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (f == null) {
            f = newInstance();
        }
        f.items = items;
        f.listener = listener;
        f.checkedPosition = checkedPosition;
        f.showSpacer = showSpacer;
        f.textColor = textColor;
        if (!activity.isFinishing() && f != null && !f.isAdded()) {
            fragmentManager.beginTransaction().add(f, TAG).commitAllowingStateLoss();
        }
        return f;
    }

    /**
     * The given position only marks which row to unmark on the next tap. No spacer and the default
     * text color.
     */
    public static KWBottomWithCancelDialogFragment showAtPosition(AppCompatActivity activity, List<Item> items, int selectedPosition, OnItemSelectedListener listener) {
        return KWBottomWithCancelDialogFragment.show(activity, items, selectedPosition, listener, false, -1);
    }
    /**
     * No preset row, no spacer and the default text color.
     */
    public static KWBottomWithCancelDialogFragment showDefault(AppCompatActivity activity, List<Item> items, OnItemSelectedListener listener) {
        return KWBottomWithCancelDialogFragment.show(activity, items, -1, listener, false, -1);
    }
    /**
     * textColor is a color resource id. It is resolved here to a color int because show() and
     * bind() expect the color value itself.
     */
    public static KWBottomWithCancelDialogFragment showWithTextColor(AppCompatActivity activity, List<Item> items, OnItemSelectedListener listener, int textColor) {
        int color = -1;
        if (null != activity) {
            color = activity.getResources().getColor(textColor);
        }
        return KWBottomWithCancelDialogFragment.show(activity, items, -1, listener, false, color);
    }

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
            return new ItemViewHolder(inflater.inflate(R.layout.bbkf_kidim_item_bottom_with_cancel, viewGroup, false));
        }

        /**
         * Spacer visibility is set on every bind, in every branch, because holders are reused: a
         * holder that was the last row can come back for a middle one. Example: 6 items with
         * showSpacer true means only index 5 shows it.
         */
        public void bindItem(ItemViewHolder holder, int i) {
            if (items != null && i < items.size()) {
                holder.bind(items.get(i), i);
                if (showSpacer) {
                    if (i == getItemCount() -1) {
                        holder.spacer.setVisibility(View.VISIBLE);
                    } else {
                        holder.spacer.setVisibility(View.GONE);
                    }
                } else {
                    holder.spacer.setVisibility(View.GONE);
                }
            }
        }

        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private Space spacer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_kidim_item_buttom);
            spacer = itemView.findViewById(R.id.spc_gap);
        }

        /**
         * The text color is applied only when one was given; otherwise the layout's color stays.
         */
        public void bind(KWBottomWithCancelDialogFragment.Item item, int position) {
            checkBox.setText(item.getName());
            if (-1 != textColor) {
                checkBox.setTextColor(textColor);
            }
            checkBox.setChecked(item.isSelected());
            // Example: checkedPosition 1, tap row 3. Item 3 is marked, item 1 is unmarked and row
            // 1 refreshed, row 3 is refreshed, and checkedPosition becomes 3. The listener then
            // gets this fragment, item 3 and 3.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedItem = items.get(position);
                    selectedPosition = position;
                    item.setSelected(true);
                    if (-1 != checkedPosition && checkedPosition != position) {
                        Item itemChange = items.get(checkedPosition);
                        itemChange.setSelected(false);
                        adapter.notifyItemChanged(checkedPosition);
                    }
                    adapter.notifyItemChanged(position);
                    // Forces the box back to checked, since the CheckBox toggles itself and a tap
                    // on the checked row would otherwise uncheck it.
                    checkBox.setChecked(true);
                    checkedPosition = position;
                    // Runs on every tap, including a repeat tap on the row already checked.
                    if (listener != null) {
                        listener.onItemSelected(KWBottomWithCancelDialogFragment.this, selectedItem, selectedPosition);
                    }
                }
            });
        }
    }

    /**
     * Row model: selected sets the checkbox state on bind, and row taps change it in place.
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
        void onItemSelected(KWBottomWithCancelDialogFragment fragment, Item value, int position);
    }
}
