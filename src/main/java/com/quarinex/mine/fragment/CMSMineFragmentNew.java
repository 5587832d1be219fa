/*
 * Shows a profile home page: a pull-to-refresh list whose scrolling fades in a title bar and
 * slides a header background upward, with the user's avatar and name on top. onViewCreated looks
 * up every view field, and onActivityCreated then wires scrolling, clicks and the list, so those
 * fields must be filled first. A list refresh calls reloadData, which redraws the cached login
 * info and asks the presenter for the page config. The presenter answers through setMineConfig,
 * which binds store details, syncs the cached name and picture, loads the background and passes
 * the data to the list. Login and avatar events arrive on the main thread through the event bus
 * registered in onCreate.
 */
package com.quarinex.mine.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.mine.R;
import com.quarinex.mine.adapter.LTMineAdapter;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.MineBgImageModel;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.mine.presenter.MineNewPresenter;
import com.quarinex.mine.presenter.TLRMineContract;
import com.quarinex.monitor.Monitor;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView;
import com.daldenia.component.util.image.ImageLoader2;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import target.ImageBitmapTarget;
import route.Route;

@Route(path = "newminehomepage")
public class CMSMineFragmentNew extends BSBaseFragment<TLRMineContract.View, TLRMineContract.Presenter>
        implements TLRMineContract.View {

    public ImageView avatarImage;
    public TextView storeNameView;
    public TextView titleView;
    public View titleBar;
    public BBSRecyclerView recyclerView;
    public View topBackground;
    public ImageView bgImage;
    public TextView nameView;
    public TextView identityView;
    public View titleBarLine;

    /**
     * Running vertical scroll offset in pixels, kept at zero or above; it drives both the title
     * alpha and the header's top margin.
     */
    private int scrollY;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initScrollListener();
        bindClickListeners();
        setupRecyclerView();
    }

    /**
     * 初始化滚动监听：标题渐变透明度 + 顶部背景向上平移
     */
    private void initScrollListener() {
        // The title starts fully transparent, so the bar only appears once the list is scrolled.
        titleView.setText("我的");
        applyTitleAlpha(0);
        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int threshold = 300;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offsets are summed from each dy, so drift can build up; clamping at zero and
                // resetting when the list cannot scroll further up puts the header back exactly in
                // place at the top.
                scrollY += dy;
                scrollY = Math.max(scrollY, 0);
                if (!CMSMineFragmentNew.this.recyclerView.getRecyclerView().canScrollVertically(-1)) {
                    scrollY = 0;
                }
                int alpha;
                if (scrollY <= 0) {
                    alpha = 0;
                } else if (scrollY <= threshold) {
                    // Linear fade: scrollY 150 with threshold 300 gives 150 / 300 * 255 = 127.5,
                    // truncated to 127.
                    alpha = (int) ((float) scrollY / threshold * 255);
                } else {
                    alpha = 255;
                }
                applyTitleAlpha(alpha);
                // The header moves up by the scrolled distance, e.g. scrollY 80 sets topMargin to
                // -80; the min with 0 keeps it from ever moving below its resting position.
                applyTopMargin(Math.min(-scrollY, 0));
            }
        });
    }

    /**
     * 绑定门店信息
     */
    private void bindStoreInfo(SdeerMineModel model) {
        // The identity badge shows only for shop managers, and the store name is hidden when it is
        // null or empty.
        identityView.setVisibility(model.shopManagerFlag ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(model.storeName)) {
            storeNameView.setText(model.storeName);
            storeNameView.setVisibility(View.VISIBLE);
        } else {
            storeNameView.setVisibility(View.GONE);
        }
    }

    /**
     * 点击头像/昵称跳转用户详情页
     */
    private void openUserInfo(View v) {
        // When the router is missing, navigation is skipped, but the tap is still tracked.
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getRouter() != null) {
            KWInternal.getInstance().getRouter()
                    .kwOpenRouter(mContext, HostConfig.BASE_URL + "?cmd=lsuserinfo");
        }
        trackOnHead();
    }

    /**
     * 重新加载数据（用户头像/昵称 + 列表）
     */
    private void reloadData() {
        loadUserInfo();
        mPresenter.loadMineConfig();
    }

    /**
     * 加载背景图
     */
    private void loadBackground(LTMineTaskList ltMineTaskList) {
        // A missing model or background entry leaves the current background image as it is.
        if (ltMineTaskList == null) {
            return;
        }
        MineBgImageModel bgimage = ltMineTaskList.getBgimage();
        if (bgimage == null) {
            return;
        }
        String image = bgimage.getImage();
        // On success the bitmap is set as the image; on failure a bundled drawable is set as the
        // view's background instead.
        Glide.with(getActivity()).asBitmap().load(image).into(new ImageBitmapTarget(bgImage) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                    @Nullable Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (resource != null && bgImage != null) {
                    bgImage.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (bgImage != null) {
                    bgImage.setBackgroundResource(R.drawable.mine_top_bg);
                }
            }
        });
    }

    /**
     * 设置标题文字和标题栏背景的透明度
     */
    private void applyTitleAlpha(int alpha) {
        // Black text whose alpha follows the scroll: 0 is invisible, 255 fully opaque.
        titleView.setTextColor(Color.argb(alpha, 0, 0, 0));
        StatusBarUtil.setGradientTitleBarAlpha(getActivity(), titleBar, R.drawable.mine_titlebar_gradient_bg, alpha, true);
        // The status bar mode flips to true only once the bar is more than half opaque (alpha 129
        // to 255) and back to false at 128 or below.
        if (alpha > 128) {
            setStatusBarMode(true);
        } else {
            setStatusBarMode(false);
        }
    }

    /**
     * 设置顶部背景的上边距
     */
    private void applyTopMargin(int value) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBackground
                .getLayoutParams();
        // Layout params are reassigned only when the margin changes, so repeated scroll callbacks
        // with the same offset request no new layout.
        if (layoutParams.topMargin != value) {
            layoutParams.topMargin = value;
            topBackground.setLayoutParams(layoutParams);
        }
    }

    private void bindClickListeners() {
        // Avatar and name share one listener, so tapping either opens the user info page and
        // records the tap.
        View.OnClickListener openProfileClick = this::openUserInfo;
        avatarImage.setOnClickListener(openProfileClick);
        nameView.setOnClickListener(openProfileClick);
    }

    private void loadUserInfo() {
        // With no cached login info, the name and avatar keep whatever they showed before.
        LSLoginInfoModel userInfo = BSInternal.getInstance().getLsLoginInfoModel();
        if (userInfo == null) {
            return;
        }
        nameView.setText(userInfo.getName());
        ImageLoader2.loadUrlSmallWithPlaceholder(userInfo.getPicUrl(), avatarImage, R.drawable.def_avatar, null);
    }

    private void setupRecyclerView() {
        RecyclerView rv = recyclerView.getRecyclerView();
        // The 124dp top padding leaves room for the header drawn behind the list; a 12dp value is
        // passed to the spacing decoration.
        rv.setPadding(0, DensityUtil.dp2px(124f), 0, 0);
        rv.addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dp2px(12f)));
        // sendRequestData ignores pageIndex and reloads the whole page on each refresh, while the
        // load-more callback issues no request.
        recyclerView.setBbsAdapter(new LTMineAdapter(getActivity(), this))
                .setRefreshEnabled(true).setLoadMoreEnabled(true).setEmptyViewEnabled(true)
                .setRequestListener(new AbsBBSRecyclerView.RequestListener() {
                    @Override
                    public void sendRequestData(boolean refresh, int pageIndex) {
                        reloadData();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int pageIndex) {
                    }
                }).build();
        // 将列表的触摸事件同步分发给顶部背景
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch on the list is also handed to the header lying behind it; returning
                // false lets the list still handle the event as usual.
                topBackground.dispatchTouchEvent(event);
                return false;
            }
        });
    }

    private void trackOnHead() {
        // The referrer comes from the hosting activity's intent extra and stays null when there is
        // no activity or intent.
        String refer = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            refer = getActivity().getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.fragment.CMSMineFragmentNew",
                "com.quarinex.mine.fragment.CMSMineFragmentNew", "trackOnHead"
                , false, new Object[0], null, void.class
                , 0, null, "20354", "01", null
                , null, null, refer);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the two @Subscribe handlers below receive login and user-model
        // events for this fragment.
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSUserModelEvent event) {
        // Only events keyed "head" change the avatar, and their value is loaded as the image URL.
        if (TextUtils.equals(event.getKey(), "head")) {
            ImageLoader2.loadUrlSmallWithPlaceholder(event.getValue(), avatarImage, R.drawable.def_avatar, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarImage = view.findViewById(R.id.iv_pic);
        storeNameView = view.findViewById(R.id.tv_shop_name);
        titleView = view.findViewById(R.id.tv_title);
        titleBar = view.findViewById(R.id.tbl_title);
        recyclerView = view.findViewById(R.id.bbs_recyclerView);
        topBackground = view.findViewById(R.id.cl_top_bg);
        bgImage = view.findViewById(R.id.iv_bg);
        nameView = view.findViewById(R.id.tv_name);
        identityView = view.findViewById(R.id.tv_identity);
        titleBarLine = view.findViewById(R.id.view_title_Bar_line);
    }

    @Override
    public TLRMineContract.Presenter createPresenter() {
        return new MineNewPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The entry event is reported only when the fragment is really on screen: not hidden and
        // marked visible to the user.
        if (!isHidden() && getUserVisibleHint()) {
            String refer = null;
            if (getActivity() != null && getActivity().getIntent() != null) {
                refer = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragmentNew",
                    "com.quarinex.mine.fragment.CMSMineFragmentNew", "onResume", false
                    , new Object[0], null, void.class, 0, null, null
                    , "01", null, null,  null, refer);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible resets the status bar mode to false, the same mode used while the title
        // bar is mostly transparent.
        if (isVisibleToUser) {
            setStatusBarMode(false);
        }
        // Reporting needs both visibility and the resumed state, so together with onResume an
        // entry is logged whichever of the two arrives last.
        if (getUserVisibleHint() && isResumed()) {
            String refer = null;
            if (getActivity() != null && getActivity().getIntent() != null) {
                refer = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragmentNew",
                    "com.quarinex.mine.fragment.CMSMineFragmentNew", "setUserVisibleHint", false
                    , new Object[]{isVisibleToUser}, new Class[]{boolean.class}, void.class, 0, null, null
                    , "01", null, null, null, refer);
        }
    }

    @Override
    public void setAccountAmount(String balance) {
        // The balance is written into the first adapter item only when that item is a
        // SdeerMineModel, and the whole list is then redrawn.
        RecyclerView.Adapter kwRecyclerLoadMoreAdapter = recyclerView.getKWRecyclerLoadMoreAdapter();
        if (kwRecyclerLoadMoreAdapter instanceof LTMineAdapter) {
            LTMineAdapter adapter = (LTMineAdapter) kwRecyclerLoadMoreAdapter;
            Object o = adapter.getData().get(0);
            if (o instanceof SdeerMineModel) {
                ((SdeerMineModel) o).account_amt = balance;
                kwRecyclerLoadMoreAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setMineConfig(List<Object> datas) {
        if (datas != null && !datas.isEmpty()) {
            // The first element is cast to SdeerMineModel and, further down, the second to
            // LTMineTaskList, so the presenter must supply them in that order.
            SdeerMineModel mineModel = (SdeerMineModel) datas.get(0);
            bindStoreInfo(mineModel);
            LSLoginInfoModel userInfo = BSInternal.getInstance().getLsLoginInfoModel();
            // The cached login info is rewritten only when the name or picture URL differs;
            // TextUtils.equals counts two nulls as equal, so a null pair causes no update.
            if (userInfo != null && (!TextUtils.equals(userInfo.getName(), mineModel.name)
                    || !TextUtils.equals(userInfo.getPicUrl(), mineModel.headPicUrl))) {
                userInfo.setName(mineModel.name);
                userInfo.setPicUrl(mineModel.headPicUrl);
                loadUserInfo();
            }
        }
        if (datas != null && datas.size() > 1) {
            loadBackground((LTMineTaskList) datas.get(1));
        }
        // The list is told of success and completion even for null or empty data, so each refresh
        // cycle finishes.
        recyclerView.getBbsExecuteListener().executeSuccess(datas);
        recyclerView.getBbsExecuteListener().executeFinish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // The null check skips the reload when a login event arrives before the views have been
        // looked up.
        if (recyclerView != null) {
            reloadData();
        }
    }
}
