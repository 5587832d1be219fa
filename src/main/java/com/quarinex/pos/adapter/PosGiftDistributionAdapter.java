/*
 * Binds gift rules. Each row shows the rule name, a summary of the gifts chosen under it built by
 * chosenGifts, and a check box that writes directly into the rule's select flag. Tapping a row
 * passes the rule and its current position to the listener. The adapter itself never changes which
 * gifts are chosen; it only reads them for the summary.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;

import com.quarinex.pos.R;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.presenter.PosGiftDistributionContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the gift handout: one per gift rule the cart earned, with the gifts chosen for it so far;
 * the check box takes the rule into the handout, a tap opens the gift choice.
 */
public class PosGiftDistributionAdapter extends AbsAdapter<PosGiftSaleResponse.ResultBean.RuleListBean> {

    private final LayoutInflater inflater;
    private final PosGiftDistributionContract.OnItemClickListener listener;

    public PosGiftDistributionAdapter(Context context, PosGiftDistributionContract.OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.pos_item_gift_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        PosGiftSaleResponse.ResultBean.RuleListBean rule = getItem(position);
        holder.nameView.setText(rule.getRuleName());
        holder.giftsView.setText(chosenGifts(rule));
        // The listener is removed before setChecked, so restoring a recycled row's state does not
        // flip the previous rule's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(rule.isSelect());
        // The check box edits the rule bean in place and notifies nothing, so other code sees the
        // change only when it reads the bean.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> rule.setSelect(isChecked));
        // getAdapterPosition is read at click time, not bind time, so it stays correct after items
        // move. It can be NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(rule, holder.getAdapterPosition()));
    }

    /** "name x n" for each gift chosen under the rule (in its chosen stages for a stepped rule). */
    static String chosenGifts(PosGiftSaleResponse.ResultBean.RuleListBean rule) {
        StringBuilder sb = new StringBuilder();
        List<PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean> skus = new ArrayList<>();
        // Stage mode 0 takes the rule's own SKU list. Any other mode gathers the lists of the
        // stages whose select flag is set, in stage order; for example, two selected stages out of
        // three contribute both their lists.
        if (rule.getStageMode() == 0) {
            if (rule.getSkuList() != null) {
                skus.addAll(rule.getSkuList());
            }
        } else if (rule.getStages() != null) {
            for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage : rule.getStages()) {
                if (stage.isSelect() && stage.getSkuList() != null) {
                    skus.addAll(stage.getSkuList());
                }
            }
        }
        for (PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku : skus) {
            // Only gifts with a positive required count are listed. A SKU with no rule info, or
            // with a count of 0, is left out.
            if (sku.getRuleinfonewBean() != null && sku.getRuleinfonewBean().getReqNum() > 0) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(sku.getGoodsName()).append(" x").append(sku.getRuleinfonewBean().getReqNum());
            }
        }
        // If nothing is listed, the row shows the prompt to pick gifts instead.
        return sb.length() == 0 ? "点击选择赠品" : sb.toString();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView giftsView;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_rule_name);
            giftsView = itemView.findViewById(R.id.tv_gifts);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
