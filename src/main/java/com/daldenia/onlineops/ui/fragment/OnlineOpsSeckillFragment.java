/*
 * Shows a tab of sale products that carry start and end times, prices and stock counts, in a list
 * that loads more pages on demand. createAdapter builds an anonymous adapter that binds each
 * OnlineOpsSeckillModel row. A row tap opens the product detail route, and the share icon builds a
 * bundle for the share board; each click then sends a tracking report through Monitor. Data comes
 * from the presenter's loadSeckillList, with page 1 on a fresh load and the list view's current
 * page when more rows are needed.
 */
package com.daldenia.onlineops.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.component.util.image.ImageLoader2;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsSeckillModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;
import com.daldenia.onlineops.ui.view.SeckillRateProgressBar;

import app.format.AmountFormatter;

import java.util.Locale;

import routes.RoutePaths;

public class OnlineOpsSeckillFragment extends OnlineOpsItemBaseFragment<OnlineOpsSeckillModel> {

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsSeckillModel> createAdapter() {
        // The anonymous adapter uses the fragment's mContext, tabName and getString, so it lives
        // only as long as this fragment.
        return new OnlineOpsFragmentAdapter<OnlineOpsSeckillModel>(mContext, R.layout.sdeer_item_seckill) {

            private void onShareClick(final OnlineOpsSeckillModel data, final int position, View v) {
                share(data);
                // The tracking parameter fills the track_value_2 format with four values in order:
                // "Tabname", the tab name, "skuid" and the sku id. The row position is sent as a
                // string.
                trackOnShareProduct(String.valueOf(position), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", data.getSku_id()));
            }

            private void onItemClick(final OnlineOpsSeckillModel data, final int position, final View v) {
                openProductDetail(data);
                trackOnProduct(String.valueOf(position), String.format(getString(R.string.track_value_2), "Tabname", tabName, "skuid", data.getSku_id()));
            }

            // Reports this method's name and arguments to Monitor with the fixed code 20155 and
            // "03". trackOnShareProduct differs only in its method name and the code 20156.
            private void trackOnProduct(String position, String productParam) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment", "trackOnProduct", false,
                        new Object[]{position, productParam}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20155), "03", String.valueOf(position), String.valueOf(productParam), null, null);
            }

            private void trackOnShareProduct(String position, String productParam) {
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment", "trackOnShareProduct", false,
                        new Object[]{position, productParam}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20156), "03", String.valueOf(position), String.valueOf(productParam), null, null);
            }

            public void openProductDetail(OnlineOpsSeckillModel data){
                // RoutePaths.Product.DETAIL is a format pattern that is filled with the sku id
                // before navigating with the adapter's context.
                Router.getInstance().build(String.format(RoutePaths.Product.DETAIL,data.getSku_id())).navigation(context);
            }

            public void share(OnlineOpsSeckillModel data) {
                // picUrl stays null when the cover list is null or empty, so the share board then
                // receives a null picture.
                String picUrl = null;
                if (data.getCover_img() != null && data.getCover_img().size() > 0) {
                    picUrl = data.getCover_img().get(0).getUrl();
                }

                Bundle bundle = new Bundle();
                bundle.putInt("shareType", 1);
                bundle.putString("picUrl", picUrl);
                bundle.putString("desc", data.getGoods_name());
                // Both times are multiplied by 1000, so 90 becomes 90000. The long literal keeps
                // the multiplication in long arithmetic.
                bundle.putString("time", String.valueOf(data.getEnd_time() * 1000L));
                bundle.putString("startTime", String.valueOf(data.getStart_time() * 1000L));
                // Prices go to the share board as raw values, unlike the row, which formats them
                // with AmountFormatter.
                bundle.putString("originalPrice", String.valueOf(data.getOriginal_price()));
                bundle.putString("price", String.valueOf(data.getFloor_price()));
                bundle.putString("token", data.getToken());
                bundle.putString("activeId", data.getId());
                bundle.putString("skuid", data.getSku_id());
                // A sku id of "A1" gives the trackParam {"skuid":"A1"}.
                bundle.putString("trackParam",String.format("{\"skuid\":\"%s\"}",data.getSku_id()));
                Router.getInstance().build("shareboard").with(bundle).navigation(context);
                // After navigation starts, the same JSON goes to the fragment's onTrackParam hook,
                // which does nothing in this class.
                onTrackParam("{\"skuid\":\"" + data.getSku_id() + "\"}");
            }

            @Override
            public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                // Views are looked up with findViewById on every bind instead of being cached in
                // the holder.
                final OnlineOpsSeckillModel data = getData().get(position);
                ImageView iv_image = viewHolder.itemView.findViewById(R.id.iv_image);
                TextView tv_title = viewHolder.itemView.findViewById(R.id.tv_title);
                TextView tv_origin_price = viewHolder.itemView.findViewById(R.id.tv_origin_price);
                SeckillRateProgressBar srp_rate = viewHolder.itemView.findViewById(R.id.srp_rate);
                TextView tv_surplus_num = viewHolder.itemView.findViewById(R.id.tv_surplus_num);
                TextView tv_prom_price = viewHolder.itemView.findViewById(R.id.tv_prom_price);
                ImageView iv_share = viewHolder.itemView.findViewById(R.id.iv_share);

                String url = null;
                if (data.getCover_img() != null && data.getCover_img().size() > 0) {
                    url = data.getCover_img().get(0).getUrl();
                }
                ImageLoader2.loadUrlMiddle(url, iv_image);
                tv_title.setText(data.getGoods_name());
                tv_origin_price.setText(String.format("¥%s", AmountFormatter.formatLongMoney(data.getOriginal_price())));
                tv_prom_price.setText(String.format("¥%s", AmountFormatter.formatLongMoney(data.getFloor_price())));
                // Remaining stock subtracts the virtual success count and is clamped at zero. For
                // example, goods 50 and virtual 60 give -10, which is shown as 0.
                long surplusNum = data.getGoods_num() - data.getVirtual_success_count();
                if (surplusNum < 0) {
                    surplusNum = 0;
                }
                tv_surplus_num.setText(String.format(Locale.CHINA, "还剩%d件", surplusNum));
                // The progress uses the real success count. For example, 37 sold of 50 gives
                // 3700/50 = 74. When goods_num is 0 the guard skips the division and shows 0.
                srp_rate.setPercent(data.getGoods_num() > 0 ? (int) (data.getSuccess_count() * 100f / data.getGoods_num()) : 0);

                // Both listeners are replaced on every bind, so a recycled row always refers to
                // its current data and position.
                iv_share.setOnClickListener((v) ->onShareClick(data, position, v));

                viewHolder.itemView.setOnClickListener((v)->onItemClick(data, position, v));
            }
        };
    }

    @Override
    public void sendRequestData(boolean isLazy, int loadType) {
        // isLazy and loadType are ignored. Every fresh request asks for page 1.
        getPresenter().loadSeckillList(1);
    }

    @Override
    public void sendRequestLoadMoreData(int currentPage) {
        // The page number comes from bbsRecyclerView, not from the currentPage argument.
        getPresenter().loadSeckillList(bbsRecyclerView.getCurrentPage());
    }

    @Override
    public String getItemFragmentType() {
        // This fixed type string identifies the tab to the base fragment. The profit-sharing tab
        // returns "0".
        return "1";
    }

    /**
     * Called by share with the skuid JSON. It does nothing here, but a subclass can override it.
     */
    public void onTrackParam(String s) {

    }
}
