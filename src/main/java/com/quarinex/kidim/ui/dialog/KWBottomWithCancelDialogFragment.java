/*
 * Shows a list anchored to the bottom of the screen whose only button is Cancel. A tap on a row
 * selects it and reports the choice at once, passing this fragment so the listener can dismiss it.
 * The show overloads fill items, the preselected position, listener, showGap and textColor into a
 * fragment reused from TAG or newly created, then add it. onCreateDialog builds the list from
 * those fields, and onResume sizes the window from the item count. Item flags are changed in place
 * in the caller's list.
 */
package com.quarinex.kidim.ui.dialog;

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

import com.quarinex.kidim.R;

import java.util.ArrayList;
import java.util.List;

public class KWBottomWithCancelDialogFragment extends DialogFragment implements View.OnClickListener {


    private static final String TAG = "KWBottomWithCancelDialogFragment";
    private ItemAdapter adapter;
    private RecyclerView recyclerView;
    //数据源
    private List<Item> items = new ArrayList<>();

    //当前选中，默认不选
    private int checkedPosition = -1;
    private Item selectedItem;
    private int selectedIndex;
    private OnItemSelectedListener listener;
    /**
     * When true, a gap Space is shown under the last row only.
     */
    private boolean showGap;
    /**
     * -1 means keep the layout's text color. Since -1 is also the int of opaque white
     * (0xFFFFFFFF), white passed here is treated as unset.
     */
    private int textColor = -1;


    public static KWBottomWithCancelDialogFragment newInstance() {
        Bundle args = new Bundle();
        KWBottomWithCancelDialogFragment fragment = new KWBottomWithCancelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Four items give a wrap-content height. Six items give a fixed height of five kidim_50p5dp
     * rows, with the rest reached by scrolling. An empty list leaves the window as it is.
     */
    private void updateDialogSize() {

        if (isEmpty()) {
            return;
        }
        if (items.size() <= 4) {//设置子项数量小于5时大小自适应。
            setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            //超过4项时高度固定为5项
            setDialogSize(WindowManager.LayoutParams.MATCH_PARENT, (int) (getResources().getDimension(R.dimen.kidim_50p5dp) * 5));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Items and listener live only in fields, so a dialog the system recreates has neither: it closes.
        if (null != savedInstanceState) {
            dismissAllowingStateLoss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        View contentView = View.inflate(getContext(), R.layout.kidim_dialog_bottom_with_cancel, null);
        setupViews(contentView);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        // Touching outside closes the dialog without reaching the listener.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void setDialogSize(int width, int height) {
        // getDialog() has a window only after onCreateDialog; this is reached only from onResume.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //默认属性设置位底部
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The window exists by the time of onResume, so sizing happens here and is repeated on
        // each resume.
        updateDialogSize();
    }

    private void setupViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_kidim);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given the items list the fragment holds when the dialog is built.
        adapter = new ItemAdapter(items);
        recyclerView.setAdapter(adapter);
        // Only Cancel gets a click handler; a choice is reported from the row click instead.
        view.findViewById(R.id.tv_kidim_cancel).setOnClickListener(this);
    }

    private boolean isEmpty() {
        return null == items || items.size() <= 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_kidim_cancel) {
            dismissAllowingStateLoss();
        }

    }


    /**
     * Unlike the OK-style dialog, only checkedPosition is stored; selectedItem and selectedIndex
     * stay unset until a row is tapped. A fragment already found under TAG gets its fields
     * overwritten, and the add is skipped when the fragment is added already or the activity is
     * finishing.
     */
    public static KWBottomWithCancelDialogFragment show(AppCompatActivity activity, List<Item> items, int checkedPosition, OnItemSelectedListener listener, boolean showGap, int textColor) {
        FragmentManager fm = activity.getSupportFragmentManager();
        KWBottomWithCancelDialogFragment fragment = (KWBottomWithCancelDialogFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = newInstance();
        }
        fragment.items = items;
        fragment.listener = listener;
        fragment.checkedPosition = checkedPosition;
        fragment.showGap = showGap;
        fragment.textColor = textColor;
        if (!activity.isFinishing() && fragment != null && !fragment.isAdded()) {
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    public static KWBottomWithCancelDialogFragment show(AppCompatActivity activity, List<Item> items, int checkedPosition, OnItemSelectedListener listener) {
        // No gap and no text color.
        return show(activity, items, checkedPosition, listener, false, -1);
    }

    public static KWBottomWithCancelDialogFragment show(AppCompatActivity activity, List<Item> items, OnItemSelectedListener listener) {
        // With -1, no row starts out as checked.
        return show(activity, items, -1, listener, false, -1);
    }

    /**
     * 显示并指定文字颜色
     */
    public static KWBottomWithCancelDialogFragment showWithTextColor(AppCompatActivity activity, List<Item> items, OnItemSelectedListener listener, int textColorId) {
        // The color resource id is resolved to a color int here before being passed to show; a
        // null activity gives -1, meaning no color.
        return show(activity, items, -1, listener, false, null != activity ? activity.getResources().getColor(textColorId) : -1);
    }


    /**
     * The selected flag sets the checkbox state at bind time and is changed in place by taps.
     */
    public static class Item {
        private String name;
        private boolean selected;

        public Item(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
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


    /**
     * 子项适配器，绑定，显示
     */
    private class ItemAdapter extends RecyclerView.Adapter {

        private List<Item> items;
        private LayoutInflater inflater;

        public ItemAdapter(List<Item> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(getContext());
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.kidim_item_bottom_with_cancel, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItemViewHolder(ItemViewHolder holder, int position) {
            if (null != items && position < items.size()) {
                holder.bind(items.get(position), position);
                // With 3 items and showGap on, only the row at position 2 shows the gap. Every
                // other row, and every row when showGap is off, hides it, so a recycled row never
                // keeps a stale gap.
                if (showGap) {
                    if (position == getItemCount() - 1) {
                        holder.gapSpace.setVisibility(View.VISIBLE);
                    } else {
                        holder.gapSpace.setVisibility(View.GONE);
                    }
                } else {
                    holder.gapSpace.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return null == items ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private Space gapSpace;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_kidim_item_buttom);
            gapSpace = (Space) itemView.findViewById(R.id.spc_gap);
        }


        public void bind(final Item item, final int position) {

            checkBox.setText(item.getName());
            // A row bound while textColor is -1 keeps whatever color its view already had.
            if (-1 != textColor) {
                checkBox.setTextColor(textColor);
            }
            checkBox.setChecked(item.isSelected());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // items here refers to the fragment's field, and the same list is read again
                    // when the old row is cleared below.
                    selectedItem = items.get(position);
                    selectedIndex = position;
                    item.setSelected(true);
                    // Example: with checkedPosition 0, tapping row 2 clears row 0's flag and
                    // rebinds it, marks row 2 and rebinds it, and makes checkedPosition 2. Tapping
                    // row 2 again skips the clearing.
                    if (-1 != checkedPosition && checkedPosition != position) {
                        items.get(checkedPosition).setSelected(false);
                        adapter.notifyItemChanged(checkedPosition);
                    }
                    adapter.notifyItemChanged(position);
                    // A CheckBox toggles itself on click, so this keeps a re-tapped row checked.
                    checkBox.setChecked(true);
                    checkedPosition = position;
                    if (null != listener) {
                        // The listener runs on each tap and the dialog stays open; closing it is
                        // left to the listener through the fragment it is given.
                        listener.onItemSelected(KWBottomWithCancelDialogFragment.this, selectedItem, selectedIndex);
                    }
                }
            });
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(KWBottomWithCancelDialogFragment fragment, Item item, int position);
    }

}
