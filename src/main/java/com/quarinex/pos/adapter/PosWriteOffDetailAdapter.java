/*
 * Binds a service's items to pos_item_write_off_detail rows and keeps selection and count on each
 * ItemListBean. Checking a box writes the flag, may first clear every other item, and posts a
 * redraw. Count and salesman taps are handed to the DetailItemActionListener, which must update
 * the bean and refresh the list itself; the listener is also asked for the package type on every
 * check.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWBaseRecyclerAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.presenter.PosWriteOffDetailContract;

/**
 * Rows of one service's items: check to write the item off (a package of type "1" allows one
 * item only), tap the count or the salesman to change them.
 */
public class PosWriteOffDetailAdapter extends KWBaseRecyclerAdapter<PosWriteOffModel.UsableListBean.ItemListBean> {

    private final PosWriteOffDetailContract.DetailItemActionListener listener;

    public PosWriteOffDetailAdapter(Context context, PosWriteOffDetailContract.DetailItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.pos_item_write_off_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PosWriteOffModel.UsableListBean.ItemListBean bean = items.get(position);
        holder.nameView.setText(bean.getItemName());
        holder.usableView.setText("剩余" + bean.getUsableCount() + "次");
        holder.countView.setText(String.valueOf(bean.getCount()));
        // An empty or null salesman shows the 选择营业员 prompt, so the field still shows text to tap.
        holder.saleManView.setText(TextUtils.isEmpty(bean.getSaleMan()) ? "选择营业员" : bean.getSaleMan());
        // The old listener is removed before setChecked so restoring a recycled row does not fire
        // it and rewrite another bean.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(bean.isSelect());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // For package type "1", checking an item first clears every item, leaving only this
            // one selected; unchecking clears nothing else, and other package types allow any
            // number of checked items.
            if (isChecked && "1".equals(listener.getPkgType())) {
                for (PosWriteOffModel.UsableListBean.ItemListBean other : items) {
                    other.setSelect(false);
                }
            }
            bean.setSelect(isChecked);
            // Checking an item whose count is 0 raises it to 1, so a newly checked item is never
            // written off zero times.
            if (isChecked && bean.getCount() == 0) {
                bean.setCount(1);
            }
            // Posted rather than run at once because RecyclerView rejects notifyDataSetChanged
            // during layout or scroll; the full redraw is needed because other rows may have just
            // been cleared.
            buttonView.post(this::notifyDataSetChanged);
        });
        // The adapter leaves the count unchanged here; the listener's input decides the value and
        // must redraw afterwards.
        holder.countView.setOnClickListener(v -> listener.showCountInput(bean));
        holder.saleManView.setOnClickListener(v -> listener.showSaleManPicker(bean));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView nameView;
        final TextView usableView;
        final TextView countView;
        final TextView saleManView;

        Holder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select);
            nameView = itemView.findViewById(R.id.tv_name);
            usableView = itemView.findViewById(R.id.tv_usable);
            countView = itemView.findViewById(R.id.tv_count);
            saleManView = itemView.findViewById(R.id.tv_saleman);
        }
    }
}
