/*
 * Shows live items in a two-column staggered grid, using the base fragment's shared paged setup,
 * and requests pages of the live list through the presenter.
 */
package com.daldenia.onlineops.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsLiveModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

public class OnlineOpsLiveFragment extends OnlineOpsItemBaseFragment<OnlineOpsLiveModel> {

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsLiveModel> createAdapter() {
        return new OnlineOpsFragmentAdapter<OnlineOpsLiveModel>(mContext, R.layout.sdeer_item_live) {
            @Override
            public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
                // This bind reads neither the model nor the position. Every row gets the same
                // literal title, rank, status and viewer text, and the main_red color resource as
                // both its avatar and its image.
                RecyclerViewHolder vHolder = (RecyclerViewHolder) holder;
                TextView tvTitle = vHolder.getView(R.id.tv_title);
                TextView ivRanking = vHolder.getView(R.id.iv_ranking);
                TextView tvLiveStatus = vHolder.getView(R.id.tv_live_status);
                TextView tvLiveNum = vHolder.getView(R.id.tv_live_watch_num);
                ImageView ivAvatar = vHolder.getView(R.id.iv_avatar);
                ImageView ivImage = vHolder.getView(R.id.iv_image);


                tvTitle.setText("我是测试商品我是测试商品我是测试商品");
                ivRanking.setText("13");
                tvLiveStatus.setText("直播中");
                tvLiveNum.setText("133人观看");
                ivAvatar.setImageResource(R.color.main_red);
                ivImage.setImageResource(R.color.main_red);

            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // No gap strategy is set here, and the base fragment's 10dp transparent divider is kept
        // because getDividerItemDecoration is not overridden.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }


    @Override
    public void sendRequestData(boolean clean, int nextPage) {
        // Fresh loads always request page 1, ignoring clean and nextPage. Load-more uses the
        // recycler view's current page.
        getPresenter().requestLiveList(1);
    }

    @Override
    public void sendRequestLoadMoreData(int nextPage) {
        getPresenter().requestLiveList(bbsRecyclerView.getCurrentPage());
    }

    @Override
    public String getItemFragmentType() {
        return "4";
    }

}
