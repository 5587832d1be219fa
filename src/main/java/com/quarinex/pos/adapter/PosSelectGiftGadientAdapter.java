/*
 * Flattens a list of stages into rows: each stage row is followed by one row per gift in its SKU
 * list, so row count and row type are derived on demand rather than stored. locate maps a flat
 * position back to a stage index and a gift index, and getItemViewType, onBindViewHolder and the
 * tap handlers all depend on it. Stage taps go to selectStage and gift taps to inputSkuQuantity on
 * the ActivityCallback; the adapter itself changes no data.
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
import com.quarinex.pos.presenter.PosSelectGiftGradientContract;

/**
 * Rows of a stepped gift rule: each stage (taken or not, its threshold and count) followed by its
 * gifts (how many may be given, how many are taken); a tap on a gift asks its count.
 */
public class PosSelectGiftGadientAdapter extends AbsAdapter<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean> {

    /**
     * View types from getItemViewType: STAGE inflates pos_item_gift_rule and GIFT inflates
     * pos_item_select_gift.
     */
    private static final int STAGE = 0;
    private static final int GIFT = 1;

    private final LayoutInflater inflater;
    private final PosSelectGiftGradientContract.ActivityCallback callback;

    public PosSelectGiftGadientAdapter(Context context, PosSelectGiftGradientContract.ActivityCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // Each stage adds one row for itself plus one per gift, a null SKU list counting as none:
        // stages with 2 and 0 gifts give 3 + 1 = 4 rows.
        int rows = 0;
        for (PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage : getDataList()) {
            rows += 1 + (stage.getSkuList() == null ? 0 : stage.getSkuList().size());
        }
        return rows;
    }

    /** {stage index, gift index in the stage or -1 for the stage row} of a row. */
    private int[] locate(int position) {
        // row tracks the flat position of the current stage's own row. With stages of 2 and 0
        // gifts, position 0 gives {0,-1}, 1 gives {0,0}, 2 gives {0,1} and 3 gives {1,-1}. The
        // walk is linear in the number of stages and runs on every type lookup and bind.
        int row = 0;
        for (int i = 0; i < getDataList().size(); i++) {
            if (row == position) {
                return new int[]{i, -1};
            }
            row++;
            int gifts = getDataList().get(i).getSkuList() == null ? 0 : getDataList().get(i).getSkuList().size();
            if (position < row + gifts) {
                return new int[]{i, position - row};
            }
            row += gifts;
        }
        // Only a position at or past getItemCount gets here, so callers must keep positions below
        // that count; onBindViewHolder indexes the stage list with the first value.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? STAGE : GIFT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType == STAGE ? R.layout.pos_item_gift_rule : R.layout.pos_item_select_gift, parent, false);
        // A plain anonymous holder is enough because binding looks every view up by id on each
        // call instead of caching them.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean stage = getDataList().get(at[0]);
        View item = holder.itemView;
        if (at[1] < 0) {
            ((TextView) item.findViewById(R.id.tv_rule_name)).setText("第" + stage.getStage() + "档");
            ((TextView) item.findViewById(R.id.tv_gifts)).setText("可赠" + stage.getNum() + "件");
            CheckBox box = item.findViewById(R.id.cb_select);
            // Detaching any checked-change listener before setChecked keeps the recycled box from
            // reporting while its state is restored.
            box.setOnCheckedChangeListener(null);
            box.setChecked(stage.isSelect());
            // The box and the whole row both report the stage with 0 and its stage index; the
            // box's own checked state is not read, so the caller decides the selection from the
            // stage.
            box.setOnClickListener(v -> callback.selectStage(stage, 0, at[0]));
            item.setOnClickListener(v -> callback.selectStage(stage, 0, at[0]));
            return;
        }
        // Here the second value is the gift's index inside this stage, which locate only returns
        // when the stage's SKU list is non-null and long enough.
        PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku = stage.getSkuList().get(at[1]);
        ((TextView) item.findViewById(R.id.tv_title)).setText(sku.getGoodsName());
        ((TextView) item.findViewById(R.id.tv_bar_code_sale_man)).setText("编码：" + sku.getGoodsCode() + "  可赠" + sku.getAmount());
        int taken = sku.getRuleinfonewBean() == null ? 0 : sku.getRuleinfonewBean().getReqNum();
        ((TextView) item.findViewById(R.id.tv_value)).setText(String.valueOf(taken));
        // The callback gets the SKU with its stage index, not its flat row position.
        item.setOnClickListener(v -> callback.inputSkuQuantity(sku, at[0]));
    }
}
