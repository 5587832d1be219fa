/*
 * Shows hot outfit posts in a two-column staggered grid, with cover heights that follow each
 * image's aspect ratio. createAdapter computes one column width from the screen width. Each bind
 * sizes the cover from the model's cached measurement or from the cover dimensions, then stores
 * the result back on the model so later binds reuse it. getLayoutManager and
 * getDividerItemDecoration give the base fragment the grid and its spacing. Tapping a card opens
 * the article detail route, and the share icon always opens the share board.
 */
package com.daldenia.onlineops.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.router.Router;
import com.daldenia.component.util.image.ImageLoader2;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsHotWearModel;
import com.daldenia.onlineops.ui.adapter.OnlineOpsFragmentAdapter;

import org.jetbrains.annotations.NotNull;

import config.Constants;

public class OnlineOpsHotWearFragment extends OnlineOpsItemBaseFragment<OnlineOpsHotWearModel> {

    @Override
    public KWRecyclerLoadMoreAdapter<OnlineOpsHotWearModel> createAdapter() {

        // The 33dp taken off the screen width equals the decoration's total horizontal spacing:
        // 12dp on each outer edge plus half of 9dp on each side of the gutter. Changing the
        // decoration values means changing this constant too. Example: on a 1080px screen at
        // density 3, 33dp is 99px, so each column is (1080 - 99) / 2 = 490px after the int cast.
        float itemSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, mContext.getResources().getDisplayMetrics());
        final int itemWidth = (int) ((DensityUtil.getScreenWidth(mContext) - itemSpacing) / 2);
        return new OnlineOpsFragmentAdapter<OnlineOpsHotWearModel>(mContext, R.layout.sdeer_item_hot_wear) {
            @Override
            public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
                OnlineOpsHotWearModel item = getData().get(position);
                RecyclerViewHolder vHolder = (RecyclerViewHolder) holder;
                ImageView ivCover = vHolder.getView(R.id.iv_cover);
                TextView tvTitle = vHolder.getView(R.id.tv_title);
                TextView tvName = vHolder.getView(R.id.tv_name);
                ImageView ivAvatar = vHolder.getView(R.id.iv_avatar);
                ImageView ivShare = vHolder.getView(R.id.iv_share);

                tvTitle.setText(item.getTitle_text());

                ImageLoader2.loadUrlMiddle(item.getCover_path(), ivCover);
                // The avatar is loaded with Glide and drawn as a circle through CircleTransform,
                // with def_avatar shown as the placeholder.
                Glide.with(context)
                        .load(item.getAvatar_url())
                        .placeholder(R.drawable.def_avatar)
                        .transform(new transform.CircleTransform(context))
                        .into(ivAvatar);
                tvName.setText(item.getAuthor_name());

                String path = String.format(Constants.Url.ARTICLE_DETAIL, item.getId(), BSInternal.getInstance().getPlatformNum());
                holder.itemView.setOnClickListener(view -> openArticle(path, view));
                ivShare.setOnClickListener(view -> shareArticle(item, view));

                // Sizing runs on every bind because a recycled view keeps the layout params of the
                // item it showed before.
                adjustImageSize(ivCover, item);
            }

            private void openArticle(String path, View view) {
                Router.getInstance().build(path).navigation(context);
            }

            // This method ignores supportMaterialShare and always routes to the share board. It
            // then passes a JSON artId string to onArticleTrack.
            private void shareArticle(OnlineOpsHotWearModel item, View view) {
                Bundle data = new Bundle();
                data.putInt("shareType", 2);
                data.putString("picUrl", item.getCover_path());
                data.putString("desc", item.getTitle_text());
                data.putString("headPicUrl", item.getAvatar_url());
                data.putString("articleId", String.valueOf(item.getId()));
                data.putString("name", item.getAuthor_name());
                if (item.getColumn_info() != null) {
                    data.putString("columnId", item.getColumn_info().getId());
                }
                data.putString("trackParam", String.format("{\"artId\":\"%s\"}", item.getId()));
                Router.getInstance().build("shareboard").with(data).navigation(context);
                onArticleTrack("{\"artId\":\"" + item.getId() + "\"}");
            }

            private void adjustImageSize(ImageView ivCover, OnlineOpsHotWearModel item) {
                int width, height;
                width = item.getMeasureWidth();
                height = item.getMeasureHeight();
                // A zero in either cached value means the item has not been measured yet. Once
                // both are set, the cached size is used as is, even if itemWidth has changed
                // since.
                if (width == 0 || height == 0) {
                    width = item.getCover_path_width();
                    height = item.getCover_path_height();
                    // Without usable cover dimensions, the card falls back to a square one column
                    // wide.
                    if (width <= 0 || height <= 0) {
                        width = itemWidth;
                        height = width;
                    } else {
                        width = itemWidth;
                        // Height follows the cover's height-to-width ratio at column width.
                        // Example: a 600x900 cover gives ratio 1.5, so a 490px column gets height
                        // 735. A 300x1200 cover gives ratio 4, which is capped to 3, so the height
                        // is 1470.
                        float ratio = height * 1.0f / item.getCover_path_width();
                        if (ratio > 3) {
                            //长图的高宽比最大限制为 3
                            ratio = 3;
                        }
                        height = (int) (width * ratio);
                    }
                }
                // Storing the size on the model means a card gets the same height each time it is
                // bound.
                item.setMeasureWidth(width);
                item.setMeasureHeight(height);

                ViewGroup.LayoutParams lp = ivCover.getLayoutParams();
                lp.width = width;
                lp.height = height;
                ivCover.setLayoutParams(lp);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two vertical spans. GAP_HANDLING_NONE turns off the layout manager's gap fixing, which
        // would otherwise move items between spans after scrolling.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return staggeredGridLayoutManager;
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Passes 12 as the horizontal spacing and 9 as the vertical spacing, both in dp.
        return new StaggeredDividerItemDecoration(mContext, 12, 9);
    }

    /**
     * 交错布局
     */
    public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Despite the names, verticalSpacing serves as the bottom gap and, halved, as each side of
         * the gutter between the columns. horizontalSpacing is the outer edge margin.
         */
        private int verticalSpacing;
        private int horizontalSpacing;

        public StaggeredDividerItemDecoration(Context context, int horizontalSpacingDp, int verticalSpacingDp) {
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, verticalSpacingDp, context.getResources().getDisplayMetrics());
            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacingDp, context.getResources().getDisplayMetrics());
        }

        @Override
        public void getItemOffsets(@org.jetbrains.annotations.NotNull Rect outRect, View view, @org.jetbrains.annotations.NotNull RecyclerView parent, @org.jetbrains.annotations.NotNull RecyclerView.State state) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams(); // 获取item的属性
            int spanIndex = params.getSpanIndex(); // 获取item在当前行中对应的索引
            boolean isLeftItem;

            // With two spans, an even span index is the left column and an odd one is the right.
            if (spanIndex % 2 == 0) { // 左边的item
                isLeftItem = true;
            } else { // 右边的item
                isLeftItem = false;
            }

            // 设置左右的间距
            outRect.left = isLeftItem ? horizontalSpacing : verticalSpacing / 2;
            // Left cards get the full outer margin on the left and half the gutter on the right;
            // right cards get the mirror image. The two halves meet as a single gutter between the
            // columns. Example at density 3: 9dp is 27px, and 27 / 2 truncates to 13, so the
            // gutter is 26px with 36px on each outer edge.
            outRect.right = isLeftItem ? verticalSpacing / 2 : horizontalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    public void onArticleTrack(String artId) {

    }

    @Override
    public void sendRequestData(boolean clean, int nextPage) {
        // Fresh loads always request page 1, and load-more asks for the recycler view's current
        // page. No column id is sent.
        getPresenter().requestHotWear(1);
    }

    @Override
    public void sendRequestLoadMoreData(int nextPage) {
        getPresenter().requestHotWear(bbsRecyclerView.getCurrentPage());
    }

    @Override
    public String getItemFragmentType() {
        return "3";
    }
}
