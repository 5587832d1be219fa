/*
 * Lets the user pick one product from a refreshable list and submit it to the presenter to change
 * its sale state; the launching intent's extras, such as poolId and storeIds from the pool editor,
 * go to the presenter in onCreate. Tapping a row clears every row's flag and selects that row.
 * updateSelection then rebuilds selectedProducts from the adapter data and sets the confirm
 * button's enabled state and label. Results come back through the contract callbacks
 * resetSelection and showPublishSuccessDialog. An adapter observer hides the confirm button while
 * the list is empty.
 */
package com.quarinex.decoration.editer.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationProductToogleSaleStateContract;
import com.quarinex.decoration.editer.presenter.DecorationProductToogleSaleStatePresenter;
import com.quarinex.decoration.editer.view.EditProductView;
import com.quarinex.decoration.view.RecycleViewDivider;
import com.quarinex.monitor.Monitor;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import callback.CancelCallback;

import java.util.ArrayList;
import java.util.List;

import route.Route;

@Route(path = "decoration_toggle_sale_stat")
public class DecorationProductToogleSaleStatectivity extends BaseRecyclerRefreshActivity<DecorationProductToogleSaleStateContract.View, DecorationProductToogleSaleStatePresenter, ProductInfo> implements DecorationProductToogleSaleStateContract.View {

    public TextView confirmButton;

    private RecyclerView.AdapterDataObserver adapterDataObserver;

    /**
     * Rebuilt from the items' isSelected flags in updateSelection, and emptied by resetSelection
     * and at the start of each row tap.
     */
    private List<ProductInfo> selectedProducts = new ArrayList<>();

    @Override
    public DecorationProductToogleSaleStatePresenter createPresenter() {
        return new DecorationProductToogleSaleStatePresenter();
    }

    /**
     * Reachable only while the button is enabled, which updateSelection allows only when the
     * selection is non-empty.
     */
    public void onConfirmClick() {
        mPresenter.toggleSaleState(selectedProducts);
    }

    @Override
    public void showPublishSuccessDialog() {
        // Both callbacks are empty, so pressing either button does nothing beyond what
        // BaseConfirmDialog itself does.
        BaseConfirmDialog dialog = BaseConfirmDialog.createMessageFull("商品上架成功，会有一分钟左右延迟，无需重复操作", false, false, "", "确定", new CancelCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new ProductAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_toogle_sale_state;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        // 不需要加载更多功能
        setEnableLoadMore(false);
        // The extras set by the caller, such as poolId and storeIds, are handed to the presenter,
        // which reads the pool and stores from them.
        mPresenter.setBundle(getIntent().getExtras());

        // Adds a 5 dp divider between rows, converted to pixels for the current density.
        RecycleViewDivider decoration = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(5.0F), mContext.getResources().getColor(R.color.material_bg));
        getRvContent().addItemDecoration(decoration);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, "商品上架", null, true);

        // The button starts disabled because nothing is selected until a row is tapped.
        confirmButton.setEnabled(false);

        // The field is static, so this text applies to the ClassicsFooter class as a whole, not
        // just to this screen.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getRecyclerAdapter() != null) {
            getRecyclerAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public void resetSelection() {
        selectedProducts.clear();
        confirmButton.setEnabled(false);
        confirmButton.setText(R.string.decoration_edit_product_toogle_sale_state);
    }

    @Override
    public void setRecyclerAdapter() {
        super.setRecyclerAdapter();
        // onChanged fires on notifyDataSetChanged, including each row tap, so the button's
        // visibility follows whether the adapter holds any items.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                confirmButton.setVisibility(getRecyclerAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        };
        getRecyclerAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity",
                "com.quarinex.decoration.editer.activity.DecorationProductToogleSaleStatectivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * This runs after a row tap with the adapter's full data. If item 3 of 5 is flagged, the list
     * holds that one product and the label is formatted with count 1.
     */
    private void updateSelection(List<ProductInfo> dataList) {
        selectedProducts.clear();
        for (ProductInfo productInfo : dataList) {
            if (productInfo.isSelected()) {
                selectedProducts.add(productInfo);
            }
        }

        if (selectedProducts == null || selectedProducts.isEmpty()) {
            confirmButton.setEnabled(false);
            confirmButton.setText(R.string.decoration_edit_product_toogle_sale_state);
        } else {
            // The count is passed as the format argument of the string resource, giving the
            // numbered label.
            String deletingLabel = getResources().getString(R.string.decoration_edit_product_toogle_sale_state_num, selectedProducts.size());
            confirmButton.setEnabled(true);
            confirmButton.setText(deletingLabel);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView toggleIcon;
        public EditProductView productView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            toggleIcon = itemView.findViewById(R.id.toggle);
            productView = itemView.findViewById(R.id.product_view);
        }
    }

    public class ProductAdapter extends AbsAdapter<ProductInfo> {

        private Context context;

        public ProductAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            ProductInfo product = getItem(position);
            // The choose icon reflects the item's own flag, which the click handler below rewrites
            // for every row.
            if (product.isSelected()) {
                productViewHolder.toggleIcon.setImageResource(R.drawable.bzui_icon_item_choose_on);
            } else {
                productViewHolder.toggleIcon.setImageResource(R.drawable.bzui_icon_item_choose_off);
            }

            productViewHolder.productView.setData(product);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 商品上架不支持多选
                    selectedProducts.clear();
                    for (ProductInfo info : getDataList()) {
                        info.setSelected(false);
                    }
                    product.setSelected(!product.isSelected());
                    updateSelection(getDataList());
                    // A full refresh is needed because the previously selected row's icon must
                    // change as well; it also triggers the confirm-button observer.
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            ProductViewHolder productViewHolder = new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.decoration_add_product_item, viewGroup, false));
            return productViewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes each row its own view type, so RecyclerView never
            // reuses a holder from one position for another; onCreateViewHolder ignores the type
            // and inflates the same layout.
            return position;
        }
    }
}
