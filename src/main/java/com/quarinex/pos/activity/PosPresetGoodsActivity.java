/*
 * Screen listing preset goods for a return. PosPresetGoodsPresenter is given uId and posId through
 * initParams before the list is requested with posId and the "source" extra, and showPresetGoods
 * fills the list. Tapping a row makes it the only selected one. Confirm adds that row through
 * addToCart, or addGiftToCart when "isZenPin" is set. On success a NormalReturnEvent of type 1 is
 * posted and the screen closes; on failure the message is shown and the screen stays open.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.event.NormalReturnEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosNormalSelectProductContract;
import com.quarinex.pos.presenter.PosPresetGoodsContract;
import com.quarinex.pos.presenter.PosPresetGoodsPresenter;

import java.util.ArrayList;
import java.util.List;

import app.format.AmountFormatter;
import route.Route;

/**
 * 预设商品 of the return without a bill: the store's preset goods; the one chosen goes into the
 * return cart (posId, uId; a gift when isZenPin) and the return list reloads, as after the return's
 * goods choice.
 */
@Route(path = "pospresetgoods")
public class PosPresetGoodsActivity extends BSBaseActivity<PosNormalSelectProductContract.View, PosPresetGoodsPresenter>
        implements PosPresetGoodsContract.View {

    /**
     * Final list, filled in place so the adapter set in onCreate keeps drawing the same object.
     */
    private final List<QueryGoodsResponse.ProductsBean.RowsBean> goods = new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean isZenPin;

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public PosPresetGoodsPresenter createPresenter() {
        return new PosPresetGoodsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithBack(titleBar, this, "预设商品");
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new GoodsAdapter());
        isZenPin = getIntent().getBooleanExtra("isZenPin", false);
        String posId = getIntent().getStringExtra("posId");
        // Runs before listPresetGoods, so the presenter has the ids before any request.
        getPresenter().initParams(getIntent().getStringExtra("uId"), posId);
        findViewById(R.id.comfirm).setOnClickListener(v -> {
            // The adapter keeps at most one row selected. Only the first selected row is sent, and
            // the return stops the loop so the toast is skipped.
            for (QueryGoodsResponse.ProductsBean.RowsBean row : goods) {
                if (row.isSelect()) {
                    if (isZenPin) {
                        getPresenter().addGiftToCart(row);
                    } else {
                        getPresenter().addToCart(row);
                    }
                    return;
                }
            }
            showToast("未选择商品");
        });
        // The source defaults to 0 when the caller passes none.
        getPresenter().listPresetGoods(posId, getIntent().getIntExtra("source", 0));
    }

    @Override
    public void showPresetGoods(List<QueryGoodsResponse.ProductsBean.RowsBean> list) {
        // Replaces the whole list. Any selection comes from the select flags on the rows received.
        goods.clear();
        goods.addAll(list);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAddSuccess() {
        NormalReturnEvent event = new NormalReturnEvent();
        // Type 1 is posted with no goods row attached.
        event.setType(1);
        EventBusHelper.post(event);
        finishActivity();
    }

    @Override
    public void onAddError(String message) {
        showToast(message);
    }

    @Override
    public void onAddComplete() {
        // Completion is handled exactly like success: the event is posted and the screen closes.
        onAddSuccess();
    }

    @Override
    public void onAddFailed(String message) {
        // Handled like an add error: the message is shown and the screen stays open.
        onAddError(message);
    }

    /** A goods row: name, price, chosen or not; a tap chooses it. */
    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pos_item_choice_row, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            QueryGoodsResponse.ProductsBean.RowsBean row = goods.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(row.getSkuTitle());
            ((TextView) item.findViewById(R.id.tv_money)).setText("¥" + AmountFormatter.formatLongMoney(row.getSalePrice()));
            ((ImageView) item.findViewById(R.id.choice)).setImageResource(row.isSelect()
                    ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            item.setOnClickListener(v -> {
                // Compares by identity, so exactly the tapped row becomes selected and every other
                // row, including the previous pick, is cleared; the full redraw is needed because
                // of that.
                for (QueryGoodsResponse.ProductsBean.RowsBean other : goods) {
                    other.setSelect(other == row);
                }
                notifyDataSetChanged();
            });
        }
    }
}
