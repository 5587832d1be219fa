/*
 * A spec picker for a suit. onCreate passes the suit SPU, the goods row, the till, the uid and the
 * gift and return flags from the intent to the presenter's initData, and the confirm button calls
 * confirmSelection. The presenter holds both the bound SPU list and the chosen SKU for each SPU.
 * Each row asks it for the SKUs to offer (skusOf) and for the current choice (chosenOf), and
 * reports picks back through choose. The views keep no selection of their own, so rebinding a
 * recycled row restores whatever the presenter holds.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuBean;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationContract;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationPresenter;
import com.quarinex.pos.view.SkuGroupLayout;

import java.util.Map;

import route.Route;

/**
 * Spec choice of a suit goods: one row per bound SPU, its specs to pick; confirm takes the suit
 * with the SKUs chosen (the sale's cart, or back to the return goods choice).
 */
@Route(path = "posproductsuitvariousspecification")
public class PosProductSuitVariousSpecificationActivity extends BaseRecyclerRefreshActivity<PosProductSuitVariousSpecificationContract.View,
        PosProductSuitVariousSpecificationPresenter, SpuBean> implements PosProductSuitVariousSpecificationContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_suit_specification;
    }

    @Override
    public PosProductSuitVariousSpecificationPresenter createPresenter() {
        return new PosProductSuitVariousSpecificationPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new BoundSpuAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithBack(getTitleBarLayout(), this, "套装规格选择");
        findViewById(R.id.tv_ensure).setOnClickListener(v -> getPresenter().confirmSelection());
        // Extras missing from the intent arrive as null for the SPU, the goods row and the
        // strings, and as false for both flags; initData receives them in that state.
        getPresenter().initData((SpuBean) getIntent().getSerializableExtra("spuBean"),
                (QueryGoodsResponse.ProductsBean.RowsBean) getIntent().getSerializableExtra("products"),
                getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"),
                getIntent().getBooleanExtra("isZenPin", false), getIntent().getBooleanExtra("isTuiHuo", false));
    }

    /** A bound SPU: its name and its specs; the SKU of the specs picked is kept by the presenter. */
    private class BoundSpuAdapter extends AbsAdapter<SpuBean> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pos_item_suit_specification, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SpuBean bound = getItem(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(bound.getSpuName());
            SkuGroupLayout specs = holder.itemView.findViewById(R.id.ly_sku);
            // The listener is removed first because the old one captured the row's previous SPU.
            // Rebuilding the list and reselecting below must not reach choose with that stale SPU,
            // or the previous row's choice could be overwritten.
            specs.setSkuChangeListener(null);
            // The SKU list offered comes from the presenter on every bind, not from the bean, so
            // it always matches what choose and chosenOf work against.
            specs.setSkuList(getPresenter().skusOf(bound));
            SpuDetailBean.SpuSkulistBean chosen = getPresenter().chosenOf(bound);
            if (chosen != null) {
                // The chosen SKU's spec string is parsed into spec-name to value pairs, and each
                // pair is selected again. For example, a SKU with two specs gives two select
                // calls.
                for (Map.Entry<String, String> spec : SkuGroupLayout.parse(chosen.getSpecInfo()).entrySet()) {
                    specs.select(spec.getKey(), spec.getValue());
                }
            }
            // An empty spec string is sent as null, meaning no SKU is chosen for this SPU.
            // Otherwise the SKU matching the string is looked up in the row's own list and sent
            // with this row's SPU.
            specs.setSkuChangeListener(specInfo -> getPresenter().choose(bound,
                    TextUtils.isEmpty(specInfo) ? null : specs.findSku(specInfo)));
        }
    }
}
