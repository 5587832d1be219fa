/*
 * Shows a tab of products with a store price and a reward summary, in a list that loads more pages
 * on demand. createAdapter binds each OnlineOpsShareProfitsModel row. A row tap goes through
 * onShareClick to open the product detail route. A tap on the share icon goes through onItemClick
 * to send a share bundle to either the material list or the share board. Each click then sends a
 * Monitor tracking report. Pages come from the presenter's loadShareProfitsList.
 */
package com.daldenia.onlineops.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.component.util.image.ImageLoader2;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsShareProfitsModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

import app.format.AmountFormatter;

import routes.RoutePaths;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OnlineOpsShareProfitsFragment extends OnlineOpsItemBaseFragment<OnlineOpsShareProfitsModel> {
    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsShareProfitsModel> createAdapter() {
        return new OnlineOpsFragmentAdapter<OnlineOpsShareProfitsModel>(mContext, R.layout.sdeer_item_share_profits) {

            // Bound to the whole row: it opens the product detail and reports through
            // trackOnProduct.
            private void onShareClick(final OnlineOpsShareProfitsModel item, final int position, View v) {
                openProductDetail(item);
                trackOnProduct(String.valueOf(position), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", item.getSkuId()));
            }

            // Bound to the share icon: it runs share and reports through trackOnShareProduct.
            private void onItemClick(final OnlineOpsShareProfitsModel item, final int position, final View v) {
                share(item);
                trackOnShareProduct(String.valueOf(position), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", item.getSkuId()));
            }

            // Uses the same codes as the other item tab: 20155 for a product tap and 20156 for a
            // share.
            private void trackOnProduct(String position, String productParam) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment", "trackOnProduct", false,
                        new Object[]{position, productParam}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20155), "03", String.valueOf(position), String.valueOf(productParam), null, null);
            }

            private void trackOnShareProduct(String position, String productParam) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment", "trackOnShareProduct",
                        false, new Object[]{position, productParam}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20156), "03", String.valueOf(position), String.valueOf(productParam), null, null);
            }

            public void openProductDetail(OnlineOpsShareProfitsModel data){
                Router.getInstance().build(String.format(RoutePaths.Product.DETAIL,data.getSkuId())).navigation(context);
            }

            // The bundle has share type 3 and carries no times, token or activity id. The price is
            // the raw store price string.
            public void share(OnlineOpsShareProfitsModel data) {
                Bundle bundle = new Bundle();
                bundle.putInt("shareType", 3);
                bundle.putString("picUrl", data.getSkuPicUrl());
                bundle.putString("desc", data.getSkuName());
                bundle.putString("price", data.getStorePrice());
                bundle.putString("skuid", data.getSkuId());
                bundle.putString("trackParam",String.format("{\"skuid\":\"%s\"}",data.getSkuId()));
                // When supportMaterialShare is set, the same bundle goes to the material list
                // route instead of the share board. No onTrackParam call follows.
                if (supportMaterialShare){
                    Router.getInstance().build("product_material_list").with(bundle).navigation(context);
                }else {
                    Router.getInstance().build("shareboard").with(bundle).navigation(context);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
                OnlineOpsShareProfitsModel data = getData().get(position);

                // The cast requires the adapter to create a RecyclerViewHolder; any other holder
                // type throws a ClassCastException here.
                RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
                TextView tv_title = viewHolder.getView(R.id.tv_title);
                TextView tv_prom_price = viewHolder.getView(R.id.tv_prom_price);
                TextView tv_profits = viewHolder.getView(R.id.tv_profits);
                ImageView iv_image = viewHolder.getView(R.id.iv_image);
                ImageView iv_share = viewHolder.getView(R.id.iv_share);

                tv_title.setText(data.getSkuName());
                // The store price string is formatted with formatHundredth and prefixed with ¥,
                // while share passes the unformatted string.
                tv_prom_price.setText("¥" + AmountFormatter.formatHundredth(data.getStorePrice()));
                tv_profits.setText(data.getRewardShortInfo());
                ImageLoader2.loadUrlMiddle(data.getSkuPicUrl(), iv_image);

                // Listeners are reset on every bind so a recycled row uses the current item and
                // position.
                holder.itemView.setOnClickListener((v)-> onShareClick(data, position, v));

                iv_share.setOnClickListener((v)->  onItemClick(data, position, v));

            }
        };
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Only delegates to the base class.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void sendRequestData(boolean isLazy, int loadType) {
        // The arguments are ignored, and a fresh load always requests page 1.
        getPresenter().loadShareProfitsList(1);
    }

    @Override
    public void sendRequestLoadMoreData(int currentPage) {
        // Uses the list view's current page rather than the currentPage argument.
        getPresenter().loadShareProfitsList(bbsRecyclerView.getCurrentPage());
    }

    /**
     * This hook is a no-op and is not called from the adapter in this class.
     */
    public void onTrackParam(String s) {

    }

    @Override
    public String getItemFragmentType() {
        // This fixed type string identifies the tab to the base fragment. The sale tab uses "1".
        return "0";
    }


}
