/*
 * Edit screen for an existing bargain activity. onCreate binds the rows of a shared layout and
 * asks the presenter for the shop list and the config texts. When the shop list arrives, the
 * intent extras are handed to the presenter, and onBargainLoaded then fills every row from the
 * loaded response and seeds the presenter's request with the same values. User edits come back
 * through the text watchers, the end-time picker, the display checkbox and EventBus coupon, shop
 * and product events, and each writes into mPresenter.getRequest(), mirroring into getResponse()
 * when it is non-null. couponList is kept in step with the request's ticket list and capped at ten
 * entries.
 */
package com.quarinex.decoration.marketing.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.Duration;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.presenter.BargainContract;
import com.quarinex.decoration.marketing.presenter.BargainPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.theartofdev.edmodo.cropper.CropImage;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import marketingevent.CouponSelectEvent;
import marketingevent.ToggleEvent;
import marketingevent.CouponRemoveEvent;

import goodsevent.ProductListEvent;

import shopevent.ShopSelectedEvent;

import route.Route;

/**
 * Registers the screen with the router under the path "modifybargain"; the class is both the
 * presenter's view and the image-upload callback for BatchImageUtils.
 */
@Route(path = "modifybargain")
public class BargainEditActivity extends BSBaseActivity<BargainContract.View, BargainPresenter> implements BargainContract.View, BatchImageUtils.ImageUploadCallback {
    /**
     * Coupons shown in sendCouponView, identified by getC_bmd5. The coupon event handlers keep
     * this list and the request's ticket list holding the same codes.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    public TitleBarLayout titleBar;
    public LinearLayout contentLayout;
    /**
     * Section header views. section0 is always hidden, and section1 to section3 get their titles
     * in onBargainLoaded.
     */
    public View section0;
    public View section1;
    public View section2;
    public View section3;

    /**
     * Each "Line" field is a row container. Its children are reached by the shared ids tv_left,
     * et_input, tv_middle, tv_right and iv_more, which is why the setXxxById helpers take the row
     * plus a child id.
     */
    public View goodsNameLine;//商品名称
    public View goodsPicLine;//商品图片
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    public RecyclerView picList;
    public View stockLine;//可砍数量
    public View originalPriceLine;//商品原价
    public View floorPriceLine;//砍价底价
    public View startTimeLine;//开始时间
    public View endTimeLine;//结束时间
    public View validityLine;//砍价有效期
    public View peopleCountLine;//砍价人数
    public View supportTimesLine;//可砍次数
    public View publicDisplayLine; //小程序公开展示
    public View storeLine; //适用门店
    public View deliveryDateLine; //提货日期
    public TextView tvRight1;
    public TextView tvRight2;
    public View detailLine;//图文详情
    public View activityDescLine;//活动说明

    private com.bigkoo.pickerview.view.TimePickerView timePickerView;
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;
    public long startTimeMillis;
    /**
     * End time picked in the picker, in milliseconds with the seconds zeroed; the request stores
     * the same instant in seconds.
     */
    public long endTimeMillis;
    public long pendingTimeMillis;
    /**
     * Picker mode read by onTimeSelect. Only 2 (end time, set by onEndTimeClick) writes a value,
     * and it also switches on the hour and minute columns.
     */
    private int dateMode;
    /**
     * Created in onCreate, released in onDestroy and fed every activity result, so image pick,
     * crop and upload flows run through it.
     */
    private BatchImageUtils batchImageUtils;

    public TextView expandView;
    public TextView collapseView;
    public LinearLayout settingLayout;

    public TextView deliveryTypeView;
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public TextView saveView;

    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Store-settings panel state: 1 shows settingLayout with the collapse button, 2 hides it and
     * shows the expand button; initView applies the current value and the two buttons flip it.
     */
    private int shopSelectMode = 1;

    /**
     * Builds a new SimpleDateFormat per call with the default locale and time zone, so the helper
     * holds no shared formatter state.
     */
    private String formatDate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * Minute precision ("yyyy-MM-dd HH:mm"); used for the end time chosen in the picker.
     */
    private String formatDateMinutes(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(date);
    }

    private String formatDateCompact(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(date);
    }


    /**
     * Only prepares the builder. The picker view itself is built on each end-time click, so the
     * type and preset date that onEndTimeClick sets on the builder take effect.
     */
    private void initTimePicker() {
        // 当天日期
        Calendar startDate = Calendar.getInstance();
        // set(year, month, day) rewrites only the date fields, so the range start keeps the
        // current time of day.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // 可选范围的结束日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);

        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Zeroing seconds keeps the stored second count on a whole minute.
                date.setSeconds(0);
                if (dateMode == 0 || dateMode == 1) {

                } else {
                    // End time goes to the row text, the field, the request in seconds and the
                    // response as a string. For example, 90,000 ms becomes 90 in both places.
                    setTextById(endTimeLine, R.id.tv_middle, formatDateMinutes(date));
                    endTimeMillis = date.getTime();

                    mPresenter.getRequest().setEnd_time(endTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time("" + endTimeMillis / 1000);
                    }

                }

            }
        }).setDate(startDate)
                .setRangeDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_lunar, (v) -> (v.findViewById(R.id.tv_finish)).setOnClickListener((v2) -> {
                    timePickerView.returnData();
                    timePickerView.dismiss();
                }))// 自定义的布局
                .setType(new boolean[]{true, true, true, dateMode == 2, dateMode == 2, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * No-op TextWatcher base so the subclasses below override only afterTextChanged.
     */
    public class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Copies every edit of the name field into the request, and into the response when one is
     * loaded.
     */
    class GoodsNameWatcher extends EmptyTextWatcher {

        public GoodsNameWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            mPresenter.getRequest().setGoods_name(s.toString());
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setGoods_name(s.toString());
            }
        }
    }

    class GoodsNumWatcher extends EmptyTextWatcher {

        public GoodsNumWatcher() {
        }

        /**
         * Parses through BigDecimal so decimal text is accepted and truncated by intValue, for
         * example "12.7" stores 12. Empty text stores 0. Unparseable text throws, which lands in
         * the catch, so only a toast appears and the request keeps its previous count.
         */
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                long goodsNum = 0;
                if (!TextUtils.isEmpty(s)) {
                    goodsNum = new BigDecimal(s.toString()).intValue();
                }
                mPresenter.getRequest().setGoods_num(goodsNum);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setGoods_num("" + goodsNum);
                }
            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }

    /**
     * Declared with throws Exception so it fits the Rx subscriber lambda used for the throttled
     * detail-row clicks.
     */
    private void onDetailClicked(Unit o) throws Exception {
        mPresenter.editGoodsDetail();
    }

    /**
     * Treats both an empty string and an empty JSON array "[]" as no detail, clearing the marker;
     * anything else shows the "edited" marker text.
     */
    @Override
    public void setBargainDetail(String json) {
        if (TextUtils.isEmpty(json) || "[]".equals(json)) {
            setTextById(detailLine, R.id.tv_right, "");
        } else {
            setTextById(detailLine, R.id.tv_right, "已编辑内容");
        }
    }

    /**
     * Besides setting text, it turns a GONE child visible. Calling it on a hidden view therefore
     * shows it again, which is why callers hide views after setting their text.
     */
    private void setTextById(View v, int id, String text) {
        TextView textView = v.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility((View.VISIBLE));
        }
    }

    private void setHintById(View v, int id, String text) {
        TextView textView = v.findViewById(id);
        if (textView != null) {
            textView.setHint(text);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; every caller here
     * passes "#cccccc".
     */
    private void setTextColorById(View v, int id, String color) {
        TextView textView = v.findViewById(id);
        if (textView != null) {
            textView.setTextColor(Color.parseColor(color));
        }
    }

    private void setVisibilityById(View v, int id, int visibility) {
        View target = v.findViewById(id);
        if (target != null) {
            target.setVisibility(visibility);
        }
    }

    /**
     * Display flag mapping: checked sends 1, unchecked sends 2.
     */
    private void onDisplayToggled(CompoundButton buttonView, boolean isChecked) {
        mPresenter.getRequest().setDisplay(isChecked ? 1L : 2L);
    }

    /**
     * Casts the child's layout params to RelativeLayout.LayoutParams, so the row must place that
     * child inside a RelativeLayout. It pins the text to the parent's right edge at 15sp; callers
     * use it after hiding iv_more so the value sits where the arrow was.
     */
    private void alignTextRight(View v, int id) {
        TextView view = v.findViewById(id);
        if (view != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(params);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    private void onAddPicClick(View v) {
        mPresenter.choosePic();
    }

    /**
     * Hides the keyboard so it does not cover the picker, switches to end-time mode with hour and
     * minute columns on, and presets the wheel to the stored end time when it is non-zero (seconds
     * times 1000 gives milliseconds). A fresh view is then built and shown.
     */
    private void onEndTimeClick(View v) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        dateMode = 2;

        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

        if (mPresenter.getRequest().getEnd_time() != 0 && (DateUtils.toDate(mPresenter.getRequest().getEnd_time()) != null)) {
            Date date = DateUtils.toDate(mPresenter.getRequest().getEnd_time() * 1000);

            Calendar selected = Calendar.getInstance();
            selected.setTime(date);
            timePickerBuilder.setDate(selected);

        }

        timePickerView = timePickerBuilder.build();

        timePickerView.show();

    }

    /**
     * Wires the collapse and expand buttons. Each button sets shopSelectMode and swaps the
     * visibility of the three views, and the final block applies the mode's initial state.
     */
    private void initView() {
        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopSelectMode = 2;
                collapseView.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandView.setVisibility(View.VISIBLE);
            }
        });
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shopSelectMode = 1;
                collapseView.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandView.setVisibility(View.GONE);
            }
        });

        if (shopSelectMode == 2) {
            collapseView.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        } else {
            collapseView.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here. Views are bound before initView and the listeners use them, EventBus
     * registration precedes any event delivery, and the time picker is initialised before the
     * end-time row can be tapped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        section0 = findViewById(R.id.ll_section0);
        section1 = findViewById(R.id.ll_section1);
        section2 = findViewById(R.id.ll_section2);
        section3 = findViewById(R.id.ll_section3);

        goodsNameLine = findViewById(R.id.ll_line_spmc);
        goodsPicLine = findViewById(R.id.ll_line_sptp);
        detailLine = findViewById(R.id.ll_line_twxq);
        picList = (RecyclerView) findViewById(R.id.rv_pic_list);
        stockLine = findViewById(R.id.ll_line_kksl);
        originalPriceLine = findViewById(R.id.ll_line_spyj);
        floorPriceLine = findViewById(R.id.ll_line_kjdj);
        startTimeLine = findViewById(R.id.ll_line_kssj);
        endTimeLine = findViewById(R.id.ll_line_jssj);
        validityLine = findViewById(R.id.ll_line_kjyxq);
        peopleCountLine = findViewById(R.id.ll_line_kjrs);
        supportTimesLine = findViewById(R.id.ll_line_kkcs);
        publicDisplayLine = findViewById(R.id.ll_line_sfsyzs);
        storeLine = findViewById(R.id.ll_line_thmd);
        deliveryDateLine = findViewById(R.id.ll_line_thsj);
        tvRight1 = (TextView) findViewById(R.id.tv_right1);
        tvRight2 = (TextView) findViewById(R.id.tv_right2);
        activityDescLine = findViewById(R.id.ll_line_hdsm);

        collapseView = findViewById(R.id.shouqi);
        expandView = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeView = findViewById(R.id.tihuo_type);

        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOrderView = findViewById(R.id.cancelOrderView);

        saveView = (TextView) findViewById(R.id.tv_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBargain();
            }
        });

        // The activity is passed twice, as host, as context or both, plus itself as the
        // ImageUploadCallback receiving onPicUploaded.
        batchImageUtils = new BatchImageUtils(BargainEditActivity.this, BargainEditActivity.this, this);
        batchImageUtils.init();
        // Paired with the unregister in onDestroy so events stop reaching the finished screen.
        EventBusHelper.register(this);

        initView();

        showLoadingProgress();
        // onBargainLoaded marks entries of shopList as selected, so the list needs to be present
        // before it runs; onShopListLoaded stores the list first and only then hands the intent
        // extras to the presenter.
        mPresenter.getShopList();
        mPresenter.getConfigInfo();

        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "修改砍价活动", null, true);
        initTimePicker();

        // The first section is not used on this screen.
        section0.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, then the image helper releases what it holds.
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    @Override
    public void onCategoriesLoaded(List<GoodsCategoryTreeModel.ResultBean> categories) {

    }

    /**
     * Replaces the list reference rather than merging, then passes the launch extras so the
     * presenter can load the bargain.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> list) {
        this.shopList = list;
        mPresenter.setBundle(getIntent().getExtras());

    }

    /**
     * A store picked elsewhere becomes the first shop of sendCouponView; only name and code are
     * carried into the new ShopInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        if (event == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Merges incoming coupons into couponList, skipping any whose code is already there, then
     * trims to the first ten. Example: 8 held and 5 new distinct ones gives 13, so the 8 old ones
     * plus the first 3 new ones stay and a toast reports the limit. The request's ticket list is
     * then rebuilt from couponList even when the event carried nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> netList = new ArrayList<>();
        if (event != null) {
            if (event.getList() == null || event.getList().isEmpty()) {
                // do nothing
            } else {
                for (int i = 0; i < event.getList().size(); i++) {
                    boolean exists = false;
                    for (int j = 0; j < couponList.size(); j++) {
                        if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        netList.add(event.getList().get(i));
                    }
                }
                couponList.addAll(netList);
                if (couponList.size() > 10) {
                    ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        newList.add(couponList.get(i));
                    }
                    couponList = newList;
                    showToast("最多可选择10张优惠券");
                }
                sendCouponView.setData(2, couponList, false);
            }
        }
        // Rebuilt from scratch with only the coupon codes, so after each selection the request
        // matches couponList exactly.
        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            mPresenter.getRequest().getExtend().getTicket_list().clear();
            for (CouponDetailsInfo item : couponList) {
                CouponInRequestInfo info = new CouponInRequestInfo();
                info.setCoupon_code(item.getC_bmd5());
                mPresenter.getRequest().getExtend().getTicket_list().add(info);
            }
        }
    }

    /**
     * Hands the chosen product straight to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        mPresenter.setProductInfo(event.getInfo());
    }

    /**
     * Removes the first coupon with the same code from couponList and then from the request's
     * ticket list. The break right after each remove stops the for-each loop before its iterator
     * runs again, which would otherwise throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (couponList != null) {
            for (CouponDetailsInfo item : couponList) {
                if (TextUtils.equals(item.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(item);
                    break;
                }
            }
        }
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }
        for (CouponInRequestInfo item : mPresenter.getRequest().getExtend().getTicket_list()) {
            if (TextUtils.equals(item.getCoupon_code(), event.getInfo().getC_bmd5())) {
                mPresenter.getRequest().getExtend().getTicket_list().remove(item);
                break;
            }
        }
    }

    /**
     * Type 1 clears both the coupon list and the request's ticket list; other types change nothing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
                // do nothing
            } else {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }
        } else {
            event.getType();
        }
    }

    /**
     * Checks the rows in a fixed order: name, at least one picture, stock, end time. The first
     * failure shows its toast and returns false. On success it also writes the coupon-use and
     * share settings into the request, so the request is only complete after this returns true.
     */
    @Override
    public boolean validateForm() {
        if (TextUtils.isEmpty(((EditText) goodsNameLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) stockLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入可砍数量");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) endTimeLine.findViewById(R.id.tv_middle)).getText())) {
            showToast("请选择活动时间");
            return false;
        }

        // Switch state mapping: open is 2, closed is 1, matching the value read back in
        // onBargainLoaded.
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }

        // The commission must be non-zero and strictly below the request's floor price. For
        // example, with floor price 1000 a commission of 1000 is rejected and 999 passes. Type "5"
        // stores three separate amounts; any other type stores the single amount as com.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            } else if (new BigDecimal(shareEarnView.getMoney()).compareTo(
                    new BigDecimal(mPresenter.getRequest().getFloor_price())) >= 0) {
                showToast("佣金金额不能大于商品价格");
                return false;
            } else {
                mPresenter.getRequest().getExtend().setShare_key_enable(true);
                mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
                if (TextUtils.equals(shareEarnView.getType(), "5")) {
                    mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                    mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                    mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
                } else {
                    mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
                }
            }
        } else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }

        return true;
    }

    /**
     * Saving is delegated to the presenter; it reports back through onSaveSuccess.
     */
    public void saveBargain() {
        mPresenter.save(true);
    }

    /**
     * Shows the server message, then closes the screen.
     */
    @Override
    public void onSaveSuccess(String message) {
        ToastUtils2.show(mContext, message);
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    @Override
    public BargainPresenter createPresenter() {
        return new BargainPresenter();
    }

    /**
     * Joins each rule list with CRLF after every entry, including the last. For example, ["a","b"]
     * becomes "a\r\nb\r\n", and an empty list gives "".
     */
    @Override
    public void onConfigLoaded(ConfigInfoResponse config) {

        String useCouponRules = "";
        for (String useCoonpon : config.getUseCoupon()) {
            useCouponRules = useCouponRules + useCoonpon + "\r\n";
        }
        useCouponView.setRules(useCouponRules);

        String shareGearnRules = "";
        for (String shareGearn : config.getSharedes()) {
            shareGearnRules = shareGearnRules + shareGearn + "\r\n";
        }
        shareEarnView.setRules(shareGearnRules);

        String cancelOrderRules = "";
        for (String cancelOrder : config.getCanceldes()) {
            cancelOrderRules = cancelOrderRules + cancelOrder + "\r\n";
        }
        cancelOrderView.setRules(cancelOrderRules);
    }

    /**
     * Fills every row from the loaded response and writes the same values into the request. flag
     * is true when no response is present, and the ternaries below then choose empty text or 0.
     */
    @Override
    public void onBargainLoaded() {
        BargainResponse info = mPresenter.getResponse();
        boolean flag = true;

        if (info != null) {
            flag = false;
        }
        section0.setVisibility(View.GONE);
        setTextById(section1, R.id.tv_left, "商品信息");
        setVisibilityById(section1, R.id.tv_right, View.GONE);
        setTextById(goodsNameLine, R.id.tv_left, "活动名称");
        // The name is limited to 30 characters on one line. The watcher is attached before the
        // initial setText, so that first fill also passes through GoodsNameWatcher.
        setHintById(goodsNameLine, R.id.et_input, "不超过30个字");
        ((EditText) goodsNameLine.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) goodsNameLine.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) goodsNameLine.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());
        setTextById(goodsNameLine, R.id.et_input, (!flag) ? info.getGoods_name() : "");
        mPresenter.getRequest().setGoods_name((!flag) ? info.getGoods_name() : "");
        setTextById(goodsPicLine, R.id.tv_left, "商品图片");
        // Picture picking goes through the presenter, which ends in BatchImageUtils and
        // onPicUploaded.
        goodsPicLine.findViewById(R.id.ll_add_pic).setOnClickListener((v) -> onAddPicClick(v));

        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        setTextById(stockLine, R.id.tv_left, "可砍数量");
        setHintById(stockLine, R.id.et_input, "参与砍价活动的库存数量");
        ((EditText) stockLine.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) stockLine.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher());
        setTextById(stockLine, R.id.et_input, (!flag) ? info.getGoods_num() : "");
        setTextById(stockLine, R.id.tv_right, "件");
        mPresenter.getRequest().setGoods_num(!flag ? new BigDecimal(info.getGoods_num()).intValue() : 0);

        setTextById(publicDisplayLine, R.id.tv_left, "小程序公开展示");
        publicDisplayLine.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) publicDisplayLine.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> onDisplayToggled(buttonView, isChecked));
        ((CheckBox) publicDisplayLine.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(info.getDisplay(), "1"));
        mPresenter.getRequest().setDisplay(new BigDecimal(info.getDisplay()).intValue());

        setTextById(originalPriceLine, R.id.tv_left, "商品原价");
        setHintById(originalPriceLine, R.id.et_input, "单独售卖价格");
        // Prices are read-only here. The input is made INVISIBLE, not GONE, so it keeps its space,
        // and the value appears as grey text in tv_right. The original price is shown only when it
        // is not "0".
        setVisibilityById(originalPriceLine, R.id.et_input, View.INVISIBLE);
        if (!flag && !TextUtils.equals("0", info.getOriginal_price())) {
            setTextById(originalPriceLine, R.id.tv_right, AmountFormatter.formatHundredth(info.getOriginal_price()) + "元");
            setTextColorById(originalPriceLine, R.id.tv_right, "#cccccc");
        }
        mPresenter.getRequest().setOriginal_price(!flag ? new BigDecimal(info.getOriginal_price()).intValue() : 0);

        setTextById(floorPriceLine, R.id.tv_left, "砍价底价");
        setHintById(floorPriceLine, R.id.et_input, "单独售卖价格");
        setVisibilityById(floorPriceLine, R.id.et_input, View.INVISIBLE);
        // Floor price is formatted by AmountFormatter.formatHundredth and suffixed with the yuan
        // sign. Without a response only the suffix shows.
        setTextById(floorPriceLine, R.id.tv_right, (!flag ? AmountFormatter.formatHundredth(info.getFloor_price()) : "") + "元");
        setTextColorById(floorPriceLine, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setFloor_price(!flag ? new BigDecimal(info.getFloor_price()).intValue() : 0);
        setTextById(detailLine, R.id.tv_left, "图文详情");
        setHintById(detailLine, R.id.tv_right, "添加商品介绍，提货须知等");

        // throttleFirst drops taps for 1.5 seconds after one goes through, so a double tap opens
        // the detail editor once.
        RxView.clicks(detailLine).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe((o) -> onDetailClicked(o));

        // The detail marker and the request's goods_detail are copied only when the response has
        // an extend block.
        if (info.getExtend() != null) {
            setBargainDetail((!flag) ? info.getExtend().getGoods_detail() : "");
            mPresenter.getRequest().getExtend().setGoods_detail(!flag ? info.getExtend().getGoods_detail() : "");
        }

        setTextById(section2, R.id.tv_left, "活动信息");
        setVisibilityById(section2, R.id.tv_right, View.GONE);
        setTextById(startTimeLine, R.id.tv_left, "开始时间");
        setHintById(startTimeLine, R.id.tv_middle, "选择时间");
        setTextById(startTimeLine, R.id.tv_right, "可参与砍价");

        // Start time is display-only (grey). Without a response it shows the current time while
        // the request keeps 0. Otherwise the request stores parseTime's milliseconds divided by
        // 1000.
        setTextById(startTimeLine, R.id.tv_middle, DateUtils.formatTime(!flag ? info.getStart_time() : DateUtils.getTimeString(new Date())));
        setTextColorById(startTimeLine, R.id.tv_middle, "#cccccc");
        mPresenter.getRequest().setStart_time(!flag ? DateUtils.parseTime(info.getStart_time()) / 1000 : 0);

        setTextById(endTimeLine, R.id.tv_left, "结束时间");
        setHintById(endTimeLine, R.id.tv_middle, "选择时间");
        setTextById(endTimeLine, R.id.tv_right, "截止发起砍价");

        // End time is not greyed because it stays editable through the picker opened by the click
        // listener below.
        setTextById(endTimeLine, R.id.tv_middle, DateUtils.formatTime(!flag ? info.getEnd_time() : DateUtils.getTimeString(new Date())));
        mPresenter.getRequest().setEnd_time(!flag ? DateUtils.parseTime(info.getEnd_time()) / 1000 : 0);

        endTimeLine.setOnClickListener((v) -> onEndTimeClick(v));

        setTextById(validityLine, R.id.tv_left, "砍价有效期");

        // Duration.getDuration maps the stored duration code to a title. The row hides its arrow
        // and right-aligns the text, since the value cannot be changed here.
        Duration duration = Duration.getDuration(!flag ? info.getDuration() : 0);
        setTextById(validityLine, R.id.tv_right, duration.getTitle());
        setVisibilityById(validityLine, R.id.iv_more, View.GONE);
        alignTextRight(validityLine, R.id.tv_right);
        setTextColorById(validityLine, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setDuration(!flag ? info.getDuration() : 0);
        setTextById(peopleCountLine, R.id.tv_left, "砍价人数");
        setHintById(peopleCountLine, R.id.et_input, "达到该人数才可砍至底价");
        setVisibilityById(peopleCountLine, R.id.et_input, View.INVISIBLE);
        // Helper count and per-person cut limit are both read-only, shown in grey with unit
        // suffixes, and copied into the request as ints parsed through BigDecimal.
        setTextById(peopleCountLine, R.id.tv_right, (!flag ? info.getUser_num() : "0") + "人");
        setTextColorById(peopleCountLine, R.id.tv_right, "#cccccc");


        mPresenter.getRequest().setUser_num(!flag ? new BigDecimal(info.getUser_num()).intValue() : 0);
        setTextById(supportTimesLine, R.id.tv_left, "可砍次数");
        setHintById(supportTimesLine, R.id.et_input, "同一活动每人最多帮砍次数");
        setVisibilityById(supportTimesLine, R.id.et_input, View.INVISIBLE);
        setTextById(supportTimesLine, R.id.tv_right, (!flag ? Integer.valueOf(info.getMax_support_times()) : "0") + "次");
        setTextColorById(supportTimesLine, R.id.tv_right, "#cccccc");

        mPresenter.getRequest().setMax_support_times(!flag ? new BigDecimal(info.getMax_support_times()).intValue() : 0);

        // The activity description row is not used on this screen.
        activityDescLine.setVisibility(View.GONE); //活动说明


        setTextById(section3, R.id.tv_left, "提货信息");
        setVisibilityById(section3, R.id.tv_right, View.GONE);

        setTextById(storeLine, R.id.tv_left, "适用门店");
        // Marks every shop in shopList whose storeid appears in the response's store_list, then
        // writes the summary text and hands the first selected shop, in shopList order, to
        // sendCouponView.
        if (info.getExtend() != null && info.getExtend().getStore_list() != null && !info.getExtend().getStore_list().isEmpty()) {
            for (int i = 0; i < info.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(info.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                        shopList.get(j).setSelect(true);
                    }
                }
            }
            refreshStoreSummary();
            for (ShopInfo item : shopList) {
                if (item.isSelect()) {
                    sendCouponView.setSecondShopInfo(item);
                    break;
                }
            }

        }

        setTextColorById(storeLine, R.id.tv_right, "#cccccc");

        alignTextRight(storeLine, R.id.tv_right);
        setVisibilityById(storeLine, R.id.iv_more, View.GONE);

        mPresenter.getRequest().getExtend().setStore_list(!flag ? info.getExtend().getStore_list() : new ArrayList<>());

        setTextById(deliveryDateLine, R.id.tv_left, "提货日期");

        // If either delivery boundary is 0, or there is no response, both halves show the "not
        // set" text with their backgrounds removed. Otherwise both stored second values are
        // multiplied by 1000 and formatted as dates.
        if (flag || info.getExtend().getBuy_start_time() == 0 || info.getExtend().getBuy_end_time() == 0) {
            setTextById(deliveryDateLine, R.id.tv_right1, "未设置");
            setTextById(deliveryDateLine, R.id.tv_right2, "未设置");
            deliveryDateLine.findViewById(R.id.tv_right1).setBackground(null);
            deliveryDateLine.findViewById(R.id.tv_right2).setBackground(null);
        } else {
            setTextById(deliveryDateLine, R.id.tv_right1, DateUtils.formatDate(!flag ? info.getExtend().getBuy_start_time() * 1000 : 0));
            setTextById(deliveryDateLine, R.id.tv_right2, DateUtils.formatDate(!flag ? info.getExtend().getBuy_end_time() * 1000 : 0));
        }

        setTextColorById(deliveryDateLine, R.id.tv_right1, "#cccccc");
        setTextColorById(deliveryDateLine, R.id.tv_right2, "#cccccc");

        mPresenter.getRequest().getExtend().setBuy_start_time(!flag ? info.getExtend().getBuy_start_time() : 0);
        mPresenter.getRequest().getExtend().setBuy_end_time(!flag ? info.getExtend().getBuy_end_time() : 0);

        // Delivery type 1 shows "pickup in store"; any other value shows "pickup plus delivery".
        // The raw value is copied to the request unchanged.
        deliveryTypeView.setText(info.getDelivery_type() == 1 ? "到店自提" : "自提+配送");
        mPresenter.getRequest().setDelivery_type(info.getDelivery_type());

        // Rebuilds couponList from the response tickets, converting each amount through BigDecimal
        // to int, and appends a code-only entry per ticket to the request's ticket list, the same
        // shape the coupon events produce.
        if (info.getExtend().getTicket_list() != null && !info.getExtend().getTicket_list().isEmpty()) {
            couponList.clear();
            for (CouponInRequestInfo item : info.getExtend().getTicket_list()) {
                CouponDetailsInfo info2 = new CouponDetailsInfo();
                info2.setC_bmd5(item.getCoupon_code());
                info2.setC_name(item.getCoupon_name());
                info2.setC_amt(new BigDecimal(item.getCoupon_amt()).intValue());
                info2.setC_iscash(item.getCoupon_type());
                couponList.add(info2);

                CouponInRequestInfo item2 = new CouponInRequestInfo();
                item2.setCoupon_code(item.getCoupon_code());
                mPresenter.getRequest().getExtend().getTicket_list().add(item2);
            }
            sendCouponView.setData(2, couponList, false);
            sendCouponView.refreshView();
        }

        // 2 means coupons may be used, the same mapping validateForm writes.
        useCouponView.setOpen(info.getUse_coupon_flag() == 2);

        useCouponView.refreshView(false);

        // Share settings are restored only when enabled. Type 5 carries three amounts, the others
        // one, mirroring how validateForm stores them.
        if (info.getExtend().isShare_key_enable()) {
            shareEarnView.setCurrentInfo(info.getExtend().getShare_key_type());
            if (5 == info.getExtend().getShare_key_type()) {
                shareEarnView.setMoney("" + info.getExtend().getCom(), "" + info.getExtend().getEnrol_amount(), "" + info.getExtend().getRecruit_amount());
            } else {
                shareEarnView.setMoney("" + info.getExtend().getCom());
            }
        }
        shareEarnView.refreshView(false);

        // refund_flag 1 shows the cancel-order option as open.
        cancelOrderView.setOpen(info.getRefund_flag() == 1);
        cancelOrderView.refreshView(false);
    }

    /**
     * Creates a new horizontal adapter on every call. The adapter keeps the list it is given, not
     * a copy, so its deletions change that same list.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> picList) {
        this.picAdapter = new PicAdapter(this);
        this.picAdapter.setData(picList);

        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.picList.setLayoutManager(picLayoutManager);
        this.picList.setAdapter(picAdapter);
    }

    @Override
    public void setTitle(String title) {

    }


    @Override
    public void onLoadStart() {

    }

    @Override
    public void onMarketingDetail(SalableMarketingDetail detail) {

    }

    /**
     * No empty-state layout is provided for this screen.
     */
    @Override
    public EmptyStateLayout getStateLayout() {
        return null;
    }

    @Override
    public void onLoadingShow() {
    }

    @Override
    public void onLoadingHide() {
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * Reports page entry to the monitor on every resume, passing the "key_refer_url" extra when
     * the launching intent has one.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.BargainEditActivity",
                "com.quarinex.decoration.marketing.activity.BargainEditActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Request code 5 returns the rich-text detail as the "data" string, which goes to the
     * presenter. Every result, including that one, is also forwarded to batchImageUtils so its
     * pick and crop steps can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String bundleStr = data.getStringExtra("data");
            mPresenter.setRichText(bundleStr);
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Each uploaded picture is added through the presenter, not the adapter directly.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        mPresenter.addPic(entry);
    }

    /**
     * Walks the list backwards, so the stored name ends up being the first selected shop's.
     * Example: shops A, B, C with only B selected shows "B"; with B and C selected it shows the "2
     * stores selected" text. Zero selected also uses the count form.
     */
    private void refreshStoreSummary() {
        String text = "";
        int selectCount = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                text = shopList.get(i).getStorename();
                selectCount++;
            }
        }
        if (selectCount == 1) {
            setTextById(storeLine, R.id.tv_right, text);
        } else {
            setTextById(storeLine, R.id.tv_right, "已选择" + selectCount + "家门店");
        }
    }

    /**
     * Asks the cropper for a 1:1 aspect ratio. When the build brand, model or manufacturer string
     * contains one particular vendor name, the pair 9998:9999 is passed instead.
     */
    @Override
    public CropImage.ActivityBuilder configCropOptions(CropImage.ActivityBuilder cropOptions) {
        int x = 1;
        int y = 1;
        boolean isHuawei = Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI");
        if (isHuawei) {
            x = 9998;
            y = 9999;
        }
        cropOptions.setAspectRatio(x, y);
        return cropOptions;

    }


    /**
     * Holds the image, the upload-status text and the delete button of one picture cell.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView statusView;
        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.share_pic);
            statusView = (TextView) itemView.findViewById(R.id.tv_upload_status);
            deleteView = (ImageView) itemView.findViewById(R.id.share_pic_del);
        }
    }


    /**
     * Shows the picture list. items must be set through setData before the list lays out, because
     * getItemCount reads its size directly.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<BBSSharePicEntry> items;
        private LayoutInflater inflater;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public int getItemCount() {
            return this.items.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            PicViewHolder h = (PicViewHolder) holder;
            BBSSharePicEntry modelItem = this.items.get(position);
            // A local raw URI wins; the web URL is used only when there is no local path.
            String tempPath = modelItem.rawUri != null ? modelItem.rawUri.toString() : "";
            if (TextUtils.isEmpty(tempPath)) {
                tempPath = modelItem.picWebUrl;
            }

            // Loads through Glide with a placeholder, a cross-fade, disk caching of the
            // transformed resource and a center crop into the cell.
            com.bumptech.glide.Glide.with(mContext).load(tempPath).placeholder(R.drawable.ls_default_icon).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).centerCrop().into(h.picView);

            h.deleteView.setVisibility(View.VISIBLE);
            h.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured at bind time. notifyDataSetChanged then
                    // rebinds every cell, so each delete button gets its new position.
                    PicAdapter.this.items.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(this.inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        /**
         * Keeps the caller's list as the backing data and redraws everything.
         */
        public void setData(List<BBSSharePicEntry> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
