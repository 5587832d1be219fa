/*
 * Shows a refreshable list of service tags that the user can check, delete or add to, and commits
 * the result from a title-bar action. The activity hands its intent extras to the presenter, which
 * handles loading, the selection limit, deletion and commit. The adapter turns each list entry
 * into a tag row or an add row according to its class. Tag rows flip the flag on their bound
 * TagItem in place and redraw the list. The add row opens the add_new_tag route, and an AddNewTag
 * event on the bus makes the presenter refresh.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.AddNewTag;
import com.quarinex.decoration.marketing.model.AddTagItem;
import com.quarinex.decoration.marketing.model.TagItem;
import com.quarinex.decoration.marketing.presenter.TagListContract;
import com.quarinex.decoration.marketing.presenter.TagListPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.CancelCallback;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

/**
 * 服务标签列表
 */
@Route(path = "tag_list")
public class TagListActivity extends BaseRecyclerRefreshActivity<TagListContract.View, TagListPresenter, Object> implements TagListContract.View {

    /**
     * Assigned in onCreate and used by initView, which adds the confirm action to it, so it must
     * be set before initView runs.
     */
    public TitleBarLayout titleBarLayout;
    private List<TagItem> tagItems = new ArrayList<>();


    @Override
    public TagListPresenter createPresenter() {
        return new TagListPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new TagAdapter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yingxiao_activity_tag_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is used right after super.onCreate, so it must already exist by then. It
        // receives the intent extras, which are null when the intent carries none.
        mPresenter.setBundle(getIntent().getExtras());
        // Registered here and unregistered in onDestroy so AddNewTag events only reach this screen
        // while it exists. The bus keeps a reference to each registered subscriber until it is
        // unregistered.
        EventBusHelper.register(this);
        titleBarLayout = findViewById(R.id.tbl_title);
        StatusBarUtil.setStatusBarColor(this, getTitleBarLayout(), R.color.white, 255, true);
        TitleBarHelper.initTitleBar(getTitleBarLayout(), this, "选择服务特色", null, true);
        // REFRESH_FOOTER_NOTHING is a static field, so this text applies process-wide and not only
        // to this screen's footer.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";

        // Runs after titleBarLayout is assigned, because the action is added to that field.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddNewTag addNewTag) {
        mPresenter.onRefresh();
    }


    private void initView() {
        // The confirm action draws dark text in a fixed slot 50dp wide, converted to pixels, at
        // full title-bar height. Tapping it calls the presenter's commit.
        TextAction action = new TextAction("确定") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView tvActionView = (TextView) super.getActionView(parent);
                tvActionView.setTextColor(getResources().getColor(R.color.COLOR_FF121212));
                return tvActionView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dip2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                mPresenter.commit();
            }
        };

        titleBarLayout.addAction(action);
    }

    @Override
    public void onResume() {
        super.onResume();
        // referUrl stays null when there is no intent or no key_refer_url extra. It is passed to
        // the monitor call together with this class name and the method name onResume.
        String referUrl = null;
        if (this.getIntent() != null) {
            referUrl = this.getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TagListActivity", "com.quarinex.decoration.marketing.activity.TagListActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Chooses a view type from each item's class. TagItem entries get TYPE_TAG, AddTagItem entries
     * get TYPE_ADD_TAG, and any other object falls back to the base adapter's type.
     */
    public class TagAdapter extends AbsAdapter<Object> {

        private Context context;
        private LayoutInflater inflater;

        public final int TYPE_TAG = 1;
        public final int TYPE_ADD_TAG = 2;

        public TagAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            Object item = getItem(position);
            if (item instanceof TagItem) {
                return TYPE_TAG;
            }
            if (item instanceof AddTagItem) {
                return TYPE_ADD_TAG;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The type is recomputed from the item so that the cast below matches the holder
            // created for that position. The add row has nothing to bind, because its layout and
            // click are fixed in its holder.
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_TAG:
                    TagViewHolder tagViewHolder = (TagViewHolder) holder;
                    TagItem tagItem = (TagItem) getItem(position);
                    tagViewHolder.setData(tagItem);
                    break;
                case TYPE_ADD_TAG:
                    AddTagViewHolder addTagViewHolder = (AddTagViewHolder) holder;
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_TAG:
                    return new TagViewHolder(inflater.inflate(R.layout.yingxiao_tag_view_item, parent, false));
                case TYPE_ADD_TAG:
                    return new AddTagViewHolder(inflater.inflate(R.layout.yingxiao_add_tag_view_item, parent, false));
            }
            return null;
        }
    }


    public class TagViewHolder extends RecyclerView.ViewHolder {

        public View linItem;
        public ImageView ivChoose;
        public TextView tvTagName;
        public TextView tvTagDesc;
        private View btLeft;
        /**
         * Set by setData on every bind and read by the click handlers, so clicks act on whichever
         * TagItem the recycled holder is showing at that moment.
         */
        private TagItem tagItem;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            linItem = itemView.findViewById(R.id.lin_item);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            tvTagName = itemView.findViewById(R.id.tv_tag_name);
            tvTagDesc = itemView.findViewById(R.id.tv_tag_desc);
            btLeft = itemView.findViewById(R.id.bt_l);

            // throttleFirst passes the first click and drops the rest for 1500 ms. For example,
            // taps at 0 ms and 800 ms toggle once, and a third tap at 1600 ms toggles again.
            RxView.clicks(linItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
                onSelectClick(o);
            });

            RxView.clicks(btLeft).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
                onDeleteClick(o);
            });

        }

        public void setData(TagItem data) {
            tagItem = data;
            // The icon is chosen from the item's own flag on every bind, so a recycled holder
            // never keeps the previous row's state.
            if (data.isSelected()) {
                ivChoose.setImageResource(R.drawable.decoration_yingxiao_icon_btn_select_on);
            } else {
                ivChoose.setImageResource(R.drawable.decoration_yingxiao_icon_btn_select_off);
            }
            tvTagName.setText(data.getTag_name());
            tvTagDesc.setText(data.getTag_desc());
        }

        private void onSelectClick(Unit unit) throws Exception {
            toggleSelect();
        }

        private void onDeleteClick(Unit unit) throws Exception {
            showDeleteConfirm();
        }

        private void showDeleteConfirm() {
            // Only confirming calls the presenter's deleteTag with the bound item; cancelling
            // leaves the list unchanged.
            BaseConfirmDialog dialog = BaseConfirmDialog.createMessage("删除该标签?", true, new CancelCallback() {
                @Override
                public void onConfirm() {
                    mPresenter.deleteTag(tagItem);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "delete_confirm_dialog");
        }

        private void toggleSelect() {
            // The limit is checked only when turning a tag on; turning one off always goes
            // through.
            if (!tagItem.isSelected()) {
                if (mPresenter.isSelectLimitReached()) {
                    showToast("标签最多可选择10个");
                    return;
                }
            }
            // The flag is flipped on the item itself, and the whole adapter is redrawn so that
            // every check icon reflects the new state.
            tagItem.setSelected(!tagItem.isSelected());
            getRecyclerAdapter().notifyDataSetChanged();
        }
    }


    public class AddTagViewHolder extends RecyclerView.ViewHolder {
        public AddTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // Throttled the same way as the tag rows, so a double tap within 1500 ms opens the add
            // screen once.
            RxView.clicks(itemView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
                onAddClick(o);
            });
        }

        private void onAddClick(Unit view) throws Exception {
            navigateToAddTag();
        }

        private void navigateToAddTag() {
            // This only navigates. The list refreshes when an AddNewTag event arrives, not when
            // this call returns.
            Router.getInstance().build("add_new_tag").navigation(mContext);
        }
    }

}
