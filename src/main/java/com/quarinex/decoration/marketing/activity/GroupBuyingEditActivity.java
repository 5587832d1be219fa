/*
 * Edits an existing group-buying activity on one scrolling form and sends the changes through
 * GroupBuyingPresenter. onCreate binds every row, registers for bus events and asks the presenter
 * for the shop list and the config rules. onShopListLoaded hands the intent extras to the
 * presenter. bindResponse fills the rows from the presenter's response and copies each value into
 * the presenter's request. Many rows are shown grey with their input hidden or their switch
 * disabled; the remaining inputs, the time picker and the bus subscribers write into that shared
 * request, and often into the response as well. On save, validateInput checks the form and writes
 * the switch flags into the request.
 */
package com.quarinex.decoration.marketing.activity;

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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.view.empty.EmptyStateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.Duration;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;
import com.quarinex.decoration.marketing.presenter.GroupBuyingPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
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

import shopevent.ShopSelectedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.ToggleEvent;

import route.Route;

import goodsevent.ProductListEvent;

/**
 * Screen reached through the router path "modifygroupbuy"; it acts as the presenter's view and as
 * the image uploader's callback, so picked and cropped pictures come back here.
 */
@Route(path = "modifygroupbuy")
public class GroupBuyingEditActivity extends BSBaseActivity<GroupBuyingContract.View, GroupBuyingPresenter>
        implements GroupBuyingContract.View, BatchImageUtils.ImageUploadCallback {

    public TitleBarLayout titleBar;

    public LinearLayout contentLayout;

    public View sectionZero;

    public View goodsSection; // 活动商品模块

    public View activityInfoSection; // 活动信息模块

    public View pieceRuleSection; // 拼团规则模块

    public View groupRuleSection;

    public View storeScopeSection; // 适用门店模块

    public View goodsNameRow; // 商品名称

    public View goodsPicRow; // 商品图片

    public View originalPriceRow;

    public View groupPriceRow;

    public View showRow;

    public View recommendRow;

    public View detailRow;

    public View goodsNumRow;

    public View serviceRow;

    public View startTimeRow;

    public View endTimeRow;

    public View durationRow;

    public View groupSizeRow;

    public View groupThresholdRow; // 成团门槛

    public View purchaseLimitRow; // 团购上限

    public View userLimitRow;

    public View userGoodsLimitRow;

    public View pieceTogetherRow; // 是否开启凑团

    public View addRobotRow; // 添加机器人参团

    public View autoGroupRow; // 是否自动成团

    public View autoGroupDivider;

    public View publicDisplayRow; // 小程序公开展示

    public View participantTypeRow;

    public View conditionRow; // 参与条件

    public View activityDescRow; // 活动说明

    public View storeListRow; // 提货门店

    public View pickupDateRow; // 提货日期

    public RecyclerView picList;

    public TextView expandView;
    public TextView collapseView;
    public LinearLayout settingLayout;

    /**
     * Rebuilt on each setPicAdapter call; until then it is null, and validateInput treats null as
     * having no pictures.
     */
    public PicAdapter picAdapter;

    public LinearLayoutManager picLayoutManager;

    public TextView buyStartTimeView;

    public TextView buyEndTimeView;

    public TextView pickupTypeView;

    public UseCouponView useCouponView;

    public SendCouponView sendCouponView;

    public ShareEarnView shareEarnView;

    public InviteDataView inviteDataView;

    public CancelOrderView cancelOrderView;

    public LinearLayout newUserLayout;

    public LinearLayout groupLayout;

    /**
     * Pickup start time chosen in the picker, in milliseconds; the request holds the same value in
     * seconds.
     */
    public long buyStartTime;

    /**
     * Pickup end time chosen in the picker, in milliseconds; the request holds it in seconds.
     */
    public long buyEndTime;

    /**
     * Activity end time chosen in the picker, in milliseconds; the request holds it in seconds.
     */
    public long endTime;

    public TextView saveButton;

    /**
     * Shop list from the presenter; bindResponse flags its entries as selected when their ids
     * appear in the response's store list.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();

    /**
     * Coupons shown in sendCouponView, matched by their c_bmd5 code; the request's ticket list is
     * rebuilt from this list, which is kept to at most 10 entries.
     */
    private ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();

    /**
     * Says which time the shared picker is setting: 0 the pickup start, 1 the pickup end, any
     * other value (2 here) the activity end time.
     */
    private int pickerMode;

    /**
     * 1 means the settings block is expanded and 2 means it is collapsed; initView applies this
     * value once and the two toggle links change it.
     */
    private int expandState = 1;

    /**
     * Built fresh from timePickerBuilder on each end-time tap, so settings changed on the builder
     * take effect for the next picker shown.
     */
    private TimePickerView timePicker;

    /**
     * Kept as a builder so onEndTimeClick can change the column types, range and default date
     * before each build.
     */
    private TimePickerBuilder timePickerBuilder;

    /**
     * Picture chooser and uploader; its lifetime follows this screen (init in onCreate, release in
     * onDestroy) and it must see every activity result.
     */
    private BatchImageUtils imageUploader;

    /**
     * Lower bound for the purchase limit in validateInput: the limit may only grow. It starts at
     * "2" and bindResponse replaces it with the response's goods count.
     */
    private String purchaseLimit = "2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets the content view from getLayoutId, so the findViewById calls below
        // need to come after this call.
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        contentLayout = findViewById(R.id.ll_content);
        sectionZero = findViewById(R.id.ll_section0);
        goodsSection = findViewById(R.id.ll_section1);
        activityInfoSection = findViewById(R.id.ll_section2);
        pieceRuleSection = findViewById(R.id.ll_section3);
        groupRuleSection = findViewById(R.id.ll_section3_1);
        storeScopeSection = findViewById(R.id.ll_section4);
        goodsNameRow = findViewById(R.id.ll_line_spmc);
        goodsPicRow = findViewById(R.id.ll_line_sptp);
        picList = findViewById(R.id.rv_pic_list);
        originalPriceRow = findViewById(R.id.ll_line_spyj);
        groupPriceRow = findViewById(R.id.ll_line_ptj);
        showRow = findViewById(R.id.ll_line_isshow);
        recommendRow = findViewById(R.id.ll_line_dztj);
        detailRow = findViewById(R.id.ll_line_twxq);
        goodsNumRow = findViewById(R.id.ll_line_zdsms);
        serviceRow = findViewById(R.id.ll_line_fwts);
        startTimeRow = findViewById(R.id.ll_line_kssj);
        endTimeRow = findViewById(R.id.ll_line_jssj);
        durationRow = findViewById(R.id.ll_line_ptyxq);
        groupSizeRow = findViewById(R.id.ll_line_ctrs);
        groupThresholdRow = findViewById(R.id.ll_line_ctmk);
        purchaseLimitRow = findViewById(R.id.ll_line_tgsx);
        userLimitRow = findViewById(R.id.ll_line_zdcts);
        userGoodsLimitRow = findViewById(R.id.ll_line_mrzugm);
        pieceTogetherRow = findViewById(R.id.ll_line_sfkqct);
        addRobotRow = findViewById(R.id.ll_line_tjjqrct);
        autoGroupRow = findViewById(R.id.ll_line_sfzdct);
        autoGroupDivider = findViewById(R.id.ll_line_sfzdct_divider);
        publicDisplayRow = findViewById(R.id.ll_line_sfsyzs);
        participantTypeRow = findViewById(R.id.ll_type_1);
        conditionRow = findViewById(R.id.ll_line_cytj);
        activityDescRow = findViewById(R.id.ll_line_hdsm);
        storeListRow = findViewById(R.id.ll_line_thmd);
        pickupDateRow = findViewById(R.id.ll_line_thsj);
        buyStartTimeView = (TextView) findViewById(R.id.tv_right1);
        buyEndTimeView = (TextView) findViewById(R.id.tv_right2);
        collapseView = findViewById(R.id.shouqi);
        expandView = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        pickupTypeView = (TextView) findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        inviteDataView = findViewById(R.id.inviteDataView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        newUserLayout = findViewById(R.id.ll_xrt);
        groupLayout = findViewById(R.id.ll_cjt);

        // Save only asks the presenter to submit; any checks run through validateInput.
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });

        // The activity is passed in as context, host and callback; init must run before any
        // picture is picked.
        imageUploader = new BatchImageUtils(this, this, this);
        imageUploader.init();
        // Registered before the presenter requests start, so bus events posted while loading are
        // already received.
        EventBusHelper.register(this);

        // The expand and collapse links are wired here, before any data arrives.
        initView();
        showLoadingProgress();
        // The shop list is loaded first; its callback forwards the intent extras, so binding the
        // edited activity starts from there.
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this,
                "修改拼团活动", null, true);
        // Runs after the presenter exists, because the picker's select callback writes into the
        // presenter's request.
        initTimePicker();

        // Default layout before any type is known; onShopListLoaded swaps the two blocks when the
        // request type is 4.
        sectionZero.setVisibility(View.GONE);
        newUserLayout.setVisibility(View.VISIBLE);
        groupLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops bus events from reaching a destroyed screen; the uploader is
        // released after that.
        super.onDestroy();
        EventBusHelper.unregister(this);
        imageUploader.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        if (event == null) {
            return;
        }

        ShopInfo info = new ShopInfo();
        info.setStorename(event.getName());
        info.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        // The first coupon with the removed code is dropped; the break leaves the for-each right
        // after the removal, so the iterator never moves on over the changed list.
        if (selectedCoupons != null) {
            for (CouponDetailsInfo info : selectedCoupons) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(info);
                    break;
                }
            }
        }

        // The request copy is changed only when the extend and its ticket list both exist; the
        // local list above is already updated either way.
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }

        // Ticket entries are matched on coupon_code, which holds the coupon's c_bmd5 value (see
        // the rebuild in the CouponSelectEvent handler).
        for (CouponInRequestInfo info : mPresenter.getRequest().getExtend().getTicket_list()) {
            if (TextUtils.equals(info.getCoupon_code(), event.getInfo().getC_bmd5())) {
                mPresenter.getRequest().getExtend().getTicket_list().remove(info);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Despite the name, this list collects the incoming coupons whose code is not yet in
        // selectedCoupons, and they are appended.
        ArrayList<CouponDetailsInfo> waitForRemove = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean exist = false;
                // Inner scan compares codes only; a coupon sent twice in one event gets through,
                // because the duplicates are collected before the append.
                for (int j = 0; j < selectedCoupons.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), selectedCoupons.get(j).getC_bmd5())) {
                        exist = true;
                    }
                }
                if (!exist) {
                    waitForRemove.add(event.getList().get(i));
                }
            }
            selectedCoupons.addAll(waitForRemove);
            // Truncation keeps the earliest entries: with 8 already chosen and 5 new distinct ones
            // the list holds 13, the first 10 are kept, the last 3 new ones are dropped and the
            // toast shows.
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> tmp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tmp.add(selectedCoupons.get(i));
                }
                selectedCoupons = tmp;
                showToast("最多可选择10张优惠券");
            }
            // Only refreshed when the event carried coupons; an empty or null event leaves the
            // view as it was.
            sendCouponView.setData(1, selectedCoupons, false);
        }

        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }

        // The ticket list is rebuilt from selectedCoupons even when the event was empty, so
        // request and view end up with the same codes.
        mPresenter.getRequest().getExtend().getTicket_list().clear();
        for (CouponDetailsInfo info : selectedCoupons) {
            CouponInRequestInfo in = new CouponInRequestInfo();
            in.setCoupon_code(info.getC_bmd5());
            mPresenter.getRequest().getExtend().getTicket_list().add(in);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent event) {
        // Rich text coming back on the bus goes straight to the presenter, the same path
        // onActivityResult uses for request code 5.
        mPresenter.setRichText(event.getRichString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        // A picked product is passed unchanged to the presenter.
        mPresenter.handleProductInfo(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }

        // Type 1 empties both the local coupon list and the request's ticket list; other types
        // change nothing here.
        if (event.getType() == 1) {
            selectedCoupons.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }
        } else {
            event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }

        // Both request and response get the new tags, because onTagClick builds the next tag
        // screen from the response. The casts need the result list to be an ArrayList.
        mPresenter.getRequest().getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        mPresenter.getResponse().getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        updateTagCount(event.getResultList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }

        RecommendData data = event.getRecommendData();
        // Stored on both copies so that openRecommendPage, which reads the response, reopens with
        // the latest data.
        mPresenter.getRequest().getExtend().setRecommend_data(data);
        mPresenter.getResponse().getExtend().setRecommend_data(data);
        updateRecommendState(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }

        InviteData data = event.getRecommendData();
        // The event's getter returns InviteData; it goes into request, response and view alike.
        mPresenter.getRequest().getExtend().setInvite_data(data);
        mPresenter.getResponse().getExtend().setInvite_data(data);
        inviteDataView.setInviteData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Closing removes the invite data from request, response and view; validateInput then
        // fails if the invite switch is still on.
        mPresenter.getRequest().getExtend().setInvite_data(null);
        mPresenter.getResponse().getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    private void initView() {
        // Collapsing hides the settings block and shows the expand link in its place.
        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 2;
                collapseView.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandView.setVisibility(View.VISIBLE);
            }
        });
        // Expanding reverses the collapse and sets expandState back to 1.
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 1;
                collapseView.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandView.setVisibility(View.GONE);
            }
        });
        // Applies the current expandState once, so the first display matches the field (1,
        // expanded, on a fresh screen).
        if (expandState == 2) {
            collapseView.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        } else {
            collapseView.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        }
    }

    private void initTimePicker() {
        // Today's year, month and day are set again on the current instance, so hour, minute and
        // second keep their current values.
        Calendar startDate = Calendar.getInstance();//开始日期，即最小日期。默认系统当前时间
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();//终止日期，即最大日期
        endDate.set(2100, 12, 31);

        // One listener serves all three targets; pickerMode, set before the picker is shown,
        // decides which row and request field get the chosen date.
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Seconds are zeroed before storing, so the saved times fall on whole minutes.
                date.setSeconds(0);
                if (pickerMode == 0) {
                    buyStartTimeView.setText(formatDate(date));
                    buyStartTime = date.getTime();
                    // The request takes seconds: a pick 90,000 ms after epoch start is stored as
                    // 90.
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartTime / 1000);
                } else if (pickerMode == 1) {
                    buyEndTimeView.setText(formatDate(date));
                    buyEndTime = date.getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndTime / 1000);
                } else {
                    // The end time shows date and minutes, while the two pickup dates above show
                    // the date only.
                    setRowText(endTimeRow, R.id.tv_right, formatDateTime(date));
                    endTime = date.getTime();
                    mPresenter.getRequest().setEnd_time(endTime / 1000);
                }
            }
        })
                .setDate(startDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(com.quarinex.decoration.R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button pushes the selection to the select
                        // listener before closing the picker.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hands the current wheel values to the select listener above.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, pickerMode == 2, pickerMode == 2, false});

        // The picker is attached to the activity's content view instead of a separate dialog
        // window.
        timePickerBuilder
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));

    }

    @Override
    public GroupBuyingPresenter createPresenter() {
        return new GroupBuyingPresenter();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        // The list is stored before the extras reach the presenter, since bindResponse reads it
        // when flagging selected stores.
        this.shopList = shopList;
        mPresenter.setBundle(getIntent().getExtras());
        // The type is compared as text, so only the int 4 matches; it switches to the group layout
        // and hides the goods-count and show rows.
        if (TextUtils.equals(mPresenter.getRequest().getType() + "", "4")) {
            newUserLayout.setVisibility(View.GONE);
            groupLayout.setVisibility(View.VISIBLE);
            goodsNumRow.setVisibility(View.GONE);
            showRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTypeVisibility(int type) {
        // Only type 3 shows the participant row, with a fixed condition label on it.
        if (type == 3) {
            participantTypeRow.setVisibility(View.VISIBLE);
            setRowText(conditionRow, R.id.tv_left, "参与条件");
            setRowText(conditionRow, R.id.tv_middle, "仅限微信小程序新用户");
        } else {
            participantTypeRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategoriesLoaded(List<GoodsCategoryTreeModel.ResultBean> data) {

    }

    @Override
    public EmptyStateLayout getStateLayout() {
        // Returns no empty-state layout, so the base class gets none from this screen.
        return null;
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void onEmptyResult() {

    }

    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail detail) {

    }

    @Override
    public void showConfigRules(ConfigInfoResponse response) {
        // Each rule list is joined with CRLF after every item, trailing one included: ["a","b"]
        // gives "a\r\nb\r\n", and an empty list gives "".
        String useCoupon = "";
        for (String item : response.getUseCoupon()) {
            useCoupon = useCoupon + item + "\r\n";
        }
        useCouponView.setRules(useCoupon);

        String share = "";
        for (String item : response.getSharedes()) {
            share = share + item + "\r\n";
        }
        shareEarnView.setRules(share);

        String refund = "";
        for (String item : response.getCanceldes()) {
            refund = refund + item + "\r\n";
        }
        cancelOrderView.setRules(refund);
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder specification) {
        // Square crop by default; the vendor match below swaps in 9998:9999, which differs from
        // square by about 0.01%.
        int ratioX = 1;
        int ratioY = 1;
        // Huawei devices get 9998:9999 instead of 1:1
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            ratioX = 9998;
            ratioY = 9999;
        }
        specification.setAspectRatio(ratioX, ratioY);
        return specification;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    @Override
    public void onPicPicked(BBSSharePicEntry pic) {
        // Each picked picture is added through the presenter, which owns the picture list.
        mPresenter.addPic(pic);
    }

    @Override
    public void setPicAdapter(List<BBSSharePicEntry> pics) {
        // The adapter keeps a reference to the presenter's list, so changes on either side are
        // seen by both. The row is a horizontal strip.
        picAdapter = new PicAdapter(this);
        picAdapter.setData(pics);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picList.setLayoutManager(picLayoutManager);
        picList.setAdapter(picAdapter);
    }

    @Override
    public void bindResponse() {
        GroupBuyingResponse response = mPresenter.getResponse();
        // hasResponse picks fallback values for many fields; some later steps read response and
        // its extend directly.
        boolean hasResponse = response != null;

        sectionZero.setVisibility(View.GONE);
        setRowText(goodsSection, R.id.tv_left, "活动商品");
        // Hidden here; setRowText would show it again, but no text is set on this view afterwards.
        setRowVisibility(goodsSection, R.id.tv_right, View.GONE);
        setRowText(goodsNameRow, R.id.tv_left, "商品名称");

        // Name input is limited to 30 characters on one line, and the watcher copies each edit
        // into request and response.
        setHintText(goodsNameRow, R.id.et_input, "不超过30个字");
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());
        // The text is set after the watcher is added, so the watcher also fires for this first
        // value.
        setRowText(goodsNameRow, R.id.et_input, hasResponse ? response.getGoods_name() : "");
        mPresenter.getRequest().setGoods_name(hasResponse ? response.getGoods_name() : "");

        setRowText(goodsPicRow, R.id.tv_left, "商品图片");
        // The add-picture tap goes to the presenter's picker; the adapter is only refreshed when
        // it already exists.
        goodsPicRow.findViewById(R.id.ll_add_pic).setOnClickListener(this::onAddPictureClick);
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        setRowText(originalPriceRow, R.id.tv_left, "商品原价");
        setHintText(originalPriceRow, R.id.et_input, "日常售价");
        // The price input is hidden, so the price is display-only; setRowText leaves INVISIBLE
        // views alone, so it stays hidden.
        setRowVisibility(originalPriceRow, R.id.et_input, View.INVISIBLE);
        // The original price is shown only when it is not "0"; the grey color marks it read-only.
        if (hasResponse && !TextUtils.equals("0", response.getOriginal_price())) {
            setRowText(originalPriceRow, R.id.tv_right, AmountFormatter.formatHundredth(response.getOriginal_price()) + "元");
            applyTextColor(originalPriceRow, R.id.tv_right, "#cccccc");
        }
        // intValue drops any fraction, so "99.9" is stored as 99.
        mPresenter.getRequest().setOriginal_price(hasResponse ? new BigDecimal(response.getOriginal_price()).intValue() : 0);

        // Type 4 labels the price as a group-purchase price; other types label it as a team price.
        setRowText(groupPriceRow, R.id.tv_left, TextUtils.equals(mPresenter.getRequest().getType() + "", "4") ? "团购价" : "拼团价");
        setHintText(groupPriceRow, R.id.et_input, "输入活动价");
        setRowVisibility(groupPriceRow, R.id.et_input, View.INVISIBLE);
        setRowText(groupPriceRow, R.id.tv_right, (hasResponse ? AmountFormatter.formatHundredth(response.getFloor_price()) : "") + "元");
        applyTextColor(groupPriceRow, R.id.tv_right, "#cccccc");
        // The floor price is also the upper bound validateInput uses for the commission.
        mPresenter.getRequest().setFloor_price(hasResponse ? new BigDecimal(response.getFloor_price()).intValue() : 0);

        setRowText(recommendRow, R.id.tv_left, "店长推荐");
        setHintText(recommendRow, R.id.tv_right, "把把商品推荐给客户");
        // Shows the edited label when the recommend data has an avatar, text or video.
        updateRecommendState(response.getExtend().getRecommend_data());
        // throttleFirst lets one tap through per 1.5 s, so a double tap opens one page.
        RxView.clicks(recommendRow).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onRecommendClick);

        setRowText(detailRow, R.id.tv_left, "图文详情");
        setHintText(detailRow, R.id.tv_right, "介绍商品详情及店铺品牌");
        RxView.clicks(detailRow).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(this::onDetailClick);

        // The detail label and the request's detail JSON are filled only when the response has an
        // extend.
        if (response.getExtend() != null) {
            setGroupBuyingDetail(hasResponse ? response.getExtend().getGroup_buying_detail() : "");
            mPresenter.getRequest().getExtend().setGroup_buying_detail(hasResponse ? response.getExtend().getGroup_buying_detail() : "");
        }

        setRowText(activityInfoSection, R.id.tv_left, "活动信息");
        setRowVisibility(activityInfoSection, R.id.tv_right, View.GONE);
        setRowText(goodsNumRow, R.id.tv_left, "活动商品数量");
        setHintText(goodsNumRow, R.id.et_input, "超出数量停止活动");
        // Goods count stays editable: number keyboard, and the watcher parses each edit into
        // request and response.
        setRowText(goodsNumRow, R.id.et_input, hasResponse ? response.getGoods_num() : "0");
        ((EditText) goodsNumRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) goodsNumRow.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher());
        setRowText(goodsNumRow, R.id.tv_right, "件");
        mPresenter.getRequest().setGoods_num(hasResponse ? new BigDecimal(response.getGoods_num()).intValue() : 0);

        setRowText(serviceRow, R.id.tv_left, "服务特色");
        setHintText(serviceRow, R.id.tv_right, "去选择");
        // The tag count label reads the response's tag list; the tap opens the tag screen.
        updateTagCount(response.getExtend().getTag_data());
        serviceRow.setOnClickListener(this::onTagClick);

        setRowText(startTimeRow, R.id.tv_left, "开始时间");
        setHintText(startTimeRow, R.id.tv_right, "请选择开始时间");
        // Start time is stored in seconds; multiplying by 1000 gives the milliseconds DateUtils
        // formats. It is shown grey and has no click handler.
        setRowText(startTimeRow, R.id.tv_right, DateUtils.formatDateTime(hasResponse ? response.getStart_time() * 1000 : 0L));
        applyTextColor(startTimeRow, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setStart_time(hasResponse ? response.getStart_time() : 0);

        setRowText(endTimeRow, R.id.tv_left, "结束时间");
        setHintText(endTimeRow, R.id.tv_right, "请选择结束时间");
        // End time is the one editable time; the lambda captures this bind's response for the
        // picker's range.
        endTimeRow.setOnClickListener(v -> onEndTimeClick(hasResponse, response, v));
        setRowText(endTimeRow, R.id.tv_right, DateUtils.formatDateTime(hasResponse ? response.getEnd_time() * 1000 : 0L));
        mPresenter.getRequest().setEnd_time(hasResponse ? response.getEnd_time() : 0);

        setRowText(durationRow, R.id.tv_left, "拼团有效期");
        // The stored duration is looked up through Duration.getDuration, and its title is shown
        // right-aligned with the arrow hidden.
        Duration duration = Duration.getDuration(hasResponse ? response.getDuration() : 0);
        setRowText(durationRow, R.id.tv_right, duration.getTitle());
        setRowVisibility(durationRow, R.id.iv_more, View.GONE);
        alignTextRight(durationRow, R.id.tv_right);
        applyTextColor(durationRow, R.id.tv_right, "#cccccc");
        // The request keeps the raw duration value, not the looked-up entry.
        mPresenter.getRequest().setDuration(hasResponse ? response.getDuration() : 0);

        setRowText(groupSizeRow, R.id.tv_left, "成团人数");
        setHintText(groupSizeRow, R.id.et_input, "达到该人数才能拼成团");
        setRowVisibility(groupSizeRow, R.id.et_input, View.INVISIBLE);
        // Team size is display-only; both this row and the threshold row below show and store the
        // same user_num.
        setRowText(groupSizeRow, R.id.tv_right, (hasResponse ? response.getUser_num() : "0") + "人");
        applyTextColor(groupSizeRow, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setUser_num(hasResponse ? new BigDecimal(response.getUser_num()).intValue() : 0);

        setRowText(groupThresholdRow, R.id.tv_left, "成团门槛");
        setHintText(groupThresholdRow, R.id.et_input, "输入成团门槛数量");
        setRowVisibility(groupThresholdRow, R.id.et_input, View.INVISIBLE);
        setRowText(groupThresholdRow, R.id.tv_right, (hasResponse ? response.getUser_num() : "0") + "人");
        applyTextColor(groupThresholdRow, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setUser_num(hasResponse ? new BigDecimal(response.getUser_num()).intValue() : 0);

        // Purchase limit is editable for type 4 and writes goods_num, the field the goods-count
        // row also writes.
        setRowText(purchaseLimitRow, R.id.tv_left, "团购上限");
        setHintText(purchaseLimitRow, R.id.et_input, "输入团购数量上限");
        setRowText(purchaseLimitRow, R.id.tv_right, "人");
        mPresenter.getRequest().setGoods_num(hasResponse ? new BigDecimal(response.getGoods_num()).intValue() : 0);
        ((EditText) purchaseLimitRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) purchaseLimitRow.findViewById(R.id.et_input)).addTextChangedListener(new PurchaseLimitWatcher());
        // Setting the text after the watcher is added makes the watcher store this starting value
        // too.
        setRowText(purchaseLimitRow, R.id.et_input, hasResponse ? response.getGoods_num() : "0");
        // Saves the starting limit so validateInput can refuse any decrease.
        purchaseLimit = response.getGoods_num();

        setRowText(userGoodsLimitRow, R.id.tv_left, "每人最多购买");
        setHintText(userGoodsLimitRow, R.id.et_input, "输入限制数量");
        setRowVisibility(userGoodsLimitRow, R.id.et_input, View.INVISIBLE);
        // Falls back to one purchase per user when there is no response; userLimitRow below shows
        // the same value.
        setRowText(userGoodsLimitRow, R.id.tv_right, (hasResponse ? response.getUser_goods_limit() : "1") + "次");
        applyTextColor(userGoodsLimitRow, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setUser_goods_limit(hasResponse ? new BigDecimal(response.getUser_goods_limit()).intValue() : 1);

        setRowText(userLimitRow, R.id.tv_left, "每人最多购买");
        setHintText(userLimitRow, R.id.et_input, "输入限制数量");
        setRowVisibility(userLimitRow, R.id.et_input, View.INVISIBLE);
        setRowText(userLimitRow, R.id.tv_right, (hasResponse ? response.getUser_goods_limit() : "1") + "次");
        applyTextColor(userLimitRow, R.id.tv_right, "#cccccc");
        mPresenter.getRequest().setUser_goods_limit(hasResponse ? new BigDecimal(response.getUser_goods_limit()).intValue() : 1);

        setRowText(pieceTogetherRow, R.id.tv_left, "是否开启凑团");
        setHintText(pieceTogetherRow, R.id.tv_bottom, "开启后，拼团页会展示未成团的列表，用户可以任选一个参团，提升成团率");
        // The team-up switch mirrors the saved value and is disabled, so it can't be changed here.
        if (response.getExtend() != null) {
            ((CheckBox) pieceTogetherRow.findViewById(R.id.cb_select)).setChecked(hasResponse && response.getExtend().isPiece_together());
            ((CheckBox) pieceTogetherRow.findViewById(R.id.cb_select)).setEnabled(false);
            mPresenter.getRequest().getExtend().setPiece_together(hasResponse && response.getExtend().isPiece_together());
        }

        setRowText(addRobotRow, R.id.tv_left, "添加机器人参团");
        setHintText(addRobotRow, R.id.tv_bottom, "每隔一段时间随机添加机器人至团购用户中，已使得活动呈现火热效果，机器人不产生实际订单不占用活动商品库存，开启后会确保在活动前自动成团");
        // The robot switch shows auto_join and is locked; the auto-group row below reads the same
        // flag.
        if (response.getExtend() != null) {
            ((CheckBox) addRobotRow.findViewById(R.id.cb_select)).setChecked(hasResponse && response.getExtend().isAuto_join());
            ((CheckBox) addRobotRow.findViewById(R.id.cb_select)).setEnabled(false);
            mPresenter.getRequest().getExtend().setAuto_join(hasResponse && response.getExtend().isAuto_join());
        }

        // Type 1 hides auto-group; types 2 and 3 show it locked to auto_join; any other type
        // leaves the row as the layout has it.
        if (mPresenter.getRequest().getType() == 1) {
            autoGroupRow.setVisibility(View.GONE);
            autoGroupDivider.setVisibility(View.GONE);
        } else if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
            autoGroupRow.setVisibility(View.VISIBLE);
            autoGroupDivider.setVisibility(View.VISIBLE);
            setRowText(autoGroupRow, R.id.tv_left, "自动成团");
            setHintText(autoGroupRow, R.id.tv_bottom, "拼团有效期结束前仍未成团的，系统将安排虚拟用户参加参团，促进成团。其中真实用户产生订单，虚拟用户不产生订单。");
            ((CheckBox) autoGroupRow.findViewById(R.id.cb_select)).setChecked(hasResponse && response.getExtend().isAuto_join());
            ((CheckBox) autoGroupRow.findViewById(R.id.cb_select)).setEnabled(false);
            mPresenter.getRequest().getExtend().setAuto_join(hasResponse && response.getExtend().isAuto_join());
        }

        setRowText(publicDisplayRow, R.id.tv_left, "小程序公开展示");
        publicDisplayRow.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) publicDisplayRow.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(hasResponse ? response.getDisplay() : "2", "1"));
        ((CheckBox) publicDisplayRow.findViewById(R.id.cb_select)).setOnCheckedChangeListener(this::onDisplayChanged);
        // The request's display matches the switch: 1 when on, 2 when off, updated later by
        // onDisplayChanged.
        mPresenter.getRequest().setDisplay(hasResponse ? new BigDecimal(response.getDisplay()).intValue() : 2);

        setRowText(activityDescRow, R.id.tv_left, "活动说明");
        setHintText(activityDescRow, R.id.tv_bottom, "输入活动说明，不超过120字");
        setRowText(activityDescRow, R.id.tv_bottom, hasResponse ? response.getDesc() : "");
        ((EditText) activityDescRow.findViewById(R.id.tv_bottom)).setEms(120);
        ((EditText) activityDescRow.findViewById(R.id.tv_bottom)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        ((EditText) activityDescRow.findViewById(R.id.tv_bottom)).addTextChangedListener(new DescWatcher());
        mPresenter.getRequest().setDesc(hasResponse ? response.getDesc() : "");
        activityDescRow.setVisibility(View.GONE);

        setRowText(pieceRuleSection, R.id.tv_left, "拼团规则");
        setRowVisibility(pieceRuleSection, R.id.tv_right, View.GONE);

        setRowText(groupRuleSection, R.id.tv_left, "团购规则");
        setRowVisibility(groupRuleSection, R.id.tv_right, View.GONE);

        setRowText(storeScopeSection, R.id.tv_left, "适用门店");
        setRowVisibility(storeScopeSection, R.id.tv_right, View.GONE);

        setRowText(storeListRow, R.id.tv_left, "提货门店");
        // Each saved store id is matched against the loaded shops, so shops missing from shopList
        // are ignored; the label and coupon view update only when ids exist.
        if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
            for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                        shopList.get(j).setSelect(true);
                    }
                }
            }
            updateStoreCount();
            // The first selected shop in list order becomes sendCouponView's second shop.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
        }
        applyTextColor(storeListRow, R.id.tv_right, "#cccccc");
        alignTextRight(storeListRow, R.id.tv_right);
        setRowVisibility(storeListRow, R.id.iv_more, View.GONE);
        // Without a response the request gets an empty store list instead of null.
        mPresenter.getRequest().getExtend().setStore_list(hasResponse ? response.getExtend().getStore_list() : new ArrayList<>());

        setRowText(pickupDateRow, R.id.tv_left, "提货日期");
        // Pickup dates are shown date-only and grey; the request keeps them in seconds.
        setRowText(pickupDateRow, R.id.tv_right1, DateUtils.formatDate(hasResponse ? response.getExtend().getBuy_start_time() * 1000 : 0));
        setRowText(pickupDateRow, R.id.tv_right2, DateUtils.formatDate(hasResponse ? response.getExtend().getBuy_end_time() * 1000 : 0));
        applyTextColor(pickupDateRow, R.id.tv_right1, "#cccccc");
        applyTextColor(pickupDateRow, R.id.tv_right2, "#cccccc");
        mPresenter.getRequest().getExtend().setBuy_start_time(hasResponse ? response.getExtend().getBuy_start_time() : 0);
        mPresenter.getRequest().getExtend().setBuy_end_time(hasResponse ? response.getExtend().getBuy_end_time() : 0);

        // Delivery type 1 shows in-store pickup only; any other value shows pickup plus delivery.
        pickupTypeView.setText(response.getDelivery_type() == 1 ? "到店自提" : "自提+配送");
        mPresenter.getRequest().setDelivery_type(response.getDelivery_type());

        // Saved tickets rebuild the local coupon list and add a code-only entry per ticket to the
        // request's list, which must already exist.
        if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
            selectedCoupons.clear();
            for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                CouponDetailsInfo tmp = new CouponDetailsInfo();
                tmp.setC_bmd5(info.getCoupon_code());
                tmp.setC_name(info.getCoupon_name());
                tmp.setC_amt(info.getCoupon_amt());
                // The coupon type is carried into c_iscash, the field sendCouponView reads as the
                // cash flag.
                tmp.setC_iscash(info.getCoupon_type());
                selectedCoupons.add(tmp);

                CouponInRequestInfo ticket = new CouponInRequestInfo();
                ticket.setCoupon_code(info.getCoupon_code());
                mPresenter.getRequest().getExtend().getTicket_list().add(ticket);
            }
            sendCouponView.setData(1, selectedCoupons, false);
            sendCouponView.refreshView();
        }
        sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
        mPresenter.getRequest().getExtend().setTicket_send_time(response.getExtend().getTicket_send_time());

        // use_coupon_flag 2 means on; validateInput writes 2 or 1 back from the switch.
        useCouponView.setOpen(response.getUse_coupon_flag() == 2);
        useCouponView.setSwitchEnabled(false);

        // Commission shows only when sharing is on; type 5 has three amounts, the other types one.
        if (response.getExtend().isShare_key_enable()) {
            shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
            if (5 == response.getExtend().getShare_key_type()) {
                shareEarnView.setMoney(response.getExtend().getCom() + "", response.getExtend().getEnrol_amount() + "", response.getExtend().getRecruit_amount() + "");
            } else {
                shareEarnView.setMoney(response.getExtend().getCom() + "");
            }
        }
        shareEarnView.setSwitchEnabled(false);

        // refund_flag 1 means cancelling is allowed; the switch is shown locked.
        cancelOrderView.setOpen(response.getRefund_flag() == 1);
        cancelOrderView.setSwitchEnabled(false);

        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide page opens with the current invite data when there is some, otherwise
                // with an empty bundle.
                Bundle bundle = new Bundle();
                if (mPresenter.getResponse().getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", mPresenter.getResponse().getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(GroupBuyingEditActivity.this);
            }
        });
        inviteDataView.setInviteData(mPresenter.getResponse().getExtend().getInvite_data());
        // The invite switch counts as on only when there is invite data with a non-empty QR url.
        inviteDataView.setOpen(mPresenter.getResponse().getExtend().getInvite_data() != null && !TextUtils.isEmpty(mPresenter.getResponse().getExtend().getInvite_data().getQr_url()));

        if (hasResponse) {
            // The extend-level data goes into the request only when a response exists; the bus
            // events keep both copies updated after that.
            mPresenter.getRequest().getExtend().setInvite_data(response.getExtend().getInvite_data());
            mPresenter.getRequest().getExtend().setRecommend_data(response.getExtend().getRecommend_data());
            mPresenter.getRequest().getExtend().setTag_data(response.getExtend().getTag_data());
        }
    }

    @Override
    public void setGroupBuyingDetail(String json) {
        // Both null or empty and an empty JSON array "[]" count as no detail content.
        if (TextUtils.isEmpty(json) || "[]".equals(json)) {
            setRowText(detailRow, R.id.tv_right, "");
        } else {
            setRowText(detailRow, R.id.tv_right, "已编辑内容");
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public boolean validateInput() {
        if (TextUtils.isEmpty(((EditText) goodsNameRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }

        // A missing adapter counts the same as no pictures.
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }

        // The goods count is required except for type 4, which uses the purchase limit instead.
        if (mPresenter.getRequest().getType() != 4 && TextUtils.isEmpty(((EditText) goodsNumRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入活动商品最大售卖数");
            return false;
        }

        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }

        if (shareEarnView.isOpen()) {
            // Zero commission is refused; a commission equal to the price also fails: 500 against
            // a floor price of 500 compares to 0 and is rejected.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(mPresenter.getRequest().getFloor_price())) >= 0) {
                showToast("佣金金额不能大于拼团价");
                return false;
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            // The share view's type text must parse as an integer for Integer.valueOf.
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Type "5" saves three amounts; other types save the single commission.
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }

        if (inviteDataView.isOpen()) {
            // Reads the response's invite data, which the invite events keep in step with the
            // request.
            InviteData inviteData = mPresenter.getResponse().getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        if (mPresenter.getRequest().getType() == 4) {
            if (TextUtils.isEmpty(((EditText) purchaseLimitRow.findViewById(R.id.et_input)).getText())) {
                showToast("请输入团购数量上限");
                return false;
            }
            // The limit must be at least 2; the number keyboard keeps the text numeric.
            if (new BigDecimal(((EditText) purchaseLimitRow.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("团购上限数量不可以小于" + "2");
                return false;
            }
            // The limit can't fall below its starting value: from 10, entering 8 is rejected and
            // 12 is accepted.
            if (new BigDecimal(purchaseLimit).compareTo(new BigDecimal(((EditText) purchaseLimitRow.findViewById(R.id.et_input)).getText().toString())) > 0) {
                showToast("团购上限只可增加不可减少");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 5 returns rich text in the "data" extra; every result is then passed to
            // the uploader whatever its code.
            if (requestCode == 5) {
                String result = data.getStringExtra("data");
                mPresenter.setRichText(result);
            }
        }
        imageUploader.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveClick() {
        // true is the presenter's flag for this save; the result comes back through onSubmitDone.
        mPresenter.submit(true);
    }

    @Override
    public void onSubmitDone(String message) {
        // The presenter's message is shown before the screen closes.
        ToastUtils2.show(mContext, message);
        finishActivity();
    }

    private void setRowText(View parent, int resId, String content) {
        // Sets text and makes a GONE view visible again; INVISIBLE views stay hidden, which is
        // what keeps the read-only inputs out of sight.
        TextView view = parent.findViewById(resId);
        if (view != null) {
            view.setText(content);
        }
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setHintText(View parent, int resId, String content) {
        // Only sets the hint; visibility is left as it is.
        TextView view = parent.findViewById(resId);
        if (view != null) {
            view.setHint(content);
        }
    }

    /**
     * A null lookup is ignored, so rows whose layout lacks the id are skipped.
     */
    private void setRowVisibility(View parent, int resId, int visibility) {
        View view = parent.findViewById(resId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void applyTextColor(View parent, int resId, String color) {
        // The color string must be in a form Color.parseColor accepts, such as "#cccccc".
        TextView view = parent.findViewById(resId);
        if (view != null) {
            view.setTextColor(Color.parseColor(color));
        }
    }

    private void alignTextRight(View parent, int resId) {
        TextView view = parent.findViewById(resId);
        if (view != null) {
            // The view must sit in a RelativeLayout, or this cast fails; the text is also set to
            // 15 sp.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.setLayoutParams(lp);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    private void updateTagCount(List<TagDataBean> data) {
        if (data != null && data.size() > 0) {
            // Shows how many tags are chosen, e.g. three tags give "已选3项"; an empty or null list
            // clears the label.
            setRowText(serviceRow, R.id.tv_right, String.format("已选%s项", data.size()));
        } else {
            setRowText(serviceRow, R.id.tv_right, "");
        }
    }

    private void updateRecommendState(RecommendData recommendData) {
        // Any one non-empty field among avatar, text and video counts as edited content.
        if (recommendData != null && (!TextUtils.isEmpty(recommendData.getAvatar()) || !TextUtils.isEmpty(recommendData.getText()) || !TextUtils.isEmpty(recommendData.getVideo()))) {
            setRowText(recommendRow, R.id.tv_right, "已编辑内容");
        } else {
            setRowText(recommendRow, R.id.tv_right, "");
        }
    }

    private void updateStoreCount() {
        // The scan runs from the end, so name finishes on the first selected shop in list order.
        int index = 0;
        String name = "";
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                name = shopList.get(i).getStorename();
                index++;
            }
        }
        // Exactly one shop shows its name; any other count shows the number, zero included, e.g.
        // three shops give "已选择3家门店".
        if (index == 1) {
            setRowText(storeListRow, R.id.tv_right, name);
        } else {
            setRowText(storeListRow, R.id.tv_right, "已选择" + index + "家门店");
        }
    }

    private void openRecommendPage() {
        Bundle bundle = new Bundle();
        // The page opens with the response's recommend data; SaveRecommendDataEvent brings edits
        // back.
        bundle.putParcelable("recommend_data", mPresenter.getResponse().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data").with(bundle).navigation(this);
    }

    private String formatDate(Date date) {
        // Date only, used for the pickup date rows.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    private String formatCompactDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(date);
    }

    private String formatDateTime(Date date) {
        // Date with hours and minutes, used for the end-time row.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    private void onAddPictureClick(View view) {
        mPresenter.choosePicture();
    }

    /**
     * The Unit argument and throws clause fit the click stream's subscribe; the page opens on each
     * throttled tap.
     */
    private void onRecommendClick(Unit it) throws Exception {
        openRecommendPage();
    }

    private void onDetailClick(Unit it) throws Exception {
        // The detail editor is opened by the presenter.
        mPresenter.editGroupBuyingDetail();
    }

    private void onTagClick(View v) {
        // Copies the response's tags into an ArrayList for the bundle; with no tags an empty list
        // is sent.
        ArrayList<TagDataBean> list = new ArrayList<>();
        if (mPresenter.getResponse().getExtend().getTag_data() != null) {
            list.addAll(mPresenter.getResponse().getExtend().getTag_data());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tag_data", list);
        Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
    }

    private void onEndTimeClick(boolean hasResponse, GroupBuyingResponse response, View v) {
        // The keyboard is hidden first so it doesn't cover the picker.
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerMode = 2;
        // End-time mode turns on the hour and minute columns that the first build left out.
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        // With a saved end time, the range starts there, so the end time can only move later.
        if (hasResponse && response.getEnd_time() > 0) {
            Calendar startDate = Calendar.getInstance();
            startDate.set(2100, 12, 31);
            Calendar nowDate = Calendar.getInstance();

            nowDate.setTime(new Date(response.getEnd_time() * 1000));
            timePickerBuilder.setRangeDate(nowDate, startDate);//确定时间区间
            timePickerBuilder.setDate(nowDate);//默认选中时间
        }
        // The user's latest pick in the request overrides the default date set above; the range
        // stays as it was.
        if (mPresenter.getRequest().getEnd_time() != 0 && DateUtils.toDate(mPresenter.getRequest().getEnd_time()) != null) {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(new Date(mPresenter.getRequest().getEnd_time() * 1000));
            timePickerBuilder.setDate(startDate);
        }
        // Built again on each tap so the mode, range and date changes above take effect.
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    private void onDisplayChanged(CompoundButton buttonView, boolean isChecked) {
        // Display is 1 when checked and 2 when unchecked. The request holds it as an int and the
        // response as a string.
        mPresenter.getRequest().setDisplay(isChecked ? 1 : 2);
        // The response may be missing, so only the request update is unconditional.
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().setDisplay(isChecked ? "1" : "2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entering onResume to Monitor with this class's name and the intent's
        // "key_refer_url" extra, or null when there is no intent.
        Monitor.onMonitorEnter(this,
                "com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity",
                "com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity",
                "onResume",
                false,
                new Object[]{},
                null,
                Void.TYPE,
                0,
                null,
                null,
                "",
                null,
                null,
                null,
                getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
    }

    /**
     * Copies each name edit into request and response so both stay the same.
     */
    class GoodsNameWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            mPresenter.getRequest().setGoods_name(s.toString());
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setGoods_name(s.toString());
            }
        }
    }

    /**
     * Parses the goods count on each edit; empty text means 0, and a parse failure shows a toast
     * and leaves the stored values as they were.
     */
    class GoodsNumWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int goodsNum = 0;
                if (!TextUtils.isEmpty(s)) {
                    // intValue keeps the low 32 bits, so "3000000000" becomes -1294967296 without
                    // an exception.
                    goodsNum = new BigDecimal(s.toString()).intValue();
                }
                mPresenter.getRequest().setGoods_num(goodsNum);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setGoods_num(goodsNum + "");
                }
            } catch (Exception ex) {
                showToast("输入无效");
            }
        }
    }

    /**
     * Same parsing as the goods-count watcher; it writes goods_num too, so the last edited of the
     * two rows sets the value.
     */
    class PurchaseLimitWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            try {
                int goodsNum = 0;
                if (!TextUtils.isEmpty(s)) {
                    goodsNum = new BigDecimal(s.toString()).intValue();
                }
                mPresenter.getRequest().setGoods_num(goodsNum);
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setGoods_num(goodsNum + "");
                }
            } catch (Exception ex) {
                showToast("输入无效");
            }
        }
    }

    /**
     * Copies each description edit into request and response.
     */
    class DescWatcher extends EmptyTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            mPresenter.getRequest().setDesc(s.toString());
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setDesc(s.toString());
            }
        }
    }

    /**
     * No-op TextWatcher base so the watchers above override only afterTextChanged.
     */
    public class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Holds the picture, the upload status label and the delete button of one strip item.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage;

        public TextView uploadStatusView;

        public ImageView deleteView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            uploadStatusView = itemView.findViewById(R.id.tv_upload_status);
            deleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Horizontal picture strip over a list shared with the presenter; setData must be called
     * before the RecyclerView asks for the count, since pics starts null.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        public List<BBSSharePicEntry> pics;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            BBSSharePicEntry pic = pics.get(position);
            // A local picture's uri is preferred; the web url is used only when there is none.
            String path = pic.rawUri != null ? pic.rawUri.toString() : "";
            if (TextUtils.isEmpty(path)) {
                path = pic.picWebUrl;
            }
            // Glide caches the decoded and cropped result on disk and shows the default icon while
            // loading.
            com.bumptech.glide.Glide.with(mContext)
                    .load(path)
                    .placeholder(com.quarinex.decoration.R.drawable.ls_default_icon)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(viewHolder.picImage);
            // Every item shows its delete button; a tap removes the entry at the position bound
            // here and redraws the whole strip.
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pics.remove(position);
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Items are inflated without attaching, as RecyclerView expects.
            return new PicViewHolder(this.inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<BBSSharePicEntry> data) {
            // Keeps the given list itself, not a copy, and redraws all items.
            this.pics = data;
            notifyDataSetChanged();
        }
    }
}
