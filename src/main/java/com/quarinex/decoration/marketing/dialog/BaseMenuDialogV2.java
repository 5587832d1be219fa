/*
 * Bottom-anchored, full-width dialog listing BaseMenuInfo names. A tap passes the entry to the
 * callback and closes the dialog without changing the entry's state. newInstance copies the
 * entries into the dialog's own list and keeps the callback, and the adapter built in onCreateView
 * reads that list. The check icon in the row layout is hidden in every holder, so no entry ever
 * shows as selected.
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

public class BaseMenuDialogV2 extends KidDialogFragment {

    private RecyclerView recyclerView;
    private MenuAdapter menuAdapter;
    private LinearLayoutManager layoutManager;

    private ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();
    private MenuItemCallback itemClickListener;

    public static BaseMenuDialogV2 newInstance(ArrayList<BaseMenuInfo> menuItems, MenuItemCallback itemClickListener) {
        BaseMenuDialogV2 baseMenuDialogV2 = new BaseMenuDialogV2();
        baseMenuDialogV2.setMenuData(menuItems, itemClickListener);
        return baseMenuDialogV2;
    }

    /**
     * menuData must be non-null, because addAll throws on null. The entries are shared with the
     * caller, but the list is not. Before onCreateView runs there is no adapter to notify, and the
     * adapter picks up the list when it is built.
     */
    public void setMenuData(ArrayList<BaseMenuInfo> menuData, MenuItemCallback itemClickListener) {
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
        // setStyle has to run before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_base_menu_dialog,container,false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // A minimum width equal to the display width makes the dialog fill the screen. getDialog()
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
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) menuViewHolder.layout.getLayoutParams();
            // Rows are widened to the screen width in pixels on every bind.
            layoutParams.width = DensityUtil.getScreenWidth(getContext());
            menuViewHolder.nameView.setText(menuItems.get(position).getName());
            // The callback is optional, and the dialog closes either way. dismissAllowingStateLoss
            // lets it close after the host has saved its state without throwing.
            menuViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(menuItems.get(position));
                    }
                    dismissAllowingStateLoss();
                }
            });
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
            // GONE rather than INVISIBLE removes the check's space, since this list never marks an
            // entry.
            ivChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the tapped entry just before the dialog dismisses.
     */
    public interface MenuItemCallback {
        public void onItemClick(BaseMenuInfo baseMenuInfo);
    }
}
