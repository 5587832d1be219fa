/*
 * Builds and submits a flash-sale marketing activity, either from scratch or by editing an
 * existing one whose id comes in the intent. The screen collects the linked product or multi-spec
 * variants, cover images, prices, sale and pickup windows, stores, coupons, sharing commission and
 * other extras into one TemaiRequest, which TemaiPresenter submits. Loading runs as a chain:
 * config info, then the shop list, then (only when an activity id is present) the activity detail,
 * which showResponse copies into the form. Results from other screens arrive as EventBus events,
 * and each event writes straight into the request and the matching view. Saving runs three
 * validators in order, and the first one that fails stops the submission.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.Album;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.marketing.presenter.TemaiContract;
import com.quarinex.decoration.marketing.presenter.TemaiPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import channeldialog.ChannelDialogCallback;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import callback.CancelCallback;

import goodsevent.GoodsDetailEvent;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.FinishEvent;
import marketingevent.HideProductEvent;
import marketingevent.ProductClearEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.ToggleEvent;

import marketingutil.EmojiInputFilter;
import marketingutil.MenuConverter;
import marketingutil.RangeInputFilter;
import marketingutil.TimeValidator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

import shopevent.ShopSelectedEvent;

@Route(path = "createtemai")
public class TeMaiActivity extends BSBaseActivity<TemaiContract.View, TemaiPresenter> implements TemaiContract.View, BatchImageUtils.ImageUploadCallback {

    /**
     * View fields are bound in onCreate before initView runs, because initView attaches listeners
     * to them and reads them right away.
     */
    public TitleBarLayout titleBar;
    //多规格
    public SpecsView specsView;
    //普通商品
    public LinearLayout productLayout;
    // 关联商品区域
    public View sectionView;
    public EditText productPriceEdit;// 商品原价
    public EditText activePriceEdit;// 特卖价
    public EditText numberEdit; // 活动商品数量
    public EditText nameEdit; // 活动名称
    public RecyclerView picList;// 活动商品主图
    public LinearLayout addPicLayout;// 活动商品主图
    public EditText promotionEdit;// 活动商品促销卖点
    public TextView themeText; // 活动主题
    public TextView serverTypeText; // 服务标签
    public TextView recommendText; // 店长推荐
    public TextView richTextStatus; // 富文本编辑
    public ImageView showMiniImage; // 显示商品小图效果
    public TextView buyTimeText;// 特卖开始时间
    public TextView buyEndTimeText; // 特卖结束时间
    public EditText maxBuyEdit; // 最大购买数量
    public TextView shopText; // 门店选择
    public TextView startTimeText;// 提货开始时间
    public TextView chooseStartText;// 提货开始时间
    public TextView endTimeText;// 提货结束时间
    public TextView chooseEndText;// 提货结束时间
    public TextView collapseText; // 收起
    public TextView expandText; // 展开
    public LinearLayout settingLayout; //设置区域
    public TextView deliveryTypeText;//履约方式
    public UseCouponView useCouponView;// 允许使用优惠券
    public SendCouponView sendCouponView;// 赠送优惠券
    public ShareEarnView shareEarnView;// 分享赚
    public CancelOrderView cancelOrderView;// 退单设置
    public InviteDataView inviteDataView;// 入群福利
    public TextView saveText;

    /**
     * The currently linked product. Null means nothing is linked. Several paths create an empty
     * ProductInfo only to hold rich-text detail, so a non-null value does not mean a SKU is
     * linked; refreshProductView treats an empty SKU name as "none".
     */
    private ProductInfo product;

    /**
     * The cover image cap is applied in two places: openImagePicker limits how many the album may
     * return, and addCoverImage drops any image beyond the cap.
     */
    public final int maxPicCount = 6;

    //多规格
    private static final int SELECT_GOODS_REQ_CODE = 100;
    /**
     * Request code used when the rich text editor is launched; onActivityResult matches on it to
     * read the edited detail back.
     */
    private static final int REQUEST_CODE_TAG_DATA = 5;

    /**
     * The payload that gets submitted. Pickers, events, showResponse and the validators all write
     * into it, and the save handler passes it to the presenter only after all checks pass.
     */
    private TemaiRequest request;
    /**
     * Holds the detail last given to showResponse; getResponse hands it to the presenter.
     */
    private TemaiResponse response;
    /**
     * 1 means the mini-image preview is on (checked icon) and 2 means off. The value is copied
     * into the request on each toggle and again during save.
     */
    private int displayMode = 1;
    /**
     * 2 means the advanced settings block is collapsed and 1 means expanded. Because it starts at
     * 2, the screen opens collapsed.
     */
    private int viewMode = 2;
    /**
     * The merchant's own stores, used when service type is 2. At save time their select flags
     * decide which store ids go into the request.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores taken from the salable detail, all preselected. They are shown read-only when service
     * type is 3 and supply the store ids in that case.
     */
    private ArrayList<ShopInfo> deliveryShopList = new ArrayList<>();
    /**
     * Coupons to be given away, deduplicated by their code and capped at 10. The extend ticket
     * list mirrors it as bare coupon codes.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();

    /**
     * The picker built most recently. The custom Finish button reads from this instance.
     */
    private com.bigkoo.pickerview.view.TimePickerView pickerView;
    /**
     * One builder shared by all four time fields. pickerTarget tells the shared select callback
     * which field a chosen date belongs to.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;

    /**
     * The adapter holds the same list object as coverImgList, not a copy.
     */
    private PicAdapter picAdapter;
    /**
     * This list object is shared with picAdapter, so a delete inside the adapter shrinks the same
     * list that checkGoodsFields later validates and submits.
     */
    private ArrayList<CoverImgBean> coverImgList = new ArrayList<>();
    public LinearLayoutManager layoutManager;

    /**
     * An empty value means create mode and a non-empty value means edit mode. Several branches
     * check it: detail loading, image clearing, and whether the service switch is shown.
     */
    private String activityId;
    private BatchImageUtils imageUtils;
    /**
     * Theme options. They come from the config's megasaletags or, when that is missing or empty,
     * from two defaults built in initCouponTypes.
     */
    private ArrayList<SendCouponTypeInfo> couponTypeList = new ArrayList<>();
    private com.quarinex.common.dialog.BaseConfirmDialog confirmDialog;

    /**
     * Kept as a field so dismissChannelDialog can close the same dialog that showChannelDialog
     * opened.
     */
    private SelectChannelDialog channelDialog;

    //请求提货类型
    private int deliveryType = 1;
    //服务标识列表
    private ArrayList<BaseMenuInfo> menuList = new ArrayList<>();

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity id decides the mode for the whole screen. Nothing else in the extras is
        // read here.
        activityId = getIntent().getExtras().getString("activity_id");
        // In create mode the product pre-choice screen, with specs enabled, is opened at once.
        // This form is still built underneath it and receives the choice later through goods
        // events.
        if (TextUtils.isEmpty(activityId)) {
            Router.getInstance().build("prechoiceproduct") //
                    .withBoolean("isshowspecs", true).navigation(mContext);
        }

        titleBar = findViewById(R.id.title_bar);
        //多规格
        specsView = findViewById(R.id.specs_layout);
        //普通商品
        productLayout = findViewById(R.id.product_layout);
        sectionView = findViewById(R.id.ll_section0);
        productPriceEdit = findViewById(R.id.et_product_price);
        activePriceEdit = findViewById(R.id.et_product_active_price);
        numberEdit = findViewById(R.id.et_product_number);
        nameEdit = findViewById(R.id.et_product_name);
        picList = findViewById(R.id.rv_pic_list);
        addPicLayout = findViewById(R.id.ll_add_pic);
        promotionEdit = findViewById(R.id.et_product_promotion);
        themeText = findViewById(R.id.active_theme);
        serverTypeText = findViewById(R.id.server_type);
        recommendText = findViewById(R.id.manager_recommend);
        richTextStatus = findViewById(R.id.product_richtext_status);
        showMiniImage = findViewById(R.id.show_mini);
        buyTimeText = findViewById(R.id.product_buytime);
        buyEndTimeText = findViewById(R.id.product_buyendtime);
        maxBuyEdit = findViewById(R.id.ed_buy_max);
        shopText = findViewById(R.id.product_shop);
        startTimeText = findViewById(R.id.start_time);
        chooseStartText = findViewById(R.id.choice_start_time);
        endTimeText = findViewById(R.id.end_time);
        chooseEndText = findViewById(R.id.choice_end_time);
        collapseText = findViewById(R.id.shouqi);
        expandText = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeText = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        inviteDataView = findViewById(R.id.inviteDataView);
        saveText = findViewById(R.id.tv_save);

        // The activity serves as host, listener and callback for BatchImageUtils. It must be
        // initialised before any picker opens, and it is released in onDestroy.
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.init();

        // Registration must come before any screen this activity opens can post a result event.
        // The matching unregister is in onDestroy.
        EventBusHelper.register(this);

        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "创建特卖活动", null, true);
        // The request has to exist before initTimePicker and initView, because their callbacks and
        // refreshProductView read and write it.
        request = new TemaiRequest();
        initTimePicker();
        // Starts with an empty store list, so the extend block carries a list even before any
        // store is chosen.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();

        // The loading indicator stays up until onShopListLoaded in create mode, or until the
        // activity detail arrives or fails in edit mode.
        showLoadingProgress();
        // First link of the load chain; onConfigInfoLoaded and onConfigFailed both go on to
        // request the shop list.
        mPresenter.getConfigInfo();
    }

    private void initView() {

        // product is still null here, so the linked-product card shows its empty state with the
        // add button wired to category loading.
        refreshProductView(product, true);

        picAdapter = new PicAdapter(this);
        // Hands over the shared coverImgList itself, so later add and clear calls on that list
        // show up in the adapter.
        picAdapter.setData(coverImgList);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picList.setLayoutManager(layoutManager);
        picList.setAdapter(picAdapter);
        addPicLayout.setOnClickListener(v -> openImagePicker());

        // Both price fields only get the emoji filter. Numeric parsing and the zero check happen
        // in checkGoodsFields.
        productPriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Keeps the quantity field within 1 to 10000 while typing.
        numberEdit.setFilters(new InputFilter[]{
                new RangeInputFilter(1, 10000),
        });

        // throttleFirst over 1500 ms ignores repeat taps during that window, so the editor cannot
        // open twice. The current detail, or an empty string, is passed in, and the edited result
        // returns through onActivityResult with REQUEST_CODE_TAG_DATA.
        RxView.clicks(richTextStatus).throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o1) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("data", product != null && !TextUtils.isEmpty(product.getGoods_detail())
                        ? product.getGoods_detail() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor") //
                        .with(bundle) //
                        .navigation(TeMaiActivity.this, REQUEST_CODE_TAG_DATA);
            }
        });

        buyTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the soft keyboard first so it does not cover the picker.
                DeviceUtil.hideSoftInput(getWindow().getDecorView());

                // Target 2 is the sale start. The wheels show year through minute and hide
                // seconds.
                pickerTarget = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        buyEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                // 限制可选时间范围
                Calendar startDate = Calendar.getInstance();
                // Setting only year, month and day on a fresh Calendar keeps the current hour and
                // minute, so the range begins at the present moment of today.
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 12, 31);

                pickerTarget = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                // The range is stored on the shared builder, so it also applies to every picker
                // built after this one.
                timePicker.setRangeDate(startDate, endDate);
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        maxBuyEdit.setFilters(new InputFilter[]{
                new RangeInputFilter(1, 10000),
        });

        showMiniImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two modes: tapping while at 1 gives 2 with the unchecked icon,
                // and tapping again goes back to 1 with the checked icon.
                if (displayMode == 1) {
                    displayMode = 2;
                    showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayMode = 1;
                    showMiniImage.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayMode);
            }
        });

        shopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Service type 2 opens the selectable store list and type 3 opens the delivery
                // stores read-only. For any other value the tap does nothing.
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList) //
                            .show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(deliveryShopList) //
                            .setSelectable(false)
                            .show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // One listener is shared by the label and its "choose" hint. Target 0 is the pickup start,
        // and only the date wheels are shown.
        View.OnClickListener startTimeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerTarget = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        };
        startTimeText.setOnClickListener(startTimeListener);
        chooseStartText.setOnClickListener(startTimeListener);

        // Target 1 is the pickup end, with date wheels only. The select callback extends this day
        // to 23:59:59.
        View.OnClickListener endTimeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerTarget = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        };
        endTimeText.setOnClickListener(endTimeListener);
        chooseEndText.setOnClickListener(endTimeListener);

        serverTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current tags are copied into a new list for the tag screen. The edited
                // result comes back as a ChooseTagEvent.
                ArrayList<TagDataBean> tagList = new ArrayList<>();
                if (request.getExtend() != null && request.getExtend().getTag_data() != null) {
                    tagList.addAll(request.getExtend().getTag_data());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", tagList);
                Router.getInstance().build("tag_list") //
                        .with(bundle) //
                        .navigation(mContext);
            }
        });
        //初始化提货方式
        initDeliveryMenu();
        //店长推荐
        recommendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The current recommend data (possibly null) is sent to the editor, and the result
                // comes back as a SaveRecommendDataEvent.
                bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                Router.getInstance().build("recommend_data") //
                        .with(bundle) //
                        .navigation(mContext);
            }
        });

        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Invite data is added to the bundle only when present. The editor answers with
                // SaveInviteDataEvent, or CloseInviteDataEvent when it is turned off.
                if (request.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide") //
                        .with(bundle) //
                        .navigation(mContext);
            }
        });

        collapseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides the settings block and the collapse link and shows the expand
                // link. The expand handler below does the reverse.
                viewMode = 2;
                collapseText.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandText.setVisibility(View.VISIBLE);
            }
        });

        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMode = 1;
                collapseText.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);
            }
        });

        // Applies the initial viewMode. With the default of 2, the settings start hidden.
        if (viewMode == 2) {
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }

        // The coupon view starts from the shared, still empty couponList and is editable.
        sendCouponView.setData(0, couponList, true);
        shareEarnView.setEditable(true);

        saveText.setText("创建特卖活动");

        // The save button is throttled like the editor button, so a double tap within 1500 ms
        // cannot submit twice.
        RxView.clicks(saveText)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o1) throws Exception {
                        ArrayList<RequestGoodsInfo> goodList = new ArrayList<>();
                        // A fresh goods list on every tap makes index 0 in checkGoodsFields always
                        // this attempt's entry. Without it, a retry after a failed check would add
                        // a second entry behind the stale one.
                        request.setGoods(goodList);

                        // Goods are checked first, then theme, times, stores and extras, then
                        // pickup times. The first failure shows its toast and stops, and whatever
                        // the earlier checks already wrote into request stays there.
                        if (!checkGoodsFields()) {
                            return;
                        }
                        if (!checkCouponAndShopFields()) {
                            return;
                        }
                        if (!checkDeliveryTime()) {
                            return;
                        }
                        mPresenter.submitTemai(request);
                    }
                });
    }

    /**
     * Offers two fulfilment options with ids "1" and "3". The label starts on the first option,
     * matching the deliveryType default of 1.
     */
    private void initDeliveryMenu() {
        BaseMenuInfo mentian = new BaseMenuInfo();
        mentian.setName("到店自提");
        mentian.setId("1");

        BaseMenuInfo menDaoMen = new BaseMenuInfo();
        menDaoMen.setName("自提+配送");
        menDaoMen.setId("3");

        menuList.add(mentian);
        menuList.add(menDaoMen);
        deliveryTypeText.setText("到店自提");

        RxView.clicks(deliveryTypeText) //
                .throttleFirst(1500, TimeUnit.MILLISECONDS) //
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(menuList, new BaseMenuDialogV2.MenuItemCallback() {
                            @Override
                            public void onItemClick(BaseMenuInfo baseMenuInfo) {
                                deliveryTypeText.setText(baseMenuInfo.getName());
                                // The menu id string is parsed into deliveryType; picking the
                                // second option stores 3, which checkCouponAndShopFields copies
                                // into the request.
                                deliveryType = Integer.valueOf(baseMenuInfo.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    private int selectedDate;
    /**
     * Which field the next picker selection fills: 0 pickup start, 1 pickup end, 2 sale start, 3
     * sale end. Each click handler sets it just before building and showing the picker.
     */
    private int pickerTarget;

    /**
     * Does nothing when the id is not found. When found, it also reveals the view if it was GONE,
     * so setting text is enough to show a label.
     */
    private void setTextById(View parent, int id, String text) {
        TextView tv = parent.findViewById(id);
        if (tv != null) {
            tv.setText(text);
        }
        if (tv != null && tv.getVisibility() == View.GONE) {
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自定义时间选择器初始化
     */
    private void initTimePicker() {
        //时间范围开始  结束
        Calendar startDate = Calendar.getInstance();//起始时间
        // Like the sale-end range, this keeps today's current time of day, so the initial range
        // starts now.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();//结束时间
        endDate.set(2100, 12, 31);

        // A single select callback handles all four fields, using pickerTarget to choose the
        // label, the local millisecond field and the request field in seconds.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Seconds are zeroed for every target, so stored sale times fall on whole minutes.
                date.setSeconds(0);

                if (pickerTarget == 2) { //特卖开始时间
                    //秒数归零
                    date.setSeconds(0);
                    buyTimeText.setText(formatDateTime(date));
                    // The millisecond value is kept for validation and the request gets seconds;
                    // for example 7,200,000 ms is stored as 7,200.
                    startTime = date.getTime();
                    request.setStart_time(startTime / 1000);
                } else if (pickerTarget == 3) {
                    //秒数归零
                    date.setSeconds(0);
                    buyEndTimeText.setText(formatDateTime(date));
                    endTime = date.getTime();
                    request.setEnd_time(endTime / 1000);
                } else if (pickerTarget == 0) { //提货开始时间
                    startTimeText.setText(formatDate(date));
                    chooseStartText.setVisibility(View.GONE);
                    // The pickup start is moved to 00:00:00 of the chosen day and the end to
                    // 23:59:59 below, so a pickup window includes both whole days. Both go into
                    // the extend block as int seconds.
                    deliveryStartTime = DateUtils.parseDateTime(formatDate(date) + " " + "00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000));
                } else if (pickerTarget == 1) {//提货结束时间
                    endTimeText.setText(formatDate(date));
                    chooseEndText.setVisibility(View.GONE);
                    deliveryEndTime = DateUtils.parseDateTime(formatDate(date) + " " + "23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000));
                }
            }
        })

                .setDate(startDate)

                .setRangeDate(startDate, endDate)

                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own Finish button in place of the default
                        // confirm action.
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData passes the wheels' current value to the onTimeSelect
                                // callback above, and dismiss then closes the picker.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//显示类型
                .isCenterLabel(false)//循环显示配置
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
        ;

    }

    private String formatDate(Date date) {
        // The date-only text is used for display and also to rebuild a full date-time string for
        // parsing the pickup boundaries.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateTime(Date date) {
        // Minute-precision format used for the sale start and end labels.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    //特卖开始/结束时间 提货开始时间 提货结束时间
    private long endTime, startTime, deliveryStartTime, deliveryEndTime;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    @Override
    public void onDestroy() {
        // Unregistering stops late events from reaching a finished screen, and release frees what
        // imageUtils.init set up.
        super.onDestroy();
        EventBusHelper.unregister(this);
        imageUtils.release();
    }

    /**
     * Shows the cover image strip with a delete button on every item. Its list is the activity's
     * coverImgList object, given to it through setData.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<CoverImgBean> coverImgs;
        private LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the strip always matches what validation will submit.
            return coverImgs.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            PicViewHolder viewHolder = (PicViewHolder) holder;

            CoverImgBean bean = coverImgs.get(position);
            Glide.with(mContext) //
                    .load(bean.getUrl()) //
                    .placeholder(R.drawable.ls_default_icon) //
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()) //
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //
                    .centerCrop() //
                    .into(viewHolder.shareImage);

            // The delete button is shown for every image; there is no read-only state here.
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting changes the shared coverImgList directly, then redraws the whole
                    // strip.
                    coverImgs.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<CoverImgBean> coverImgs) {
            // Stores the caller's list object rather than a copy, then refreshes.
            this.coverImgs = coverImgs;
            notifyDataSetChanged();
        }

    }

    /**
     * Holds the image, an upload status label and a delete button for one cover image; only the
     * image and delete button are used by PicAdapter.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView shareImage;
        public TextView uploadStatusText;
        public ImageView deleteImage;

        public PicViewHolder(View view) {
            super(view);
            shareImage = view.findViewById(R.id.share_pic);
            uploadStatusText = view.findViewById(R.id.tv_upload_status);
            deleteImage = view.findViewById(R.id.share_pic_del);
        }

    }

    @Override
    public TemaiRequest getRequest() {
        return request;
    }

    @Override
    public TemaiResponse getResponse() {
        return response;
    }

    public void openImagePicker() {
        // Once the cap is reached, a toast replaces the album. For example, with 6 images already
        // added, nothing opens.
        if (coverImgList.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        String brand = Build.BRAND;
        if (!brand.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        // Only as many images as there are free slots may be picked. With 4 covers already added,
        // at most 2 more can be chosen.
        AlbumMediaOptions options = builder.imageOnly().enableCrop().setMultiple(true)
                .setMaxCount(maxPicCount - coverImgList.size())
                .build();

        // Request code 2 belongs to the album flow. Its result reaches imageUtils through
        // onActivityResult, and uploaded images return through onImageUploaded.
        Album.getInstance().setOptions(options).startForResult(this, 2);

    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options) {
        int ratioW = 1, ratioH = 1;
        String brand = Build.BRAND;
        if (brand.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            ratioH = 9999;
            ratioW = 9998;
        }
        options.setAspectRatio(ratioW, ratioH);
        return options;
    }

    @Override
    public void addCoverImage(BBSSharePicEntry localMediaEntry) {
        // Quietly drops images beyond maxPicCount, which is why the loops that call this can pass
        // more pictures than fit.
        if (coverImgList.size() >= maxPicCount) {
            return;
        }
        CoverImgBean imgBean = new CoverImgBean();
        // Width and height are copied only when positive, so unknown sizes keep the bean's
        // defaults.
        if (localMediaEntry.width > 0) {
            imgBean.setWidth(localMediaEntry.width);
        }
        if (localMediaEntry.height > 0) {
            imgBean.setHeight(localMediaEntry.height);
        }
        imgBean.setUrl(localMediaEntry.picWebUrl);
        coverImgList.add(imgBean);
        // Re-setting the same list refreshes the strip so the new image appears.
        picAdapter.setData(coverImgList);
    }

    @Override
    public void onResponseSaved(TemaiResponse temaiResponse) {

    }

    @Override
    public void dismissChannelDialog() {
        // Only a dialog that is currently added is dismissed, so calling this when nothing is
        // showing does nothing.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showChannelDialog() {
        // Confirm and skip are both passed to the presenter, while close dismisses the dialog and
        // leaves the screen without submitting anything further.
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onConfirm() {
                mPresenter.confirmChannel();
            }

            @Override
            public void onSkip() {
                mPresenter.skipChannel();
            }

            @Override
            public void onClose(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onConfigInfoLoaded(ConfigInfoResponse response) {

        // The shop list is requested first, whatever the config contains, which keeps the load
        // chain moving toward onShopListLoaded.
        mPresenter.getShopList();

        if (response.getMegasaletags() != null) {
            // Config themes are used when present; initCouponTypes also falls back to defaults
            // when the list is empty.
            initCouponTypes(response.getMegasaletags());
        } else {
            initCouponTypes(null);
        }

        // Each rule line gets "\r\n" appended, so ["a", "b"] becomes "a\r\nb\r\n" with a trailing
        // break.
        String useCoupon = "";
        for (String item : response.getUseCoupon()) {
            useCoupon += item + "\r\n";
        }
        useCouponView.setRules(useCoupon);

        String share = "";
        for (String item : response.getSharedes()) {
            share += item + "\r\n";
        }
        shareEarnView.setRules(share);

        String cancelShare = "";
        for (String item : response.getCanceldes()) {
            cancelShare += item + "\r\n";
        }
        cancelOrderView.setRules(cancelShare);
    }

    @Override
    public void onConfigFailed(String msg) {
        // A failed config load does not stop the chain: shops are still fetched and the default
        // themes are installed.
        mPresenter.getShopList();
        initCouponTypes(null);
    }

    private void initCouponTypes(ArrayList<SendCouponTypeInfo> configInfo) {
        // When the config list is used, the clear only empties the old list, and the field then
        // points at the config's own list object.
        couponTypeList.clear();
        if (configInfo != null && !configInfo.isEmpty()) {
            couponTypeList = configInfo;
        } else {
            // Two default themes, tag numbers 1 and 2, are used when the config gives none.
            // showResponse matches the saved activity type against these numbers.
            SendCouponTypeInfo typeInfo1 = new SendCouponTypeInfo();
            typeInfo1.setTagnum(1);
            typeInfo1.setTag("限量秒杀");
            couponTypeList.add(typeInfo1);

            SendCouponTypeInfo typeInfo2 = new SendCouponTypeInfo();
            typeInfo2.setTagnum(2);
            typeInfo2.setTag("限时抢购");
            couponTypeList.add(typeInfo2);
        }

        // The listener is bound here rather than in initView so it always reads the latest
        // couponTypeList. The choice goes into selectedCouponType, which checkCouponAndShopFields
        // requires.
        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog.newInstance(MenuConverter.toMenuList(couponTypeList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        selectedCouponType = MenuConverter.toCouponType(info);
                        themeText.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * 上传图片返回
     */
    @Override
    public void onImageUploaded(BBSSharePicEntry entry) {
        // Reached through the BatchImageUtils callback registered in onCreate, and routed through
        // the same cap check as loaded pictures.
        addCoverImage(entry);
    }

    @Override
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> model) {
        // Shows the category tree the presenter loaded, which starts the flow of linking a
        // product.
        SelectGoodsCategoryDialog.newInstance(model) //
                .show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void showProductNotFoundDialog() {
        // Built once and reused on later failures. Its confirm and cancel callbacks are empty.
        if (confirmDialog == null) {
            confirmDialog = com.quarinex.common.dialog.BaseConfirmDialog.createMessageFull("商品查询失败", false, false, "", "确定", new CancelCallback() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only results that carry data are read, and only the rich text editor's code is
            // handled here.
            if (requestCode == REQUEST_CODE_TAG_DATA) {

                String value = data.getStringExtra("data");

                // An empty ProductInfo is created just to hold the detail, so the editor result is
                // not lost when no product is linked yet.
                if(product == null){
                    product = new ProductInfo();
                }
                product.setGoods_detail(value);
                request.getExtend().setGoods_detail(value);

                // A null, empty or "[]" result counts as no content and clears the status label.
                if (!TextUtils.isEmpty(value) && !"[]".equals(value)) {
                    richTextStatus.setText("已编辑内容");
                } else {
                    richTextStatus.setText("");
                }
            }
        }

        // Every result, including those with null data, is also passed to imageUtils so the album
        // and crop flow can finish.
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SkuSelectEvent event) {
        // Ignores events without a SKU; otherwise the chosen SKU's goods detail is loaded behind a
        // loading indicator.
        if (event == null || event.getData() == null) {
            return;
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(event.getData().getSkuid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShopSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        // Store choice is handed to the presenter rather than applied here.
        mPresenter.selectShop(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final RefreshEvent event) {

        if (event == null) {
            return;
        }

        // Behaves the same as the channel dialog's confirm button.
        mPresenter.confirmChannel();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ToggleEvent event) {

        if (event == null) {
            return;
        }

        // Type 1 clears the chosen coupons and their ticket codes. Type 3 toggles between spec
        // mode and the single product layout.
        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                // Toggle on hides the single product layout. Toggle off shows it again, resets the
                // linked card to its empty state and clears the special price.
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
                sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                activePriceEdit.setText("");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChooseTagEvent event) {

        if (event == null) {
            return;
        }
        // The tag list is stored in extend, where the tag screen reads it when opened again.
        request.getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        updateTagText(event.getResultList());

    }

    private void updateTagText(List<TagDataBean> list) {
        // Shows the count, for example 3 tags gives "已选3项", or blank when none are chosen.
        if (list != null && list.size() > 0) {
            serverTypeText.setText(String.format("已选%s项", list.size()));
        } else {
            serverTypeText.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData data = event.getRecommendData();
        // The recommend data is saved into extend before the label updates, so reopening the
        // editor shows the latest data.
        request.getExtend().setRecommend_data(data);
        updateRecommendText(data);
    }

    private void updateRecommendText(RecommendData data) {
        // The label is blank when the data is null or when avatar, text and video are all empty;
        // any one of them filled shows "已编辑内容".
        if (data == null || (TextUtils.isEmpty(data.getAvatar()) && TextUtils.isEmpty(data.getText()) && TextUtils.isEmpty(data.getVideo()))) {
            recommendText.setText("");
        } else {
            recommendText.setText("已编辑内容");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData data = event.getRecommendData();
        // Stores the invite data and passes it to the view, which checkCouponAndShopFields later
        // checks for a group QR code.
        request.getExtend().setInvite_data(data);
        inviteDataView.setInviteData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CloseInviteDataEvent event) {
        // Clears both the request copy and the view, so an open invite switch would then fail the
        // QR check at save.
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ProductClearEvent event) {

        if (event == null) {
            return;
        }

        // Resets only the linked product, its name, original price, detail status, images and
        // store label. Special price, quantity and times stay as they were.
        product = null;
        nameEdit.setText("");
        productPriceEdit.setText("");
        richTextStatus.setText("");
        coverImgList.clear();
        picAdapter.setData(coverImgList);
        shopText.setText("请选择门店");
        sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FinishEvent event) {
        // Lets another screen close this form.
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final HideProductEvent event) {
        // Hides the whole linked-product section.
        sectionView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsDetailEvent event) {

        // A non-empty spec list replaces the spec view's data; an empty or missing list leaves it
        // unchanged.
        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> data = event.getList();
            if (data != null && !data.isEmpty()) {
                specsView.setData(data);
            }
        }

        if (event.getGoods() != null) {
            // Linking goods switches the service type to 2, so the merchant's own store list is
            // used from now on.
            request.setService_type(2);
            GoodsDetails.ResultBean goods = event.getGoods();
            if (goods == null) {
                return;
            }
            fillProductFromDetails(goods);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        // Clears images and the current detail before the salable detail loads, because
        // onSalableDetailLoaded only adds to them.
        coverImgList.clear();
        picAdapter.setData(coverImgList);
        if(product != null){
            product.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadSalableDetail(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        // In create mode a new product replaces the old images and detail. In edit mode they are
        // kept and onGoodsDetailLoaded only refreshes the linked card.
        if (TextUtils.isEmpty(activityId)) {
            coverImgList.clear();
            picAdapter.setData(coverImgList);
            if(product != null){
                product.setGoods_detail("");
            }
        }
        showLoadingProgress();

        mPresenter.loadGoodsDetail(event.getInfo().getSkuId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // New coupons are merged in by code, skipping duplicates, then cut to the first 10. With 8
        // chosen and 5 arriving, one of them a duplicate, the list reaches 12, is cut to 10, and a
        // toast explains the limit.
        ArrayList<CouponDetailsInfo> datas = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean isChild = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isChild = true;
                    }
                }
                if (!isChild) {
                    datas.add(event.getList().get(i));
                }
            }
            couponList.addAll(datas);

            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> temp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    temp.add(couponList.get(i));
                }
                // The field now points at a new list. Later reads use it, while sendCouponView is
                // given the new list just below.
                couponList = temp;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(0, couponList, true);
        }

        // The ticket codes are rebuilt from couponList on every event, even an empty one, so the
        // request matches the visible coupons.
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo item : couponList) {
                CouponInRequestInfo ticket = new CouponInRequestInfo();
                ticket.setCoupon_code(item.getC_bmd5());
                request.getExtend().getTicket_list().add(ticket);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }

        // Only the first coupon with a matching code is removed. The break ends the loop straight
        // after the removal, so the iterator is not advanced over the changed list.
        if (couponList != null) {
            for (CouponDetailsInfo item : couponList) {
                if (TextUtils.equals(item.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(item);
                    break;
                }
            }
        }

        if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
            return;
        }

        // The matching ticket code is removed the same way, so the two lists stay in step.
        for (CouponInRequestInfo item : request.getExtend().getTicket_list()) {
            if (TextUtils.equals(item.getCoupon_code(), event.getInfo().getC_bmd5())) {
                request.getExtend().getTicket_list().remove(item);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        // A null or empty shop list is ignored, which keeps the previous stores and their
        // selections.
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        // Replaces the contents in place, so any other holder of this list object sees the new
        // stores.
        shopList.clear();
        shopList.addAll(event.getShopList());

        // The first selected store, in list order, becomes the coupon view's second shop.
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }

        updateShopText(shopList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShopSelectedEvent event) {

        if (event == null) {
            return;
        }
        // Builds a minimal ShopInfo from the event's name and code and sets it as the coupon
        // view's first shop.
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(event.getName());
        shopInfo.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean goods) {
        hideLoadingProgress();
        // In edit mode only the linked card is refreshed from the SKU id, name and first picture;
        // name, price, images and detail already on the form stay untouched. In create mode the
        // whole form is filled from the goods.
        if (!TextUtils.isEmpty(activityId)) {
            ProductInfo info = new ProductInfo();
            info.setSkuId(goods.getSkuId());
            info.setSkuName(goods.getSkuName());

            List<GoodsDetails.ResultBean.PicListBean> picList = goods.getPicList();
            //商品主图
            if (picList != null && !picList.isEmpty()) {
                info.setSkuPicUrl(picList.get(0).getUrl());
            }
            if(product == null){
                product = new ProductInfo();
            }
            // Keeps product's existing detail and only changes its SKU id, so the edited detail
            // survives relinking.
            product.setSkuId(goods.getSkuId());
            refreshProductView(info, true);
        } else {
            fillProductFromDetails(goods);
        }
    }

    private void fillProductFromDetails(GoodsDetails.ResultBean goods) {
        // A new ProductInfo replaces the old one, so any earlier detail is dropped in favour of
        // the goods description.
        product = new ProductInfo();
        product.setSkuId(goods.getSkuId());
        product.setSkuName(goods.getSkuName());
        product.setSkuReferPrice(goods.getReferPrice());

        String goodsDesc = goods.getSkuHyperTextDesc();
        product.setGoods_detail(goodsDesc);
        // The description is written to both product and extend, because checkGoodsFields sends
        // the product's copy while the extend copy is saved with the activity.
        request.getExtend().setGoods_detail(goodsDesc);

        nameEdit.setText(goods.getSkuName());
        // The original price field is filled from the reference price using
        // AmountFormatter.formatHundredthOption.
        productPriceEdit.setText(AmountFormatter.formatHundredthOption(goods.getReferPrice(), true));
        if (!TextUtils.isEmpty(goodsDesc) && !"[]".equals(goodsDesc)) {
            richTextStatus.setText("已编辑内容");
        } else {
            richTextStatus.setText("");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = goods.getPicList();
        //商品主图
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }

        // Cover images are rebuilt from the goods' pictures. Because addCoverImage stops at
        // maxPicCount, a goods item with 8 pictures adds only 6.
        coverImgList.clear();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean picBean : picList) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = picBean.getUrl();
                if (coverImgList.size() <= maxPicCount) {
                    addCoverImage(entry);
                }
            }
        }

        refreshProductView(product, true);
    }

    /**
     * Updates the store label for the current service type and the bind tips, then shows either
     * the empty "add product" state or the linked product card. Every caller passes true for
     * cancelChangeEnable.
     */
    private void refreshProductView(final ProductInfo product, boolean cancelChangeEnable) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(shopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(deliveryShopList);
        }

        updateBindTips();

        // A null product or an empty SKU name counts as nothing linked, so the add button opens
        // category loading.
        if (product == null || TextUtils.isEmpty(product.getSkuName())) {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.loadGoodsCategory();
                }
            });
        } else {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextById(sectionView, R.id.tv_goods_title, product.getSkuName());

            Glide.with(mContext) //
                    .load(product.getSkuPicUrl())
                    .error(R.drawable.ls_default_icon) //
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //
                    .into((ImageView) sectionView.findViewById(R.id.iv_goods));


            // The tip text depends on the service type: 3 for services, 2 for goods. The tip view
            // is hidden just above.
            if (request.getService_type() == 3) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }

            TextView menuCancel = sectionView.findViewById(R.id.tv_cancel);
            // The cancel button stays hidden even though it gets a listener below; that listener
            // clears the product, sets service type 2 and redraws.
            menuCancel.setVisibility(View.GONE);

            if (cancelChangeEnable) {
                sectionView.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //更新活动时禁用服务切换
                        Bundle bundle = new Bundle();
                        // The search screen shows the service switch only in create mode.
                        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });

                menuCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TeMaiActivity.this.product = null;

                        request.setService_type(2);
                        refreshProductView(TeMaiActivity.this.product, true);
                    }
                });
            }
        }
    }

    @Override
    public void showResponse(final TemaiResponse response) {

        // Stored so getResponse returns the loaded detail. The spec view is then made read-only
        // for this activity.
        this.response = response;

        hideLoadingProgress();

        specsView.setCanEdit(false);
        // Without specs the single product layout is shown and categories are loaded. With specs
        // the layout is hidden and the spec choice screen opens with request code 100 so the
        // merchant can pick linked goods.
        if (response.getSpecs() == null || response.getSpecs().isEmpty()) {
            productLayout.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.VISIBLE);

            mPresenter.loadGoodsCategory();
        } else {
            specsView.setDataNeedTrans(response.getSpecs());
            productLayout.setVisibility(View.GONE);
            //选择关联商品
            Router.getInstance().build("specschoice")
                    .withSerializable("list", specsView.getData())
                    .withInt("type", 1)
                    .navigation(TeMaiActivity.this, SELECT_GOODS_REQ_CODE);
        }

        nameEdit.setText(response.getGoods_name());

        // Saved covers replace the list only when there are some; otherwise any images already
        // added stay.
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            coverImgList.clear();
            coverImgList.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        // The saved display mode drives the icon: 1 shows the checked icon, anything else the
        // unchecked one.
        displayMode = response.getDisplay();
        if (displayMode == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (response.getExtend() != null) {
            // extend starts as an empty ExtendBean; the saved tag, recommend, invite, coupon and
            // pickup data are copied into it below.
            request.setExtend(new ExtendBean());
            request.getExtend().setTag_data(response.getExtend().getTag_data());
            updateTagText(response.getExtend().getTag_data());
            request.getExtend().setRecommend_data(response.getExtend().getRecommend_data());
            updateRecommendText(response.getExtend().getRecommend_data());
            request.getExtend().setInvite_data(response.getExtend().getInvite_data());
            // The invite switch opens only when the saved invite data has a QR url.
            inviteDataView.setOpen(response.getExtend().getInvite_data() != null && !TextUtils.isEmpty(response.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(response.getExtend().getInvite_data());
            // Pickup times are restored only when both are positive. They are turned from seconds
            // into milliseconds with a long multiply, so checkDeliveryTime can compare them with
            // picker values.
            if (response.getExtend().getBuy_start_time() > 0 && response.getExtend().getBuy_end_time() > 0) {
                deliveryStartTime = response.getExtend().getBuy_start_time() * 1000L;
                deliveryEndTime = response.getExtend().getBuy_end_time() * 1000L;
                request.getExtend().setBuy_start_time(response.getExtend().getBuy_start_time());
                request.getExtend().setBuy_end_time(response.getExtend().getBuy_end_time());
                startTimeText.setText(formatDate(new Date(deliveryStartTime)));
                chooseStartText.setVisibility(View.GONE);
                endTimeText.setText(formatDate(new Date(deliveryEndTime)));
                chooseEndText.setVisibility(View.GONE);
            }
            promotionEdit.setText(response.getExtend().getAd_desc());
            // An empty or "[]" detail counts as no content. Either way product ends up non-null
            // and holds the detail that checkGoodsFields sends.
            if (TextUtils.isEmpty(response.getExtend().getGoods_detail()) || "[]".equals(response.getExtend().getGoods_detail())) {
                richTextStatus.setText("");
                if(product == null){
                    product = new ProductInfo();
                }
                product.setGoods_detail("");
            } else {
                richTextStatus.setText("已编辑内容");
                if(product == null){
                    product = new ProductInfo();
                }
                product.setGoods_detail(response.getExtend().getGoods_detail());
            }
            // Saved tickets are expanded into coupon entries for display and copied back into the
            // request as bare codes, then the coupon switch is turned on.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo item : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(item.getCoupon_code());
                    couponDetailsInfo.setC_name(item.getCoupon_name());
                    couponDetailsInfo.setC_amt(item.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(item.getCoupon_type());
                    couponList.add(couponDetailsInfo);
                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(item.getCoupon_code());
                    request.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.setData(0, couponList, true);
                sendCouponView.openSwitch();
            }

        }

        // Saved prices are formatted back into the price fields with
        // AmountFormatter.formatLongMoneyOption.
        productPriceEdit.setText(AmountFormatter.formatLongMoneyOption(response.getOriginal_price(), true));
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(response.getFloor_price(), true));

        if (response.getStart_time() != 0) {
            // Sale times come back in seconds. They are kept in milliseconds for the two-hour
            // check and in seconds on the request, and a zero leaves that field unset.
            startTime = response.getStart_time() * 1000;
            request.setStart_time(response.getStart_time());
            buyTimeText.setText(DateUtils.formatTime(response.getStart_time() * 1000));
        }
        if (response.getEnd_time() != 0) {
            endTime = response.getEnd_time() * 1000;
            request.setEnd_time(response.getEnd_time());
            buyEndTimeText.setText(DateUtils.formatTime(response.getEnd_time() * 1000));
        }

        // The theme defaults to the first option and then takes the last option whose tag number
        // equals the saved type. With options 1 and 2 and a saved type of 2, the second is chosen.
        if (couponTypeList != null && !couponTypeList.isEmpty()) {
            selectedCouponType = couponTypeList.get(0);

            for (SendCouponTypeInfo item : couponTypeList) {
                if (response.getType() == item.getTagnum()) {
                    selectedCouponType = item;
                }
            }
        }
        themeText.setText(selectedCouponType.getTag());
        // Shows the saved per-user purchase limit as text.
        maxBuyEdit.setText("" + response.getUser_goods_limit());

        //履约方式
        deliveryType = response.getDelivery_type();
        // Type 1 shows the store pickup label and every other value shows the pickup-plus-delivery
        // label.
        deliveryTypeText.setText(deliveryType == 1 ? "到店自提" : "自提+配送");

        if (response.getExtend() != null) {

            // Saved store ids mark matching entries in shopList as selected. This depends on
            // shopList being loaded, which holds because the detail is only requested from
            // onShopListLoaded. Flags are only set here, never cleared.
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }

            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(shopList);
            shopText.setEnabled(true);
        }


    }

    private SendCouponTypeInfo selectedCouponType;

    /**
     * Returns the tag text for a tag number, or "" when there are no options or no match. A match
     * also becomes selectedCouponType as a side effect.
     */
    private String findCouponTagByNum(int tagNum) {
        if (couponTypeList == null || couponTypeList.isEmpty()) {
            return "";
        }

        for (SendCouponTypeInfo info : couponTypeList) {
            if (tagNum == info.getTagnum()) {
                selectedCouponType = info;
                return info.getTag();
            }
        }
        return "";
    }

    @Override
    public void onFinishWithMessage(String msg) {
        // Shows the error, then closes the screen.
        ToastUtils2.showError(mContext, msg);
        finishActivity();
    }

    private boolean checkDeliveryTime() {

        // The order check runs only when both pickup times are set. For example, a start on day 5
        // at 00:00:00 against an end on day 3 at 23:59:59 is rejected.
        if (deliveryStartTime != 0 && deliveryEndTime != 0 && deliveryStartTime > deliveryEndTime) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        // TimeValidator gets the pickup end in seconds, so a pickup window that ended before now
        // is rejected.
        if (TimeValidator.isBeforeNow(deliveryEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Checks the theme, sale window, pickup window, purchase limit and store selection in that
     * order, then writes the coupon, sharing, refund and delivery settings. The first failure
     * toasts and returns false, and values already written stay on the request.
     */
    public boolean checkCouponAndShopFields() {

        if (selectedCouponType == null) {
            showToast("请选择活动主题");
            return false;
        }

        // The chosen theme's tag number becomes the activity type.
        request.setType(selectedCouponType.getTagnum());

        if (startTime <= 0) {
            showToast("请选择特卖开始时间");
            return false;
        }
        if (endTime <= 0) {
            showToast("请选择特卖結束时间");
            return false;
        }
        // The sale must last at least 7,200,000 ms (two hours). A 10:00 to 11:30 window gives
        // 5,400,000 ms and is rejected.
        if (endTime - startTime < 2 * 60 * 60 * 1000) {
            showToast("特卖时间必须大于2小时");
            return false;
        }

        if (deliveryStartTime <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (deliveryEndTime <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }

        if (TextUtils.isEmpty(maxBuyEdit.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        // The input filter already limits this field to 1 through 10000, so only the empty case
        // needs a check first.
        request.setUser_goods_limit(Integer.valueOf(maxBuyEdit.getText().toString()));
        request.setDisplay(displayMode);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        ArrayList<String> storeIDs = new ArrayList<>();
        ArrayList<ShopInfo> _shopList = new ArrayList<>();

        // The store source follows the service type. Any type other than 2 or 3 leaves the list
        // empty, so it fails the store check.
        if (request.getService_type() == 2) {
            _shopList = shopList;
        } else if (request.getService_type() == 3) {
            _shopList = deliveryShopList;
        }

        for (ShopInfo item : _shopList) {
            if (item.isSelect()) {
                storeIDs.add(item.getStoreid());
            }
        }
        if (storeIDs.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(storeIDs);

        //--------------------优惠券--------------

        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        //--------------------分享赚--------------
        if (shareEarnView.isOpen()) {
            // Commission is compared in the same hundredth units as the price. In spec mode the
            // lowest spec price is used; otherwise the special price is multiplied by 100.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            BigDecimal price;
            if (specsView.isOpen()) {
                price = new BigDecimal(specsView.getZuidijia());
            } else {
                price = new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
            }

            // A commission equal to or above the price is rejected. With a special price of
            // "19.9", that is 1990, so a commission of 1990 fails and 1989 passes.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(price) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }

            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type "5" sends three separate amounts. Every other type sends the single
            // commission amount as com.
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                request.getExtend().setCom(shareEarnView.getFirstEarn());
                request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else {
                request.getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            request.getExtend().setShare_key_enable(false);
        }

        if (cancelOrderView.isOpen()) {
            // The refund flag is 1 when order cancellation is allowed and 0 when it is not.
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }

        //--------------------入群福利--------------
        if (inviteDataView.isOpen()) {
            InviteData data = request.getExtend().getInvite_data();
            if (data == null || TextUtils.isEmpty(data.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }
        request.setDelivery_type(deliveryType);
        return true;
    }

    /**
     * Fills the goods part of the request in one of two ways: one entry per spec variant, or a
     * single entry at goods index 0. Then it checks that there are cover images and an activity
     * name. The single path also checks original price, special price and quantity.
     */
    public boolean checkGoodsFields() {
        //开启多规格
        if (specsView.isOpen()) {
            // The specs list is cleared and rebuilt on each save, so a retry does not add the
            // variants twice.
            request.getSpecs().clear();

            for (SpecsProductInfo item : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();

                goodsInfo.setSku_id(item.getSkuId());
                goodsInfo.setGoods_name(item.getSkuName());
                // Variant prices and stock come in as strings and are parsed directly. Each
                // variant's own picture becomes its only cover.
                goodsInfo.setOriginal_price(Long.valueOf(item.getSkuReferPrice()));
                goodsInfo.setFloor_price(Long.valueOf(item.getPrice()));
                goodsInfo.setGoods_num(Integer.valueOf(item.getStock()));

                ArrayList<CoverImgBean> cover = new ArrayList<>();
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(item.getPic());
                cover.add(coverImgBean);
                goodsInfo.setCover_img(cover);

                if (item.getSpecs() != null && !item.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specs = new ArrayList<>();
                    for (SpecsProductInfo.Specs bean : item.getSpecs()) {
                        SpecsGroup groupBean = new SpecsGroup();
                        groupBean.setName(bean.getAttrName());
                        groupBean.setValue(bean.getOptionName());
                        specs.add(groupBean);
                    }
                    goodsInfo.setSpec_group(specs);
                }
                request.getSpecs().add(goodsInfo);
            }

            if (coverImgList == null || coverImgList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            // Cover images and the activity name sit at request level in spec mode, not on each
            // variant.
            request.setCover_img(coverImgList);

            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }

            request.setGoods_name(nameEdit.getText().toString());

            // The promotion text goes into extend only when extend exists.
            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
            }
            //未开启多规格
        } else {
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            // The single goods entry is always added first, so the index 0 reads below find it.
            request.getGoods().add(goodsInfo);

            if (product != null) {
                // The SKU and its detail are attached only when a product exists. Otherwise the
                // entry carries only what the form gives.
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }

            if (coverImgList == null || coverImgList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }

            request.getGoods().get(0).setCover_img(coverImgList);

            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }

            request.getGoods().get(0).setGoods_name(nameEdit.getText().toString());
            if (TextUtils.isEmpty(productPriceEdit.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            } else {
                String v = AmountFormatter.multiplyByHundred(productPriceEdit.getText().toString());

                // The converted string is parsed and truncated by longValue, and anything not
                // above zero is rejected. If the conversion gives "0.5", longValue returns 0 and
                // the price is refused.
                long t = new BigDecimal(v).longValue();
                if (t <= 0) {
                    showToast("商品原价不能为0");
                    return false;
                }
                request.getGoods().get(0).setOriginal_price(t);
            }

            if (TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                showToast("请输入特卖价");
                return false;
            } else {
                String v = AmountFormatter.multiplyByHundred(activePriceEdit.getText().toString());

                long t = new BigDecimal(v).longValue();
                if (t <= 0) {
                    showToast("商品特卖价不能为0");
                    return false;
                }
                request.getGoods().get(0).setFloor_price(t);
            }

            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            } else request.getGoods().get(0).setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
            request.getGoods().get(0).setAd_desc(promotionEdit.getText().toString().trim());
        }
        return true;
    }

    private void updateBindTips() {
        // Business types "1" and "2" each get their own add title and tips. Any other type keeps
        // the layout's text.
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextById(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextById(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }

        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextById(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextById(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    @Override
    public void onLoadError(String msg) {
        // Clears the loading indicator and shows the presenter's message.
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopInfos) {
        // Replaces the field with the presenter's list object, unlike ShopListEvent, which copies
        // into the existing list.
        shopList = shopInfos;
        updateShopText(shopInfos);
        // The first shop is used only when the list is not empty.
        if (!shopList.isEmpty()) {
            sendCouponView.setSecondShopInfo(shopList.get(0));
        }

        // Final link of the load chain: edit mode now asks for the activity detail, and create
        // mode simply ends the loading indicator.
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.loadActivityDetail(activityId);
        } else {
            hideLoadingProgress();
        }
    }

    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail marketingDetail) {
        hideLoadingProgress();
        product = new ProductInfo();
        product.setSkuId(marketingDetail.getStkId());
        product.setSkuName(marketingDetail.getStkName());
        product.setSkuReferPrice(marketingDetail.getMemPrice());
        String goodsDesc = marketingDetail.getSkuDetail();
        product.setGoods_detail(goodsDesc);
        nameEdit.setText(marketingDetail.getStkName());
        productPriceEdit.setText(AmountFormatter.formatHundredthOption(marketingDetail.getMemPrice(), true));

        if (!TextUtils.isEmpty(goodsDesc) && !"[]".equals(goodsDesc)) {
            richTextStatus.setText("已编辑内容");
        } else {
            richTextStatus.setText("");
        }


        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(marketingDetail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
            picListBean.setUrl(marketingDetail.getSkuPic());
            picList.add(picListBean);
        }
        //商品主图

        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        // At most one picture is added here, and the addCoverImage cap still applies.
        for (GoodsDetails.ResultBean.PicListBean picBean : picList) {
            BBSSharePicEntry entry = new BBSSharePicEntry();
            entry.picWebUrl = picBean.getUrl();
            if (coverImgList.size() <= maxPicCount) {
                addCoverImage(entry);
            }
        }
        refreshProductView(product, true);

        loadDeliveryShops(marketingDetail);
    }

    private void updateShopText(ArrayList<ShopInfo> list) {
        String shopnames = "";
        int count = 0;
        // Counts the selected entries. Because the loop runs backwards, the name kept is the first
        // selected entry in list order. With A and C selected out of A, B and C, the label reads
        // "已选择2家门店"; with only A, it shows A's name.
        for (int i = list.size() - 1; i >= 0; i--) {

            if (list.get(i).isSelect()) {
                shopnames = list.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            shopText.setText(shopnames);
        } else if (count > 1) {
            shopText.setText("已选择" + count + "家门店");
        } else {
            shopText.setText("请选择门店");
        }
    }

    @Override
    public void onDetailLoadFailed(String msg) {
        // A failed detail load closes the screen instead of leaving an empty edit form.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void loadDeliveryShops(SalableMarketingDetail marketingDetail) {
        // Builds a new delivery list each time, with every store preselected, then refreshes the
        // store label from it.
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = marketingDetail.getUseStoreList();
        deliveryShopList = new ArrayList<>();

        for (SalableMarketingDetail.UseStoreListBean bean : useStoreList) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            deliveryShopList.add(info);
        }
        updateShopText(deliveryShopList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry into this page to Monitor, using the referrer page from the
        // "key_refer_url" extra when an intent is present.
        String pageName = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TeMaiActivity", "com.quarinex.decoration.marketing.activity.TeMaiActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, pageName);
    }
}
