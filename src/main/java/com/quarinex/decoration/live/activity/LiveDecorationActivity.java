package com.quarinex.decoration.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;
import com.quarinex.decoration.live.model.ZhiBoPeiZhiModel;
import com.quarinex.decoration.live.presenter.LiveDecorationContact;
import com.quarinex.decoration.live.presenter.LiveDecorationPresenter;
import com.quarinex.decoration.live.view.GoodsView;
import com.quarinex.monitor.Monitor;

import app.live.LiveGoodsCallback;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import route.Route;

import event.BitmapDecoder;

/**
 * Edits a live room's goods as a vertical column of GoodsView slots (slot 1) plus one
 * coupon-center entry (slot 2) that a switch turns on and off. Picking goods runs through shared
 * state. A slot click stores that slot's callback in currentListener and asks the presenter for
 * pages. A BitmapDecoder event from EventBus then reaches onGoodsItemAdded, which requests a link
 * from the presenter, and onGoodsLinkResolved passes that link to onGoodsItemAction to fill the
 * slot. After each change, refreshGoodsViews keeps one blank slot at the end. Saving goes through
 * the presenter, which reads getGoodsList.
 */
@Route(path = "livedecoration")
public class LiveDecorationActivity extends BSBaseActivity<LiveDecorationContact.View, LiveDecorationPresenter> implements LiveDecorationContact.View {

    public TitleBarLayout titleBar;

    public TextView tipsView;

    public LinearLayout leftContainer;

    public TextView saveButton;

    public ImageView switchImage;

    public ImageView iconImage;

    /**
     * Holds the same GoodsView instances, in the same order, as the ones added to leftContainer.
     * An entry whose getData is null is a blank slot.
     */
    public List<GoodsView> goodsViews = new ArrayList<>();

    /**
     * A non-null value means the coupon entry is on. updateCouponGoods keeps the switch and icon
     * images in step with it.
     */
    private RoomDetailModel.GoodsBean couponGoods;

    /**
     * Becomes current after a switch click, so later events do not fill a goods slot. Its only
     * visible effect is a toast when an item is added.
     */
    private LiveGoodsCallback defaultListener;

    /**
     * Receives both EventBus items and resolved links. It stays null until the first slot or
     * switch click, and events that arrive before then are dropped.
     */
    private LiveGoodsCallback currentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so events reach this activity
        // only while it exists.
        EventBusHelper.register(this);
        titleBar = findViewById(R.id.title_bar);
        tipsView = findViewById(R.id.tv_tips);
        leftContainer = findViewById(R.id.ll_left_container);
        saveButton = findViewById(R.id.tv_save);

        switchImage = findViewById(R.id.iv_right1_switch);
        iconImage = findViewById(R.id.iv_right1_icon);

        mPresenter.setBundle(getIntent().getExtras());
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "创建直播", null, true);

        defaultListener = new LiveGoodsCallback() {
            @Override
            public void onGoodsItemAction(BitmapDecoder mode, String link) {
            }

            @Override
            public void onGoodsItemAdded(BitmapDecoder mode) {
                showToast("rightListener1");
            }

            @Override
            public void onGoodsViewShown(GoodsView goodsView) {

            }

        };

        // doOnNext runs before the subscriber, so the default listener is already current when the
        // coupon entry toggles. Clicks within 200 ms of an accepted one are ignored.
        RxView.clicks(switchImage)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .doOnNext(this::selectDefaultListener)
                .subscribe(this::onSwitchClicked);

        // A 1500 ms throttle drops repeat taps, so one burst of taps starts only one save.
        RxView.clicks(saveButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSaveClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BitmapDecoder mode) {
        if (currentListener != null) {
            currentListener.onGoodsItemAdded(mode);
        }
    }

    /**
     * The resolved link goes to whichever listener is current when it arrives.
     */
    @Override
    public void onGoodsLinkResolved(BitmapDecoder mode, String link) {
        if (currentListener != null) {
            currentListener.onGoodsItemAction(mode, link);
        }
    }

    @Override
    public LiveDecorationPresenter createPresenter() {
        return new LiveDecorationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_decoration_activity;
    }

    /**
     * Each slot gets its own callback that closes over its view. A null bean makes a blank slot.
     * The view is added to both the container and goodsViews, with WRAP_CONTENT (-2) size and a
     * 10dp top margin.
     */
    private void addGoodsView(RoomDetailModel.GoodsBean goodsBean) {
        GoodsView goodsView = new GoodsView(getBaseContext());
        LiveGoodsCallback callback = new LiveGoodsCallback() {

            @Override
            public void onGoodsItemAction(BitmapDecoder mode, String link) {
                goodsView.setData(buildGoodsBean(mode, link));
                refreshGoodsViews();
            }

            @Override
            public void onGoodsItemAdded(BitmapDecoder mode) {
                mPresenter.requestGoodsLink(mode);
            }

            // The parameter shadows the outer view, so the view passed in is the one removed from
            // both the list and the container. The refresh that follows ensures a blank slot is
            // still there.
            @Override
            public void onGoodsViewShown(GoodsView goodsView) {
                goodsViews.remove(goodsView);
                leftContainer.removeView(goodsView);
                refreshGoodsViews();
            }
        };
        goodsView.setData(goodsBean);
        goodsView.setListener(callback);
        // captureListener runs in doOnNext, ahead of onPagesClicked, so the pages requested next
        // feed this slot's callback.
        RxView.clicks(goodsView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> captureListener(goodsView, o))
                .subscribe(this::onPagesClicked);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.topMargin = DensityUtil.dip2px(10);
        leftContainer.addView(goodsView, params);
        goodsViews.add(goodsView);
    }

    private void addBlankGoodsView() {
        addGoodsView(null);
    }

    /**
     * Copies the chosen item's fields into a slot 1 bean and then writes the link into its extend
     * object. That object comes from the event and must not be null.
     */
    private RoomDetailModel.GoodsBean buildGoodsBean(BitmapDecoder mode, String link) {
        RoomDetailModel.GoodsBean b = new RoomDetailModel.GoodsBean();
        b.setSlot(1);
        b.setObj_type(mode.getChooseMarketItemEvent().getObj_type());
        b.setObj_sub_type(mode.getChooseMarketItemEvent().getObj_sub_type());
        b.setObj_name(mode.getChooseMarketItemEvent().getObj_name());
        b.setObj_id(mode.getChooseMarketItemEvent().getObj_id());
        b.setObj_price(mode.getChooseMarketItemEvent().getObj_price());
        b.setObj_extend(mode.getChooseMarketItemEvent().getObj_extend());
        b.getObj_extend().setLink(link);
        return b;
    }

    /**
     * Type 99 with sub-type 1 in slot 2 is the same combination that onRoomDetailLoaded checks for
     * to recognize a coupon entry. The cover uses the presenter's configured coupon picture when
     * it is non-empty, and a fixed image otherwise.
     */
    private RoomDetailModel.GoodsBean buildCouponGoods() {
        RoomDetailModel.GoodsBean b = new RoomDetailModel.GoodsBean();
        b.setSlot(2);
        b.setObj_type(99);
        b.setObj_sub_type(1);
        b.setObj_name("领券中心");

        LSChooseMarketItemEvent.ObjExtendBean objExtendBean = new LSChooseMarketItemEvent.ObjExtendBean();
        objExtendBean.setLink("https://miniapi.store.example?cmd=h5Page&src" +
                "=https://minih5.store.example/common/m/module/coupon/center"
        );
        List<LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX> list = new ArrayList<>();
        LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX coverImgBeanX = new LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX();
        ZhiBoPeiZhiModel zhiBoPeiZhiModel = mPresenter.getZhiBoPeiZhiModel();
        if (zhiBoPeiZhiModel != null && zhiBoPeiZhiModel.getCoupon_image() != null && !TextUtils.isEmpty(zhiBoPeiZhiModel.getCoupon_image().getCoupon_pic())) {
            coverImgBeanX.setUrl(zhiBoPeiZhiModel.getCoupon_image().getCoupon_pic());
        } else {
            coverImgBeanX.setUrl("https://img.store.example/100100/f7c2acb0-1b22-11ea-b7af-e95425213e68_size_234x234");
        }
        list.add(coverImgBeanX);
        objExtendBean.setCover_img(list);
        b.setObj_extend(objExtendBean);
        return b;
    }

    // Appends an empty slot once every existing slot holds goods.
    private void refreshGoodsViews() {
        // An empty list gets a first blank slot.
        if (goodsViews.isEmpty()) {
            addGoodsView(null);
        } else {
            for (GoodsView g : goodsViews) {
                // One blank slot anywhere stops the method. For example, with three slots of which
                // the second is blank, nothing is appended, so repeated refreshes never add extra
                // blanks.
                if (g.getData() == null) {
                    return;
                }
            }
            addBlankGoodsView();
        }
    }

    private void captureListener(GoodsView goodsView, Unit o) throws Exception {
        currentListener = goodsView.getListener();
    }

    private void onPagesClicked(Unit o) throws Exception {
        mPresenter.getPages();
    }

    private void selectDefaultListener(Unit o) throws Exception {
        currentListener = defaultListener;
    }

    private void onSwitchClicked(Unit o) throws Exception {
        toggleCouponGoods();
    }

    private void onSaveClicked(Unit o) throws Exception {
        mPresenter.save();
    }

    /**
     * Each call flips the coupon entry: off becomes a freshly built entry, and on becomes null.
     */
    private void toggleCouponGoods() {
        if (couponGoods == null) {
            updateCouponGoods(buildCouponGoods());
        } else {
            updateCouponGoods(null);
        }
    }

    /**
     * Null switches the icon to its off image and hides the cover. Otherwise the switch shows its
     * on image, and the first cover URL loads into the icon, or the icon is cleared when there are
     * no covers.
     */
    private void updateCouponGoods(RoomDetailModel.GoodsBean goodsBean) {
        couponGoods = goodsBean;
        if (goodsBean == null) {
            switchImage.setImageResource(R.drawable.decoration_head_unenable);
            iconImage.setVisibility(View.GONE);
        } else {
            switchImage.setImageResource(R.drawable.decoration_head_enable);
            iconImage.setVisibility(View.VISIBLE);

            if (goodsBean.getObj_extend() != null && goodsBean.getObj_extend().getCover_img() != null && !goodsBean.getObj_extend().getCover_img().isEmpty()) {
                Glide.with(getBaseContext())
                        .load(goodsBean.getObj_extend().getCover_img().get(0).getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iconImage);
            } else {
                iconImage.setImageBitmap(null);
            }
        }
    }

    @Override
    public List<RoomDetailModel.GoodsBean> getGoodsList() {
        // Collects the filled slots in display order, skipping blanks, and appends the coupon
        // entry last.
        List<RoomDetailModel.GoodsBean> list = new ArrayList<>();
        for (GoodsView g : goodsViews) {
            if (g.getData() != null) {
                list.add(g.getData());
            }
        }
        if (couponGoods != null) {
            // The coupon entry is rebuilt on every read, so the saved entry always carries the
            // current configured cover and the fixed link, even if it came from the room detail.
            couponGoods = buildCouponGoods();
            list.add(couponGoods);
        }
        return list;
    }

    @Override
    public void onRoomDetailLoaded(RoomDetailModel detailModels) {
        // With no goods list at all, the screen starts with one blank slot and the coupon entry
        // on.
        if (detailModels.getGoods() == null) {
            addBlankGoodsView();
            updateCouponGoods(buildCouponGoods());
            return;
        }
        // fromIterable is synchronous, so blockingGet returns at once with the slot 1 beans in
        // their original order.
        List<RoomDetailModel.GoodsBean> list = Observable
                .fromIterable(detailModels.getGoods())
                .filter(new Predicate<RoomDetailModel.GoodsBean>() {
                    @Override
                    public boolean test(RoomDetailModel.GoodsBean goodsBean) throws Exception {
                        return goodsBean.getSlot() == 1;
                    }
                })
                .toList()
                .blockingGet();
        for (int i = 0; i < list.size(); i++) {
            addGoodsView(list.get(i));
        }
        addBlankGoodsView();

        // Every bean that matches the coupon combination goes through updateCouponGoods, so the
        // last match wins.
        Observable
                .fromIterable(detailModels.getGoods())
                .filter(new Predicate<RoomDetailModel.GoodsBean>() {
                    @Override
                    public boolean test(RoomDetailModel.GoodsBean goodsBean) throws Exception {
                        return goodsBean.getSlot() == 2 && goodsBean.getObj_type() == 99 && goodsBean.getObj_sub_type() == 1;
                    }
                })
                .subscribe(new Consumer<RoomDetailModel.GoodsBean>() {
                    @Override
                    public void accept(RoomDetailModel.GoodsBean goodsBean) throws Exception {
                        updateCouponGoods(goodsBean);
                    }
                });
        // Only the empty-list case can reach this point. For example, goods [] gives one blank
        // slot and no coupon match, so the default coupon entry is switched on. Goods that hold
        // only slot 1 items leave the coupon entry off.
        if (detailModels.getGoods() == null || detailModels.getGoods().isEmpty()) {
            updateCouponGoods(buildCouponGoods());
        }
    }

    @Override
    public void closePage() {
        finishActivity();
    }

    @Override
    public void showPageTypeDialog(List<PageItemModel> models) {
        // Shows the page-type chooser built from the presenter's models, under a fixed fragment
        // tag.
        PageTypeChooseDialog.newInstance(models)
                .show(getSupportFragmentManager(), "page_type_choose_dialog");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referring URL is read from the "key_refer_url" extra and is null when there is no
        // intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.live.activity.LiveDecorationActivity",
                "com.quarinex.decoration.live.activity.LiveDecorationActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
