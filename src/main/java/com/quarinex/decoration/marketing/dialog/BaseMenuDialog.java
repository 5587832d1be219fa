/*
 * Bottom-anchored, full-width dialog that lists BaseMenuInfo names and shows a check beside each
 * entry whose select flag is set. Tapping an entry reports it to the listener, marks it selected
 * and closes the dialog. newInstance copies the given entries into the dialog's own list and keeps
 * the listener. The adapter built in onCreateView reads that list, so data supplied before the
 * view exists appears once the list is built. The copy holds the caller's objects, so the caller
 * can see the select flag set on tap.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import java.util.ArrayList;

public class BaseMenuDialog extends KidDialogFragment {

    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private LinearLayoutManager layoutManager;

    private ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();
    private OnMenuItemClickListener itemClickListener;

    public static BaseMenuDialog newInstance(ArrayList<BaseMenuInfo> menuItems, OnMenuItemClickListener itemClickListener) {
        BaseMenuDialog baseMenuDialog = new BaseMenuDialog();
        baseMenuDialog.setMenuData(menuItems, itemClickListener);
        return baseMenuDialog;
    }

    /**
     * menuData must be non-null, because addAll throws on null. Copying means later changes to the
     * caller's list do not reach the dialog, while the entries themselves stay shared. Before
     * onCreateView runs there is no adapter yet, so nothing is notified.
     */
    public void setMenuData(ArrayList<BaseMenuInfo> menuData, OnMenuItemClickListener itemClickListener) {
        this.menuItems.clear();
        this.menuItems.addAll(menuData);
        this.itemClickListener = itemClickListener;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits here and not in
        // onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_base_menu_dialog,container,false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // A minimum width equal to the display width makes the dialog span the screen. getDialog()
        // is only non-null when the fragment is shown as a dialog.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(menuAdapter);
        return view;
    }

    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public MenuAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)menuViewHolder.layout.getLayoutParams();
            // Each row is widened to the screen width in pixels on every bind.
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            menuViewHolder.nameView.setText(menuItems.get(position).getName());
            // The listener is null-checked because the dialog can be built without one; the tap
            // still marks the entry and closes the dialog. dismissAllowingStateLoss closes the
            // dialog even after the host has saved its state, where a plain dismiss would throw.
            menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(menuItems.get(position));
                    }
                    menuItems.get(position).setSelect(true);
                    dismissAllowingStateLoss();
                }
            });
            // INVISIBLE keeps the check's space, so unchecked rows line up with checked ones.
            int visible = menuItems.get(position).isSelect()?View.VISIBLE : View.INVISIBLE;
            menuViewHolder.ivChoose.setVisibility(visible);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(inflater.inflate(R.layout.decoration_base_menu_dialog_item, parent, false));
        }


    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public ImageView ivChoose;

        public MenuViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            ivChoose = itemView.findViewById(R.id.iv_choose);
        }
    }

    /**
     * Receives the tapped entry before the dialog sets that entry's select flag and dismisses.
     */
    public interface OnMenuItemClickListener {
        public void onItemClick(BaseMenuInfo baseMenuInfo);
    }
}
