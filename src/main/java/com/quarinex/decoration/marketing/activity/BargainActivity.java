/*
 * Runs the form for creating or editing a bargain (price-cut) activity, with the presenter holding
 * the request being built and, when an existing activity is loaded, a response object. refreshView
 * fills every row from the response in edit mode or from the request otherwise, and it attaches
 * the listeners. Text watchers, pickers and dialogs write each edit into the request and mirror it
 * into the response when one exists, so a later refreshView shows the edited values. Goods, shops,
 * coupons and rich text arrive as EventBus events from other screens and update the same shared
 * request. validateInput, part of the view contract, checks the form in a fixed order and copies
 * the remaining settings into the request before the save goes ahead.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.LSRichTextEvent;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.DecorationMenuDialog;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.BargainResponse;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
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
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.FinishEvent;
import marketingevent.HideProductEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.ToggleEvent;

import shopevent.ShopSelectedEvent;

import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import menu.DurationMenuItem;
import menu.MenuItem;

import channeldialog.ChannelDialogCallback;

import callback.CancelCallback;

import marketingutil.PriceInputFilter;


import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import route.Route;

/**
 * Registered with the router as "create_bargain"; onCreate reads "activity_id" and "type" from the
 * intent extras, so the caller must always pass an extras bundle.
 */
@Route(path = "create_bargain")
public class BargainActivity extends BSBaseActivity<BargainContract.View, BargainPresenter> implements BargainContract.View, BatchImageUtils.ImageUploadCallback {
    /**
     * Created and initialised in onCreate, receives every onActivityResult and is released in
     * onDestroy; chosen images come back through onPictureSelected.
     */
    private BatchImageUtils batchImageUtils;//选择图片
    /**
     * Set by the four click handlers before the picker is built and read by onTimeSelect: 0 pickup
     * start date, 1 pickup end date, 2 activity end time, 3 activity start time.
     */
    private int pickerMode; //选中器类型
    public TextView collapseButton;
    public TextView expandButton;
    public LinearLayout settingLayout;
    /**
     * initView applies this value when it first runs, and the collapse and expand buttons keep it
     * in step with what is visible.
     */
    private int expandMode = 2; //展开：1，折叠：2
    /**
     * Matches the ids of the delivery menu: 1 for in-store pickup, 3 for pickup plus delivery;
     * edit mode overwrites it from the response and validateInput copies it into the request.
     */
    private int deliveryType = 1;

    public TextView deliveryTypeText;

    /**
     * Empty or missing means create mode; onCreate then opens product preselection first.
     */
    private String activityId; //活动id

    /**
     * Pickup window in epoch milliseconds; the start is snapped to 00:00:00 of the chosen day and
     * the end to 23:59:59.
     */
    public long buyStartTime;
    public long buyEndTime;

    /**
     * Milliseconds of the most recent activity start or end time that was picked.
     */
    public long pickedTime;

    /**
     * A fresh picker is built from pickerBuilder on every click, so this always refers to the one
     * currently shown.
     */
    private TimePickerView timePicker;
    private TimePickerBuilder pickerBuilder;
    /**
     * goodsShops serves service type 2 and serviceShops serves type 3; refreshView, the shop row
     * click and validateInput all choose between them with the same type check.
     */
    private ArrayList<ShopInfo> goodsShops = new ArrayList<>();
    private ArrayList<ShopInfo> serviceShops = new ArrayList<>();

    /**
     * Kept so that dismissChannelDialog and the dialog's own callbacks can close it.
     */
    private SelectChannelDialog channelDialog;
    private BaseConfirmDialog errorDialog;
    /**
     * Selected coupons, with no duplicate c_bmd5 against those already held and at most 10
     * entries; the request's ticket_list is rebuilt from this list.
     */
    private ArrayList<CouponDetailsInfo> coupons = new ArrayList<>();

    /**
     * Filled once by initDeliveryMenu and passed to the menu dialog on each tap.
     */
    private ArrayList<BaseMenuInfo> deliveryMenus = new ArrayList<>();
    public View goodsSection;

    public View goodsInfoSection;

    public View activityInfoSection;

    public View pickupSection;

    public View goodsNameRow;

    public View goodsImageRow;

    /**
     * Stays null until the presenter calls setPicAdapter; validateInput treats null the same as
     * having no images.
     */
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;

    public View quantityRow;

    public View originalPriceRow;

    public View floorPriceRow;

    public View detailRow;

    public View startTimeRow;

    public View endTimeRow;

    public View validityRow;

    public View userNumRow;

    public View maxTimesRow;

    public View publicDisplayRow;

    public View shopRow;

    public View pickupDateRow;

    public View descRow;

    public TitleBarLayout titleBar;

    public LinearLayout contentLayout;
    public RecyclerView picList;
    public TextView startDateText;
    public TextView endDateText;

    public UseCouponView useCouponView; //优惠卷使用规则
    public SendCouponView sendCouponView; //发卷
    public ShareEarnView shareEarnView; //分享赚
    public CancelOrderView cancelOrderView; //取消订单
    public TextView saveButton;


    @Override
    public void setTitle(String title) {

    }

    @Override
    public void refreshView() {
        // One PriceInputFilter array is shared by the original-price and floor-price inputs.
        InputFilter[] inputFilter = new InputFilter[]{
                new PriceInputFilter()
        };

        BargainResponse response = mPresenter.getResponse();
        boolean isEdit = response != null;

        refreshBindTexts();

        // The goods section switches between a placeholder with an add action, shown when no
        // linked goods name exists, and a card for the linked goods.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);

            goodsSection.findViewById(R.id.tv_add).setOnClickListener(view -> onAddGoodsClicked(view));
        } else {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.GONE);

            setTextById(goodsSection, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());

            Glide.
                    with(mContext).
                    load(mPresenter.getRequest().getRel_goods_img()).
                    error(R.drawable.ls_default_icon).
                    diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) goodsSection.findViewById(R.id.iv_goods));

            // Service type 3 labels the card as a linked service and type 2 as linked goods; any
            // other type leaves the label text untouched.
            if (mPresenter.getServiceType() == 3) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (mPresenter.getServiceType() == 2) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }

            goodsSection.findViewById(R.id.tv_change).setOnClickListener(view -> onChangeGoodsClicked(view));
            // The cancel button is hidden here; its listener is attached only in create mode, that
            // is, when there is no activity id.
            goodsSection.findViewById(R.id.tv_cancel).setVisibility(View.GONE);

            if (TextUtils.isEmpty(mPresenter.getActivity_id())) {
                goodsSection.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlinking clears the goods names and the sku, switches back to goods
                        // type 2 and recomputes the shop summary from goodsShops.
                        mPresenter.getRequest().setRel_goods_name(null);
                        mPresenter.getRequest().setDialog_goods_name(null);
                        // The sku is cleared to an empty string rather than null.
                        mPresenter.getRequest().getExtend().setSkuId("");

                        goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);

                        mPresenter.setServiceType(2);

                        refreshShopSummary(goodsShops);
                    }
                });
            }

        }


        setTextById(goodsInfoSection, R.id.tv_left, "商品信息");
        setVisibilityById(goodsInfoSection, R.id.tv_right, View.GONE);


        setTextById(goodsNameRow, R.id.tv_left, "活动名称");
        setHintById(goodsNameRow, R.id.et_input, "不超过30个字");

        ((EditText) goodsNameRow.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());


        setTextById(goodsImageRow, R.id.tv_left, "商品图片");


        goodsImageRow.findViewById(R.id.ll_add_pic).setOnClickListener(view -> onAddPicClicked(view));

        // The adapter exists only after the presenter has supplied a picture list, so the redraw
        // is skipped until then.
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }


        setTextById(quantityRow, R.id.tv_left, "可砍数量");
        setHintById(quantityRow, R.id.et_input, "参与砍价活动的库存数量");
        ((EditText) quantityRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) quantityRow.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher());
        setTextById(quantityRow, R.id.tv_right, "件");


        setTextById(publicDisplayRow, R.id.tv_left, "小程序公开展示");
        publicDisplayRow.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) publicDisplayRow.findViewById(R.id.cb_select)).setOnCheckedChangeListener((compoundButton, isOpen) -> onDisplayChanged(compoundButton, isOpen));


        setTextById(originalPriceRow, R.id.tv_left, "商品原价");
        setHintById(originalPriceRow, R.id.et_input, "单独售卖价格");

        ((EditText) originalPriceRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        ((EditText) originalPriceRow.findViewById(R.id.et_input)).setFilters(inputFilter);
        ((EditText) originalPriceRow.findViewById(R.id.et_input)).addTextChangedListener(new OriginalPriceWatcher());
        setTextById(originalPriceRow, R.id.tv_right, "元");


        setTextById(floorPriceRow, R.id.tv_left, "砍价底价");
        setHintById(floorPriceRow, R.id.et_input, "单独售卖价格");

        ((EditText) floorPriceRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        ((EditText) floorPriceRow.findViewById(R.id.et_input)).setFilters(inputFilter);
        ((EditText) floorPriceRow.findViewById(R.id.et_input)).addTextChangedListener(new FloorPriceWatcher());


        setTextById(floorPriceRow, R.id.tv_right, "元");


        setTextById(detailRow, R.id.tv_left, "图文详情");
        setHintById(detailRow, R.id.tv_right, "添加商品介绍，提货须知等");
        // throttleFirst drops any further taps within 1.5 s of the first, so a quick double tap
        // opens the detail editor only once.
        RxView.clicks(detailRow).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(unit -> onMarketingDetailClicked(unit));


        setTextById(activityInfoSection, R.id.tv_left, "活动信息");
        setVisibilityById(activityInfoSection, R.id.tv_right, View.GONE);


        setTextById(startTimeRow, R.id.tv_left, "开始时间");
        setTextById(startTimeRow, R.id.tv_right, "可参与砍价");

        // An unset start time (0 or less) defaults to now in whole seconds, because the request
        // stores times in seconds.
        if (mPresenter.getRequest().getStart_time() <= 0) {
            mPresenter.getRequest().setStart_time(System.currentTimeMillis() / 1000);
        }

        startTimeRow.setOnClickListener(view -> onStartTimeClicked(view));


        setTextById(endTimeRow, R.id.tv_left, "结束时间");
        setTextById(endTimeRow, R.id.tv_right, "截止发起砍价");

        endTimeRow.setOnClickListener(view -> onEndTimeClicked(view));


        setTextById(validityRow, R.id.tv_left, "砍价有效期");
        // The menu lists every Duration value and pre-checks the one equal to the request's
        // duration; each item is given the presenter so a pick can update it.
        validityRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MenuItem> menus = new ArrayList<>();
                for (Duration duration : Duration.values()) {
                    MenuItem data = new DurationMenuItem(mPresenter, duration.getDuration(), duration.getTitle());

                    if (duration.getDuration() == mPresenter.getRequest().getDuration()) {
                        data.setChoose(true);
                    }

                    menus.add(data);
                }

                DecorationMenuDialog.newInstance(menus).show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        setTextById(userNumRow, R.id.tv_left, "砍价人数");
        setHintById(userNumRow, R.id.et_input, "达到该人数(含本人)砍至底价");

        ((EditText) userNumRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) userNumRow.findViewById(R.id.et_input)).addTextChangedListener(new UserNumWatcher());
        setTextById(userNumRow, R.id.tv_right, "人");

        setTextById(maxTimesRow, R.id.tv_left, "可砍次数");
        setHintById(maxTimesRow, R.id.et_input, "同一活动每人最多帮砍次数");

        ((EditText) maxTimesRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) maxTimesRow.findViewById(R.id.et_input)).addTextChangedListener(new MaxTimesWatcher());
        setTextById(maxTimesRow, R.id.tv_right, "次");


        // The description row stays hidden, although edit mode still writes its text and copies
        // desc into the request.
        descRow.setVisibility(View.GONE);


        setTextById(pickupSection, R.id.tv_left, "提货信息");
        setVisibilityById(pickupSection, R.id.tv_right, View.GONE);

        setTextById(shopRow, R.id.tv_left, "适用门店");
        // The summary reads from the shop list that matches the current service type.
        if (mPresenter.getServiceType() == 2) {
            refreshShopSummary(goodsShops);
        } else if (mPresenter.getServiceType() == 3) {
            refreshShopSummary(serviceShops);
        }
        shopRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog.newInstance(goodsShops).show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    // Service-type shops are opened read-only; setSalableDetail fills them with
                    // every store already selected.
                    ShopChoiceDialog.newInstance(serviceShops).setSelectable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });


        setTextById(pickupDateRow, R.id.tv_left, "提货日期");
        setHintById(pickupDateRow, R.id.tv_right1, "选择开始日期");
        // Pickup dates are chosen with date-only pickers (modes 0 and 1).
        pickupDateRow.findViewById(R.id.tv_right1).setOnClickListener(view -> onStartDateClicked(view));
        setHintById(pickupDateRow, R.id.tv_right2, "选择结束时间");
        pickupDateRow.findViewById(R.id.tv_right2).setOnClickListener(view -> onEndDateClicked(view));


        // Edit mode parses the response's string fields with BigDecimal; a value that does not
        // parse throws and stops refreshView.
        if (isEdit) {
            setTextById(goodsNameRow, R.id.et_input, response.getGoods_name());
            mPresenter.getRequest().setGoods_name(response.getGoods_name());


            // A price is loaded only when its integer part is non-zero; intValue truncates, so
            // "0.5" gives 0 and the field is left empty.
            if (new BigDecimal(response.getOriginal_price()).intValue() != 0) {
                setTextById(originalPriceRow, R.id.et_input, AmountFormatter.formatHundredth(response.getOriginal_price()));
                mPresenter.getRequest().setOriginal_price(new BigDecimal(response.getOriginal_price()).intValue());
            }


            if (new BigDecimal(response.getFloor_price()).intValue() != 0) {
                setTextById(floorPriceRow, R.id.et_input, AmountFormatter.formatHundredth(response.getFloor_price()));
                mPresenter.getRequest().setFloor_price(new BigDecimal(response.getFloor_price()).intValue());
            }

            if (null != response.getExtend()) {
                setBargainDetail(response.getExtend().getGoods_detail());

                mPresenter.getRequest().getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            }

            // Response times are second counts held as strings; they are multiplied by 1000 for
            // display and stored in the request as seconds.
            setTextById(startTimeRow, R.id.tv_middle, DateUtils.formatMillis(Long.valueOf(response.getStart_time()) * 1000L));
            mPresenter.getRequest().setStart_time(new BigDecimal(response.getStart_time()).longValue());

            setTextById(endTimeRow, R.id.tv_middle, DateUtils.formatMillis(Long.valueOf(response.getEnd_time()) * 1000L));
            mPresenter.getRequest().setEnd_time(new BigDecimal(response.getEnd_time()).longValue());

            // The validity text is looked up from the duration code through Duration.getDuration.
            setTextById(validityRow, R.id.tv_right, Duration.getDuration(response.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(response.getDuration());


            setTextById(userNumRow, R.id.et_input, response.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(response.getUser_num()).intValue());


            setTextById(quantityRow, R.id.et_input, response.getGoods_num());
            mPresenter.getRequest().setGoods_num(new BigDecimal(response.getGoods_num()).intValue());


            setTextById(maxTimesRow, R.id.et_input, String.valueOf(response.getMax_support_times()));
            mPresenter.getRequest().setMax_support_times(new BigDecimal(response.getMax_support_times()).intValue());


            ((CheckBox) publicDisplayRow.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(response.getDisplay(), "1"));
            mPresenter.getRequest().setDisplay(new BigDecimal(response.getDisplay()).intValue());


            setTextById(descRow, R.id.tv_bottom, response.getDesc());
            mPresenter.getRequest().setDesc(response.getDesc());

            // The delivery type overwrites the default set in initDeliveryMenu; 1 shows in-store
            // pickup, and any other value shows pickup plus delivery.
            deliveryType = response.getDelivery_type();
            deliveryTypeText.setText(response.getDelivery_type() == 1 ? "到店自提" : "自提+配送");


        } else {

            // Create mode shows whatever the request already holds, for example data carried over
            // from the selected goods.
            if (null != mPresenter.getRequest().getExtend()) {
                setBargainDetail(mPresenter.getRequest().getExtend().getGoods_detail());
            }
            setTextById(goodsNameRow, R.id.et_input, mPresenter.getRequest().getGoods_name());


            // A non-zero original price from the request is shown through formatLongMoney.
            if (mPresenter.getRequest().getOriginal_price() != 0) {
                setTextById(originalPriceRow, R.id.et_input, AmountFormatter.formatLongMoney(mPresenter.getRequest().getOriginal_price()));
            }


            // Only hints are set here; validateInput reads the end row's text, so the user must
            // still pick an end time.
            setHintById(startTimeRow, R.id.tv_middle, DateUtils.formatMillis(new Date().getTime()));
            setHintById(endTimeRow, R.id.tv_middle, "选择时间");
            setTextById(validityRow, R.id.tv_right, Duration.getDuration(mPresenter.getRequest().getDuration()).getTitle());
        }


        // Hands the current coupon list to the coupon view with mode 2.
        sendCouponView.setData(2, coupons);
    }

    @Override
    public void showGoodsCategory(List<GoodsCategoryTreeModel.ResultBean> models) {
        SelectGoodsCategoryDialog mPopupWindow = SelectGoodsCategoryDialog.newInstance(models);
        mPopupWindow.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Replaces the goods shop list; the first entry goes to the coupon view, so the list must
     * contain at least one shop, or get(0) throws.
     */
    @Override
    public void setShopList(ArrayList<ShopInfo> shopInfos) {
        goodsShops = shopInfos;
        sendCouponView.setSecondShopInfo(shopInfos.get(0));
        refreshShopSummary(goodsShops);
    }

    @Override
    public void setConfigInfo(ConfigInfoResponse response) {
        String cancelRules = "";
        String useCouponRules = "";
        for (String rule : response.getUseCoupon()) {
            useCouponRules = useCouponRules + rule + "\r\n";
        }
        useCouponView.setRules(useCouponRules);

        String shareRules = "";
        for (String rule : response.getSharedes()) {
            shareRules = shareRules + rule + "\r\n";
        }
        shareEarnView.setRules(shareRules);

        for (String rule : response.getCanceldes()) {
            cancelRules = cancelRules + rule + "\r\n";
        }
        cancelOrderView.setRules(cancelRules);
    }

    @Override
    public void setSalableDetail(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        serviceShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(bean.getUseStoreCode());
            shopInfo.setStorename(bean.getUseStoreName());
            shopInfo.setSelect(true);
            serviceShops.add(shopInfo);
        }
    }


    /**
     * Created once in onCreate; confirming closes the screen, and cancelling keeps the form open.
     */
    private void initErrorDialog() {
        errorDialog = BaseConfirmDialog.createMessageWithCancel("网络错误", false, false, new CancelCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Builds one shared picker builder whose range runs from today to the end date, so past days
     * cannot be picked. The click handlers change the visible columns and call build each time.
     */
    private void initDatePickers() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        pickerBuilder = new TimePickerBuilder(BargainActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Seconds are zeroed so the stored activity times fall on whole minutes.
                date.setSeconds(0);
                if (pickerMode == 0) {
                    startDateText.setText(formatDate(date));

                    // The pickup start is taken as the chosen day at 00:00:00 and stored in the
                    // request extension as seconds.
                    buyStartTime = DateUtils.parse(formatDate(date) + " 00:00:00").getTime();

                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartTime / 1000);

                } else if (pickerMode == 1) {
                    endDateText.setText(formatDate(date));

                    // The pickup end is taken as the chosen day at 23:59:59, so the whole last day
                    // is included.
                    buyEndTime = DateUtils.parse(formatDate(date) + " 23:59:59").getTime();

                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndTime / 1000);

                } else if (pickerMode == 2) {
                    setTextById(endTimeRow, R.id.tv_middle, formatDateTime(date));

                    pickedTime = date.getTime();
                    mPresenter.getRequest().setEnd_time(pickedTime / 1000);

                    // The response is updated as well, so a later refreshView in edit mode shows
                    // the picked time rather than the loaded one.
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time(pickedTime / 1000 + "");
                    }

                } else if (pickerMode == 3) {
                    setTextById(startTimeRow, R.id.tv_middle, formatDateTime(date));

                    pickedTime = date.getTime();
                    mPresenter.getRequest().setStart_time(pickedTime / 1000);

                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time(pickedTime / 1000 + "");
                    }

                }
            }
        }).setDate(selectedDate).setRangeDate(selectedDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout's finish button calls returnData, which delivers the selection
                // to onTimeSelect, and then closes the picker.
                final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);

                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        });

        // The column flags here use pickerMode as it stands at init time, which is 0, so hour and
        // minute start off hidden. Attaching to the content view makes the picker overlay this
        // screen instead of showing as a dialog.
        pickerBuilder = pickerBuilder.setType(new boolean[]{true, true, true, pickerMode == 2 || pickerMode == 3, pickerMode == 2 || pickerMode == 3, false}).isDialog(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * A new formatter on each call, using the default locale and time zone; it produces
     * year-month-day hour:minute.
     */
    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateCompact(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    private void onMarketingDetailClicked(Unit unit) throws Exception {
        mPresenter.editDetail();
    }


    /**
     * Checked maps to 1 and unchecked to 2; the response keeps the same codes as strings.
     */
    private void onDisplayChanged(CompoundButton compoundButton, boolean isOpen) {
        mPresenter.getRequest().setDisplay(isOpen ? 1 : 2);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().setDisplay(isOpen ? "1" : "2");
        }
    }

    private void onAddPicClicked(View view) {
        mPresenter.addPicture();
    }

    private void onChangeGoodsClicked(View view) {
        mPresenter.changeGoods();
    }

    @Override
    public void onAddGoods() {
        mPresenter.addGoods();
    }

    private void onAddGoodsClicked(View view) {
        mPresenter.addGoods();
    }


    private void initView() {
        // Must run after onCreate has looked up the buttons and settingLayout. The two buttons
        // swap visibility with each other and show or hide settingLayout.
        collapseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandMode = 2;
                collapseButton.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandButton.setVisibility(View.VISIBLE);
            }
        });

        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandMode = 1;
                collapseButton.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandButton.setVisibility(View.GONE);

            }
        });

        // 2 (the default) starts collapsed; any other value starts expanded.
        if (expandMode == 2) {
            collapseButton.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandButton.setVisibility(View.VISIBLE);

        } else {
            collapseButton.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandButton.setVisibility(View.GONE);
        }

        initDeliveryMenu();
    }

    private void initDeliveryMenu() {
        // Appends two entries with ids "1" and "3", so it must run only once or the menu would
        // list them twice. The default label matches deliveryType's initial value of 1.
        BaseMenuInfo baseMenuInfo1 = new BaseMenuInfo();
        baseMenuInfo1.setName("到店自提");
        baseMenuInfo1.setId("1");

        BaseMenuInfo baseMenuInfo2 = new BaseMenuInfo();
        baseMenuInfo2.setName("自提+配送");
        baseMenuInfo2.setId("3");

        deliveryMenus.add(baseMenuInfo1);
        deliveryMenus.add(baseMenuInfo2);

        deliveryTypeText.setText("到店自提");

        // Throttled to one menu per 1.5 s; picking an entry parses its id into deliveryType.
        RxView.clicks(deliveryTypeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2
                        .newInstance(deliveryMenus, new BaseMenuDialogV2.MenuItemCallback() {
                            @Override
                            public void onItemClick(BaseMenuInfo menuInfo) {
                                deliveryTypeText.setText(menuInfo.getName());
                                deliveryType = Integer.valueOf(menuInfo.getId());
                            }
                        })
                        .show(getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    @Override
    public void setBargainDetail(String goodsDetail) {

        if (!TextUtils.isEmpty(goodsDetail) && !"[]".equals(goodsDetail)) {
            setTextById(detailRow, R.id.tv_right, "已编辑内容");
        } else {
            setTextById(detailRow, R.id.tv_right, "");
        }
    }

    @Override
    public void setPicAdapter(List<BBSSharePicEntry> bbsSharePicEntries) {
        picAdapter = new PicAdapter(this);
        picAdapter.setData(bbsSharePicEntries);

        picLayoutManager = new LinearLayoutManager(BargainActivity.this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picList.setLayoutManager(picLayoutManager);
        picList.setAdapter(picAdapter);
    }

    @Override
    public void onSaveSuccess(String msg) {
        ToastUtils2.show(mContext, msg);

        finishActivity();
    }

    @Override
    public void showErrorDialog() {
        if (errorDialog != null) {
            errorDialog.show(getSupportFragmentManager(), null);
        }

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public StateLayout getStateLayout() {
        return null;
    }

    @Override
    public void dismissChannelDialog() {
        if (null != channelDialog && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(mPresenter.getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
                channelDialog.dismiss();
            }

            @Override
            public void onChangeGoods() {
                mPresenter.changeGoods();
                channelDialog.dismiss();
            }

            @Override
            public void onExit(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });

        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * No-op base class so that each field watcher overrides only afterTextChanged.
     */
    public class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


    /**
     * Empty text stores 0; text that will not parse shows a toast and leaves the request
     * unchanged. BigDecimal.intValue truncates any fraction.
     */
    class UserNumWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            try {
                int userNum = 0;
                if (!TextUtils.isEmpty(editable)) {
                    userNum = new BigDecimal(editable.toString()).intValue();
                }

                mPresenter.getRequest().setUser_num(userNum);

                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setUser_num(userNum + "");
                }

            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }

    /**
     * Same parsing as the user count; the response receives the count as an int rather than as a
     * string.
     */
    class MaxTimesWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            try {
                int max = 0;
                if (!TextUtils.isEmpty(editable)) {
                    max = new BigDecimal(editable.toString()).intValue();
                }

                mPresenter.getRequest().setMax_support_times(max);


                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setMax_support_times(max);

                }
            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }


    /**
     * Stores the raw text, including an empty string, in the request and in the response.
     */
    class GoodsNameWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            mPresenter.getRequest().setGoods_name(editable.toString());

            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setGoods_name(editable.toString());
            }

        }
    }

    /**
     * Yuan are converted to cents, so "9.99" becomes 999.0 and is stored as 999. Amounts at or
     * above Long.MAX_VALUE take the toast path, and the response keeps the double's text, such as
     * "999.0".
     */
    class FloorPriceWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);

            try {
                double floorPrice = 0.0f;
                if (!TextUtils.isEmpty(editable)) {
                    floorPrice = new BigDecimal(editable.toString()).multiply(new BigDecimal("100")).doubleValue();
                }

                if (floorPrice >= Long.MAX_VALUE) {
                    throw new Exception("");
                }

                mPresenter.getRequest().setFloor_price((long) floorPrice);

                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setFloor_price(floorPrice + "");
                }
            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }

    /**
     * Same yuan-to-cents conversion as the floor price; the request receives the value cast to
     * int.
     */
    class OriginalPriceWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);

            try {
                double originalPrice = 0.0f;
                if (!TextUtils.isEmpty(editable)) {
                    originalPrice = new BigDecimal(editable.toString()).multiply(new BigDecimal("100")).doubleValue();
                }
                if (originalPrice >= Long.MAX_VALUE) {
                    throw new Exception("");
                }

                mPresenter.getRequest().setOriginal_price((int) originalPrice);

                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setOriginal_price(originalPrice + "");
                }
            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }

    /**
     * Parses the stock quantity the same way as the user count and mirrors it into the response as
     * a string.
     */
    class GoodsNumWatcher extends EmptyTextWatcher {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            try {
                int num = 0;
                if (!TextUtils.isEmpty(editable)) {
                    num = new BigDecimal(editable.toString()).intValue();
                }

                mPresenter.getRequest().setGoods_num(num);


                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setGoods_num(num + "");
                }

            } catch (Exception e) {
                showToast("输入无效");
            }

        }
    }

    /**
     * Also makes a GONE target visible; ids that are absent under the parent are silently skipped.
     */
    private void setTextById(View parent, int id, String text) {
        TextView targetView = parent.findViewById(id);

        if (targetView != null) {
            targetView.setText(text);
        }

        if (targetView != null && targetView.getVisibility() == View.GONE) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    private void setHintById(View parent, int id, String hint) {
        TextView targetView = parent.findViewById(id);

        if (targetView != null) {
            targetView.setHint(hint);
        }
    }

    private void setVisibilityById(View parent, int id, int visibility) {
        View targetView = parent.findViewById(id);

        if (targetView != null) {
            targetView.setVisibility(visibility);
        }
    }


    /**
     * Business type "2" or "1" selects matching title and tip strings for the add-goods prompt;
     * any other value keeps the layout's text.
     */
    private void refreshBindTexts() {
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextById(goodsSection, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextById(goodsSection, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }

        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextById(goodsSection, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextById(goodsSection, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Hides the keyboard, sets the mode for onTimeSelect and rebuilds the picker with only year,
     * month and day columns.
     */
    private void onStartDateClicked(View view) {
        DeviceUtil.hideKeyboard(this.getWindow().getDecorView());

        pickerMode = 0;

        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = pickerBuilder.build();
        timePicker.show();//弹出选择器
    }

    private void onEndDateClicked(View view) {
        DeviceUtil.hideKeyboard(this.getWindow().getDecorView());

        pickerMode = 1;

        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = pickerBuilder.build();
        timePicker.show();//弹出选择器
    }

    /**
     * Activity times add hour and minute columns to the date columns; mode 3 writes the start time
     * and mode 2 the end time.
     */
    private void onStartTimeClicked(View view) {
        DeviceUtil.hideKeyboard(this.getWindow().getDecorView());

        pickerMode = 3;

        pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = pickerBuilder.build();
        timePicker.show();//弹出选择器
    }

    private void onEndTimeClicked(View view) {
        DeviceUtil.hideKeyboard(this.getWindow().getDecorView());

        pickerMode = 2;

        pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = pickerBuilder.build();
        timePicker.show();//弹出选择器
    }

    /**
     * Walks the list from the end, so text finishes as the name of the selected shop with the
     * lowest index. One selected shop shows its name, several show a count (selections at 0 and 2
     * give "已选择2家门店"), and none shows the prompt.
     */
    private void refreshShopSummary(ArrayList<ShopInfo> shopInfos) {
        int selected = 0;
        String text = "";
        for (int i = shopInfos.size() - 1; i >= 0; i--) {
            if (shopInfos.get(i).isSelect()) {
                text = shopInfos.get(i).getStorename();
                selected++;
            }
        }

        if (selected == 1) {
            setTextById(shopRow, R.id.tv_right, text);
        } else if (selected > 1) {
            setTextById(shopRow, R.id.tv_right, "已选择" + selected + "家门店");
        } else {
            setTextById(shopRow, R.id.tv_right, "请选择门店");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 carries the rich-text detail in the "data" extra; every result, including
        // that one, is also passed to batchImageUtils.
        super.onActivityResult(requestCode, resultCode, data);

        //图文详情编辑结果
        if (null != data && requestCode == 5) {
            String data1 = data.getStringExtra("data");
            mPresenter.setRichText(data1);
        }

        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityId = getIntent().getExtras().getString("activity_id");

        if (TextUtils.isEmpty(activityId)) {
            // In create mode the product preselection screen opens at once, with specs hidden, on
            // top of this form.
            Router.getInstance().build("prechoiceproduct").withBoolean("isshowspecs", false).navigation(mContext);
        }


        titleBar = ((TitleBarLayout) findViewById(R.id.title_bar));
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);

        goodsSection = findViewById(R.id.ll_section0);
        goodsInfoSection = findViewById(R.id.ll_section1);
        activityInfoSection = findViewById(R.id.ll_section2);
        pickupSection = findViewById(R.id.ll_section3);


        goodsNameRow = findViewById(R.id.ll_line_spmc);
        goodsImageRow = findViewById(R.id.ll_line_sptp);

        picList = (RecyclerView) findViewById(R.id.rv_pic_list);

        quantityRow = findViewById(R.id.ll_line_kksl);

        originalPriceRow = findViewById(R.id.ll_line_spyj);
        floorPriceRow = findViewById(R.id.ll_line_kjdj);
        detailRow = findViewById(R.id.ll_line_twxq);
        startTimeRow = findViewById(R.id.ll_line_kssj);
        endTimeRow = findViewById(R.id.ll_line_jssj);
        validityRow = findViewById(R.id.ll_line_kjyxq);
        userNumRow = findViewById(R.id.ll_line_kjrs);
        maxTimesRow = findViewById(R.id.ll_line_kkcs);

        publicDisplayRow = findViewById(R.id.ll_line_sfsyzs);
        shopRow = findViewById(R.id.ll_line_thmd);
        pickupDateRow = findViewById(R.id.ll_line_thsj);

        startDateText = (TextView) findViewById(R.id.tv_right1);
        endDateText = (TextView) findViewById(R.id.tv_right2);

        descRow = findViewById(R.id.ll_line_hdsm);

        collapseButton = (TextView) findViewById(R.id.shouqi);
        expandButton = (TextView) findViewById(R.id.zhankai);
        settingLayout = (LinearLayout) findViewById(R.id.setting_layout);
        deliveryTypeText = (TextView) findViewById(R.id.tihuo_type);

        useCouponView = (UseCouponView) findViewById(R.id.useCouponView); //优惠卷使用规则
        sendCouponView = (SendCouponView) findViewById(R.id.sendCouponView); //发卷
        shareEarnView = (ShareEarnView) findViewById(R.id.shareEarnView); //分享赚
        cancelOrderView = (CancelOrderView) findViewById(R.id.cancelOrderView); //取消订单
        saveButton = (TextView) findViewById(R.id.tv_save); //发布


        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBargain();
            }
        });


        // The activity is passed both as the host and as the ImageUploadCallback.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();

        // Subscribes to the selection events handled below; onDestroy unregisters.
        EventBusHelper.register(this);

        initView();
        mPresenter.getConfigInfo();
        mPresenter.getShopList();
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "创建砍价活动", null, true);
        initDatePickers();
        initErrorDialog();
        refreshView();

        // Request type 1 shows an information notice; both of its buttons only close it.
        if (mPresenter.getRequest().getType() == 1) {
            BaseConfirmDialog.createMessageFull("在线付活动的用户参与及到店使用率远高于到店付，在线支付更便捷。当前到店付工具将在近期下线，推荐使用在线付工具", false, false, "", "我知道了", new CancelCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            }).show(getSupportFragmentManager(), null);
        }

        // A "type" extra of "1" hides the coupon section; any other value leaves it shown.
        setSendCouponType(getIntent().getExtras().getString("type"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent richTextEvent) {
        mPresenter.setRichText(richTextEvent.getRichString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            ArrayList<CouponDetailsInfo> list = new ArrayList<>();

            for (int i = 0; i < event.getList().size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < coupons.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), coupons.get(j).getC_bmd5())) {
                        isExist = true;
                    }
                }

                if (!isExist) {
                    list.add(event.getList().get(i));
                }
            }

            coupons.addAll(list);
            if (coupons.size() > 10) {
                ArrayList<CouponDetailsInfo> costlist = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    costlist.add(coupons.get(i));
                }

                coupons = costlist;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(2, coupons);
        }


        // The request's ticket list is rebuilt from coupons on every event, even when the event
        // brought nothing.
        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            mPresenter.getRequest().getExtend().getTicket_list().clear();

            for (CouponDetailsInfo info : coupons) {
                CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                couponInRequestInfo.setCoupon_code(info.getC_bmd5());

                mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }

        if (coupons != null) {
            for (CouponDetailsInfo info : coupons) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    coupons.remove(info);
                    break;
                }
            }
        }

        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo couponInRequestInfo : mPresenter.getRequest().getExtend().getTicket_list()) {
                if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    mPresenter.getRequest().getExtend().getTicket_list().remove(couponInRequestInfo);
                    break;
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.BargainActivity",
                "com.quarinex.decoration.marketing.activity.BargainActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public CropImage.ActivityBuilder configCropImage(CropImage.ActivityBuilder builder) {
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            builder.setAspectRatio(9998, 9999);
        } else {
            builder.setAspectRatio(1, 1);
        }

        return builder;
    }

    @Override
    public void setSendCouponType(String sendCouponType) {
        if (TextUtils.equals(sendCouponType, "1")) {
            sendCouponView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        mPresenter.bindProduct(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPic());

        mPresenter.bindGoods(event.getInfo());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }

        goodsShops = event.getShopList();


        for (ShopInfo info : event.getShopList()) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);

                break;
            }
        }

        refreshShopSummary(goodsShops);
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        if (event != null && event.getData() != null) {
            mPresenter.onSkuSelected(event.getData());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event != null && event.getData() != null) {
            mPresenter.onShopSelected(event.getData());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }

        mPresenter.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 1) {
            coupons.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }


        } else if (event.getType() == 2) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProductEvent event) {
        goodsSection.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finishActivity();
    }

    @Override
    public void onPictureSelected(BBSSharePicEntry entry) {
        mPresenter.uploadPicture(entry);
    }

    @Override
    public BargainPresenter createPresenter() {
        return new BargainPresenter();
    }

    @Override
    public boolean validateInput() {
        if (TextUtils.isEmpty(((EditText) goodsNameRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }

        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) originalPriceRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品原价");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) floorPriceRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价底价");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) quantityRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入可砍数量");
            return false;
        }

        if (TextUtils.isEmpty(((TextView) endTimeRow.findViewById(R.id.tv_middle)).getText())) {
            showToast("请选择活动时间");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) userNumRow.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价人数");
            return false;
        }

        // The user count must be at least 2, which counts the initiator; the field accepts digits
        // only, so Integer.valueOf gets plain digits.
        if (Integer.valueOf(((EditText) userNumRow.findViewById(R.id.et_input)).getText().toString()) < 2) {
            showToast("砍价人数不能小于2");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) maxTimesRow.findViewById(R.id.et_input)).getText()) || Integer.valueOf(((EditText) maxTimesRow.findViewById(R.id.et_input)).getText().toString()) < 1) {
            showToast("请输入可砍次数");
            return false;
        }

        ArrayList<String> storeList = new ArrayList<>();
        ArrayList<ShopInfo> shopInfos = new ArrayList<>();

        // Selected ids come from the shop list for the current service type; any other type leaves
        // the list empty, which fails with the store prompt.
        if (mPresenter.getServiceType() == 2) {
            shopInfos = goodsShops;
        } else if (mPresenter.getServiceType() == 3) {
            shopInfos = serviceShops;
        }

        for (ShopInfo shopInfo : shopInfos) {
            if (shopInfo.isSelect()) {
                storeList.add(shopInfo.getStoreid());
            }
        }

        if (storeList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }

        mPresenter.getRequest().getExtend().setStore_list(storeList);

        if (TextUtils.isEmpty(startDateText.getText())) {
            showToast("请选择提货开始时间");
            return false;
        }

        if (TextUtils.isEmpty(endDateText.getText())) {
            showToast("请选择提货结束时间");
            return false;
        }


        // Use coupon flag: 2 when the coupon view is switched on, 1 otherwise.
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }


        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            // The commission must be strictly below the floor price in cents: a floor of "10"
            // gives 1000, so a commission of 1000 is rejected and 999 passes.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) floorPriceRow.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于商品价格");
                return false;
            }

            mPresenter.getRequest().getExtend().setShare_key_enable(true);

            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));

            // Share type "5" stores three separate amounts; any other type stores the single
            // commission amount.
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

        // Refund flag 1 when order cancellation is enabled, 0 otherwise.
        if (cancelOrderView.isOpen()) {
            mPresenter.getRequest().setRefund_flag(1);
        } else {
            mPresenter.getRequest().setRefund_flag(0);
        }

        mPresenter.getRequest().setDelivery_type(deliveryType);

        return true;
    }

    public void saveBargain() {
        // Starts the presenter's save with false; onSaveSuccess closes the screen afterwards.
        mPresenter.save(false);
    }


    /**
     * Shows the presenter's picture list; deleting removes the entry at the bound position, tells
     * the presenter, and redraws the whole list.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<BBSSharePicEntry> pics;

        private LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder surveyHolder = (PicViewHolder) holder;

            BBSSharePicEntry bbsSharePicEntry = pics.get(position);

            // A local rawUri is preferred, and the web URL is used when there is none.
            String url = bbsSharePicEntry.rawUri == null ? "" : bbsSharePicEntry.rawUri.toString();

            if (TextUtils.isEmpty(url)) {
                url = bbsSharePicEntry.picWebUrl;
            }

            Glide.with(mContext).load(url).placeholder(R.drawable.ls_default_icon).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(surveyHolder.picImage);

            surveyHolder.deleteButton.setVisibility(View.VISIBLE);

            surveyHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pics.remove(position);
                    mPresenter.onPictureRemoved();
                    PicAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        public void setData(List<BBSSharePicEntry> list) {
            pics = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the image, status text and delete icon from one picture item layout.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView statusText;
        public ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);

            picImage = (ImageView) itemView.findViewById(R.id.share_pic);
            statusText = (TextView) itemView.findViewById(R.id.tv_upload_status);
            deleteButton = (ImageView) itemView.findViewById(R.id.share_pic_del);
        }
    }
}
