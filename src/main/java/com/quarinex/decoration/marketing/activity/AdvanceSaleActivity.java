/*
 * Builds the form for creating a pre-sale marketing activity and submits it through
 * AdvanceSalePresenter. The form covers the product, cover pictures, deposit and inflation
 * amounts, sale, payment and pick-up times, stores, coupons and optional settings. onCreate binds
 * the views, sets up one shared date picker and requests the shop list and config rules; when an
 * "activity_id" extra is present, the shop-list callback then loads that activity's details into
 * the form. Product picks, store lists, coupons, tags and toggles come back from other screens as
 * EventBus events, and each handler writes into the one AdvanceSaleRequest field. On save,
 * validateGoodsInfo, validateForm and validateSaleTimes run in that order, and the presenter gets
 * the request only when all three pass.
 */
package com.quarinex.decoration.marketing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.SelectChannelDialog;
import com.quarinex.decoration.marketing.dialog.SelectGoodsCategoryDialog;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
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
import com.quarinex.decoration.marketing.model.SpecsGroup;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.presenter.AdvanceSaleContract;
import com.quarinex.decoration.marketing.presenter.AdvanceSalePresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import io.reactivex.functions.Consumer;

import callback.CancelCallback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import channeldialog.ChannelDialogCallback;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.FinishEvent;
import marketingevent.HideProductEvent;
import marketingevent.ProductClearEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.ToggleEvent;

import route.Route;

import marketingutil.EmojiInputFilter;
import marketingutil.RangeInputFilter;
import marketingutil.TimeValidator;

import goodsevent.GoodsDetailEvent;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import shopevent.ShopSelectedEvent;

/**
 * Registered with the router as "createpresell". The class is the presenter's view: the presenter
 * reads the form through getRequest and reports results back through the on... callbacks. It is
 * also the upload callback through which BatchImageUtils delivers each uploaded picture.
 */
@Route(path = "createpresell")
public class AdvanceSaleActivity extends BSBaseActivity<AdvanceSaleContract.View, AdvanceSalePresenter> implements AdvanceSaleContract.View, BatchImageUtils.ImageUploadCallback {

    /**
     * Read from the launching intent's "activity_id" extra. When it is non-empty, onShopListLoaded
     * asks for that activity's details, and product-change events keep the current cover pictures
     * instead of clearing them.
     */
    private String activityId;

    /**
     * The one request that every handler and validator writes into. It is created in onCreate
     * before initTimePicker and initView, whose listeners capture it, and createAdvanceSale sends
     * it as it stands.
     */
    private AdvanceSaleRequest request;

    /**
     * Shows coverImgList in the horizontal picture row and is handed that list again after each
     * change.
     */
    private PicAdapter picAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Rebuilt from timePicker on every time-field click, so the finish button in the custom layout
     * always acts on the picker that is currently shown.
     */
    private TimePickerView pickerView;
    /**
     * One builder serves all six time fields; its selection listener uses timeSelectType to decide
     * which field gets the picked date.
     */
    private TimePickerBuilder timePicker;

    // 0、1 提货开始/结束，2、3 预售开始/结束，4、5 尾款支付开始/结束
    private int timeSelectType;
    /**
     * Created in onCreate, given every onActivityResult and released in onDestroy; uploaded
     * pictures come back through onImageUploaded.
     */
    private BatchImageUtils batchImageUtils;
    /**
     * Created the first time a goods query fails and reused for each later failure.
     */
    private BaseConfirmDialog confirmDialog;
    /**
     * Kept so that dismissChannelDialog and the dialog's own callbacks can close the instance that
     * is showing.
     */
    private SelectChannelDialog selectChannelDialog;

    /**
     * The product bound to the form; null means no product is chosen, and the product card then
     * shows its add prompt.
     */
    private ProductInfo productInfo;

    /**
     * These six times are epoch milliseconds and 0 means not chosen yet, which validateForm
     * rejects. The matching request fields hold the same moments in seconds.
     */
    private long preSaleStart;
    private long preSaleEnd;
    private long finalPayStart;
    private long finalPayEnd;
    private long deliveryStart;
    private long deliveryEnd;

    /**
     * Set to 1 or 2 by the showMiniIcon toggle, where 1 shows the checked icon; the value is
     * copied into the request on each toggle and again in validateForm.
     */
    private int displayState = 1;

    // 2 收起更多设置，1 展开更多设置
    private int activityType = 2;

    /**
     * Caps coverImgList. pickImages refuses to open the album at this count and asks it for only
     * the remaining slots, and addCoverImage drops any picture beyond it.
     */
    public final int maxPicCount = 6;

    /**
     * Stores used when the service type is 2. They are filled by onShopListLoaded or
     * ShopListEvent, their select flags are counted by refreshShopCount, and validateForm collects
     * their ids.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores used when the service type is 3. bindUseStoreList rebuilds the list with every entry
     * preselected, and the store dialog shows it read-only.
     */
    private ArrayList<ShopInfo> otherShopList = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView. The request's ticket_list mirrors them as code-only
     * entries, and the selection handler trims the list to ten.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Cover pictures for the activity. It is sent as the cover list of the request or of its
     * single goods entry, and it must be non-empty to save.
     */
    private ArrayList<CoverImgBean> coverImgList = new ArrayList<>();

    public TitleBarLayout titleBar;

    /**
     * When isOpen is true the form prices by spec: validateGoodsInfo sends one entry per spec, and
     * the price checks use the values from getZuidijia and getZuigaojia instead of
     * activePriceEdit.
     */
    public SpecsViewForAdvanceSale specsView;

    public LinearLayout productLayout;

    /**
     * The product card. Its tv_none prompt and tv_content block are swapped depending on whether a
     * product is bound.
     */
    public View sectionView;

    public EditText activePriceEdit;
    public EditText numberEdit;

    /**
     * The deposit amount as typed. validateForm scales it with multiplyByHundred and truncates it
     * to an int before storing it on the extend.
     */
    public EditText depositEdit;

    /**
     * The amount the deposit is worth once inflated. It must be strictly greater than the deposit,
     * and the difference drives the kediTips hint.
     */
    public EditText inflationEdit;

    /**
     * Hint showing how much the inflated deposit takes off and the resulting price. It is hidden
     * whenever an input is empty or the inflation amount does not exceed the deposit.
     */
    public TextView kediTips;

    public TextView advanceStartTime;
    public TextView advanceEndTime;

    public TextView payStartTime;
    public TextView payEndTime;

    public EditText nameEdit;

    public RecyclerView picList;
    public LinearLayout addPicLayout;

    public EditText promotionEdit;

    public TextView serverTypeText;

    public TextView managerRecommendText;

    public TextView richTextStatus;

    public ImageView showMiniIcon;

    public TextView productShopText;


    public TextView startTimeText;
    public TextView choiceStartTime;
    public TextView endTimeText;
    public TextView choiceEndTime;

    public TextView collapseText;
    public TextView expandText;
    public LinearLayout settingLayout;

    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public InviteDataView inviteDataView;
    public BuyLimitView buyLimitView;

    /**
     * Save button. Its clicks are throttled and run the three validators before createAdvanceSale.
     */
    public TextView saveText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no activity id this is a new activity, so the product chooser opens at once with
        // specs shown and services hidden. The id is stored in activityId in the same expression.
        if (TextUtils.isEmpty(activityId = getIntent().getExtras().getString("activity_id"))) {
            Router.getInstance().build("prechoiceproduct").withBoolean("isshowspecs", true).withBoolean("isshowservice", false).navigation(mContext);
        }

        titleBar = findViewById(R.id.title_bar);
        specsView = findViewById(R.id.specs_layout);
        productLayout = findViewById(R.id.product_layout);
        sectionView = findViewById(R.id.ll_section0);

        activePriceEdit = findViewById(R.id.et_product_active_price);

        numberEdit = findViewById(R.id.et_product_number);
        depositEdit = findViewById(R.id.et_product_dingjin);
        inflationEdit = findViewById(R.id.et_product_kedi);
        kediTips = (TextView) findViewById(R.id.kedi_tips);

        advanceStartTime = findViewById(R.id.advancesale_starttime);
        advanceEndTime = findViewById(R.id.advancesale_endtime);

        payStartTime = findViewById(R.id.pay_starttime);
        payEndTime = findViewById(R.id.pay_endtime);
        nameEdit = findViewById(R.id.et_product_name);

        picList = findViewById(R.id.rv_pic_list);
        addPicLayout = findViewById(R.id.ll_add_pic);
        promotionEdit = findViewById(R.id.et_product_promotion);
        serverTypeText = findViewById(R.id.server_type);
        managerRecommendText = findViewById(R.id.manager_recommend);
        richTextStatus = findViewById(R.id.product_richtext_status);
        showMiniIcon = findViewById(R.id.show_mini);
        productShopText = findViewById(R.id.product_shop);

        startTimeText = findViewById(R.id.start_time);
        choiceStartTime = findViewById(R.id.choice_start_time);
        endTimeText = findViewById(R.id.end_time);
        choiceEndTime = findViewById(R.id.choice_end_time);


        collapseText = findViewById(R.id.shouqi);
        expandText = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);

        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        inviteDataView = findViewById(R.id.inviteDataView);
        buyLimitView = findViewById(R.id.buyLimitView);
        saveText = findViewById(R.id.tv_save);

        // BatchImageUtils receives this activity for all three constructor arguments, one of them
        // being the ImageUploadCallback, and init must run before any album result comes back.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();
        // Registered before any other screen can post a result; onDestroy unregisters it.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.setTitleBar(titleBar, this, "创建预售活动", null, true);
        // The request must exist before initTimePicker and initView, since their listeners write
        // into it, and before the next line starts the extend's store list as an empty list.
        request = new AdvanceSaleRequest();
        initTimePicker();
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        // The loading indicator stays up until onShopListLoaded hides it. When an activity id is
        // present it stays up further, until the detail callback.
        showLoadingProgress();
        mPresenter.getShopList();
        // Config rules load independently of the shop list and only fill the rule texts of the
        // coupon, share and cancel views.
        mPresenter.getConfigInfo();
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDay(Date date) {
        // Day-only form. The delivery handlers format the picked date with it and parse it back
        // with a fixed time of day appended.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @SuppressLint("SimpleDateFormat")
    private String formatDateTime(Date date) {
        // Minute-precision form used for the pre-sale and final-payment labels.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private void initTimePicker() {
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        // Sets only year, month and day to today's values; hour and minute keep the current time,
        // so the picker's lower bound is the present moment.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Seconds are zeroed so the stored times fall on whole minutes; picking 10:30
                // stores 10:30:00 whatever second the dialog was confirmed.
                date.setSeconds(0);

                // Delivery start keeps only the day, pinned to 00:00:00, so any time picked on a
                // day becomes that day's midnight.
                if (timeSelectType == 0) {
                    startTimeText.setText(formatDay(date));
                    choiceStartTime.setVisibility(View.GONE);
                    deliveryStart = DateUtils.parse(formatDay(date) + " 00:00:00").getTime();
                    // Stored on the extend in seconds, cast to int.
                    request.getExtend().setBuy_start_time((int) (deliveryStart / 1000L));
                    return;
                } else if (timeSelectType == 1) {
                    endTimeText.setText(formatDay(date));
                    choiceEndTime.setVisibility(View.GONE);
                    deliveryEnd = DateUtils.parse(formatDay(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliveryEnd / 1000L));
                    return;
                } else if (timeSelectType == 2) {
                    advanceStartTime.setText(formatDateTime(date));
                    preSaleStart = date.getTime();
                    request.setPre_start_time(preSaleStart / 1000L);
                    return;
                } else if (timeSelectType == 3) {
                    advanceEndTime.setText(formatDateTime(date));
                    preSaleEnd = date.getTime();
                    request.setPre_end_time(preSaleEnd / 1000L);
                    return;
                } else if (timeSelectType == 4) {
                    payStartTime.setText(formatDateTime(date));
                    finalPayStart = date.getTime();
                    request.setDue_start_time(finalPayStart / 1000L);
                    return;
                } else if (timeSelectType == 5) {
                    payEndTime.setText(formatDateTime(date));
                    finalPayEnd = date.getTime();
                    request.setDue_end_time(finalPayEnd / 1000L);
                    return;
                }
            }
        })
                .setDate(startDate)// 起始日期
                .setRangeDate(startDate, endDate)// 起始终止日期
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_finish);
                        tvTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCyclic(false)// 是否循环滚动
                .setDividerColor(getResources().getColor(R.color.line_color))// 分割线的颜色
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Replaces the bound product with one built from a goods detail. It fills the name, price and
     * description status, swaps the cover pictures for the product's pictures, then redraws the
     * product card. The description is written both to productInfo and to the request's extend.
     */
    private void bindGoodsDetail(GoodsDetails.ResultBean bean) {
        productInfo = new ProductInfo();
        productInfo.setSkuId(bean.getSkuId());
        productInfo.setSkuName(bean.getSkuName());
        productInfo.setSkuReferPrice(bean.getReferPrice());


        String mGoodsDetail = bean.getSkuHyperTextDesc();
        productInfo.setGoods_detail(mGoodsDetail);
        request.getExtend().setGoods_detail(mGoodsDetail);
        nameEdit.setText(bean.getSkuName());
        activePriceEdit.setText(AmountFormatter.formatHundredthOption(bean.getReferPrice(), true));

        // An empty detail and the string "[]" both count as no description, so the status text is
        // cleared.
        if (TextUtils.isEmpty(mGoodsDetail) || "[]".equals(mGoodsDetail)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }

        List<GoodsDetails.ResultBean.PicListBean> picList = bean.getPicList();
        if (picList != null && !picList.isEmpty()) {
            // The first product picture becomes the card's thumbnail.
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }

        // Covers are cleared first so a new product's pictures replace the old ones. addCoverImage
        // stops at maxPicCount, so a product with nine pictures ends up with six covers.
        coverImgList.clear();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean item : picList) {
                BBSSharePicEntry temp = new BBSSharePicEntry();
                temp.picWebUrl = item.getUrl();
                if (coverImgList.size() <= maxPicCount) {
                    addCoverImage(temp);
                }
            }
        }

        bindProductInfo(productInfo, true);
    }

    /**
     * Redraws the store label and the product card. Service type 2 counts shopList and type 3
     * counts otherShopList. With no product, or a product without a name, the card shows the add
     * prompt, whose button asks the presenter to check the goods channel. Otherwise it shows the
     * name and thumbnail, plus change and cancel handlers when canChange is true.
     */
    private void bindProductInfo(ProductInfo productInfo, boolean canChange) {

        if (request != null && request.getService_type() == 2) {
            refreshShopCount(shopList);
        }

        if (request != null && request.getService_type() == 3) {
            refreshShopCount(otherShopList);
        }


        updateBusinessTypeTexts();

        if (productInfo == null || TextUtils.isEmpty(productInfo.getSkuName())) {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.checkGoodsChannel();
                }
            });
        } else {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextAndShow(sectionView, R.id.tv_goods_title, productInfo.getSkuName());
            Glide.with(mContext)
                    .load(productInfo.getSkuPicUrl())
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) sectionView.findViewById(R.id.iv_goods));

            //我的服务
            if (request.getService_type() == 3) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            }
            //我的商品
            else if (request.getService_type() == 2) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }

            sectionView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);

            if (canChange) {
                // Change opens the product search screen with services hidden; the new pick comes
                // back through the event handlers.
                sectionView.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        args.putBoolean("showService", false);
                        Router.getInstance()
                                .build("decoration_search_product_v2")
                                .with(args)
                                .navigation(mContext);
                    }
                });

                // Cancel drops the product, returns the service type to 2 and redraws the card in
                // its empty state.
                sectionView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdvanceSaleActivity.this.productInfo = null;
                        request.setService_type(2);
                        bindProductInfo(AdvanceSaleActivity.this.productInfo, true);
                    }
                });
            }
        }
    }

    /**
     * Counts the selected stores and picks which name to show. The loop runs from the end, so
     * firstShop ends as the earliest selected store in list order. For example, with stores 1 and
     * 3 selected, store 3 is seen first and then store 1, count is 2, and the label reads
     * "已选择2家门店". One selection shows that store's name, and none shows the prompt.
     */
    private void refreshShopCount(ArrayList<ShopInfo> shopList) {
        int count;
        String firstShop = "";
        count = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                firstShop = shopList.get(i).getStorename();
                count++;
            }
        }

        if (count == 1) {
            productShopText.setText(firstShop);
        } else if (count > 1) {
            productShopText.setText("已选择" + count + "家门店");
        } else {
            productShopText.setText("请选择门店");
        }
    }


    /**
     * Shows "已选N项" with N the number of tags, and clears the text for a null or empty list.
     */
    private void updateTagCount(List<TagDataBean> tag) {
        if (tag != null && tag.size() > 0) {
            serverTypeText.setText(String.format("已选%s项", tag.size()));
        } else {
            serverTypeText.setText("");
        }
    }

    /**
     * Sets the text and makes the view visible if it was gone; an id missing from the parent
     * changes nothing.
     */
    private void setTextAndShow(View parentView, int id, String text) {
        TextView textView;
        textView = parentView.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Marked as edited when any one of avatar, text or video is non-empty; a null recommendation
     * or all three empty clears the status.
     */
    private void updateRecommendStatus(RecommendData recommendData) {
        if (recommendData != null && (!TextUtils.isEmpty(recommendData.getAvatar()) || !TextUtils.isEmpty(recommendData.getText()) || !TextUtils.isEmpty(recommendData.getVideo()))) {
            managerRecommendText.setText("已编辑内容");
        } else {
            managerRecommendText.setText("");
        }
    }


    private void initView() {
        // The empty product card is drawn first so its add button works before any product
        // arrives.
        bindProductInfo(productInfo, true);
        picAdapter = new PicAdapter(this);
        picAdapter.setData(coverImgList);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picList.setLayoutManager(layoutManager);
        picList.setAdapter(picAdapter);
        addPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickImages();
            }
        });
        // Quantity input uses a RangeInputFilter built with 1 and 10000.
        numberEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Recomputes the hint when the price changes. The hint is hidden if price, deposit or
        // inflation is empty. With specs open it is also hidden when the lowest spec value or the
        // inflation amount is strictly greater than the deposit, since compareTo returns 1 for
        // strictly greater.
        activePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(depositEdit.getText().toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(inflationEdit.getText().toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }


                BigDecimal depositValue = new BigDecimal(depositEdit.getText().toString());
                BigDecimal inflationValue = new BigDecimal(inflationEdit.getText().toString());

                if (specsView.isOpen()) {
                    BigDecimal minPriceValue = new BigDecimal(specsView.getZuidijia());
                    if (minPriceValue.compareTo(depositValue) == 1 || inflationValue.compareTo(depositValue) == 1) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                }

                // The remaining case passes the positive difference to showKediTips; for example,
                // inflation 30 and deposit 10 give "20".
                if (inflationValue.compareTo(depositValue) == 1) {
                    showKediTips(inflationValue.subtract(depositValue).toString());
                } else {
                    kediTips.setVisibility(View.GONE);
                }
            }
        });
        depositEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Recomputes the hint when the deposit changes. A price is needed only when specs are
        // closed, and an inflation amount is always needed.
        depositEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edittextStr = s.toString();
                if (TextUtils.isEmpty(edittextStr)) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }


                if (!specsView.isOpen() && TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }
                if (TextUtils.isEmpty(inflationEdit.getText().toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }

                BigDecimal depositValue;
                BigDecimal inflationValue;
                // Parsing is guarded so that text such as "." or "-" hides the hint; new
                // BigDecimal would otherwise throw NumberFormatException.
                try {
                    depositValue = new BigDecimal(edittextStr);
                    inflationValue = new BigDecimal(inflationEdit.getText().toString());
                } catch (NumberFormatException e) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }

                if (specsView.isOpen()) {
                    BigDecimal minPriceValue = new BigDecimal(specsView.getZuidijia());
                    if (minPriceValue.compareTo(depositValue) == 1 || inflationValue.compareTo(depositValue) == 1) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                }
                if (inflationValue.compareTo(depositValue) == 1) {
                    showKediTips(inflationValue.subtract(depositValue).toString());
                } else {
                    kediTips.setVisibility(View.GONE);
                }
            }
        });


        inflationEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Recomputes the hint when the inflation amount changes. Unlike the other two watchers, it
        // does not consult the spec values before comparing inflation with the deposit.
        inflationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String edittextStr = s.toString();
                if (TextUtils.isEmpty(edittextStr)) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }

                if (!specsView.isOpen() && TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }

                if (TextUtils.isEmpty(depositEdit.getText().toString())) {
                    kediTips.setVisibility(View.GONE);
                    return;
                }

                BigDecimal depositValue = new BigDecimal(depositEdit.getText().toString());
                BigDecimal inflationValue = new BigDecimal(edittextStr);

                if (inflationValue.compareTo(depositValue) == 1) {
                    showKediTips(inflationValue.subtract(depositValue).toString());
                } else {
                    kediTips.setVisibility(View.GONE);
                }
            }
        });

        // Clicks are throttled to one per 1500 ms, so a double tap opens one editor. The editor
        // gets the current description and is started for request code 5, which onActivityResult
        // handles.
        RxView.clicks(richTextStatus).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle args = new Bundle();
                String data = productInfo != null && !TextUtils.isEmpty(productInfo.getGoods_detail()) ? productInfo.getGoods_detail() : "";
                args.putString("data", data);
                args.putString("title", "活动详情描述");
                Router.getInstance()
                        .build("decoration_rich_text_editor")
                        .with(args)
                        .navigation(AdvanceSaleActivity.this, 5);
            }
        });

        // Each time field sets timeSelectType before building, so the shared listener writes into
        // the right field. The keyboard is hidden so it does not cover the picker. Rebuilding
        // applies the wheel flags just set.
        advanceStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timeSelectType = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        advanceEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timeSelectType = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        payStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timeSelectType = 4;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        payEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timeSelectType = 5;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        // Flips between 1 and 2 and swaps the icon so it matches; onActivityDetailLoaded uses the
        // same mapping.
        showMiniIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (displayState == 1) {
                    displayState = 2;
                    showMiniIcon.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayState = 1;
                    showMiniIcon.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayState);
            }
        });

        // Service type 2 opens the store dialog on shopList and it can be edited. Type 3 opens it
        // on otherShopList read-only. Any other type does nothing.
        productShopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(otherShopList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // Delivery pickers show only year, month and day, because the listener pins the time of
        // day itself.
        View.OnClickListener startTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timeSelectType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();

            }
        };
        startTimeText.setOnClickListener(startTimeClick);
        choiceStartTime.setOnClickListener(startTimeClick);

        View.OnClickListener endTimeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                timeSelectType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();

            }
        };

        endTimeText.setOnClickListener(endTimeClick);
        choiceEndTime.setOnClickListener(endTimeClick);

        // The current tags are copied into a fresh list for the tag screen; its result comes back
        // as ChooseTagEvent.
        serverTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<TagDataBean> tagDataBeanList = new ArrayList<>();
                if (request.getExtend() != null && request.getExtend().getTag_data() != null) {
                    tagDataBeanList.addAll(request.getExtend().getTag_data());
                }


                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", tagDataBeanList);

                Router.getInstance()
                        .build("tag_list")
                        .with(bundle)
                        .navigation(mContext);
            }
        });

        // The edit screen gets the current recommendation, which may be null; the result comes
        // back as SaveRecommendDataEvent.
        managerRecommendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());

                Router.getInstance()
                        .build("recommend_data")
                        .with(bundle)
                        .navigation(mContext);
            }
        });

        // Invite data is passed only when it is set. The guide screen answers with
        // SaveInviteDataEvent, and closing it sends CloseInviteDataEvent.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (request.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }

                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });

        // activityType records whether the extra settings are expanded (1) or collapsed (2). The
        // two buttons swap visibility so only the opposite action is offered.
        collapseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityType = 2;
                collapseText.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandText.setVisibility(View.VISIBLE);
            }
        });

        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityType = 1;
                collapseText.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);
            }
        });

        // Applies the starting value of activityType, which is 2, so the settings begin collapsed.
        if (activityType == 2) {
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }

        sendCouponView.setData(5, couponList, true);
        shareEarnView.setEditable(true);
        saveText.setText("创建预售活动");
        // Clicks are throttled. The goods list is reset on every attempt so that repeated taps do
        // not pile up entries. The validators run in order and the first failure shows its toast
        // and stops. onCreateSuccess handles the presenter's success.
        RxView.clicks(saveText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                request.setGoods(new ArrayList<>());
                if (!validateGoodsInfo()) {
                    return;
                }

                if (!validateForm()) {
                    return;
                }

                if (!validateSaleTimes()) {
                    return;
                }

                mPresenter.createAdvanceSale(request);

            }
        });
    }

    private void updateBusinessTypeTexts() {
        // Business type "2" and "1" each pick their own add-button title, and both set the same
        // tips string; any other value leaves the layout's text.
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextAndShow(sectionView, R.id.tv_add, getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1));
            setTextAndShow(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextAndShow(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextAndShow(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Runs only after validateForm, so all six times are already non-zero. Each check compares
     * milliseconds and stops at the first failure with a toast.
     */
    private boolean validateSaleTimes() {


        // The pre-sale must last at least one minute: an end 59 seconds after the start fails, and
        // an end one minute after passes.
        if (preSaleEnd - preSaleStart < 60 * 1000) {
            showToast("预售结束时间不能早于预售开始时间");
            return false;
        }

        // The end times are handed to TimeValidator in seconds.
        if (TimeValidator.isInvalid(preSaleEnd / 1000)) {
            showToast("预售结束时间不能早于当前时间");
            return false;
        }
        if (TimeValidator.isInvalid(finalPayEnd / 1000)) {
            showToast("尾款支付结束时间不能早于当前时间");
            return false;
        }
        // Delivery and final-payment ranges are checked for order only when both of their ends are
        // set.
        if (deliveryStart != 0 && deliveryEnd != 0 && deliveryStart > deliveryEnd) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (finalPayStart != 0 && finalPayEnd != 0 && finalPayStart > finalPayEnd) {
            showToast("尾款支付开始时间不能早于尾款支付结束时间");
            return false;
        }
        if (TimeValidator.isInvalid(deliveryEnd / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }


        // Final payment must open at least 3,600,000 ms after the pre-sale ends; an end at 20:00
        // with payment opening at 20:59 fails, while 21:00 passes.
        if (finalPayStart - preSaleEnd < 60 * 60 * 1000) {
            showToast("尾款开始支付时间须晚于预售结束时间至少一小时");
            return false;
        }

        // Both times are cut to midnight of their day before comparing, so delivery may start on
        // the same day as final payment ends. Only a delivery day before the final-payment end day
        // fails.
        Long prefix = DateUtils.parse(DateUtils.formatDate(finalPayEnd) + " 00:00:00").getTime();
        if (Long.valueOf(DateUtils.parse(DateUtils.formatDate(deliveryStart) + " 00:00:00").getTime()) - prefix < 0) {
            showToast("提货开始日期不可早于尾款开始支付日期");
            return false;
        }

        return true;
    }

    /**
     * kedi is the inflation amount minus the deposit, as a string. With specs open the resulting
     * price is the lowest spec value minus kedi, shown as a range up to the highest value minus
     * kedi unless the highest value is "0". Without specs it is the typed price minus kedi.
     */
    private void showKediTips(String kedi) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("即预售价立减" + kedi + "元");
        if (specsView.isOpen()) {
            if (TextUtils.equals(specsView.getZuigaojia(), "0")) {
                stringBuilder.append(",实际到手价" );
                // Spec values go through AmountFormatter.formatHundredth before kedi is
                // subtracted.
                stringBuilder.append(new  BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia())).subtract(new  BigDecimal(kedi)).toString());
                stringBuilder.append("元");
                kediTips.setText(stringBuilder.toString());
                kediTips.setVisibility(View.VISIBLE);
                return;
            } else {
                stringBuilder.append(",实际到手价" );
                stringBuilder.append(new  BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia())).subtract(new  BigDecimal(kedi)).toString());
                stringBuilder.append("-");
                stringBuilder.append(new  BigDecimal(AmountFormatter.formatHundredth(specsView.getZuigaojia())).subtract(new  BigDecimal(kedi)).toString());
                stringBuilder.append("元");
                kediTips.setText(stringBuilder.toString());
                kediTips.setVisibility(View.VISIBLE);
                return;
            }

        } else {
            // Without specs the hint is hidden unless the price is strictly greater than the
            // inflation amount. For example, price 100, inflation 30 and deposit 10 give
            // "即预售价立减20元,实际到手价80元", while a price of 30 with inflation 30 hides the hint.
            BigDecimal activePriceValue = new BigDecimal(activePriceEdit.getText().toString());
            BigDecimal kediValue = new BigDecimal(inflationEdit.getText().toString());
            if (activePriceValue.compareTo(kediValue) < 1) {
                kediTips.setVisibility(View.GONE);
                return;
            }else{
                stringBuilder.append(",实际到手价" );
                stringBuilder.append(new  BigDecimal(activePriceEdit.getText().toString()).subtract(new  BigDecimal(kedi)).toString());
                stringBuilder.append("元");
                kediTips.setText(stringBuilder.toString());
                kediTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the album for as many compressed images as slots remain; with 4 covers the album
     * allows 2. The result comes back under request code 2, which onActivityResult passes to
     * batchImageUtils.
     */
    public void pickImages() {
        if (coverImgList.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }

        int max_Num = maxPicCount - coverImgList.size();
        AlbumMediaOptions albumMediaOptions = new AlbumMediaOptions.Builder()
                .selectImage()
                .multiple()
                .setCompress(true)
                .setMaxCount(max_Num)
                .build();
        Album.getInstance()
                .setOptions(albumMediaOptions)
                .startForResult(this, 2);

    }

    /**
     * Builds the product from a marketing-detail response, using its single sku picture as both
     * thumbnail and cover, then binds its usable stores into otherShopList. Covers are appended
     * here and not cleared first.
     */
    @Override
    public void onSalableMarketingDetail(SalableMarketingDetail detail) {

        hideLoadingProgress();

        productInfo = new ProductInfo();
        productInfo.setSkuId(detail.getStkId());
        productInfo.setSkuName(detail.getStkName());
        productInfo.setSkuReferPrice(detail.getMemPrice());
        String skuDetailStr = detail.getSkuDetail();
        productInfo.setGoods_detail(skuDetailStr);
        nameEdit.setText(detail.getStkName());

        // An empty string and "[]" both count as no description, as in bindGoodsDetail.
        if (TextUtils.isEmpty(skuDetailStr) || "[]".equals(skuDetailStr)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();

        if (!TextUtils.isEmpty(detail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
            picListBean.setUrl(detail.getSkuPic());
            picList.add(picListBean);
        }

        if (!picList.isEmpty()) {
            productInfo.setSkuPicUrl(picList.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean item : picList) {
            BBSSharePicEntry temp = new BBSSharePicEntry();
            temp.picWebUrl = item.getUrl();
            if (coverImgList.size() <= maxPicCount) {
                addCoverImage(temp);
            }
        }

        bindProductInfo(productInfo, true);
        bindUseStoreList(detail);
    }


    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter();
    }

    @Override
    public CropImage.ActivityBuilder configCropImage(CropImage.ActivityBuilder options) {
        // A square 1:1 crop is requested, except on devices whose brand, model or manufacturer
        // string contains "HUAWEI", where the pair below is passed instead.
        int aspectX = 1;
        int aspectY = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            aspectX = 9998;
            aspectY = 9999;
        }
        options.setAspectRatio(aspectX, aspectY);
        return options;
    }


    @Override
    public void onRequestFailed(String errMsg) {

    }

    @Override
    public void onActivityDetailFailed(String errMsg) {
        // A failed detail load closes the screen, because the form cannot edit an activity it
        // could not read.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }


    @Override
    public AdvanceSaleResponse getResponse() {
        return null;
    }

    @Override
    public void onAdvanceSaleResponse(AdvanceSaleResponse response) {

    }

    @Override
    public void onCreateSuccess(String message) {
        // Shows the presenter's message and closes the form.
        ToastUtils2.show(mContext, message);
        finishActivity();
    }


    /**
     * Fills the form from an existing activity. The spec view is locked and the goods channel is
     * checked again. Names, covers, display state, description, coupons, prices, times, buy limit
     * and selected stores are then copied into both the views and the request.
     */
    @Override
    public void onActivityDetailLoaded(AdvanceSaleResponse response) {
        hideLoadingProgress();
        mPresenter.checkGoodsChannel();
        specsView.setCanEdit(false);
        productLayout.setVisibility(View.VISIBLE);
        sectionView.setVisibility(View.VISIBLE);
        nameEdit.setText(response.getGoods_name());
        // Covers are replaced only when the response has at least one; otherwise the current ones
        // stay.
        if(response.getCover_img() != null && !response.getCover_img().isEmpty()){
            coverImgList.clear();
            coverImgList.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }

        displayState = response.getDisplay();
        if (displayState == 1) {
            showMiniIcon.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniIcon.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        if (response.getExtend() != null) {
            promotionEdit.setText(response.getExtend().getAd_desc());
            if (TextUtils.isEmpty(response.getExtend().getGoods_detail()) || "[]".equals(response.getExtend().getGoods_detail())) {
                richTextStatus.setText("");
                if(productInfo == null){
                    productInfo = new ProductInfo();
                }
                productInfo.setGoods_detail("");
            } else {
                richTextStatus.setText("已编辑内容");
                if(productInfo == null){
                    productInfo = new ProductInfo();
                }
                productInfo.setGoods_detail(response.getExtend().getGoods_detail());
            }


            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                // The loop variable shadows the request field, which is why the field is reached
                // as this.request below. Each ticket becomes a display entry in couponList and a
                // code-only entry appended to the request's ticket list.
                for (CouponInRequestInfo request : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo temp = new CouponDetailsInfo();
                    temp.setC_bmd5(request.getCoupon_code());
                    temp.setC_name(request.getCoupon_name());
                    temp.setC_amt(request.getCoupon_amt());
                    temp.setC_iscash(request.getCoupon_type());
                    couponList.add(temp);

                    CouponInRequestInfo ticket = new CouponInRequestInfo();
                    ticket.setCoupon_code(request.getCoupon_code());
                    this.request.getExtend().getTicket_list().add(ticket);
                }
                sendCouponView.setData(5, couponList, false);
                sendCouponView.refresh();
            }

        }

        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption( response.getOriginal_price(), true));
        depositEdit.setText(AmountFormatter.formatLongMoneyOption(response.getDeposit_price(), true));
        inflationEdit.setText(AmountFormatter.formatLongMoneyOption(response.getInflation_price(), true));
        // A time of 0 is treated as unset and leaves the field alone. Stored seconds are
        // multiplied by 1000 to fill the millisecond fields used by the validators.
        if (response.getPre_start_time() != 0) {
            advanceStartTime.setText(DateUtils.formatDateTime(response.getPre_start_time() * 1000));
            request.setPre_start_time(response.getPre_start_time());
            preSaleStart = response.getPre_start_time() * 1000;
        }
        if (response.getPre_end_time() != 0) {
            advanceEndTime.setText(DateUtils.formatDateTime(response.getPre_end_time() * 1000));
            request.setPre_end_time(response.getPre_end_time());
            preSaleEnd = response.getPre_end_time() * 1000;
        }
        if (response.getDue_start_time() != 0) {
            payStartTime.setText(DateUtils.formatDateTime(response.getDue_start_time() * 1000));
            request.setDue_start_time(response.getDue_start_time());
            finalPayStart = response.getDue_start_time() * 1000;
        }
        if (response.getDue_end_time() != 0) {
            payEndTime.setText(DateUtils.formatDateTime(response.getDue_end_time() * 1000));
            request.setDue_end_time(response.getDue_end_time());
            finalPayEnd = response.getDue_end_time() * 1000;
        }
        buyLimitView.setNum("" + response.getUser_goods_limit());
        request.setUser_goods_limit(response.getUser_goods_limit());
        if (response.getExtend() != null) {
            // Store ids are matched against shopList. This works because getActivityDetail is
            // requested only from onShopListLoaded, after shopList has been assigned.
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {

                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }


            // The first selected store becomes the coupon view's second shop.
            for (ShopInfo shopInfo : shopList) {
                if (shopInfo.isSelect()) {
                    sendCouponView.setSecondShopInfo(shopInfo);
                    break;
                }
            }

            refreshShopCount(shopList);
            productShopText.setEnabled(true);
            request.getExtend().setStore_list(response.getExtend().getStore_list());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_advancesale;
    }

    @Override
    public void onImageUploaded(BBSSharePicEntry model) {
        // Uploaded pictures go through addCoverImage, so the cover cap applies to them too.
        addCoverImage(model);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the rich-text editor. Its result is stored in productInfo, created if
        // needed, and in the request's extend, then the status text is updated.
        if (data != null && requestCode == 5) {
            String result = data.getStringExtra("data");

            if(productInfo == null){
                productInfo = new ProductInfo();
            }
            productInfo.setGoods_detail(result);
            request.getExtend().setGoods_detail(result);
            if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                richTextStatus.setText("");
            } else {
                richTextStatus.setText("已编辑内容");
            }
        }

        // Every result, whatever its code, is also passed to batchImageUtils, which covers the
        // album's request code 2.
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AdvanceSaleRequest getRequest() {
        // The presenter reads the form through this; showChannelDialog takes its dialog goods name
        // from here.
        return request;
    }

    @Override
    public void addCoverImage(BBSSharePicEntry picEntry) {
        // A full list drops the picture silently. Width and height are copied only when positive,
        // so unknown sizes stay at the bean's defaults.
        if (coverImgList.size() >= maxPicCount) {
            return;
        }

        CoverImgBean bean = new CoverImgBean();
        if (picEntry.width > 0) {
            bean.setWidth(picEntry.width);
        }

        if (picEntry.height > 0) {
            bean.setHeight(picEntry.height);
        }
        bean.setUrl(picEntry.picWebUrl);
        coverImgList.add(bean);
        picAdapter.setData(coverImgList);
    }

    /**
     * When editing an existing activity, only the card is redrawn from a temporary product, and
     * productInfo takes just the sku id, keeping the activity's own description. A new activity
     * binds the whole goods detail instead.
     */
    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean model) {
        hideLoadingProgress();

        if(!TextUtils.isEmpty(activityId)){
            ProductInfo temp = new ProductInfo();
            temp.setSkuId(model.getSkuId());
            temp.setSkuName(model.getSkuName());

            List<GoodsDetails.ResultBean.PicListBean> picList = model.getPicList();
            if (picList != null && !picList.isEmpty()) {
                temp.setSkuPicUrl(picList.get(0).getUrl());
            }

            if (productInfo == null) {
                productInfo = new ProductInfo();
            }
            productInfo.setSkuId(model.getSkuId());

            bindProductInfo(temp,true);
            return;
        }

        bindGoodsDetail(model);
    }

    @Override
    public void onGoodsLoadFailed(String t) {
        hideLoadingProgress();
        showToast(t);
    }

    @Override
    public void onGoodsQueryFailed() {
        // The dialog is built once; both of its buttons only close it.
        if (confirmDialog == null) {
            confirmDialog = BaseConfirmDialog.createMessageFull("商品查询失败", false, false, "", "确定", new CancelCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
        }
        confirmDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void dismissChannelDialog() {
        if (selectChannelDialog != null && selectChannelDialog.isAdded()) {
            selectChannelDialog.dismiss();
        }
    }

    @Override
    public void showChannelDialog() {
        // The first choice calls confirmChannel and the second calls confirmOtherChannel. Closing
        // the dialog also finishes the activity, so there is no form without a chosen channel.
        selectChannelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onChooseFirst() {
                mPresenter.confirmChannel();
                selectChannelDialog.dismiss();
            }

            @Override
            public void onChooseSecond() {
                mPresenter.confirmOtherChannel();
                selectChannelDialog.dismiss();
            }

            @Override
            public void onClose(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });
        selectChannelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onGoodsCategoryLoaded(List<GoodsCategoryTreeModel.ResultBean> data) {
        // Shows the category tree the presenter loaded.
        SelectGoodsCategoryDialog dialog = SelectGoodsCategoryDialog.newInstance(data);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onConfigInfoLoaded(ConfigInfoResponse response) {
        // Each rule list is joined with "\r\n" after every entry, so ["a","b"] becomes
        // "a\r\nb\r\n".
        String rules = "";
        for (String useCoupon : response.getUseCoupon()) {
            rules += (useCoupon + "\r\n");
        }
        useCouponView.setRules(rules);


        rules = "";
        for (String shareRules : response.getSharedes()) {
            rules += (shareRules + "\r\n");
        }
        shareEarnView.setRules(rules);

        rules = "";
        for (String shareRules : response.getCanceldes()) {
            rules += (shareRules + "\r\n");
        }
        cancelOrderView.setRules(rules);
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        // Takes the presenter's list in place of the current one; later store selections live in
        // this instance.
        this.shopList = shopList;

        refreshShopCount(shopList);
        // The first store in the list becomes the coupon view's second shop.
        sendCouponView.setSecondShopInfo(this.shopList.get(0));

        // When editing, the loading indicator stays up until the activity detail arrives.
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.getActivityDetail(activityId);
        } else {
            hideLoadingProgress();
        }
    }

    /**
     * Rebuilds otherShopList from the detail's usable stores, each preselected, and refreshes the
     * label from it.
     */
    @Override
    public void bindUseStoreList(SalableMarketingDetail mInfo) {
        List<SalableMarketingDetail.UseStoreListBean> list = mInfo.getUseStoreList();
        otherShopList = new ArrayList<>();

        for (SalableMarketingDetail.UseStoreListBean useStoreListBean : list) {
            ShopInfo temp = new ShopInfo();
            temp.setStoreid(useStoreListBean.getUseStoreCode());
            temp.setStorename(useStoreListBean.getUseStoreName());
            temp.setSelect(true);
            otherShopList.add(temp);
        }

        refreshShopCount(otherShopList);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity, and release frees the image
        // helper set up in onCreate.
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }



    /**
     * Fills the goods part of the request, in one of two modes. With specs open, the spec list is
     * rebuilt from specsView and covers, name and promotion text go on the request itself.
     * Otherwise the single goods entry added here takes the sku, description, covers, name, price
     * and quantity. Any missing field shows a toast and returns false.
     */
    public boolean validateGoodsInfo() {

        if (specsView.isOpen()) {
            // The spec list is cleared first, so a repeated save does not add the same specs
            // twice.
            request.getSpecs().clear();
            for (SpecsProductInfo specsProductInfo : specsView.getData()) {
                RequestGoodsInfo temp = new RequestGoodsInfo();
                temp.setSku_id(specsProductInfo.getSkuId());
                temp.setGoods_name(specsProductInfo.getSkuName());
                // Price and stock strings must be whole numbers for Long.valueOf and
                // Integer.valueOf. Each spec gets a one-picture cover list from its own picture.
                temp.setOriginal_price(Long.valueOf(specsProductInfo.getPrice()));
                temp.setGoods_num(Integer.valueOf(specsProductInfo.getStock()));
                ArrayList<CoverImgBean> tempImgList = new ArrayList<>();
                CoverImgBean coverBean = new CoverImgBean();
                coverBean.setUrl(specsProductInfo.getPic());
                tempImgList.add(coverBean);

                temp.setCover_img(tempImgList);

                if (specsProductInfo.getSpecs() != null && !specsProductInfo.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs spec : specsProductInfo.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(spec.getAttrName());
                        specsGroup.setValue(spec.getOptionName());
                        specsGroups.add(specsGroup);
                    }

                    temp.setSpec_group(specsGroups);
                }
                request.getSpecs().add(temp);
            }


            //判断一些必填项
            if (coverImgList == null || coverImgList.isEmpty()) {

                showToast("请上传商品图片");
                return false;
            }
            request.setCover_img(coverImgList);


            if (TextUtils.isEmpty(nameEdit.getText().toString())) {

                showToast("请输入活动名称");
                return false;
            }
            request.setGoods_name(nameEdit.getText().toString());


            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
            }
        } else {
            // The save handler reset the goods list just before this call, so index 0 is always
            // the entry added here.
            RequestGoodsInfo temp = new RequestGoodsInfo();
            request.getGoods().add(temp);
            if(productInfo != null){
                request.getGoods().get(0).setSku_id(productInfo.getSkuId());
                request.getGoods().get(0).setGoods_detail(productInfo.getGoods_detail());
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


            if (TextUtils.isEmpty(activePriceEdit.getText().toString())) {

                showToast("请输入预售价");
                return false;
            }


            // The price is scaled with multiplyByHundred and truncated to a long; a result of zero
            // or less is rejected.
            String prePriceStr = AmountFormatter.multiplyByHundred(activePriceEdit.getText().toString());
            long pricePre = new BigDecimal(prePriceStr).longValue();
            if (pricePre <= 0) {

                showToast("商品预售价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(pricePre);


            if (TextUtils.isEmpty(numberEdit.getText().toString())) {

                showToast("请输入预售商品数量");
                return false;
            }
            // Quantity is parsed after trimming; the range filter on numberEdit governs what can
            // be typed.
            request.getGoods().get(0).setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
            request.getGoods().get(0).setAd_desc(promotionEdit.getText().toString().trim());
        }



        return true;
    }

    /**
     * Checks the amounts, times, stores and optional settings, writing each valid value into the
     * request. The first failure shows its toast and returns false.
     */
    public boolean validateForm() {

        if (TextUtils.isEmpty(depositEdit.getText().toString())) {

            showToast("请输入定金首付金额");
            return false;
        }

        BigDecimal depositValue = new BigDecimal(depositEdit.getText().toString());

        // Without specs the price must be strictly greater than the deposit, since compareTo below
        // 1 means less than or equal; a price of 50 with a deposit of 50 fails.
        if (!specsView.isOpen() && new BigDecimal(activePriceEdit.getText().toString()).compareTo(depositValue) < 1) {
            showToast("定金首付金额不可高于预售价");
            return false;
        }

        if (specsView.isOpen()) {
            BigDecimal minPriceValue = new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia()));

            // With specs the lowest spec value, after formatHundredth, must be strictly greater
            // than the deposit.
            if (minPriceValue.compareTo(depositValue) < 1) {
                showToast("定金金额须小于商品最低价");
                return false;
            }
        }

        String deposit = AmountFormatter.multiplyByHundred(depositEdit.getText().toString());
        // The deposit is scaled with multiplyByHundred and truncated to an int; zero or less is
        // rejected.
        int depositingPrice = new BigDecimal(deposit).intValue();
        if (depositingPrice <= 0) {
            showToast("定金首付金额不能为0");
            return false;
        }
        request.getExtend().setDeposit_price(depositingPrice);

        if (TextUtils.isEmpty(inflationEdit.getText().toString())) {

            showToast("请输入定金膨胀后可抵金额");
            return false;
        }

        if (!specsView.isOpen() && new BigDecimal(activePriceEdit.getText().toString()).compareTo(new BigDecimal(inflationEdit.getText().toString())) < 1) {
            showToast("定金膨胀后可抵金额不可高于预售价");
            return false;
        }

        // The inflation amount must be strictly greater than the deposit: a deposit of 10 with
        // inflation 10 fails, and 10.01 passes.
        if (new BigDecimal(inflationEdit.getText().toString()).compareTo(depositValue) < 1) {
            showToast("定金膨胀后可抵金额须大于定金");
            return false;
        }


        if (specsView.isOpen()) {
            BigDecimal minPriceValue = new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia()));

            if (minPriceValue.compareTo(new BigDecimal(inflationEdit.getText().toString())) < 1) {
                showToast("定金膨胀后可抵金额须小于商品最低价");
                return false;
            }
        }

        String inflation = AmountFormatter.multiplyByHundred(inflationEdit.getText().toString());
        // Scaled and truncated like the deposit; zero or less is rejected.
        int inflationingPrice = new BigDecimal(inflation).intValue();
        if (inflationingPrice <= 0) {
            showToast("定金膨胀后可抵金额不能为0");
            return false;
        }
        request.getExtend().setInflation_price(inflationingPrice);



        // The six times must be chosen; each field stays 0 until its picker returns a date or a
        // loaded activity fills it.
        if (preSaleStart <= 0) {

            showToast("请选择预售开始时间");
            return false;
        }
        if (preSaleEnd <= 0) {

            showToast("请选择预售結束时间");
            return false;
        }

        if (finalPayStart <= 0) {

            showToast("请选择尾款支付开始时间");
            return false;
        }
        if (finalPayEnd <= 0) {

            showToast("请选择尾款支付结束时间");
            return false;
        }

        if (deliveryStart <= 0) {

            showToast("请输入提货开始时间");
            return false;
        }
        if (deliveryEnd <= 0) {

            showToast("请输入提货结束时间");
            return false;
        }


        request.setDisplay(displayState);

        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }


        ArrayList<String> ids = new ArrayList<>();
        ArrayList<ShopInfo> tempList = new ArrayList<>();
        // Store ids come from the list that matches the service type. Any other type leaves the
        // list empty, and the check below then rejects the save.
        if (request.getService_type() == 2) {
            tempList = shopList;
        } else if (request.getService_type() == 3) {
            tempList = otherShopList;
        }

        for (ShopInfo shopInfo : tempList) {
            if (shopInfo.isSelect()) {
                ids.add(shopInfo.getStoreid());
            }
        }
        if (ids.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(ids);
        // The coupon flag is 2 when the use-coupon switch is on and 1 when it is off.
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
            BigDecimal money = new BigDecimal(shareEarnView.getMoney());
            // The commission must be below the price after the inflation deduction. The base is
            // the raw lowest spec value with specs, or the typed price times 100 without. The base
            // minus (inflation minus deposit) times 100 is the limit. For price 100, inflation 30
            // and deposit 10 that is 10000 - 2000 = 8000, so 8000 fails and 7999 passes.
            BigDecimal shouldLess = specsView.isOpen() ? new BigDecimal(specsView.getZuidijia()) : new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
            BigDecimal depositDecimal = new BigDecimal(depositEdit.getText().toString());
            BigDecimal kedi = new BigDecimal(inflationEdit.getText().toString());
            if (money.compareTo(shouldLess.subtract(kedi.subtract(depositDecimal).multiply(new BigDecimal(100)))) >= 0) {
                showToast("佣金金额不能大于到手价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Share type "5" sends three separate earnings; every other type sends the single
            // amount.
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
        // The refund flag is 1 when the cancel-order switch is on and 0 when it is off.
        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }

        // With the invite switch on, saved invite data with a non-empty QR url is required.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = request.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {

                showToast("请上传群二维码");
                return false;
            }
        }


        // The limit is sent when the switch is on, with the check that the number is not "0".
        // When the switch is off, 0 is sent.
        if (buyLimitView.isOpen()) {
            if (TextUtils.equals(buyLimitView.getNum(), "0")) {

                showToast("最大购买数量必须大于0");
                return false;
            }
            request.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
        } else {
            request.setUser_goods_limit(0);
        }

        return true;
    }

    /**
     * Removes the coupon with the event's code from both the display list and the ticket list.
     * Each loop breaks right after its removal, since continuing a for-each over a list just
     * modified would throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }

        if (couponList != null) {
            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(info);
                    break;
                }
            }
        }

        if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
            return;
        }
        for (CouponInRequestInfo info : request.getExtend().getTicket_list()) {
            if (TextUtils.equals(info.getCoupon_code(), event.getInfo().getC_bmd5())) {
                request.getExtend().getTicket_list().remove(info);
                break;
            }
        }
    }

    /**
     * Merges the selected coupons into couponList, skipping codes already present, then trims to
     * ten and rebuilds the ticket list. Existing coupons come first, so with 8 existing and 5 new
     * the list reaches 13 and keeps the 8 plus the first 2 new.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {

        ArrayList<CouponDetailsInfo> list = new ArrayList<>();
        if (event == null || event.getList() == null || event.getList().isEmpty()) {

        } else {
            boolean isExist;
            for (int i = 0; i < event.getList().size(); i++) {
                isExist = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isExist = true;
                    }
                }

                if (!isExist) {
                    list.add(event.getList().get(i));
                }
            }
            couponList.addAll(list);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> couponDetailsInfoArrayList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    couponDetailsInfoArrayList.add(couponList.get(i));
                }
                couponList = couponDetailsInfoArrayList;
                showToast("最多可选择10张优惠券");
            }

            sendCouponView.setData(5, couponList, true);
        }

        if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {
            return;
        }

        // The ticket list is rebuilt from couponList, so it always mirrors the shown coupons,
        // including after an empty event.
        request.getExtend().getTicket_list().clear();
        for (CouponDetailsInfo info : couponList) {
            CouponInRequestInfo temp = new CouponInRequestInfo();
            temp.setCoupon_code(info.getC_bmd5());
            request.getExtend().getTicket_list().add(temp);
        }
    }

    /**
     * For a new activity, the old covers and description are cleared before the picked product's
     * details are requested; onGoodsDetailLoaded binds the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }

        if(TextUtils.isEmpty(activityId)){
            coverImgList.clear();
            picAdapter.setData(coverImgList);

            if (productInfo != null) {
                productInfo.setGoods_detail("");
            }
        }


        showLoadingProgress();

        mPresenter.getGoodsDetail(event.getInfo().getSkuId());

    }

    /**
     * Always clears covers and description, then asks the presenter to look up the goods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {

        coverImgList.clear();
        picAdapter.setData(coverImgList);

        if (productInfo != null) {
            productInfo.setGoods_detail("");
        }
        showLoadingProgress();

        mPresenter.getGoodsInfo(event.getInfo());
    }

    /**
     * Takes spec rows and, when goods are present, switches to service type 2 and binds them. It
     * then recomputes the hint the way the inflation watcher does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsDetailEvent event) {

        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> list = event.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
        }
        if (event.getGoods() != null) {
            request.setService_type(2);
            GoodsDetails.ResultBean model = event.getGoods();
            if (model != null) {
                bindGoodsDetail(model);
            }
        }

        if (TextUtils.isEmpty(depositEdit.getText().toString())) {
            kediTips.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(inflationEdit.getText().toString())) {
            kediTips.setVisibility(View.GONE);
            return;
        }

        BigDecimal depositValue = new BigDecimal(depositEdit.getText().toString());
        BigDecimal inflationValue = new BigDecimal(inflationEdit.getText().toString());

        if (inflationValue.compareTo(depositValue) == 1) {
            showKediTips(inflationValue.subtract(depositValue).toString());
        } else {
            kediTips.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProductEvent event) {

        sectionView.setVisibility(View.GONE);
    }

    /**
     * The picked store becomes the coupon view's first shop.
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
     * Replaces shopList's contents in place; an empty or missing list leaves the current stores
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(event.getShopList());


        for (ShopInfo shopInfo : shopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }

        refreshShopCount(shopList);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }

        showLoadingProgress();

        mPresenter.getGoodsDetail(event.getData().getSkuid());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }

        mPresenter.handleShopData(event.getData());

    }

    /**
     * Runs the first-channel confirmation again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }

        mPresenter.confirmChannel();
    }


    /**
     * Type 1 clears the coupons and their tickets. Type 3 hides the product block when on, and
     * when off shows it again with an empty card and a cleared price. Type 4 sends the buy limit
     * or 0, as validateForm does. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() == null || request.getExtend().getTicket_list() == null) {

            } else {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
                sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                activePriceEdit.setText("");
            }

        } else if (event.getType() == 4) {
            if (event.isToggle()) {
                request.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
            } else {
                request.setUser_goods_limit(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }

        // Stores the chosen tags on the extend and updates the count text.
        request.getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());

        updateTagCount(event.getResultList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }

        // Stores the recommendation and marks it as edited when it has any content.
        RecommendData recommendData = event.getRecommendData();
        request.getExtend().setRecommend_data(recommendData);

        updateRecommendStatus(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }

        // Stores the invite data that validateForm checks for a QR url.
        InviteData recommendData = event.getRecommendData();
        request.getExtend().setInvite_data(recommendData);

        inviteDataView.setInviteData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Clearing the invite data means a save with the invite switch on will ask for a QR code.
        request.getExtend().setInvite_data(null);

        inviteDataView.setInviteData(null);
    }

    /**
     * Resets only the product-derived parts: product, name, description status, covers and card.
     * Prices, times, the request's own description and the stores' select flags stay as they are,
     * and only the store label text is reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductClearEvent event) {
        if (event == null) {
            return;
        }

        productInfo = null;
        nameEdit.setText("");
        richTextStatus.setText("");
        coverImgList.clear();
        picAdapter.setData(coverImgList);

        productShopText.setText("请选择门店");
        sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer url is the intent's "key_refer_url" extra, or null when there is no intent or
        // no such extra.
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // 埋点
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "com.quarinex.decoration.marketing.activity.AdvanceSaleActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, url);
    }
}
