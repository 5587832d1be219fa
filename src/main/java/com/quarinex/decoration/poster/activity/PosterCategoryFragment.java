/*
 * Shows one category's poster templates in a three-column grid, and each tile opens the poster
 * editor for its template. The factory methods put the template list and text values into the
 * fragment arguments. onViewCreated finds the RecyclerView, and onActivityCreated, which the
 * fragment lifecycle runs afterwards, reads the arguments and attaches adapter and spacing. The
 * adapter reads the fragment's templates field directly, and each click forwards the template and
 * the three stored strings to the editor route.
 */
package com.quarinex.decoration.poster.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.model.TemplateInfo;
import com.quarinex.router.Router;
import com.makeramen.roundedimageview.RoundedImageView;

import transition.FadeTransitions;

import java.util.ArrayList;

public class PosterCategoryFragment extends BSBaseFragment {
    public RecyclerView recyclerView;

    private TemplateAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private String miniCodeUrl;
    private String storeName;
    private String tagName;

    /**
     * Replaced by the argument list in onActivityCreated; if that yields null, getItemCount still
     * returns 0.
     */
    private ArrayList<TemplateInfo> templates = new ArrayList<>();

    public static PosterCategoryFragment newInstance(String tagName, ArrayList<TemplateInfo> list, String miniCodeUrl, String storeName) {
        Bundle bundle = new Bundle();
        // The list is stored as a Serializable, so TemplateInfo entries travel through the bundle
        // by serialization.
        bundle.putSerializable("list", list);
        bundle.putString("minicodeurl", miniCodeUrl);
        bundle.putString("storename", storeName);
        bundle.putString("tagname", tagName);
        PosterCategoryFragment fragment = new PosterCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes empty strings rather than null, so the editor receives empty values for these extras.
     */
    public static PosterCategoryFragment newInstanceWithoutUrls(String tagName, ArrayList<TemplateInfo> list) {
        return newInstance(tagName, list, "", "");
    }


    @Override
    public int getLayoutId() {
        return R.layout.decoration_fragment_poster_category;
    }

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter: the data arrives entirely through the arguments.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            templates = (ArrayList<TemplateInfo>) getArguments().getSerializable("list");
            miniCodeUrl = getArguments().getString("minicodeurl");
            storeName = getArguments().getString("storename");
            tagName = getArguments().getString("tagname");
        }
        // Needs the recyclerView field that onViewCreated sets, which the lifecycle guarantees
        // runs first.
        setupRecyclerView();
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
    }

    public void setupRecyclerView() {
        adapter = new TemplateAdapter(mContext);
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each item gets fixed dp offsets from RecyclerItemDecoration, 5 on each side and 25
        // below.
        recyclerView.addItemDecoration(new RecyclerItemDecoration(3));
        recyclerView.setAdapter(adapter);
    }

    public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public TemplateAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives 0 items, so onBindViewHolder is never asked to read it.
            return templates != null && !templates.isEmpty() ? templates.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TemplateInfo template = templates.get(position);
            // A null entry leaves the recycled holder as it was, including its old click listener.
            if (template == null) {
                return;
            }
            TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
            ViewGroup.LayoutParams lp1 = templateHolder.container.getLayoutParams();
            // three columns, each item keeps a 223:366 aspect ratio
            int containerWidth = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 40f)) / 3;
            // For example, a 1080 px screen at density 3 gives (1080 − 120) / 3 = 320 px wide and
            // 320 × 366 / 223 = 525 px high after integer division.
            int containerHight = containerWidth * 366 / 223;
            lp1.width = containerWidth;
            lp1.height = containerHight;

            // Uses the same drawable while loading and on error, and caches the decoded resource
            // on disk.
            Glide.with(getActivity()).load(template.getImageUrl()).placeholder(R.drawable.im_hzwmall).error(R.drawable.im_hzwmall).transition(FadeTransitions.crossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(templateHolder.picture);
            templateHolder.nameView.setText(template.getName());
            // Set on every bind, so a recycled holder's listener always points at the template now
            // shown.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build("posteredit")
                            .withSerializable("info", template)
                            .withString("minicodeurl", miniCodeUrl).withString("storename", storeName).withString("tagname", tagName).navigation(mContext);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TemplateViewHolder(inflater.inflate(R.layout.decoration_category_item, parent, false));
        }


    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public RoundedImageView picture;
        public TextView nameView;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.poster_temp_layout);
            picture = (RoundedImageView) itemView.findViewById(R.id.poster_temp_pic);
            nameView = (TextView) itemView.findViewById(R.id.poster_temp_name);
        }
    }

    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public RecyclerItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = DensityUtil.dp2px(mContext, 25);
            outRect.right = DensityUtil.dp2px(mContext, 5);
            outRect.left = DensityUtil.dp2px(mContext, 5);
        }
    }
}
