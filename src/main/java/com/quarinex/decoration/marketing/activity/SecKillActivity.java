/*
 * Builds and submits a form for a time-limited sale campaign. The form covers the product or its
 * spec rows, up to six cover images, the original and sale prices, stock, the sale window, the
 * pickup window, stores, coupons, share commission and refund settings. A non-empty "token" extra
 * switches the screen to edit mode, which fills and locks most fields from existing data and
 * submits `editRequest`; otherwise it fills `request` for a new campaign. `onCreate` asks the
 * presenter for config and the shop list. `onShopListLoaded` then chains to the detail load, and
 * the load callbacks fill the form. Event-bus subscriptions let other screens push back products,
 * coupons, stores and text. The save button runs the validators in a fixed order before handing
 * the payload to the presenter.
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

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.Album;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.ExtendBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.presenter.SecKillContract;
import com.quarinex.decoration.marketing.presenter.SecKillPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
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
import marketingevent.DescEvent;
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

import pagetype.PageType;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import route.Route;

import shopevent.ShopSelectedEvent;

import transition.FadeTransitions;

/**
 * Acts as both the presenter's view and the image uploader's callback, so results from both arrive
 * here on the activity. Two payloads are kept side by side: `request` always exists, while
 * `editRequest` exists only in edit mode. Many handlers therefore branch on `isNew` to decide
 * which payload a value belongs to. Some fields, such as the service type and the coupon flag, are
 * read from `request` even in edit mode.
 */
@Route(path = "createseckill")
public class SecKillActivity extends BSBaseActivity<SecKillContract.View, SecKillPresenter> implements
        SecKillContract.View, BatchImageUtils.ImageUploadCallback {
    /**
     * Holds 1 when the item is shown, drawn with the checked icon, and 2 when it is hidden. The
     * icon click toggles it, and it is copied into the payload on save.
     */
    private int displayFlag = 1;
    public LinearLayout settingLayout;
    public TitleBarLayout titleBar;
    public SpecsView specsView;
    public LinearLayout productLayout;
    public LinearLayout batchLayout;
    public XLinearLayout batchList;
    public TextView addView;
    public LinearLayout singleLayout;
    public LinearLayout activeLayout;
    public View sectionView;
    public RecyclerView picRecyclerView;
    public LinearLayoutManager layoutManager;
    public CoverPicAdapter picAdapter;
    public LinearLayout addPicLayout;
    public EditText productNameEdit;
    public EditText promotionEdit;
    public EditText priceEdit;
    public EditText activePriceEdit;
    public EditText numberEdit;
    public TextView descText;
    public TextView richTextStatusText;
    public TextView sendCouponTypeText;
    public TextView buyStartTimeText;
    public TextView buyEndTimeText;
    public EditText buyMaxEdit;
    public ImageView showMiniImage;
    public TextView shopText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView collapseView;
    public TextView expandView;
    public TextView saveText;
    public TextView deliveryTypeText;
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public TextView startTimeChoiceText;
    public TextView endTimeChoiceText;
    /**
     * Comes from the "token" extra; a non-empty value puts the screen into edit mode and is sent
     * back in `editRequest` on save.
     */
    private String token;
    /**
     * Comes from the "activity_id" extra. In create mode a non-empty value makes
     * `onShopListLoaded` load that activity's detail, and it also changes how the product
     * callbacks and the product events behave.
     */
    private String activityId;
    /**
     * Set once in `onCreate` from whether `token` is empty. Nearly every handler branches on it.
     */
    private boolean isNew;
    /**
     * The create payload. It is built in `onCreate` before the mode is decided, so it is non-null
     * in both modes; handlers read its service type even when editing.
     */
    private SecKillRequest request;
    private SecKillResponse response;
    /**
     * The edit payload. It is assigned only when `token` is non-empty, so code that reaches it
     * must be on an edit-mode path or check it for null, as the rich-text and end-time handlers
     * do.
     */
    private SecKillEditRequest editRequest;
    /**
     * The product chosen for a single-item campaign. Null means none is chosen, and
     * `updateProductView` then shows the empty placeholder; it also carries the rich-text detail
     * in create mode.
     */
    private ProductInfo product;
    /**
     * The plain description text, set from loaded data or from `DescEvent`, and passed to the
     * description editor when that screen opens.
     */
    private String description;
    // 0 提货开始, 1 提货结束, 2 秒杀开始, 3 秒杀结束
    private int pickerType;
    /**
     * Sale window bounds in epoch milliseconds, with seconds zeroed by the picker. Zero means not
     * yet chosen, which `validateSeckillForm` rejects in create mode.
     */
    private long seckillStartTime;
    private long seckillEndTime;
    /**
     * Pickup window bounds in epoch milliseconds, snapped to the start and end of the chosen days.
     * Zero means not chosen.
     */
    private long deliveryStartTime;
    private long deliveryEndTime;
    /**
     * A single builder serves all four pickers. `pickerType` is set just before each build so that
     * the shared select listener knows which field the chosen date belongs to.
     */
    private TimePickerBuilder timePickerBuilder;
    /**
     * The lower bound for the item quantity in edit mode, taken from the loaded activity's user
     * count.
     */
    private int minCount;
    /**
     * Handles image picking, cropping and upload. It reports back through `configureCropOptions`
     * and `onPicUploaded`, and it is released in `onDestroy`.
     */
    private BatchImageUtils batchImageUtils;
    /**
     * The request code passed to the album picker. Its result reaches the uploader through the
     * forwarding at the end of `onActivityResult`.
     */
    public static final int REQUEST_CODE_PIC_SELECTED = 2;
    /**
     * The request code for the rich-text editor, whose result `onActivityResult` reads from the
     * "data" extra.
     */
    public static final int REQUEST_CODE_RICHTEXT_EDIT = 5;
    /**
     * The cover image cap, enforced both when the picker opens and in `addCoverImage`.
     */
    public final int maxPicCount = 6;
    // 门店
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores built by `fillStoreList` from a loaded detail, all marked selected. They are used in
     * place of `shopList` when the service type is 3.
     */
    private ArrayList<ShopInfo> deliveryShopList = new ArrayList<>();
    private ArrayList<ShopInfo> selectedShopList = new ArrayList<>();
    /**
     * The coupons attached to the campaign, kept in step with the payload's ticket list by the
     * coupon events. `CouponSelectEvent` caps it at 10 entries.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Holds the id of the chosen delivery menu entry, 1 or 3, as set by `initDeliveryMenu`. It
     * starts at 1 to match the default label.
     */
    private int deliveryType = 1;
    private ArrayList<BaseMenuInfo> deliveryMenuList = new ArrayList<>();

    private BaseConfirmDialog confirmDialog;

    private ArrayList<ProductInfo> productList = new ArrayList<>();
    /**
     * The cover images. The adapter holds this same list instance, so a delete inside the adapter
     * also removes the image here.
     */
    private ArrayList<CoverImgBean> coverImgList = new ArrayList<>();
    private ArrayList<SendCouponTypeInfo> couponTypeList = new ArrayList<>();
    /**
     * The chosen campaign theme. It is set by `getCouponTypeTag` when loaded data matches, or by
     * the theme menu. `validateSeckillForm` refuses to submit while it is null.
     */
    private SendCouponTypeInfo selectedCouponType;
    private SelectChannelDialog channelDialog;
    /**
     * The picker most recently built from the shared builder. The custom finish button calls it,
     * so each click handler rebuilds it before showing it.
     */
    private TimePickerView timePicker;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the status-bar and title-bar helpers below receive
        // `titleBar`.
        initViews();

        // Registration lets the `@Subscribe` handlers below receive results from other screens; it
        // is undone in `onDestroy`.
        EventBusHelper.register(this);

        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "发起秒杀活动", null, true);
        request = new SecKillRequest();

        // An empty or missing token means create mode. In edit mode `request` keeps the instance
        // made just above, which still serves as a holder for the service type and flags.
        if (TextUtils.isEmpty(token)) {
            isNew = true;
            request = new SecKillRequest();
        } else {
            isNew = false;
            editRequest = new SecKillEditRequest();
        }

        // The picker builder and the payloads must exist before `initView`, because `initView`
        // calls `updateProductView`, which reads `request`, and registers the picker handlers.
        initTimePicker();
        // Starts the create payload with an empty store list. `validateSeckillForm` replaces it
        // with the selected store ids on save.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();

        // The loading indicator stays up until the shop-list chain ends. That happens either
        // directly in `onShopListLoaded`, when there is nothing further to load, or in one of the
        // detail callbacks.
        showLoadingProgress();

        // The config result goes to `applyConfig` or `onConfigError`, which set up the theme menu.
        // The shop list goes to `onShopListLoaded`, which starts the detail load.
        mPresenter.getConfigInfo();
        mPresenter.getShopList();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        specsView = findViewById(R.id.specs_layout);
        productLayout = findViewById(R.id.product_layout);
        batchLayout = findViewById(R.id.batch_layout);
        batchList = findViewById(R.id.batch_list);
        addView = findViewById(R.id.add);
        singleLayout = findViewById(R.id.single_layout);
        activeLayout = findViewById(R.id.active_layout);
        sectionView = findViewById(R.id.ll_section0);
        picRecyclerView = findViewById(R.id.rv_pic_list);
        addPicLayout = findViewById(R.id.ll_add_pic);
        productNameEdit = findViewById(R.id.et_product_name);
        promotionEdit = findViewById(R.id.et_product_promotion);
        priceEdit = findViewById(R.id.et_product_price);
        activePriceEdit = findViewById(R.id.et_product_active_price);
        numberEdit = findViewById(R.id.et_product_number);
        descText = findViewById(R.id.et_product_desc);
        richTextStatusText = findViewById(R.id.product_richtext_status);
        sendCouponTypeText = findViewById(R.id.send_coupon_type);
        buyStartTimeText = findViewById(R.id.product_buytime);
        buyEndTimeText = findViewById(R.id.product_buyendtime);
        buyMaxEdit = findViewById(R.id.ed_buy_max);
        showMiniImage = findViewById(R.id.show_mini);
        shopText = findViewById(R.id.product_shop);
        startTimeText = findViewById(R.id.start_time);
        startTimeChoiceText = findViewById(R.id.choice_start_time);
        endTimeText = findViewById(R.id.end_time);
        endTimeChoiceText = findViewById(R.id.choice_end_time);
        collapseView = findViewById(R.id.shouqi);
        expandView = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeText = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        saveText = findViewById(R.id.tv_save);

        // Reads the two mode-deciding extras. The rest of the screen treats an empty string the
        // same as a missing value.
        Bundle intent = getIntent().getExtras();
        token = intent.getString("token");
        activityId = intent.getString("activity_id");
        // With neither a token nor an activity id this is a brand-new campaign. The product
        // pre-selection screen opens at once, with specs allowed, over this activity.
        if (TextUtils.isEmpty(activityId) && TextUtils.isEmpty(token)) {
            Router.getInstance().build("prechoiceproduct")
                    .withBoolean("isshowspecs", true)
                    .navigation(mContext);
        }

        // Passes this activity as host, context and callback. `init` runs here, so the uploader is
        // ready before any activity result is forwarded to it.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();
    }

    private void initTimePicker() {
        // Setting only year, month and day keeps the current time of day. Both the initial
        // selection and the lower bound of the range are therefore the present moment, so past
        // dates cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        // One listener serves all four pickers and dispatches on `pickerType`. Times are stored in
        // milliseconds and sent in seconds by dividing by 1000; for example, 90,000 ms becomes 90
        // s.
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker has no seconds column. Zeroing the seconds keeps sale times on whole
                // minutes, so the 24-hour check compares clean minute values.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    buyStartTimeText.setText(formatDateTime(date));
                    seckillStartTime = date.getTime();
                    // The start time is written only to `request`. In edit mode the start field is
                    // disabled by `onEditDataLoaded`, so this branch is reached while creating.
                    request.setStart_time(seckillStartTime / 1000L);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    buyEndTimeText.setText(formatDateTime(date));
                    seckillEndTime = date.getTime();
                    // The end time can change in both modes, so it goes to whichever payload the
                    // current mode submits.
                    if (isNew) {
                        request.setEnd_time(seckillEndTime / 1000L);
                    } else {
                        editRequest.setEnd_time(seckillEndTime / 1000L);
                    }
                } else if (pickerType == 0) {
                    startTimeText.setText(formatDate(date));
                    startTimeChoiceText.setVisibility(View.GONE);
                    // The chosen day is formatted and parsed again with a midnight suffix, which
                    // drops the hour and minute. The pickup window therefore begins at the start
                    // of that day; the value is stored in seconds as an int.
                    deliveryStartTime = DateUtils.parseDate(formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (deliveryStartTime / 1000L));
                } else if (pickerType == 1) {
                    endTimeText.setText(formatDate(date));
                    endTimeChoiceText.setVisibility(View.GONE);
                    // The end is snapped to 23:59:59 of the chosen day, so a one-day pickup window
                    // spans 86,399 seconds and includes that whole day.
                    deliveryEndTime = DateUtils.parseDate(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEndTime / 1000L));
                }

            }
        }).setDate(selectedDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish button. `returnData` fires the
                        // select listener above, and the picker is then closed.
                        TextView btnFinish = v.findViewById(R.id.tv_finish);
                        btnFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports entry to the monitoring hook with this class and method name. The refer URL is
        // taken from the "key_refer_url" extra when an intent is present.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillActivity", "com.quarinex.decoration.marketing.activity.SecKillActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    public int getMode() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from `onCreate` and frees the uploader's resources when the
        // screen is destroyed.
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> tracks) {
        // The presenter's list replaces the field by reference. Any later selection marks set by
        // the detail callbacks therefore apply to this object.
        shopList = tracks;
        updateShopText(shopList);

        // Uses the first store as the coupon view's default second store. A store marked selected
        // replaces it later in the detail callbacks.
        sendCouponView.setSecondShopInfo(shopList.get(0));

        // Chooses the next load: nothing further for a brand-new campaign, the template activity's
        // detail when an activity id is present in create mode, or the edit detail for a token.
        if (isNew) {
            if (TextUtils.isEmpty(activityId)) {
                hideLoadingProgress();
            } else {
                mPresenter.loadActivityDetail(activityId);
            }
        } else {
            mPresenter.loadEditDetail(token);
        }
    }

    @Override
    public void onActivityLoadFailed(String message) {
        // A failed detail load leaves the screen with nothing to edit. The message is shown and
        // the activity is closed.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the rich-text editor's result is read here. A null intent skips that part but still
        // reaches the forwarding below.
        if (data != null) {
            if (requestCode == REQUEST_CODE_RICHTEXT_EDIT) {
                String goodsDetail = data.getStringExtra("data");
                // In create mode the detail lives on `product`, which is created if missing, and
                // on the request's extend. In edit mode it goes only to the edit payload's extend.
                if (isNew) {
                    if (product == null) {
                        product = new ProductInfo();
                    }
                    product.setGoods_detail(goodsDetail);
                    request.getExtend().setGoods_detail(goodsDetail);
                } else {
                    editRequest.getExtend().setGoods_detail(goodsDetail);
                }

                // An empty string or an empty JSON array "[]" counts as no content, so the status
                // label is cleared instead of marked as edited.
                if (TextUtils.isEmpty(goodsDetail) || "[]".equals(goodsDetail)) {
                    richTextStatusText.setText("");
                } else {
                    richTextStatusText.setText("已编辑内容");
                }
            }
        }

        // Every result is forwarded regardless of request code or data, so the album picker and
        // crop results reach the uploader.
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public CropImage.ActivityBuilder configureCropOptions(CropImage.ActivityBuilder options) {
        // A check on the device's brand, model or manufacturer string picks a crop ratio of
        // 9998:9999, within one part in ten thousand of square. All other devices get an exact
        // 1:1.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            options.setAspectRatio(9998, 9999);
        } else {
            options.setAspectRatio(1, 1);
        }

        return options;
    }

    @Override
    public void onProgressUpdated(String path, long progress) {

    }

    @Override
    public void onPicUploaded(BBSSharePicEntry pic) {
        // Each uploaded picture goes through `addCoverImage`, so the six-image cap also applies to
        // uploads.
        addCoverImage(pic);
    }

    @Override
    public void onDetailRefreshed(SalableMarketingDetail detail) {

    }

    /**
     * Handles three cases. A brand-new campaign fills the whole product section from the detail.
     * Create mode with an activity id only refreshes the product card and product's sku id. Edit
     * mode redraws the existing product read-only.
     */
    @Override
    public void onDetailLoaded(SalableMarketingDetail detail) {
        hideLoadingProgress();
        if (isNew) {
            if (TextUtils.isEmpty(activityId)) {
                // The fresh product is built from the detail, carrying its sku id, name, reference
                // price and rich-text detail. The name and price inputs are also filled so that
                // the user starts from the item's own values.
                product = new ProductInfo();
                product.setSkuId(detail.getStkId());
                product.setSkuName(detail.getStkName());
                product.setSkuReferPrice(detail.getMemPrice());
                String goodsDetailDesc = detail.getSkuDetail();
                product.setGoods_detail(goodsDetailDesc);

                productNameEdit.setText(detail.getStkName());
                priceEdit.setText(AmountFormatter.formatHundredthOption(detail.getMemPrice(), true));

                if (TextUtils.isEmpty(goodsDetailDesc) || "[]".equals(goodsDetailDesc)) {
                    richTextStatusText.setText("");
                } else {
                    richTextStatusText.setText("已编辑内容");
                }

                // The detail carries at most one picture URL. It is wrapped in a one-item list so
                // that the cover images are filled the same way as in `onGoodsDetailLoaded`.
                List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();

                if (!TextUtils.isEmpty(detail.getSkuPic())) {
                    GoodsDetails.ResultBean.PicListBean picBean = new GoodsDetails.ResultBean.PicListBean();
                    picBean.setUrl(detail.getSkuPic());
                    picList.add(picBean);
                }

                if (!picList.isEmpty()) {
                    product.setSkuPicUrl(picList.get(0).getUrl());
                }

                for (GoodsDetails.ResultBean.PicListBean bet : picList) {
                    BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                    sharePicEntry.picWebUrl = (bet.getUrl());
                    // The loop's size check is loose by one, but `addCoverImage` enforces the cap
                    // of six on its own.
                    if (coverImgList.size() <= maxPicCount) {
                        addCoverImage(sharePicEntry);
                    }
                }

                updateProductView(product, true);

                // The detail's usable stores become the pickup store list, and all of them are
                // selected.
                fillStoreList(detail);
            } else {
                // With an activity id, the card shows a separate info object. Only the sku id is
                // copied into `product`, so the name, detail and images already on the form are
                // left unchanged.
                ProductInfo info = new ProductInfo();
                info.setSkuId(detail.getStkId());
                info.setSkuName(detail.getStkName());
                info.setSkuReferPrice(detail.getMemPrice());
                if (!TextUtils.isEmpty(detail.getSkuPic())) {
                    info.setSkuPicUrl(detail.getSkuPic());
                }
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setSkuId(detail.getStkId());
                updateProductView(info, true);
            }
        } else {
            // In edit mode the product cannot be changed, so the card is redrawn without the
            // change and cancel handlers.
            updateProductView(product, false);
        }

    }

    /**
     * Mirrors `onDetailLoaded` for a goods result, taking the pictures from the goods' picture
     * list. It does not touch the store lists.
     */
    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean resultBean) {
        hideLoadingProgress();
        if (isNew) {
            if (TextUtils.isEmpty(activityId)) {
                product = new ProductInfo();
                product.setSkuId(resultBean.getSkuId());
                product.setSkuName(resultBean.getSkuName());
                product.setSkuReferPrice(resultBean.getReferPrice());
                String skuHyperTextDesc = resultBean.getSkuHyperTextDesc();
                product.setGoods_detail(skuHyperTextDesc);

                productNameEdit.setText(resultBean.getSkuName());
                priceEdit.setText(AmountFormatter.formatHundredthOption(resultBean.getReferPrice(), true));
                if (TextUtils.isEmpty(skuHyperTextDesc) || "[]".equals(skuHyperTextDesc)) {
                    richTextStatusText.setText("");
                } else {
                    richTextStatusText.setText("已编辑内容");
                }

                List<GoodsDetails.ResultBean.PicListBean> list = resultBean.getPicList();
                // The first picture becomes the card thumbnail. Every picture is then offered as a
                // cover image, up to the cap.
                if (list != null && !list.isEmpty()) {
                    product.setSkuPicUrl(list.get(0).getUrl());
                }

                if (list != null) {
                    for (GoodsDetails.ResultBean.PicListBean picListBean : list) {
                        BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                        sharePicEntry.picWebUrl = (picListBean.getUrl());
                        if (coverImgList.size() <= maxPicCount) {
                            addCoverImage(sharePicEntry);
                        }
                    }
                }

                updateProductView(product, true);
            } else {
                ProductInfo info = new ProductInfo();
                info.setSkuId(resultBean.getSkuId());
                info.setSkuName(resultBean.getSkuName());
                info.setSkuReferPrice(resultBean.getReferPrice());
                List<GoodsDetails.ResultBean.PicListBean> list = resultBean.getPicList();
                if (list != null && !list.isEmpty()) {
                    info.setSkuPicUrl(list.get(0).getUrl());
                }
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setSkuId(resultBean.getSkuId());
                updateProductView(info, true);
            }
        } else {
            updateProductView(product, false);
        }
    }


    @Override
    public void fillStoreList(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> list = detail.getUseStoreList();
        deliveryShopList = new ArrayList<>();

        for (SalableMarketingDetail.UseStoreListBean bean : list) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            deliveryShopList.add(info);
        }

        updateShopText(deliveryShopList);
    }

    @Override
    public void onSpecsDataLoaded(SecKillResponse info) {
        // Kept so that the presenter can read the loaded template through `getResponse`.
        response = info;
        hideLoadingProgress();
        // Template data comes from an existing campaign, so the spec rows are shown read-only.
        specsView.setCanEdit(false);
        // With spec rows, the single-product section is hidden and the spec choice screen opens
        // with the converted rows, a type of 1 and request code 100. Without them, the product
        // section is shown and the presenter is asked to choose a product.
        if (info.getSpecs() != null && !info.getSpecs().isEmpty()) {
            specsView.setDataNeedTrans(info.getSpecs());
            productLayout.setVisibility(View.GONE);
            Router.getInstance().build("specschoice")
                    .withSerializable("list", specsView.getData())
                    .withInt("type", 1)
                    .navigation(this, 100);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.VISIBLE);
            mPresenter.chooseProduct();
        }

        productNameEdit.setText(info.getGoods_name());

        // Replaces the cover images in place, because the adapter holds the same list instance. An
        // empty or missing template list keeps the images already shown.
        if (info.getCover_img() != null && !info.getCover_img().isEmpty()) {
            coverImgList.clear();
            coverImgList.addAll(info.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        displayFlag = info.getDisplay();

        if (displayFlag == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (info.getExtend() != null) {
            // The extend is replaced with a fresh object, so no copied field carries over except
            // the coupon codes added below and those the form writes back on save.
            request.setExtend(new ExtendBean());
            // Copies the template's promotion text, description and rich-text detail onto the
            // form. The rich-text detail goes onto `product`, which is created if it is still
            // null.
            promotionEdit.setText(info.getExtend().getAd_desc());
            description = info.getExtend().getDesc();
            descText.setText(description);

            if (TextUtils.isEmpty(info.getExtend().getGoods_detail()) || "[]".equals(info.getExtend().getGoods_detail())) {
                richTextStatusText.setText("");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail("");
            } else {
                richTextStatusText.setText("已编辑内容");
                if (product == null) {
                    product = new ProductInfo();
                }
                product.setGoods_detail(info.getExtend().getGoods_detail());
            }

            // Rebuilds the coupon list from the template's tickets. Only the coupon code is
            // written into the request's fresh extend, which matches how the coupon events keep
            // the ticket list.
            if (info.getExtend().getTicket_list() != null && !info.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo couponInRequestInfo : info.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                    couponDetailsInfo.setC_amt(couponInRequestInfo.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(couponInRequestInfo.getCoupon_type());
                    couponList.add(couponDetailsInfo);

                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    request.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.setData(0, couponList, isNew);
                sendCouponView.refresh();
            }
        }

        // Template prices are formatted back into the price inputs, and the theme label is looked
        // up by type. Unlike edit mode, all of these stay editable.
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(info.getOriginal_price(), true));
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(info.getFloor_price(), true));
        sendCouponTypeText.setText(getCouponTypeTag(info.getType()));
        sendCouponTypeText.setEnabled(true);
        deliveryType = info.getDelivery_type();
        // A delivery type of 1 shows the self-pickup label; any other value shows the
        // pickup-plus-delivery label.
        deliveryTypeText.setText(deliveryType == 1 ? "到店自提" : "自提+配送");

        buyStartTimeText.setEnabled(true);
        buyEndTimeText.setEnabled(true);
        buyMaxEdit.setText(info.getUser_goods_limit() + "");

        // Marks each store whose id appears in the template's store list. The nested scan matches
        // by id equality, so a repeated id simply marks the same store again.
        if (info.getExtend() != null) {
            if (info.getExtend().getStore_list() != null && !info.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < info.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(info.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }

            // The first selected store in list order becomes the coupon view's second store,
            // replacing the default set in `onShopListLoaded`.
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }

            updateShopText(shopList);
            shopText.setEnabled(true);
        }
    }


    /**
     * Fills the form from the activity being edited and locks every field that cannot change once
     * the campaign exists. Each locked value is also copied into `editRequest`, so saving sends it
     * back unchanged.
     */
    @Override
    public void onEditDataLoaded(SecKillResponse info) {
        hideLoadingProgress();

        // Spec rows replace the single-product section. Without them the section is shown but its
        // product card is hidden.
        if (info.getSpec_group() != null && !info.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(info.getSpec_group());
            productLayout.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.GONE);
        }

        if (info.getCover_img() != null && !info.getCover_img().isEmpty()) {
            coverImgList.clear();
            coverImgList.addAll(info.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        productNameEdit.setText(info.getGoods_name());
        // The loaded user count becomes the lowest quantity `validateEditForm` accepts.
        minCount = info.getUser_count();
        numberEdit.setText(info.getGoods_num() + "");
        displayFlag = info.getDisplay();

        if (displayFlag == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (info.getExtend() != null) {
            promotionEdit.setText(info.getExtend().getAd_desc());
            description = info.getExtend().getDesc();
            descText.setText(description);

            // The rich-text detail is kept on the edit payload rather than on `product`. The
            // rich-text click handler falls back to it when `product` has no detail.
            if (TextUtils.isEmpty(info.getExtend().getGoods_detail()) || "[]".equals(info.getExtend().getGoods_detail())) {
                richTextStatusText.setText("");
                editRequest.getExtend().setGoods_detail("");
            } else {
                richTextStatusText.setText("已编辑内容");
                editRequest.getExtend().setGoods_detail(info.getExtend().getGoods_detail());
            }

            // As in the template case, coupons are rebuilt for display, and only their codes go
            // into the edit payload's ticket list.
            if (info.getExtend().getTicket_list() != null && !info.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo couponInRequestInfo : info.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                    couponDetailsInfo.setC_amt(couponInRequestInfo.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(couponInRequestInfo.getCoupon_type());
                    couponList.add(couponDetailsInfo);

                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    editRequest.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.setData(0, couponList, isNew);
                sendCouponView.refresh();
            }

            // A use-coupon flag of 2 means coupons may be used, which matches how the validators
            // write 2 for open and 1 for closed. The switch is then locked.
            useCouponView.setOpen(info.getUse_coupon_flag() == 2);
            useCouponView.setEditable(false);

            // When sharing is on, share type 5 carries three amounts and every other type carries
            // a single commission amount.
            if (info.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(info.getExtend().getShare_key_type());
                if (5 == info.getExtend().getShare_key_type()) {
                    shareEarnView.setMoney(info.getExtend().getCom() + "", info.getExtend().getEnrol_amount() + "", info.getExtend().getRecruit_amount() + "");
                } else {
                    shareEarnView.setMoney(info.getExtend().getCom() + "");
                }
            }
        }

        // Prices, theme, start time, purchase limit and delivery type are shown and then locked.
        // The matching values go into `editRequest`, and the times are converted from seconds to
        // milliseconds for display.
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(info.getOriginal_price(), true));
        disableEditText(priceEdit);
        editRequest.setOriginal_price(info.getOriginal_price());
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(info.getFloor_price(), true));
        disableEditText(activePriceEdit);
        editRequest.setFloor_price(info.getFloor_price());
        sendCouponTypeText.setText(getCouponTypeTag(info.getType()));
        sendCouponTypeText.setEnabled(false);
        editRequest.setType(info.getType());
        buyStartTimeText.setText(DateUtils.formatMillis(info.getStart_time() * 1000L));
        buyStartTimeText.setEnabled(false);
        editRequest.setStart_time(info.getStart_time());
        // The end time is copied but stays clickable. Its picker writes later changes into
        // `editRequest`.
        buyEndTimeText.setText(DateUtils.formatMillis(info.getEnd_time() * 1000L));
        editRequest.setEnd_time(info.getEnd_time());
        buyMaxEdit.setText(info.getUser_goods_limit() + "");
        editRequest.setUser_goods_limit(info.getUser_goods_limit());
        disableEditText(buyMaxEdit);
        deliveryType = info.getDelivery_type();
        deliveryTypeText.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        deliveryTypeText.setEnabled(false);

        // Store and pickup settings are locked as well. The loaded store ids and pickup times are
        // copied directly into the edit payload.
        if (info.getExtend() != null) {
            if (info.getExtend().getStore_list() != null && !info.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < info.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(info.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }

            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }

            updateShopText(shopList);
            shopText.setEnabled(false);
            editRequest.getExtend().setStore_list(info.getExtend().getStore_list());
            startTimeText.setText(DateUtils.formatMillis(info.getExtend().getBuy_start_time() * 1000L));
            startTimeText.setClickable(false);
            startTimeChoiceText.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_start_time(info.getExtend().getBuy_start_time());
            endTimeText.setText(DateUtils.formatMillis(info.getExtend().getBuy_end_time() * 1000L));
            endTimeText.setClickable(false);
            endTimeChoiceText.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_end_time(info.getExtend().getBuy_end_time());
            // A refund flag of 1 opens the cancel-order switch, which is then locked.
            cancelOrderView.setOpen(info.getRefund_flag() == 1);
            cancelOrderView.setEditable(false);
        }

    }

    @Override
    public SecKillRequest getRequest() {
        // Exposed through the view contract so that the presenter can read the create payload.
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    /**
     * Turning off focus, enabling and touch focus together stops both typing and the soft keyboard
     * for a locked field.
     */
    private void disableEditText(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }


    /**
     * Receives a product pick. A list of spec rows fills the spec view. A goods item sets the
     * service type to 2 and, in create mode, replaces the product, name, price, rich-text detail
     * and cover images.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsDetailEvent event) {
        // 获取到列表
        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> list = event.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }

        }
        // 获取到商品信息
        if (event.getGoods() != null) {
            request.setService_type(2);
            GoodsDetails.ResultBean resultBean = event.getGoods();
            if (resultBean != null) {
                if (isNew) {
                    product = new ProductInfo();
                    product.setSkuId(resultBean.getSkuId());
                    product.setSkuName(resultBean.getSkuName());
                    product.setSkuReferPrice(resultBean.getReferPrice());
                    String skuHyperTextDesc = resultBean.getSkuHyperTextDesc();
                    product.setGoods_detail(skuHyperTextDesc);
                    request.getExtend().setGoods_detail(skuHyperTextDesc);

                    productNameEdit.setText(resultBean.getSkuName());
                    priceEdit.setText(AmountFormatter.formatHundredthOption(resultBean.getReferPrice(), true));
                    if (TextUtils.isEmpty(skuHyperTextDesc) || "[]".equals(skuHyperTextDesc)) {
                        richTextStatusText.setText("");
                    } else {
                        richTextStatusText.setText("已编辑内容");
                    }

                    List<GoodsDetails.ResultBean.PicListBean> list = resultBean.getPicList();
                    if (list != null && !list.isEmpty()) {
                        product.setSkuPicUrl(list.get(0).getUrl());
                    }

                    // Cover images are cleared before the new goods pictures are added, so images
                    // from the previous product do not stay mixed in.
                    coverImgList.clear();

                    if (list != null) {
                        for (GoodsDetails.ResultBean.PicListBean picListBean : list) {
                            BBSSharePicEntry sharePicEntry = new BBSSharePicEntry();
                            sharePicEntry.picWebUrl = (picListBean.getUrl());
                            if (coverImgList.size() <= maxPicCount) {
                                addCoverImage(sharePicEntry);
                            }
                        }
                    }

                    updateProductView(product, true);
                } else {
                    // In edit mode the pick does not replace the product; the existing one is only
                    // redrawn read-only.
                    updateProductView(product, false);
                }
            }
        }
    }

    public void openImagePicker() {
        // Refuses to open the picker once six images are present, with a toast that includes the
        // cap.
        if (coverImgList.size() >= maxPicCount) {
            showToast(String.format("最多支持%d%s", maxPicCount, "图片"));
            return;
        }

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();

        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        // The picker only allows as many images as the cap still permits. For example, with 2
        // images present it allows up to 4 more, each cropped.
        AlbumMediaOptions albumMediaOptions = builder.imageOnly().multiSelect().setCrop(true).setMaxCount(maxPicCount - coverImgList.size()).build();

        Album.getInstance().setOptions(albumMediaOptions).startForResult(this, REQUEST_CODE_PIC_SELECTED);
    }

    private void initView() {
        if (!isNew) {
            specsView.setCanEdit(false);
        }
        // Only the single-item and active layouts are used; the batch layout stays hidden.
        singleLayout.setVisibility(View.VISIBLE);
        activeLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);
        updateProductView(product, true);
        // The adapter is given the shared cover list before it is attached, because its item count
        // reads that list.
        picAdapter = new CoverPicAdapter(this);
        picAdapter.setData(coverImgList);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.setAdapter(picAdapter);
        addPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImagePicker();
            }
        });
        // Price inputs only get the emoji filter. Their format is checked when the values are
        // parsed on save.
        priceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});

        // Limits the quantity input to the range 1 to 10000 as the user types. `buyMaxEdit` gets
        // the same limit further down.
        numberEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});

        // `throttleFirst` drops repeat taps within 1.5 seconds, so one tap opens one editor. The
        // new text comes back through `DescEvent`.
        RxView.clicks(descText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Router.getInstance().build("desc_edit").withString("desc", description)
                        .navigation(mContext);
            }
        });

        RxView.clicks(richTextStatusText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                String data = "";
                // The editor opens with the product's detail when it has one, falls back to the
                // edit payload's detail, and otherwise starts empty. Its result returns to
                // `onActivityResult` under `REQUEST_CODE_RICHTEXT_EDIT`.
                if (product != null && !TextUtils.isEmpty(product.getGoods_detail())) {
                    data = product.getGoods_detail();
                } else if (editRequest != null && editRequest.getExtend() != null
                        && !TextUtils.isEmpty(editRequest.getExtend().getGoods_detail())) {
                    data = editRequest.getExtend().getGoods_detail();
                }
                bundle.putString("data", data);
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor")
                        .with(bundle)
                        .navigation(SecKillActivity.this, REQUEST_CODE_RICHTEXT_EDIT);

            }
        });

        buyStartTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so that it does not cover the picker attached to
                // the content view.
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 2;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        buyEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                // The end picker's range starts now or, when editing with an end time set, at that
                // end time, so in edit mode the end can only move later. Because the builder is
                // shared, this range stays on it for pickers built afterwards.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
                if (editRequest != null && editRequest.getEnd_time() != 0) {
                    selectedDate.setTime(new Date(editRequest.getEnd_time() * 1000L));
                }
                Calendar startDate = Calendar.getInstance();
                startDate.set(2100, 12, 31);

                pickerType = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangeDate(selectedDate, startDate);
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        buyMaxEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});

        showMiniImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag between 1 and 2 and swaps the icon to match. The value goes
                // into `request` at once, and both validators copy it again on save.
                if (displayFlag == 1) {
                    displayFlag = 2;
                    showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayFlag = 1;
                    showMiniImage.setImageResource(R.drawable.decoration_icon_check);
                }

                request.setDisplay(displayFlag);
            }
        });

        shopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Service type 2 opens a selectable dialog over the full store list. Type 3 shows
                // the pickup stores read-only. Any other type opens nothing.
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(deliveryShopList).setSelectable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                // Pickup pickers show only year, month and day, because the listener snaps the
                // chosen day to its start or end anyway.
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        // The "choose" prompt opens the same picker as the start field itself. The listener hides
        // the prompt once a date is chosen.
        startTimeChoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        endTimeChoiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });

        // Collapse and expand swap which toggle is visible and show or hide the extra settings
        // block.
        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseView.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandView.setVisibility(View.VISIBLE);
            }
        });

        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapseView.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandView.setVisibility(View.GONE);
            }
        });

        // A new campaign starts with the settings collapsed. When editing they start expanded so
        // that the loaded values can be seen.
        if (isNew) {
            collapseView.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        } else {
            collapseView.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        }

        initDeliveryMenu();

        // The coupon view starts with the shared coupon list; the coupon events later pass it the
        // updated list.
        sendCouponView.setData(0, couponList, isNew);
        shareEarnView.setCreateMode(isNew);

        if (isNew) {
            saveText.setText("提交秒杀活动");
        } else {
            saveText.setText("修改秒杀活动");
        }

        // On save, create mode runs three checks in order: `buildCreateRequest` fills the goods or
        // spec rows, `validateSeckillForm` sets theme, times and stores, and `validateTimeRange`
        // checks the pickup window. Each shows its own toast and returns false at the first
        // problem. Edit mode runs only `validateEditForm`.
        RxView.clicks(saveText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
                if (isNew) {
                    // A new empty goods list is set on every tap. Because `buildCreateRequest`
                    // appends one entry per call, this stops repeated taps from stacking entries.
                    request.setGoods(goods);
                    if (buildCreateRequest() == false) {
                        return;
                    }
                    if (validateSeckillForm() == false) {
                        return;
                    }
                    if (validateTimeRange() == false) {
                        return;
                    }

                    mPresenter.submitSecKill(request);
                } else {
                    if (validateEditForm() == false) {
                        return;
                    }

                    mPresenter.submitEditSecKill(editRequest);
                }

            }
        });
    }

    private void initDeliveryMenu() {
        // Menu ids "1" and "3" are parsed into `deliveryType` when chosen. The default label
        // matches the field's starting value of 1.
        BaseMenuInfo deliveryMenu = new BaseMenuInfo();
        deliveryMenu.setName("到店自提");
        deliveryMenu.setId("1");

        BaseMenuInfo deliveryMenu2 = new BaseMenuInfo();
        deliveryMenu2.setName("自提+配送");
        deliveryMenu2.setId("3");

        deliveryMenuList.add(deliveryMenu);
        deliveryMenuList.add(deliveryMenu2);

        deliveryTypeText.setText("到店自提");

        RxView.clicks(deliveryTypeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(deliveryMenuList, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo item) {
                        deliveryTypeText.setText(item.getName());
                        deliveryType = Integer.valueOf(item.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Redraws the product card. It first refreshes the store text from the list that matches the
     * service type, then shows either the empty placeholder or the product's name and image. The
     * change and cancel handlers are added only when `canEdit` is true.
     */
    private void updateProductView(ProductInfo pro, boolean canEdit) {
        if (request != null && request.getService_type() == 2) {
            updateShopText(shopList);
        }

        if (request != null && request.getService_type() == 3) {
            updateShopText(deliveryShopList);
        }

        updateBindTips();
        // A null product or a blank name counts as no product, so the placeholder's add button
        // asks the presenter to choose one.
        if (pro == null || TextUtils.isEmpty(pro.getSkuName())) {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.chooseProduct();
                }
            });
        } else {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            // 名字和图片
            setTextAndShow(sectionView, R.id.tv_goods_title, pro.getSkuName());

            // The thumbnail falls back to the default icon when the URL is missing or fails to
            // load.
            Glide.with(mContext)
                    .load(pro.getSkuPicUrl())
                    .error(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) sectionView.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            sectionView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            // The change button opens the product search. It offers services only when there is no
            // activity id.
            if (canEdit) {
                sectionView.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", TextUtils.isEmpty(activityId));
                        Router.getInstance().build("decoration_search_product_v2")
                                .with(bundle)
                                .navigation(mContext);
                    }
                });
                sectionView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling clears the product, resets the service type to 2 and redraws
                        // the card, which then shows the placeholder.
                        product = null;
                        request.setService_type(2);
                        updateProductView(product, true);
                    }
                });
            }
        }
    }

    /**
     * Finds the theme whose tag number equals `type`, records it as the selected theme and returns
     * its label. For example, with the default list a type of 2 returns the second label. When
     * nothing matches it returns an empty string and leaves the selection unchanged.
     */
    private String getCouponTypeTag(int type) {
        if (couponTypeList != null && !couponTypeList.isEmpty()) {
            for (SendCouponTypeInfo info : couponTypeList) {
                if (type == info.getTagnum()) {
                    selectedCouponType = info;
                    return info.getTag();
                }
            }
        }
        return "";
    }


    /**
     * Uses two built-in themes, with tag numbers 1 and 2, when the server sends none. Otherwise
     * the server's list replaces the field by reference. Either way the theme field then opens a
     * menu built from that list.
     */
    private void setupCouponTypes(ArrayList<SendCouponTypeInfo> types) {
        couponTypeList.clear();
        if (types == null || types.isEmpty()) {
            SendCouponTypeInfo tag = new SendCouponTypeInfo();
            tag.setTagnum(1);
            tag.setTag("限量秒杀");
            couponTypeList.add(tag);

            SendCouponTypeInfo tag1 = new SendCouponTypeInfo();
            tag1.setTagnum(2);
            tag1.setTag("限时抢购");
            couponTypeList.add(tag1);
        } else {
            couponTypeList = types;
        }

        sendCouponTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog.newInstance(MenuConverter.toMenuList(couponTypeList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo item) {
                        // The menu item is converted back into a theme object, which becomes the
                        // selection that `validateSeckillForm` reads.
                        selectedCouponType = MenuConverter.toCouponType(item);
                        sendCouponTypeText.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

    }


    private void updateBindTips() {
        // Business types "2" and "1" each get their own add-button title and tip. Any other type
        // leaves the layout's own text in place.
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextAndShow(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextAndShow(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }

        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextAndShow(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextAndShow(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }

    }

    /**
     * Looks up the view by id inside the given section and only sets text when the view exists. A
     * hidden view is made visible so that the new text can be seen.
     */
    private void setTextAndShow(View sectionView, int resId, String content) {
        TextView tv = sectionView.findViewById(resId);
        if (tv != null) {
            tv.setText(content);
        }

        if (tv != null && tv.getVisibility() == View.GONE) {
            tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyConfig(ConfigInfoResponse response) {
        // A missing theme list falls back to the built-in themes, just as `onConfigError` does.
        if (response.getSeckilltags() != null) {
            setupCouponTypes(response.getSeckilltags());
        } else {
            setupCouponTypes(null);
        }

        // Each rule list is joined with a CRLF after every entry. For example, ["a", "b"] becomes
        // "a\r\nb\r\n".
        String useCouponRules = "";
        for (String use : response.getUseCoupon()) {
            useCouponRules += use + "\r\n";
        }
        useCouponView.setRules(useCouponRules);

        String shareRules = "";
        for (String use : response.getSharedes()) {
            shareRules += use + "\r\n";
        }
        shareEarnView.setRules(shareRules);

        String cancelRules = "";
        for (String use : response.getCanceldes()) {
            cancelRules += use + "\r\n";
        }
        cancelOrderView.setRules(cancelRules);
    }

    @Override
    public void onConfigError(String msg) {
        setupCouponTypes(null);
    }

    @Override
    public void showSubmitSuccess() {
        showToast("提交成功");
        // Posts a refresh event for the sale page type so that listening screens reload, then
        // closes this screen.
        EventBusHelper.post(new LSPageRefreshEvent(PageType.SECKILL));
        finishActivity();
    }

    @Override
    public void showErrorAndFinish(String msg) {
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    @Override
    public void showProductQueryError() {
        // The error dialog is created once and reused on later errors. Both of its callbacks do
        // nothing, so it only informs the user.
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.createMessageFull("商品查询失败", false, false, "", "确定", new CancelCallback() {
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
    public void dismissChannelDialog() {
        // Checks `isAdded` so that a dialog never shown, or already removed, is not dismissed.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showChannelDialog() {
        // The dialog shows the goods name carried by the create payload. Its two choices go to the
        // presenter, and closing it also closes this screen.
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onFirstChannel() {
                mPresenter.selectFirstChannel();
            }

            @Override
            public void onSecondChannel() {
                mPresenter.selectSecondChannel();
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
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> records) {
        SelectGoodsCategoryDialog dialog = SelectGoodsCategoryDialog.newInstance(records);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void showSubmitFailed(String msg) {
        // Falls back to a generic failure message when the presenter gives none.
        showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
    }

    @Override
    public void showError(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void addCoverImage(BBSSharePicEntry pic) {
        // Silently ignores pictures beyond the six-image cap. This check is what actually enforces
        // the limit for the load callbacks and uploads.
        if (coverImgList.size() >= maxPicCount) {
            return;
        }

        CoverImgBean info = new CoverImgBean();
        // Width and height are copied only when positive. A picture known only by URL, as in the
        // product callbacks, keeps the bean's default size.
        if (pic.width > 0) {
            info.setWidth(pic.width);
        }
        if (pic.height > 0) {
            info.setHeight(pic.height);
        }
        info.setUrl(pic.picWebUrl);

        coverImgList.add(info);
        // The adapter already holds this list. Setting it again is how the new image is announced
        // to the adapter.
        picAdapter.setData(coverImgList);
    }

    /**
     * Shows the cover images in the horizontal list, each with a delete button. `coverImages` is
     * the activity's own list, so removals here change what gets submitted.
     */
    public class CoverPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CoverImgBean> coverImages;
        private LayoutInflater inflater;

        public CoverPicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, which is why `setData` must run before the adapter
            // is attached.
            return coverImages.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;

            CoverImgBean coverImage = coverImages.get(position);

            // Images are center-cropped with a placeholder and a cross-fade, and decoded resources
            // are cached on disk.
            Glide.with(mContext).load(coverImage.getUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .transition(FadeTransitions.crossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(picViewHolder.shareImage);

            picViewHolder.deleteImage.setVisibility(View.VISIBLE);
            picViewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes from the shared list and redraws every item, so the image disappears
                    // from the form and from the next save.
                    coverImages.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        /**
         * Stores the reference, not a copy, and redraws the whole list.
         */
        public void setData(List<CoverImgBean> coverImages) {
            this.coverImages = coverImages;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one cover image cell, found by id in the cell layout.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView shareImage;
        public TextView uploadStatusText;
        public ImageView deleteImage;

        public PicViewHolder(View itemView) {
            super(itemView);
            shareImage = itemView.findViewById(R.id.share_pic);
            uploadStatusText = itemView.findViewById(R.id.tv_upload_status);
            deleteImage = itemView.findViewById(R.id.share_pic_del);
        }

    }

    /**
     * Formats in the device's default time zone with day precision. The pickup listener appends a
     * time to this text before parsing it again.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * The minute-precision form is used for the sale start and end labels.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Counts the selected stores, scanning from the end so that the recorded name is that of the
     * last selected store in list order. One store shows its name, more show a count such as 3
     * stores chosen, and none shows the choose prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> list) {
        int size = 0;
        String name = "";
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                if (TextUtils.isEmpty(name)) {
                    name = list.get(i).getStorename();
                }
                size++;
            }
        }

        if (size == 1) {
            shopText.setText(name);
        } else if (size > 1) {
            shopText.setText("已选择" + size + "家门店");
        } else {
            shopText.setText("请选择门店");
        }
    }

    /**
     * Writes the form into `editRequest` and returns false with a toast at the first missing or
     * invalid value. Quantity comes from the spec rows when the spec view is open, and from the
     * quantity input otherwise.
     */
    public boolean validateEditForm() {
        if (specsView.isOpen()) {
            editRequest.getSpecs().clear();
            ArrayList<SpecsProductInfo> list = specsView.getData();
            for (SpecsProductInfo info : list) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(info.getSkuId());
                // Each spec row's stock text is parsed as an int and sent with its sku id. In edit
                // mode these are the only per-row fields resent.
                goodsInfo.setGoods_num(Integer.valueOf(info.getStock()));
                editRequest.getSpecs().add(goodsInfo);
            }
        } else {
            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            // The quantity may not fall below `minCount`, and the toast states the bound as
            // greater than `minCount` - 1. For example, with `minCount` 5, an entry of 4 is
            // rejected and 5 is accepted.
            if (Integer.valueOf(numberEdit.getText().toString()) < minCount) {
                showToast("商品数量需大于" + (minCount - 1));
                return false;
            }
            editRequest.setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
        }
        editRequest.setToken(token);
        editRequest.setDisplay(displayFlag);

        if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        editRequest.setGoods_name(productNameEdit.getText().toString());

        if (coverImgList == null || coverImgList.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        // The cover list is sent by reference, so any image change after this point would also
        // change the payload.
        editRequest.setCover_img(coverImgList);

        editRequest.setDelivery_type(deliveryType);

        editRequest.getExtend().setDesc(description);
        editRequest.getExtend().setAd_desc(promotionEdit.getText().toString().trim());

        // The edit request has no coupon flag, so that stays on request; the share settings below
        // are written to editRequest.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        // A commission of zero counts as not entered. The commission must also stay below the sale
        // price times 100; for example, with a price of "9.90" the bound is 990, and any
        // commission of 990 or more is rejected.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }

            editRequest.getExtend().setShare_key_enable(true);
            editRequest.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type 5 sends three amounts: the first as the commission, the second as the
            // recruit amount and the third as the enrol amount. Other types send the single amount
            // as the commission.
            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                editRequest.getExtend().setCom(shareEarnView.getFirstEarn());
                editRequest.getExtend().setRecruit_amount(shareEarnView.getSecondEarn());
                editRequest.getExtend().setEnrol_amount(shareEarnView.getThirdEarn());
            } else {
                editRequest.getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            editRequest.getExtend().setShare_key_enable(false);
        }

        return true;
    }

    /**
     * Fills the create payload with the product data and returns false with a toast at the first
     * gap. With the spec view open, each spec row becomes a goods entry in the specs list.
     * Otherwise one goods entry is appended to the goods list, which the save handler has just
     * reset.
     */
    public boolean buildCreateRequest() {
        if (specsView.isOpen()) {
            request.getSpecs().clear();
            ArrayList<SpecsProductInfo> list = specsView.getData();

            for (SpecsProductInfo info : list) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(info.getSkuId());
                goodsInfo.setGoods_name(info.getSkuName());
                // Spec rows carry their prices and stock as text, which is parsed straight into
                // the entry without scaling.
                goodsInfo.setOriginal_price(Long.valueOf(info.getSkuReferPrice()));
                goodsInfo.setFloor_price(Long.valueOf(info.getPrice()));
                goodsInfo.setGoods_num(Integer.valueOf(info.getStock()));

                // This local list shadows the `coverImgList` field inside the loop. It holds only
                // the row's own picture, while the check and assignment after the loop use the
                // field's cover images.
                ArrayList<CoverImgBean> coverImgList = new ArrayList<>();
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(info.getPic());
                coverImgList.add(coverImgBean);

                goodsInfo.setCover_img(coverImgList);

                // Each attribute and option pair of a row becomes a name and value entry in its
                // spec group. Rows without specs get no group.
                if (info.getSpecs() != null && !info.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroup = new ArrayList<>();
                    for (SpecsProductInfo.Specs spec : info.getSpecs()) {
                        SpecsGroup specsGroupObj = new SpecsGroup();
                        specsGroupObj.setName(spec.getAttrName());
                        specsGroupObj.setValue(spec.getOptionName());
                        specsGroup.add(specsGroupObj);
                    }
                    goodsInfo.setSpec_group(specsGroup);
                }

                request.getSpecs().add(goodsInfo);
            }
            if (coverImgList == null || coverImgList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.setCover_img(coverImgList);

            if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.setGoods_name(productNameEdit.getText().toString());
            // In the spec path the promotion text and description go on the extend, while the
            // single-item path below puts them on the goods entry.
            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
                request.getExtend().setDesc(description);
            }
        } else {
            RequestGoodsInfo info = new RequestGoodsInfo();
            request.getGoods().add(info);
            // Without a chosen product the entry carries no sku id. It is still built and sent if
            // every other check passes.
            if (product != null) {
                request.getGoods().get(0).setSku_id(product.getSkuId());
                request.getGoods().get(0).setGoods_detail(product.getGoods_detail());
            }
            if (coverImgList == null || coverImgList.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.getGoods().get(0).setCover_img(coverImgList);
            if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
                showToast("请输入商品名称");
                return false;
            }
            request.getGoods().get(0).setGoods_name(productNameEdit.getText().toString());

            if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            }
            // The price text is scaled by `multiplyByHundred`, and `longValue` drops any remaining
            // fraction. A result of zero or less is rejected, which also rejects an entry of 0.
            String originalPriceStr = AmountFormatter.multiplyByHundred(priceEdit.getText().toString());
            long originalPrice = new BigDecimal(originalPriceStr).longValue();

            if (originalPrice <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(originalPrice);

            if (TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                showToast("请输入秒杀价");
                return false;
            }
            String seckillPriceStr = AmountFormatter.multiplyByHundred(activePriceEdit.getText().toString());
            long seckillPrice = new BigDecimal(seckillPriceStr).longValue();

            if (seckillPrice <= 0) {
                showToast("商品秒杀价不能为0");
                return false;
            }

            request.getGoods().get(0).setFloor_price(seckillPrice);

            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }

            request.getGoods().get(0).setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
            request.getGoods().get(0).setAd_desc(promotionEdit.getText().toString().trim());
            request.getGoods().get(0).setDesc(description);
        }
        return true;
    }

    /**
     * Writes the theme, times, purchase limit, display flag, stores, coupon, share and refund
     * settings into `request`. It runs after `buildCreateRequest` and returns false with a toast
     * at the first problem.
     */
    public boolean validateSeckillForm() {
        if (selectedCouponType == null) {
            showToast("请选择活动主题");
            return false;
        }
        request.setType(selectedCouponType.getTagnum());

        // The time checks apply only in create mode. Each value must be set, and the end may not
        // come before the start.
        if (isNew) {
            if (seckillStartTime <= 0) {
                showToast("请选择秒杀开始时间");
                return false;
            }
            if (seckillEndTime <= 0) {
                showToast("请选择抢秒杀結束时间");
                return false;
            }

            if (seckillEndTime < seckillStartTime) {
                showToast("秒杀结束时间不能早于秒杀开始时间");
                return false;
            }

            // The sale may last at most 24 h, which is 86,400,000 ms. A negative span, where the
            // end is before the start, is rejected above.
            if (seckillEndTime - seckillStartTime > 24 * 60 * 60 * 1000) {
                showToast("秒杀时间不超过24小时");
                return false;
            }

            // The pickup bounds only need to be set here. `validateTimeRange` then checks their
            // order and that the end has not passed.
            if (deliveryStartTime <= 0) {
                showToast("请输入提货开始时间");
                return false;
            }
            if (deliveryEndTime <= 0) {
                showToast("请输入提货结束时间");
                return false;
            }
        }

        if (TextUtils.isEmpty(buyMaxEdit.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        // The purchase limit text is already limited to the range 1 to 10000 by its input filter,
        // so it parses as an int.
        request.setUser_goods_limit(Integer.valueOf(buyMaxEdit.getText().toString()));
        request.setDisplay(displayFlag);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }

        ArrayList<String> stored = new ArrayList<>();
        ArrayList<ShopInfo> serviceShops = new ArrayList<>();

        // Store ids come from the list that matches the service type. For any other service type
        // the list stays empty, and save stops with the choose-store toast.
        if (request.getService_type() == 2) {
            serviceShops = shopList;
        } else if (request.getService_type() == 3) {
            serviceShops = deliveryShopList;
        }

        for (ShopInfo info : serviceShops) {
            if (info.isSelect()) {
                stored.add(info.getStoreid());
            }
        }

        if (stored.isEmpty()) {
            showToast("请选择门店");
            return false;
        }

        request.setDelivery_type(deliveryType);
        request.getExtend().setStore_list(stored);

        // A use-coupon flag of 2 means allowed and 1 means not allowed, the same coding that
        // `onEditDataLoaded` reads back.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            BigDecimal decimal;
            // With spec rows, the commission bound comes from `specsView.getZuidijia()` as given.
            // Otherwise it is the sale price text times 100, and a commission at or above the
            // bound is rejected.
            if (specsView.isOpen()) {
                decimal = new BigDecimal(specsView.getZuidijia());
            } else {
                decimal = new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
            }

            if (new BigDecimal(shareEarnView.getMoney()).compareTo(decimal) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }

            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type 5 maps the three amounts as first to commission, second to enrol and
            // third to recruit.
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

        // Refund flag 1 means the cancel-order switch is on and 0 means it is off. It is set only
        // when creating, because editing locks the switch.
        if (isNew) {
            if (cancelOrderView.isOpen()) {
                request.setRefund_flag(1);
            } else {
                request.setRefund_flag(0);
            }
        }

        return true;
    }

    private boolean validateTimeRange() {
        if (isNew) {
            // Rejects a pickup start that comes after the end. The check is skipped while either
            // bound is still zero.
            if (deliveryStartTime != 0 && deliveryEndTime != 0 && deliveryStartTime > deliveryEndTime) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }

            // The end time is passed in seconds. A pickup end already in the past stops the save,
            // even when both bounds are in the correct order.
            if (TimeValidator.isBeforeNow(deliveryEndTime / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }

        return true;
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
    public void onEventMainThread(ProductListEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }

        if (TextUtils.isEmpty(activityId)) {
            coverImgList.clear();
            picAdapter.setData(coverImgList);

            if (product != null) {
                product.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(event.getInfo().getSkuId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        if (TextUtils.isEmpty(activityId)) {
            coverImgList.clear();
            picAdapter.setData(coverImgList);

            if (product != null) {
                product.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsInfo(event.getInfo());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> couponSelectList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {

            for (int i = 0; i < event.getList().size(); i++) {
                boolean hasExist = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        hasExist = true;
                    }
                }

                if (!hasExist) {
                    couponSelectList.add(event.getList().get(i));
                }
            }
            couponList.addAll(couponSelectList);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    newList.add(couponList.get(i));
                }
                couponList = newList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(0, couponList, isNew);
        }

        // The ticket list of the active payload is rebuilt from the coupon list with codes only.
        // This runs even when the event carries nothing, keeping the two lists in step.
        if (isNew) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo couponDetailsInfo : couponList) {
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(couponDetailsInfo.getC_bmd5());
                    request.getExtend().getTicket_list().add(couponInRequestInfo);
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                editRequest.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo couponDetailsInfo : couponList) {
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(couponDetailsInfo.getC_bmd5());
                    editRequest.getExtend().getTicket_list().add(couponInRequestInfo);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {

        // Removes the first coupon with a matching code from the display list and from the active
        // payload's tickets. The `break` after each removal ends the for-each loop before it can
        // advance past a changed list.
        if (event != null && event.getInfo() != null) {
            if (couponList != null) {
                for (CouponDetailsInfo couponDetailsInfo : couponList) {
                    if (TextUtils.equals(couponDetailsInfo.getC_bmd5(), event.getInfo().getC_bmd5())) {
                        couponList.remove(couponDetailsInfo);
                        break;
                    }
                }
            }

            if (isNew) {
                if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                    for (CouponInRequestInfo couponInRequestInfo : request.getExtend().getTicket_list()) {
                        if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                            request.getExtend().getTicket_list().remove(couponInRequestInfo);
                            break;
                        }
                    }
                }
            } else {
                if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                    for (CouponInRequestInfo couponInRequestInfo : editRequest.getExtend().getTicket_list()) {
                        if (TextUtils.equals(couponInRequestInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                            editRequest.getExtend().getTicket_list().remove(couponInRequestInfo);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DescEvent event) {
        if (event == null) {
            return;
        }
        // Takes the text from the description editor and shows it. It is written to the payload on
        // save.
        description = event.getDesc();
        descText.setText(description);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        if (event != null && event.getData() != null) {
            // A sku picked on another screen starts a goods-detail load, and the loading indicator
            // stays up until a callback hides it.
            showLoadingProgress();
            mPresenter.loadGoodsDetail(event.getData().getSkuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event != null && event.getData() != null) {
            // A store picked in the store dialog is handed to the presenter.
            mPresenter.selectShop(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        // An empty or missing list is ignored so that a cancelled pick does not clear the stores.
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }

        // Replaces the contents of the existing list object rather than the reference. The first
        // selected store again becomes the coupon view's second store.
        shopList.clear();
        shopList.addAll(event.getShopList());
        for (ShopInfo shopInfo : shopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }

        updateShopText(shopList);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }
        // A refresh request repeats the first-channel choice through the presenter.
        mPresenter.selectFirstChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }

        // Type 1 clears the coupons and the active payload's tickets. Type 3 hides the product
        // section when toggled on and shows it when toggled off.
        if (event.getType() == 1) {
            couponList.clear();
            if (isNew) {
                if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                    request.getExtend().getTicket_list().clear();
                }
            } else {
                if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                    editRequest.getExtend().getTicket_list().clear();
                }
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductClearEvent event) {
        if (event == null) {
            return;
        }
        product = null;
        productNameEdit.setText("");
        priceEdit.setText("");
        richTextStatusText.setText("");

        coverImgList.clear();
        picAdapter.setData(coverImgList);

        shopText.setText("请选择门店");

        sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        // Lets another screen close this one through the event bus.
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProductEvent event) {
        // Hides the whole product card section when another screen asks for it.
        sectionView.setVisibility(View.GONE);
    }
}
