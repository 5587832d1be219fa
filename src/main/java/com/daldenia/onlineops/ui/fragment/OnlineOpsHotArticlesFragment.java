/*
 * Shows a paged list of hot articles for one column, one row per OnlineOpsHotArticlesModel. The
 * base fragment builds the recycler view around the adapter from createAdapter. It then calls
 * sendRequestData or sendRequestLoadMoreData, which ask the presenter for hot articles using the
 * columnId read in onCreate. Tapping a row opens the article detail route, and its share icon
 * opens a share screen. Both actions send a tracking record with the row position and the article
 * id.
 */
package com.daldenia.onlineops.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.function.BSInternal;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.component.util.image.ImageLoader2;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsHotArticlesModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

import config.Constants;

public class OnlineOpsHotArticlesFragment extends OnlineOpsItemBaseFragment<OnlineOpsHotArticlesModel> {
    /**
     * Column whose articles are requested. It stays empty unless the fragment has arguments; if it
     * has arguments but no column_id key, Bundle.getString returns null and null is what gets
     * sent.
     */
    private String columnId = "";

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsHotArticlesModel> createAdapter() {
        return new OnlineOpsFragmentAdapter<OnlineOpsHotArticlesModel>(mContext, R.layout.sdeer_item_hot_articles) {
            @Override
            public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Views are looked up with findViewById on every bind, so the row layout must
                // contain all six ids. The description line shows the author name.
                OnlineOpsHotArticlesModel item = getData().get(position);
                ImageView ivImage = holder.itemView.findViewById(R.id.iv_image);
                TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
                TextView tvDesc = holder.itemView.findViewById(R.id.tv_desc);
                TextView tvReadCount = holder.itemView.findViewById(R.id.tv_read_count);
                TextView tvZan = holder.itemView.findViewById(R.id.tv_zan);
                ImageView ivShare = holder.itemView.findViewById(R.id.iv_share);
                ImageLoader2.loadUrlMiddle(item.getCover_path(), ivImage);
                tvTitle.setText(item.getTitle_text());
                tvDesc.setText(item.getAuthor_name());
                tvReadCount.setText(item.getRead_num_desc());
                tvZan.setText(item.getGood_num_desc());

                // The detail route is built for each row from the article id and the platform
                // number. The click lambda captures it together with the bound position, so both
                // reflect the data at bind time.
                String path = String.format(Constants.Url.ARTICLE_DETAIL, item.getId(), BSInternal.getInstance().getPlatformNum());
                holder.itemView.setOnClickListener(view -> {
                    openArticle(path, position, item, view);
                });
                ivShare.setOnClickListener(view -> shareArticle(item, position, view));
            }

            private void openArticle(String path, int position, OnlineOpsHotArticlesModel item, View view) {
                Router.getInstance().build(path).navigation(context);
                // The tracking value comes from the track_value_2 format string, filled with the
                // tab name and article id under the keys Tabname and artId. tabName is set by the
                // base fragment in onViewCreated, before any row can be bound.
                trackOnProduct(String.valueOf(position), String.format(OnlineOpsHotArticlesFragment.this.getString(R.string.track_value_2), "Tabname", tabName, "artId", String.valueOf(item.getId())));
            }

            private void shareArticle(OnlineOpsHotArticlesModel item, int position, View view) {
                Bundle data = new Bundle();
                data.putInt("shareType", 2);
                data.putString("picUrl", item.getCover_path());
                data.putString("desc", item.getTitle_text());
                data.putString("headPicUrl", item.getAvatar_url());
                data.putString("articleId", String.valueOf(item.getId()));
                data.putString("name", item.getAuthor_name());
                // The column id is added only when the article has column info, so the receiving
                // screen gets no columnId key otherwise.
                if (item.getColumn_info() != null) {
                    data.putString("columnId", item.getColumn_info().getId());
                }
                // trackParam is a small JSON object holding only the article id; for example, id
                // 42 gives {"artId":"42"}.
                data.putString("trackParam", String.format("{\"artId\":\"%s\"}", item.getId()));
                // supportMaterialShare is loaded from preferences in onViewCreated. It picks
                // between the material list route and the plain share board, and both receive the
                // same bundle.
                if (supportMaterialShare) {
                    Router.getInstance().build("product_material_list").with(data).navigation(context);
                } else {
                    Router.getInstance().build("shareboard").with(data).navigation(context);
                }
                trackOnShareProduct(String.valueOf(position), String.format(OnlineOpsHotArticlesFragment.this.getString(R.string.track_value_2), "Tabname", tabName, "artId", String.valueOf(item.getId())));
            }

            private void trackOnProduct(String position, String param) {
                // Reports the click to Monitor, passing the anonymous adapter as the receiver. It
                // also passes this method's name, argument values and types, and a fixed event
                // number, along with the position and the formatted value.
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment", "trackOnProduct", false,
                        new Object[]{position, param}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20157), "03", String.valueOf(position), String.valueOf(param), null, null);
            }

            private void trackOnShareProduct(String position, String param) {
                // Same report shape as trackOnProduct, with its own method name and a different
                // fixed event number.
                Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment$1",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment", "trackOnShareProduct", false,
                        new Object[]{position, param}, new Class[]{String.class, String.class}, void.class, 0, null,
                        String.valueOf(20158), "03", String.valueOf(position), String.valueOf(param), null, null);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here, but onViewCreated in the base class reads tab_name without
        // a null check.
        if (getArguments() != null) {
            columnId = getArguments().getString("column_id");
        }
    }

    public void onArticleTrack(String artId) {

    }

    @Override
    public void sendRequestData(boolean clean, int nextPage) {
        // A fresh load always asks for page 1, whatever clean or nextPage hold. Load-more instead
        // uses the page the recycler view itself tracks.
        getPresenter().requestHotArticles(1, columnId);
    }

    @Override
    public void sendRequestLoadMoreData(int nextPage) {
        getPresenter().requestHotArticles(bbsRecyclerView.getCurrentPage(), columnId);
    }

    @Override
    public String getItemFragmentType() {
        return "5";
    }
}
