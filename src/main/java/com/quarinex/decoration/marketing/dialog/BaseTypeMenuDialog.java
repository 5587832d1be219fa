/*
 * Shows a list of strings as a full-width dialog anchored to the bottom of the screen, and posts a
 * MenuSelectEvent carrying the tapped string on BusManager. Callers create the dialog through
 * newInstance, which copies the strings into the dialog's own list. setList can replace that list
 * later and refreshes the adapter once the view exists. onCreateView builds the RecyclerView and
 * its MenuAdapter, which reads the shared items list directly each time it binds a row.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.decoration.R;

import marketingevent.MenuSelectEvent;

import utils.DisplayUtils;

import java.util.ArrayList;

public class BaseTypeMenuDialog extends KidDialogFragment {

    /**
     * The dialog owns this list of menu labels. setList clears and refills the same list object,
     * so the adapter, which reads this field, sees the new contents.
     */
    private ArrayList<String> items = new ArrayList<>();
    private MenuAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public static BaseTypeMenuDialog newInstance(ArrayList<String> items) {
        BaseTypeMenuDialog dialog = new BaseTypeMenuDialog();
        dialog.setList(items);
        return dialog;
    }

    /**
     * Copies the given strings instead of keeping the caller's list. Before onCreateView the
     * adapter is still null, so only the copy happens, and the adapter shows the items once it is
     * created.
     */
    public void setList(ArrayList<String> items) {
        this.items.clear();
        this.items.addAll(items);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the frameless BottomDialog style. setStyle has to run in onCreate, before the
        // dialog is built, or it has no effect.
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_base_menu_dialog, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Makes the root view at least as wide as the screen, so the frameless dialog spans the
        // full width.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        // Pins the dialog window to the bottom edge. This depends on the fragment being shown as a
        // dialog, so that getDialog() returns one.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MenuAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Holds the row container, the label and the choice marker found in decoration_shop_item.
     */
    class MenuItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView, choiceView;
        public RelativeLayout itemLayout;

        public MenuItemHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            choiceView = itemView.findViewById(R.id.choice);
        }

    }

    /**
     * Adapter over the enclosing dialog's items list. It has a single view type and keeps no copy
     * of the data.
     */
    class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public MenuAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new MenuItemHolder(inflater.inflate(R.layout.decoration_shop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row's layout width is set to the screen width before the label is filled in.
            // The choice marker is hidden for every row.
            MenuItemHolder myHolder = ((MenuItemHolder) holder);
            ((RecyclerView.LayoutParams) myHolder.itemLayout.getLayoutParams()).width = DisplayUtils.getScreenWidth(getContext());

            myHolder.nameView.setText(items.get(position));
            myHolder.choiceView.setVisibility(View.GONE);
            // A tap reads the label at the position captured when the row was bound and posts it
            // as a MenuSelectEvent. Subscribers on the bus decide what the selection does.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MenuSelectEvent event = new MenuSelectEvent();
                    event.setValue(items.get(position));
                    BusManager.post(event);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }
    }
}
