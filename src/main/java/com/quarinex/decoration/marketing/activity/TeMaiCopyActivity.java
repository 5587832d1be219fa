/*
 * Runs a form screen that loads an existing flash-sale activity, prefills the form from it, lets
 * the user edit it and submits the result through the presenter as a new activity. onCreate starts
 * two loads. The shop list must arrive first, because onShopListLoaded is what requests the
 * activity detail, and onTemaiDetailLoaded matches the detail's store ids against that list. One
 * TemaiRequest is shared by all handlers: pickers, dialogs, EventBus events and activity results
 * each write their own piece into it. The save button runs validateSpecsOrGoods, validateForm and
 * isValidTimeRange in that order, each filling more of the request, and only then calls
 * createTemai.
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
import com.bumptech.glide.RequestBuilder;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import transition.FadeTransitions;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.ToggleEvent;

import route.Route;

import marketingutil.EmojiInputFilter;
import marketingutil.MenuConverter;
import marketingutil.RangeInputFilter;
import marketingutil.TimeValidator;

import goodsevent.GoodsDetailEvent;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import shopevent.ShopSelectedEvent;

import callback.CancelCallback;

/**
 * Registered under the router path copytemai. As a TemaiContract.View it receives the presenter's
 * callbacks, and as an ImageUploadCallback it receives uploaded pictures from BatchImageUtils.
 */
@Route(path = "copytemai")
public class TeMaiCopyActivity
        extends BSBaseActivity<TemaiContract.View, TemaiPresenter>
        implements TemaiContract.View, BatchImageUtils.ImageUploadCallback {
    /**
     * displayFlag is 1 or 2 and goes straight into request.setDisplay. pickerMode picks which
     * field the shared time picker writes: 0 is the pickup start day, 1 the pickup end day, 2 the
     * sale start and 3 the sale end. expandMode 1 shows the settings block and 2 hides it.
     * deliveryType holds the id of the chosen delivery menu item, 1 or 3.
     */
    private int displayFlag = 1,
            pickerMode,
            expandMode = 1,
            userCount,
            deliveryType = 1;
    /**
     * All four are epoch milliseconds, with 0 meaning not chosen. startTime and endTime bound the
     * sale itself and are set through buyStartText and buyEndText. buyStartTime and buyEndTime
     * bound the pickup window and are set through startTimeText and endTimeText, so the field
     * names and the view names do not pair up the way they read.
     */
    private long startTime, endTime, buyStartTime, buyEndTime;
    /**
     * Read from the launching intent's extras in onCreate and passed to getTemaiDetail once the
     * shop list has loaded.
     */
    private String token;

    /**
     * The one request object the whole screen edits. The presenter can read it through getRequest,
     * and createTemai sends it.
     */
    private TemaiRequest request;
    /**
     * The builder is shared by all four time fields. Each click resets its type flags and builds a
     * fresh pickerView, which the finish button in the custom layout then reads back.
     */
    private TimePickerView pickerView;
    private TimePickerBuilder timePickerBuilder;
    public LinearLayoutManager layoutManager;

    public TitleBarLayout titleBar;
    private BaseConfirmDialog confirmDialog;
    public SpecsView specsView;
    public LinearLayout productLayout;
    public View sectionView;
    public EditText priceEdit, activePriceEdit, numberEdit, nameEdit;
    public RecyclerView picList;
    public LinearLayout addPicLayout;
    public EditText promotionEdit;
    public TextView activeThemeText, serverTypeText, recommendText, richTextStatus;
    public ImageView showMiniImage;
    public TextView buyStartText, buyEndText;
    public EditText buyMaxEdit;
    public TextView shopText, startTimeText, chooseStartTime, endTimeText, chooseEndTime, collapseText, expandText;
    public LinearLayout settingLayout;
    public TextView deliveryTypeText;
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public InviteDataView inviteDataView;
    public TextView saveText;
    private PicAdapter picAdapter;

    private BatchImageUtils batchImageUtils;
    /**
     * Upper bound on cover pictures, enforced by both addCoverImage and pickImages.
     */
    public final int maxPicCount = 6;

    private ProductInfo product;

    /**
     * The last detail received in onTemaiDetailLoaded, handed back to the presenter through
     * getResponse.
     */
    private TemaiResponse response;

    /**
     * Coupons shown in sendCouponView. The coupon handlers keep
     * request.getExtend().getTicket_list() in step with this list, one code per entry, and the
     * select handler caps it at 10.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();

    /**
     * shopList holds the merchant's own shops and is used when service_type is 2. deliveryShops
     * comes from a salable item's use-store list and is used when service_type is 3. The service
     * type decides which list feeds the shop label and the store_list sent on save.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>(), deliveryShops = new ArrayList<>();
    /**
     * Shared with PicAdapter.items after setData, so deleting a picture in the adapter also
     * shrinks this list, which validation reads.
     */
    private ArrayList<CoverImgBean> coverImgs = new ArrayList<>();

    /**
     * Theme options from the config, or the two built-in defaults. selectedType is the chosen
     * theme, and validateForm refuses to save while it is null.
     */
    private ArrayList<SendCouponTypeInfo> sendCouponTypes = new ArrayList<>();
    private SendCouponTypeInfo selectedType;

    /**
     * Delivery options shown by the delivery menu, filled once by initDeliveryMenu.
     */
    private ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();

    /**
     * Configures the shared builder once. The range starts at the current moment, because set
     * keeps today's time of day, and ends at the fixed endCalendar. The boolean array enables
     * year, month, day, hour and minute and hides seconds. The callback branches on pickerMode at
     * the moment of selection, so whichever click set pickerMode last decides the target field.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                     calendar.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 12, 31);
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Seconds are dropped so every stored time falls on a whole minute, and ms / 1000
                // then gives whole seconds for the request. For example, 10:30:47 is stored as
                // 10:30:00.
                date.setSeconds(0);
                // Modes 2 and 3 set the sale start and end to minute precision and write them into
                // the request in seconds.
                if (pickerMode == 2) {
                    date.setSeconds(0);
                    buyStartText.setText(formatDateMinutes(date));
                    startTime = date.getTime();
                    request.setStart_time(startTime / 1000L);
                } else if (pickerMode == 3) {
                    date.setSeconds(0);
                    buyEndText.setText(formatDateMinutes(date));
                    endTime = date.getTime();
                    request.setEnd_time(endTime / 1000L);
                } else if (pickerMode == 0) {
                    // Modes 0 and 1 keep only the day. The start is pinned to 00:00:00 and the end
                    // to 23:59:59, so a one-day pickup window covers the whole day. The prompt
                    // view is hidden once a day is chosen, and the value goes into the extend as
                    // int seconds.
                    startTimeText.setText(formatDay(date));
                    String startTimeStr = formatDay(date) + " 00:00:00";
                    chooseStartTime.setVisibility(View.GONE);
                    buyStartTime = DateUtils.parseDateTime(startTimeStr).getTime();
                    request.getExtend().setBuy_start_time((int) (buyStartTime / 1000L));
                } else if (pickerMode == 1) {
                    endTimeText.setText(formatDay(date));
                    String endTimeStr = formatDay(date) + " 23:59:59";
                    chooseEndTime.setVisibility(View.GONE);
                    buyEndTime = DateUtils.parseDateTime(endTimeStr).getTime();
                    request.getExtend().setBuy_end_time((int) (buyEndTime / 1000L));
                }
            }
        }).setDate(calendar).setRangeDate(calendar, endCalendar).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // On the finish button, returnData fires onTimeSelect with the wheels' current
                // value before the picker is dismissed.
                TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(false)
                                             .setDividerColor(getResources().getColor(R.color.line_color))
                                             .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Builds the two fixed delivery choices, ids 1 and 3, and shows the first as the default
     * label, which matches deliveryType's initial value of 1.
     */
    private void initDeliveryMenu() {
        BaseMenuInfo item = new BaseMenuInfo();
        item.setName("到店自提");
        item.setId("1");
        BaseMenuInfo item1 = new BaseMenuInfo();
        item1.setName("自提+配送");
        item1.setId("3");
        menuItems.add(item);
        menuItems.add(item1);

        deliveryTypeText.setText("到店自提");
        // throttleFirst drops further taps for 1.5 seconds after one is handled, so a double tap
        // opens only one dialog.
        RxView.clicks(deliveryTypeText)
                     .throttleFirst(1500, TimeUnit.MILLISECONDS)
                     .subscribe(new Consumer<Object>() {
                         @Override
                         public void accept(Object o) throws Exception {
                             BaseMenuDialogV2.newInstance(menuItems, new BaseMenuDialogV2.MenuItemCallback() {
                                 @Override
                                 public void onItemClick(BaseMenuInfo info) {
                                     deliveryTypeText.setText(info.getName());
                                     // The menu id string is parsed back to the int that
                                     // validateForm passes to setDelivery_type.
                                     deliveryType = Integer.valueOf(info.getId());
                                 }
                             }).show(getSupportFragmentManager(), null);
                         }
                     });
    }

    /**
     * Replaces product with one built from the goods item, then copies its name, refer price, rich
     * text and pictures into the form. It is reached from onGoodsDetailLoaded, from activity
     * result 100 and from GoodsDetailEvent.
     */
    private void fillFromGoods(final GoodsDetails.ResultBean goods) {
        product = new ProductInfo();
        product.setSkuId(goods.getSkuId());
        product.setSkuName(goods.getSkuName());
        product.setSkuReferPrice(goods.getReferPrice());
        String html = goods.getSkuHyperTextDesc();
        product.setGoods_detail(html);
        request.getExtend().setGoods_detail(html);
        nameEdit.setText(goods.getSkuName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(goods.getReferPrice(), true));
        // An empty string or the literal [] counts as no rich text, and anything else shows the
        // edited label. The same test appears wherever goods_detail is set.
        if (TextUtils.isEmpty(html) || "[]".equals(html)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = goods.getPicList();
        // The first picture becomes the product thumbnail that bindProduct draws.
        if (picList != null && !picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0).getUrl());
        }
        // The cover list is rebuilt from the goods pictures. addCoverImage stops at maxPicCount,
        // so a goods item with 9 pictures yields 6 covers.
        coverImgs.clear();
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean item : picList) {
                BBSSharePicEntry picEntry = new BBSSharePicEntry();
                picEntry.picWebUrl = item.getUrl();
                if (coverImgs.size() <= 6) {
                    addCoverImage(picEntry);
                }
            }
        }
        bindProduct(product, true);
    }

    /**
     * A non-empty server tag list replaces the options, while null or empty falls back to two
     * built-in themes with tagnum 1 and 2. This must run before onTemaiDetailLoaded for
     * findSendCouponTag to match the loaded type. The click listener reads the field at click
     * time, so it shows the latest list.
     */
    private void setupSendCouponTypes(ArrayList<SendCouponTypeInfo> types) {
        sendCouponTypes.clear();
        if (types != null && !types.isEmpty()) {
            // Takes the caller's list object itself rather than a copy.
            sendCouponTypes = types;
        } else {
            SendCouponTypeInfo seckill = new SendCouponTypeInfo();
            seckill.setTagnum(1);
            seckill.setTag("限量秒杀");
            sendCouponTypes.add(seckill);
            SendCouponTypeInfo flashSale = new SendCouponTypeInfo();
            flashSale.setTagnum(2);
            flashSale.setTag("限时抢购");
            sendCouponTypes.add(flashSale);
        }
        activeThemeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog.newInstance(MenuConverter.toMenuInfos(sendCouponTypes), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // MenuConverter maps the chosen menu item back to a SendCouponTypeInfo.
                        // validateForm later writes its tagnum into the request type.
                        selectedType = MenuConverter.toSendCouponTypeInfo(info);
                        activeThemeText.setText(selectedType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    /**
     * Binds the views, then initialises in a fixed order. request must exist before
     * initTimePicker's callbacks and initView's bindProduct read it, and the store list starts as
     * an empty list. The two presenter calls start the load chain. The progress shown here is
     * hidden in onTemaiDetailLoaded, and in the failure callbacks that call hideLoadingProgress.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        specsView = findViewById(R.id.specs_layout);
        productLayout = findViewById(R.id.product_layout);
        sectionView = findViewById(R.id.ll_section0);
        priceEdit = findViewById(R.id.et_product_price);
        activePriceEdit = findViewById(R.id.et_product_active_price);
        numberEdit = findViewById(R.id.et_product_number);
        nameEdit = findViewById(R.id.et_product_name);
        picList = findViewById(R.id.rv_pic_list);
        addPicLayout = findViewById(R.id.ll_add_pic);
        promotionEdit = findViewById(R.id.et_product_promotion);
        activeThemeText = findViewById(R.id.active_theme);
        serverTypeText = findViewById(R.id.server_type);
        recommendText = findViewById(R.id.manager_recommend);
        richTextStatus = findViewById(R.id.product_richtext_status);
        showMiniImage = findViewById(R.id.show_mini);
        buyStartText = findViewById(R.id.product_buytime);
        buyEndText = findViewById(R.id.product_buyendtime);
        buyMaxEdit = findViewById(R.id.ed_buy_max);
        shopText = findViewById(R.id.product_shop);
        startTimeText = findViewById(R.id.start_time);
        chooseStartTime = findViewById(R.id.choice_start_time);
        endTimeText = findViewById(R.id.end_time);
        chooseEndTime = findViewById(R.id.choice_end_time);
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

        // Constructed with this activity as every argument. init runs before any result is
        // forwarded in onActivityResult, and release runs in onDestroy.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();

        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBusHelper.register(this);

        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "创建特卖活动", null, true);

        // getExtras() is dereferenced directly, so the screen must be started with extras.
        token = getIntent().getExtras().getString("token");
        request = new TemaiRequest();
        initTimePicker();
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    /**
     * Only business types 1 and 2 change the add-product title and tips. Any other value leaves
     * the text from the layout.
     */
    private void bindBusinessText(){
        if("2".equals(BSInternal.getInstance().getBusinessType())){
            setTextOrHide(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextOrHide(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if("1".equals(BSInternal.getInstance().getBusinessType())){
            setTextOrHide(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextOrHide(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    // Sets the text of the child view and makes it visible if it was gone
    private void setTextOrHide(View parent, int viewId, String text) {
        TextView textView = (TextView) parent.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the product section and the shop label from product and request. With no product, or
     * a product with no name, it shows the empty state, whose add button asks the presenter to
     * pick a product. Otherwise it shows the name, the thumbnail and a change action that opens
     * the product search with showService set. Every call in this class passes doBinding as true.
     */
    private void bindProduct(final ProductInfo product, boolean doBinding) {
        // The shop label follows the service type: 2 uses the own-shop list and 3 the delivery
        // shops. Any other type leaves the label alone.
        if (request != null && request.getService_type() == 2) {
            updateShopText(shopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopText(deliveryShops);
        }
        bindBusinessText();
        if (product == null || TextUtils.isEmpty(product.getSkuName())) {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.selectProduct();
                }
            });
        } else {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            // After the name is set, Glide loads the thumbnail. The casts reach the RequestBuilder
            // methods, a failed load shows the default icon, and results are cached on disk in all
            // forms.
            setTextOrHide(sectionView, R.id.tv_goods_title, product.getSkuName());
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                 .load(product.getSkuPicUrl())
                 .error(R.drawable.ls_default_icon))
                 .diskCacheStrategy(DiskCacheStrategy.ALL))
                 .into((ImageView) sectionView.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            sectionView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (doBinding) {
                sectionView.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", true);
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                sectionView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing the product resets service_type to 2 and redraws, which returns
                        // the section to its empty state.
                        TeMaiCopyActivity.this.product = null;
                        request.setService_type(2);
                        bindProduct(TeMaiCopyActivity.this.product, true);
                    }
                });
            }
        }
    }

    /**
     * Wires every input once, from onCreate after request exists.
     */
    private void initView() {
        bindProduct(product, true);
        picAdapter = new PicAdapter(this);
        picAdapter.setData(coverImgs);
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
        // The price fields reject emoji, and the count field takes RangeInputFilter(1, 10000).
        priceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        numberEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        RxView.clicks(richTextStatus).throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object aVoid) throws Exception {
                            Bundle args = new Bundle();
                            // The editor input prefers the product's rich text, falls back to the
                            // request's extend, and finally to an empty string. Request code 5
                            // brings the edited text back in onActivityResult.
                            args.putString("data", product != null && !TextUtils.isEmpty(product.getGoods_detail()) ? product.getGoods_detail()
                                    : request != null && request.getExtend() != null && !TextUtils.isEmpty(request.getExtend()
                                                                                                                       .getGoods_detail())
                                      ? request.getExtend().getGoods_detail() : "");
                            args.putString("title", "活动详情描述");
                            Router.getInstance().build("decoration_rich_text_editor").with(args).navigation(TeMaiCopyActivity.this, 5);
                        }
                    });
        buyStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow()
                                     .getDecorView());
                // Each picker click sets pickerMode before building. It also resets the type
                // flags, because modes 0 and 1 switch the shared builder to day-only.
                pickerMode = 2;
                pickerView = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                                              .build();
                pickerView.show();
            }
        });
        buyEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow()
                                     .getDecorView());
                // The range is set again to start at the current moment before the end picker is
                // built.
                Calendar calendar = Calendar.getInstance();
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                             calendar.get(Calendar.DAY_OF_MONTH));
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(2100, 12, 31);
                pickerMode = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangeDate(calendar, endCalendar);
                pickerView = timePickerBuilder.build();
                pickerView.show();
            }
        });
        buyMaxEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        showMiniImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 1, shown with the checked icon, and 2, shown unchecked, and
                // writes the value to the request at once.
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
                // Own shops open in the dialog's default mode, and delivery shops open with
                // multi-select off. No dialog opens for any other service type.
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(deliveryShops).setMultiSelect(false)
                                    .show(getSupportFragmentManager(), "shop_dialog");
                }

            }
        });
        View.OnClickListener startTimeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow()
                                     .getDecorView());
                pickerMode = 0;
                pickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                                              .build();
                pickerView.show();
            }
        };
        startTimeText.setOnClickListener(startTimeClickListener);
        chooseStartTime.setOnClickListener(startTimeClickListener);
        View.OnClickListener endTimeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow()
                                     .getDecorView());
                pickerMode = 1;
                pickerView = timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                                              .build();
                pickerView.show();
            }
        };
        endTimeText.setOnClickListener(endTimeClickListener);
        chooseEndTime.setOnClickListener(endTimeClickListener);
        serverTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy of the current tags is passed, so the tag screen starts from the existing
                // selection.
                ArrayList<TagDataBean> tags = new ArrayList<>();
                if (request.getExtend() != null && request.getExtend()
                                                          .getTag_data() != null) {
                    tags.addAll(request.getExtend()
                                       .getTag_data());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", tags);
                Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
            }
        });
        recommendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("recommend_data", request.getExtend()
                                                              .getRecommend_data());
                Router.getInstance().build("recommend_data").with(bundle).navigation(mContext);
            }
        });
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Existing invite data is passed only when set, so otherwise the guide screen
                // opens without it.
                if (request.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", request.getExtend()
                                                               .getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });
        collapseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandMode = 2;
                collapseText.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandText.setVisibility(View.VISIBLE);
            }
        });
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandMode = 1;
                collapseText.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);
            }
        });
        // expandMode starts at 1, so the screen opens expanded. The branch applies whichever mode
        // is current.
        if (expandMode == 2) {
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }

        initDeliveryMenu();

        // The coupon view starts with the empty list; onTemaiDetailLoaded and the coupon events
        // refill it later.
        sendCouponView.setData(0, couponList, true);

        shareEarnView.setEditable(true);

        saveText.setText("创建特卖活动");
        // The goods list is replaced on each tap so repeated taps do not stack entries. The three
        // checks run in order, each showing its own toast and stopping at the first failure, and
        // the validators write into request as they pass.
        RxView.clicks(saveText)
                    .throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
                            request.setGoods(goods);
                            if (!validateSpecsOrGoods()) {
                                return;
                            }
                            if (!validateForm()) {
                                return;
                            }
                            if (!isValidTimeRange()) {
                                return;
                            }
                            mPresenter.createTemai(request);
                        }
                    });
    }

    /**
     * Compares pickup times in milliseconds. Coming after validateForm, both values are already
     * non-zero, so the first test always applies. The second test converts to seconds for
     * TimeValidator, so a pickup end in the past blocks the save.
     */
    private boolean isValidTimeRange() {
        if (buyStartTime != 0 && buyEndTime != 0 && buyStartTime > buyEndTime) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (TimeValidator.isBeforeNow(buyEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the device's default time zone and
     * locale. Sale times use minute precision.
     */
    private String formatDateMinutes(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private String formatDay(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * The crop ratio is 1:1, or 9998:9999 when the brand, model or manufacturer string contains
     * HUAWEI.
     */
    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder option) {
        int aspectX = 1;
        int aspectY = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")
                    || Build.MANUFACTURER.contains("HUAWEI")) {
            aspectX = 9998;
            aspectY = 9999;
        }
        option.setAspectRatio(aspectX, aspectY);
        return option;
    }

    /**
     * Stores the shops and only then asks for the activity detail. This order lets
     * onTemaiDetailLoaded mark the shops the activity used.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
        mPresenter.getTemaiDetail(token);
    }

    /**
     * Fills the form from a salable marketing item: name, member price, rich text and at most one
     * picture. It then loads the item's use stores as the delivery shops. It is requested by the
     * GoodsIdEvent handler, which has already cleared the covers.
     */
    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail response) {
        hideLoadingProgress();

        product = new ProductInfo();
        product.setSkuId(response.getStkId());
        product.setSkuName(response.getStkName());
        product.setSkuReferPrice(response.getMemPrice());

        String html = response.getSkuDetail();
        product.setGoods_detail(html);

        nameEdit.setText(response.getStkName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(response.getMemPrice(), true));
        if (TextUtils.isEmpty(html) || "[]".equals(html)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }
        // getSkuPic supplies at most one picture, so the covers gain one entry at most here.
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();

        if (!TextUtils.isEmpty(response.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean bean = new GoodsDetails.ResultBean.PicListBean();
            bean.setUrl(response.getSkuPic());
            picList.add(bean);
        }

        if (!picList.isEmpty()) {
            product.setSkuPicUrl(picList.get(0)
                                        .getUrl());
        }

        for (GoodsDetails.ResultBean.PicListBean item : picList) {
            BBSSharePicEntry picEntry = new BBSSharePicEntry();
            picEntry.picWebUrl = item.getUrl();
            if (coverImgs.size() <= 6) {
                addCoverImage(picEntry);
            }
        }
        bindProduct(product, true);
        showUseStores(response);
    }

    /**
     * Replaces deliveryShops with one selected ShopInfo per use store and redraws the label. For
     * example, three use stores show the count label for 3 shops.
     */
    @Override
    public void showUseStores(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        // A new list replaces the old one, so earlier delivery shops and their selections are
        // dropped.
        deliveryShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean store : useStoreList) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(store.getUseStoreCode());
            info.setStorename(store.getUseStoreName());
            info.setSelect(true);
            deliveryShops.add(info);
        }
        updateShopText(deliveryShops);
    }

    /**
     * A failed salable detail closes the screen after a toast.
     */
    @Override
    public void onSalableDetailFailed(String errMsg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onTemaiResponse(TemaiResponse response) {

    }

    @Override
    public TemaiResponse getResponse() {
        return response;
    }

    /**
     * Prefills the form from an existing activity and mirrors the same values into request, so an
     * unchanged form saves as a copy. Most of the work needs the extend to be present; without it,
     * only the core fields are set.
     */
    @Override
    public void onTemaiDetailLoaded(TemaiResponse response) {
        this.response = response;

        hideLoadingProgress();
        // A non-empty spec group switches to the multi-spec view and hides the single-product
        // layout.
        if (response.getSpec_group() != null && !response.getSpec_group()
                                                         .isEmpty()) {
            specsView.setDataNeedTrans(response.getSpec_group());
            productLayout.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.VISIBLE);
        }
        // The product is rebuilt from the extend, with the first cover as its thumbnail.
        product = new ProductInfo();
        product.setGoods_detail(response.getExtend().getGoods_detail());
        product.setSkuId(response.getExtend().getSkuId());
        product.setSkuName(response.getExtend().getSku_name());
        product.setSkuReferPrice(String.valueOf(response.getOriginal_price()));
        if (response.getCover_img() != null && !response.getCover_img()
                                                        .isEmpty()) {
            product.setSkuPicUrl(response.getCover_img()
                                         .get(0)
                                         .getUrl());

        }

        bindProduct(product, true);

        userCount = response.getUser_count();
        // Prices, count and name go to the edit fields, and validation parses them again on save.
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(response.getOriginal_price(), true));
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(response.getFloor_price(), true));
        numberEdit.setText(response.getGoods_num() + "");
        nameEdit.setText(response.getGoods_name());

        // The covers are replaced only when the detail has some; otherwise the current list stays.
        if (response.getCover_img() != null && !response.getCover_img()
                                                        .isEmpty()) {
            coverImgs.clear();
            coverImgs.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayFlag = response.getDisplay();
        if (displayFlag == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }

        // findSendCouponTag also sets selectedType, so a matched theme needs no new choice. If the
        // config tags have not arrived yet, the label stays empty and the user must pick a theme.
        activeThemeText.setText(findSendCouponTag(response.getType()));
        request.setType(response.getType());

        buyStartText.setText(DateUtils.formatDateTime(response.getStart_time() * 1000L));
        request.setStart_time(response.getStart_time());
        // Server times are in seconds. They are already long when multiplied by 1000, so the
        // product does not overflow int.
        startTime = response.getStart_time() * 1000L;
        buyEndText.setText(DateUtils.formatDateTime(response.getEnd_time() * 1000L));
        request.setEnd_time(response.getEnd_time());
        endTime = response.getEnd_time() * 1000L;
        buyMaxEdit.setText(response.getUser_goods_limit() + "");
        request.setUser_goods_limit(response.getUser_goods_limit());
        // Any value other than 1 shows the second delivery label.
        deliveryType = response.getDelivery_type();
        deliveryTypeText.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        // Flag 2 means coupons are allowed, which is the same value validateForm writes when the
        // view is open.
        useCouponView.setOpen(response.getUse_coupon_flag() == 2);
        if (response.getExtend() != null) {
            promotionEdit.setText(response.getExtend()
                                          .getAd_desc());

            if (response.getExtend()
                        .getTag_data() != null && response.getExtend()
                                                          .getTag_data()
                                                          .size() > 0) {
                serverTypeText.setText(String.format("已选%s项",
                                                     response.getExtend()
                                                             .getTag_data()
                                                             .size()));
            } else {
                serverTypeText.setText("");
            }
            if (response.getExtend()
                         .getRecommend_data() != null && (!TextUtils.isEmpty(response.getExtend()
                                                                                    .getRecommend_data()
                                                                                    .getAvatar()) || !TextUtils.isEmpty(
                    response.getExtend()
                            .getRecommend_data()
                            .getText())
                        || !TextUtils.isEmpty(response.getExtend()
                                                      .getRecommend_data()
                                                      .getVideo()))) {
                recommendText.setText("已编辑内容");
            } else {
                recommendText.setText("");
            }
            // The rich text is copied into the request only when it is non-empty and not [].
            // Otherwise the request keeps what it had.
            if (TextUtils.isEmpty(response.getExtend()
                                          .getGoods_detail()) || "[]".equals(response.getExtend()
                                                                                     .getGoods_detail())) {
                richTextStatus.setText("");
            } else {
                richTextStatus.setText("已编辑内容");
                request.getExtend()
                       .setGoods_detail(response.getExtend()
                                                .getGoods_detail());
            }
            // Each coupon goes into couponList for display, and its code is appended to the
            // request's ticket list, so the two stay in the same order.
            if (response.getExtend()
                        .getTicket_list() != null && !response.getExtend()
                                                              .getTicket_list()
                                                              .isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo item : response.getExtend()
                                                        .getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(item.getCoupon_code());
                    info.setC_name(item.getCoupon_name());
                    info.setC_amt(item.getCoupon_amt());
                    info.setC_iscash(item.getCoupon_type());
                    couponList.add(info);

                    CouponInRequestInfo requestItem = new CouponInRequestInfo();
                    requestItem.setCoupon_code(item.getCoupon_code());
                    request.getExtend()
                           .getTicket_list()
                           .add(requestItem);
                }
                sendCouponView.setData(0, couponList, false);
                sendCouponView.refresh();
            }

            // Share type 5 carries three amounts and any other type carries one. validateForm
            // writes them back the same way.
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());

                if (5 == response.getExtend()
                                .getShare_key_type()) {
                    shareEarnView.setMoney("" + response.getExtend()
                                                        .getCom(), "" + response.getExtend()
                                                                                .getEnrol_amount(),
                                           "" + response.getExtend()
                                                        .getRecruit_amount());
                } else {
                    shareEarnView.setMoney("" + response.getExtend()
                                                        .getCom());
                }
            }
            // The invite switch is on only when the invite data has a QR url.
            inviteDataView.setOpen(response.getExtend()
                                           .getInvite_data() != null && !TextUtils.isEmpty(response.getExtend()
                                                                                                   .getInvite_data()
                                                                                                   .getQr_url()));
            inviteDataView.setInviteData(response.getExtend()
                                                 .getInvite_data());
            // Marks each own shop whose id appears in the activity's store list. The loops are
            // nested, so n stores against m shops cost n*m comparisons.
            if (response.getExtend()
                        .getStore_list() != null && !response.getExtend()
                                                             .getStore_list()
                                                             .isEmpty()) {
                for (int i = 0; i < response.getExtend()
                                            .getStore_list()
                                            .size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend()
                                                     .getStore_list()
                                                     .get(i),
                                             shopList.get(j)
                                                     .getStoreid())) {
                            shopList.get(j)
                                    .setSelect(true);
                        }
                    }
                }
            }

            // The first selected shop, in list order, becomes the coupon view's second shop.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }

            updateShopText(shopList);
            request.getExtend()
                   .setStore_list(response.getExtend()
                                          .getStore_list());

            // The pickup days are int seconds, and the cast to long comes before the multiply by
            // 1000.
            startTimeText.setText(DateUtils.formatDate((long) response.getExtend()
                                                             .getBuy_start_time() * 1000L));
            chooseStartTime.setVisibility(View.GONE);
            request.getExtend()
                   .setBuy_start_time(response.getExtend().getBuy_start_time());
            buyStartTime = (long) response.getExtend().getBuy_start_time() * 1000L;

            endTimeText.setText(DateUtils.formatDate((long) response.getExtend()
                                                           .getBuy_end_time()
                                                    * 1000L));
            chooseEndTime.setVisibility(View.GONE);
            request.getExtend()
                   .setBuy_end_time(response.getExtend().getBuy_end_time());
            buyEndTime = (long) response.getExtend().getBuy_end_time() * 1000L;
            cancelOrderView.setOpen(response.getRefund_flag() == 1);

            // Tags, recommendation and invite data from the detail's extend are set on the
            // request, so saving without edits keeps them.
            request.getExtend()
                   .setTag_data(response.getExtend()
                                        .getTag_data());
            request.getExtend()
                   .setRecommend_data(response.getExtend()
                                              .getRecommend_data());
            request.getExtend()
                   .setInvite_data(response.getExtend()
                                           .getInvite_data());
        }
    }

    /**
     * Searches linearly by tagnum, and on a match also records selectedType. With no match or no
     * list it returns an empty label and leaves selectedType unchanged.
     */
    private String findSendCouponTag(int type) {
        if (sendCouponTypes != null && !sendCouponTypes.isEmpty()) {
            for (SendCouponTypeInfo item : sendCouponTypes) {
                if (type == item.getTagnum()) {
                    selectedType = item;
                    return item.getTag();
                }
            }
        }
        return "";
    }

    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean result) {
        hideLoadingProgress();
        fillFromGoods(result);
    }

    /**
     * Hides the spinner and shows the error text as given.
     */
    @Override
    public void onLoadFailed(String err) {
        hideLoadingProgress();
        showToast(err);
    }

    /**
     * Shows the message with ToastUtils2, then closes the screen.
     */
    @Override
    public void showMessageAndFinish(String errMsg) {
        ToastUtils2.show(mContext, errMsg);
        finishActivity();
    }

    /**
     * Lets the presenter read the request being built.
     */
    @Override
    public TemaiRequest getRequest() {
        return request;
    }

    @Override
    public void onCategoryTreeLoaded(List<GoodsCategoryTreeModel.ResultBean> data) {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onGoodsQueryFailed() {
        // The dialog is created once and reused. Both callbacks are empty, so it only informs the
        // user.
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

    /**
     * Sets up the theme options, then joins each rule list into one text, with each rule followed
     * by CRLF. For example, rules a and b become a, CRLF, b, CRLF.
     */
    @Override
    public void onConfigInfoLoaded(ConfigInfoResponse response) {
        if (response.getMegasaletags() != null) {
            setupSendCouponTypes(response.getMegasaletags());
        } else {
            setupSendCouponTypes(null);
        }
        String cancelRules = "";
        String useCouponRules = "";
        for (Object rule : response.getUseCoupon()) {
            useCouponRules = useCouponRules + (String) rule + "\r\n";
        }
        useCouponView.setRules(useCouponRules);
        String shareRules = "";
        for (Object rule : response.getSharedes()) {
            shareRules = shareRules + (String) rule + "\r\n";
        }
        shareEarnView.setRules(shareRules);
        for (Object rule : response.getCanceldes()) {
            cancelRules = cancelRules + (String) rule + "\r\n";
        }
        cancelOrderView.setRules(cancelRules);
    }

    /**
     * A config failure still installs the two default themes, so a theme can be chosen.
     */
    @Override
    public void onConfigInfoFailed(String errMsg) {
        setupSendCouponTypes(null);
    }

    /**
     * Code 5 is the rich-text editor: its text is stored on the product and the request. Code 100
     * carries spec rows and a goods item and is handled as GoodsDetailEvent is. Every result,
     * including album code 2 from pickImages, is then passed to batchImageUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String result = data.getStringExtra("data");
            // The product is created if missing, since the editor can be opened before any product
            // is chosen.
            if (product == null) {
                product = new ProductInfo();
            }
            product.setGoods_detail(result);
            request.getExtend().setGoods_detail(result);
            if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                richTextStatus.setText("");
            } else {
                richTextStatus.setText("已编辑内容");
            }

        } else if (data != null && requestCode == 100) {
            ArrayList<SpecsProductInfo> list = (ArrayList<SpecsProductInfo>) data.getSerializableExtra("list");
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
            GoodsDetails.ResultBean goods = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (goods != null) {
                fillFromGoods(goods);
            }
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters from EventBus and releases the image helper after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    /**
     * Reports each resume to Monitor with this class's name and the intent's refer url, if there
     * is one.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TeMaiCopyActivity",
                "com.quarinex.decoration.marketing.activity.TeMaiCopyActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * Walks the list backwards, so s ends as the selected shop with the lowest index. One selected
     * shop shows its name, several show the count (three give the text for 3 shops), and none, or
     * an empty list, shows the prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> shopList) {
        String s = "";
        int temp = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                s = shopList.get(i).getStorename();
                temp++;
            }
        }
        if (temp == 1) {
            shopText.setText(s);
        } else if (temp > 1) {
            shopText.setText("已选择" + temp + "家门店");
        } else {
            shopText.setText("请选择门店");
        }
    }

    /**
     * Shows the number of chosen tags, or clears the label for null or empty.
     */
    private void updateTagCount(List<TagDataBean> tags) {
        if (tags != null && tags.size() > 0) {
            serverTypeText.setText(String.format("已选%s项",
                                                 tags.size()));
        } else {
            serverTypeText.setText("");
        }
    }

    /**
     * The parameter counts as edited when any one of avatar, text or video is non-empty.
     */
    private void updateRecommendText(RecommendData request) {
        if (request != null && (!TextUtils.isEmpty(request.getAvatar()) || !TextUtils.isEmpty(
                request.getText())
                    || !TextUtils.isEmpty(request.getVideo()))) {
            recommendText.setText("已编辑内容");
        } else {
            recommendText.setText("");
        }
    }

    /**
     * Holds one cover cell: the image, the upload status text and the delete button.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView uploadStatusText;
        public ImageView deleteImage;

        public PicViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.share_pic);
            uploadStatusText = view.findViewById(R.id.tv_upload_status);
            deleteImage = view.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Backs the horizontal list of cover pictures. items is null until setData runs, so setData
     * must come before the RecyclerView asks for the count, as it does in initView.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        public List<CoverImgBean> items;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final PicViewHolder viewHolder = (PicViewHolder) holder;
            // Glide loads the picture with a placeholder, a cross-fade and a center crop, caching
            // the decoded resources on disk.
            final CoverImgBean info = items.get(position);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                    .load(info.getUrl())
                    .placeholder(R.drawable.ls_default_icon))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .centerCrop())
                    .into(viewHolder.picImage);
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from the shared list, which is coverImgs, then redraws all
                    // rows.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });

        }

        public void setData(List<CoverImgBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the album only while below the cap, and asks for at most the remaining slots: with 4
     * covers the album allows 2 more. It picks images only, shows the camera, and results come
     * back with request code 2.
     */
    public void pickImages() {
        if (coverImgs.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI")
                    || Build.MANUFACTURER.contains("HUAWEI")) {
        }
        AlbumMediaOptions options = builder
                                            .excludeVideo()
                                            .excludeGif()
                                            .showCamera(true)
                                            .setMaxCount(maxPicCount - coverImgs.size())
                                            .build();
        Album.getInstance().setOptions(options).startForResult(this, 2);
    }

    /**
     * Uploaded pictures enter the cover list through the same capped path.
     */
    @Override
    public void onImageUploaded(BBSSharePicEntry picEntry) {
        addCoverImage(picEntry);
    }

    /**
     * Silently ignores pictures beyond maxPicCount. Width and height are copied only when
     * positive, so the bean keeps its defaults otherwise. setData then re-posts the same list to
     * refresh the adapter.
     */
    @Override
    public void addCoverImage(BBSSharePicEntry picEntry) {
        if (coverImgs.size() >= maxPicCount) {
            return;
        }
        CoverImgBean coverImgBean = new CoverImgBean();
        if (picEntry.width > 0) {
            coverImgBean.setWidth(picEntry.width);
        }
        if (picEntry.height > 0) {
            coverImgBean.setHeight(picEntry.height);
        }
        coverImgBean.setUrl(picEntry.picWebUrl);
        coverImgs.add(coverImgBean);
        picAdapter.setData(coverImgs);

    }

    /**
     * Merges the newly chosen coupons by C_bmd5, skipping any already listed, and caps the list at
     * 10, keeping the earliest. For example, 8 listed plus 5 new gives 13, which is trimmed to the
     * 8 old and the first 2 new, with a toast. The request's ticket list is then rebuilt from
     * couponList, even when the event brought nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> list = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList()
                                                              .isEmpty()) {
            for (int i = 0; i < event.getList()
                                     .size(); i++) {
                boolean isIn = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList()
                                              .get(i)
                                              .getC_bmd5(),
                                         couponList.get(j)
                                                   .getC_bmd5())) {
                        isIn = true;
                    }
                }

                if (!isIn) {
                    list.add(event.getList()
                                  .get(i));
                }
            }

            couponList.addAll(list);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> temp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    temp.add(couponList.get(i));
                }

                couponList = temp;
                showToast("最多可选择10张优惠券");
            }

            // Redraws the coupon view with editing on.
            sendCouponView.setData(0, couponList, true);
        }

        if (request.getExtend() != null && request.getExtend()
                                                  .getTicket_list() != null) {
            request.getExtend()
                   .getTicket_list()
                   .clear();
            for (CouponDetailsInfo couponInfo : couponList) {
                CouponInRequestInfo info = new CouponInRequestInfo();
                info.setCoupon_code(couponInfo.getC_bmd5());
                request.getExtend()
                       .getTicket_list()
                       .add(info);
            }
        }
    }

    /**
     * Removes the first coupon with the given code from both lists. The break right after each
     * remove leaves the for-each loop before it touches the changed list again, which would
     * otherwise throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CouponRemoveEvent event) {
        if (event != null && event.getInfo() != null) {
            if (couponList != null) {
                for (CouponDetailsInfo item : couponList) {
                    if (TextUtils.equals(item.getC_bmd5(),
                                         event.getInfo()
                                              .getC_bmd5())) {
                        couponList.remove(item);
                        break;
                    }
                }
            }
            if (request.getExtend() != null && request.getExtend()
                                                      .getTicket_list() != null) {
                for (CouponInRequestInfo item : request.getExtend()
                                                       .getTicket_list()) {
                    if (TextUtils.equals(item.getCoupon_code(),
                                         event.getInfo()
                                              .getC_bmd5())) {
                        request.getExtend()
                               .getTicket_list()
                               .remove(item);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles a product chosen from a list. The covers and the rich text are cleared first, then
     * the goods detail is loaded and applied through fillFromGoods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        if (event != null && event.getInfo() != null) {
            coverImgs.clear();
            picAdapter.setData(coverImgs);
            if (product != null) {
                product.setGoods_detail("");
            }
            showLoadingProgress();
            mPresenter.getGoodsDetail(event.getInfo()
                              .getSkuId());
        }
    }

    /**
     * Does the same reset, then loads a salable marketing item by the event's info. The result
     * goes to onSalableDetailLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        coverImgs.clear();
        picAdapter.setData(coverImgs);
        if (product != null) {
            product.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.getSalableMarketingDetail(event.getInfo());
    }

    /**
     * Handled the same way as activity result 100.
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
            GoodsDetails.ResultBean result = event.getGoods();
            if (result != null) {
                fillFromGoods(result);
            }
        }
    }

    /**
     * The selected shop becomes the coupon view's first shop; it is not added to shopList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        if (event == null) {
            return;
        }
        ShopInfo item = new ShopInfo();
        item.setStorename(event.getName());
        item.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(item);
    }

    /**
     * Replaces the own shops in place with the event's list. An empty or missing list is ignored,
     * so the current selection survives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList()
                                                                 .isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(event.getShopList());

        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
        updateShopText(shopList);
    }

    /**
     * Type 1 drops all coupons from both lists. Type 3 hides the single-product layout while the
     * toggle is on. Other types do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend()
                                                      .getTicket_list() != null) {
                request.getExtend()
                       .getTicket_list()
                       .clear();
            }
        } else if (event.getType() == 3) {
            if (event.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The raw cast lets the result list be stored as the extend's ArrayList, and the label then
     * shows the new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }

        request.getExtend().setTag_data((ArrayList) event.getResultList());
        updateTagCount(event.getResultList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }

        RecommendData data = event.getRecommendData();
        request.getExtend()
               .setRecommend_data(data);
        updateRecommendText(data);
    }

    /**
     * Saved invite data goes to both the request and the view; CloseInviteDataEvent clears both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }

        InviteData data = event.getRecommendData();
        request.getExtend()
               .setInvite_data(data);
        inviteDataView.setInviteData(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend()
               .setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * Checks the required fields in order, writes each accepted value into request, and stops at
     * the first gap with a toast. The sale times must be at least 2 hours apart: 2*60*60*1000 =
     * 7,200,000 ms, so a sale from 10:00 to 11:30, which is 5,400,000 ms, is refused.
     */
    public boolean validateForm() {

        /**
         * 必填
         * 1.活动主题
         * 2.活动开始时间
         * 3.活动结束时间--结束-开始》=2小时
         * 4.提货开始时间
         * 5.提货结束时间
         * 6.最大购买数量
         * 7.可售门店
         */
        if (selectedType == null) {
            showToast("请选择活动主题");
            return false;
        } else {
            // The theme's tagnum becomes the request type only here.
            request.setType(selectedType.getTagnum());
        }
        if (startTime <= 0) {
            showToast("请选择特卖开始时间");
            return false;
        }
        if (endTime <= 0) {
            showToast("请选择特卖結束时间");
            return false;
        }
        if ((endTime - startTime) < (2 * 60 * 60 * 1000L)) {
            showToast("特卖时间必须大于2小时");
            return false;
        }
        if (buyStartTime <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (buyEndTime <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        if (TextUtils.isEmpty(buyMaxEdit.getText()
                                        .toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        // Integer.valueOf parses the field text. This field's RangeInputFilter was set up with
        // bounds 1 and 10000.
        request.setUser_goods_limit(Integer.valueOf(buyMaxEdit.getText()
                                                              .toString()));

        request.setDisplay(displayFlag);

        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        // Only the list for the current service type counts. Any other service type leaves an
        // empty list, so the save is refused.
        ArrayList<String> tmp = new ArrayList<>();
        ArrayList<ShopInfo> shops = new ArrayList<>();
        if (request.getService_type() == 2) {
            shops = shopList;
        } else if (request.getService_type() == 3) {
            shops = deliveryShops;
        }
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                tmp.add(info.getStoreid());
            }
        }
        if (tmp.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend()
               .setStore_list(tmp);

        // The switch states map to flags: coupons give 2 when open and 1 otherwise, and refund
        // gives 1 when open and 0 otherwise.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        // The commission must be set and must be below the sale price. The multi-spec case
        // compares with getZuidijia as it is. Otherwise the sale price text is scaled by 100, so
        // 9.9 gives 990 and a money value of 990 or more is refused.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }

            BigDecimal bdl;

            if (specsView.isOpen()) {
                bdl = new BigDecimal(specsView.getZuidijia());

            } else {
                bdl = new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
            }

            if (new BigDecimal(shareEarnView.getMoney()).
                    compareTo(bdl) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }

            request.getExtend().setShare_key_enable(true);
            // Integer.valueOf parses the type string. Type 5 stores three amounts; any other type
            // stores one.
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));

            if (TextUtils.equals(shareEarnView.getType(), "5")) {
                request.getExtend().setCom(shareEarnView.getFirstEarn());
                request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            } else {
                request.getExtend().setCom(shareEarnView.getMoney());
            }

        } else {
            request.getExtend()
                   .setShare_key_enable(false);
        }

        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }

        // An open invite switch requires uploaded data with a QR url.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = request.getExtend()
                                           .getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        request.setDelivery_type(deliveryType);

        return true;
    }

    /**
     * Builds the goods part of the request. With the spec view open, each spec row becomes a
     * RequestGoodsInfo in request.getSpecs(), and the covers and name go on the request itself.
     * Otherwise one RequestGoodsInfo at index 0 of request.getGoods() takes the product, covers,
     * name, prices, count and ad text.
     */
    public boolean validateSpecsOrGoods() {
        //如果有多规格Specs
        if (specsView.isOpen()) {
            // The specs are cleared each time, so repeated saves rebuild the list rather than
            // append to it.
            request.getSpecs()
                   .clear();
            ArrayList<SpecsProductInfo> specs = specsView.getData();
            for (SpecsProductInfo item : specs) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(item.getSkuId());
                goodsInfo.setGoods_name(item.getSkuName());
                // Long.valueOf and Integer.valueOf need plain integer strings; anything else
                // throws NumberFormatException.
                goodsInfo.setOriginal_price(Long.valueOf(item.getSkuReferPrice()));
                goodsInfo.setFloor_price(Long.valueOf(item.getPrice()));
                goodsInfo.setGoods_num(Integer.valueOf(item.getStock()));

                ArrayList<CoverImgBean> imgBeans = new ArrayList<CoverImgBean>();
                // Each spec row gets a one-entry cover list made from its own picture.
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(item.getPic());

                imgBeans.add(coverImgBean);

                goodsInfo.setCover_img(imgBeans);

                if (item.getSpecs() != null && !item.getSpecs()
                                                    .isEmpty()) {
                    ArrayList<SpecsGroup> specsGroups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs1 : item.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(specs1.getAttrName());
                        specsGroup.setValue(specs1.getOptionName());
                        specsGroups.add(specsGroup);
                    }
                    goodsInfo.setSpec_group(specsGroups);
                }
                request.getSpecs()
                       .add(goodsInfo);
            }
            if (coverImgs == null || coverImgs.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.setCover_img(coverImgs);
            // The name must be non-empty. The spec path stores it on the request, and the
            // single-product path on the goods entry.
            if (TextUtils.isEmpty(nameEdit.getText()
                                          .toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.setGoods_name(nameEdit.getText()
                                          .toString());

            if (request.getExtend() != null) {
                request.getExtend()
                       .setAd_desc(promotionEdit.getText()
                                                .toString()
                                                .trim());
            }
        } else {
            // The save handler has just put an empty goods list in request, so this entry lands at
            // index 0.
            RequestGoodsInfo info = new RequestGoodsInfo();
            request.getGoods()
                   .add(info);

            if (product != null) {
                request.getGoods()
                       .get(0)
                       .setSku_id(product.getSkuId());
                request.getGoods()
                       .get(0)
                       .setGoods_detail(product.getGoods_detail());
            }

            if (coverImgs == null || coverImgs.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.getGoods()
                   .get(0)
                   .setCover_img(coverImgs);

            if (TextUtils.isEmpty(nameEdit.getText()
                                          .toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.getGoods()
                   .get(0)
                   .setGoods_name(nameEdit.getText()
                                          .toString());

            if (TextUtils.isEmpty(priceEdit.getText()
                                           .toString())) {
                showToast("请输入商品原价");
                return false;
            }
            // The field text goes through AmountFormatter.multiplyByHundred, then
            // BigDecimal.longValue drops any remaining fraction. Zero or less is refused.
            String tmp = AmountFormatter.multiplyByHundred(priceEdit.getText()
                                                    .toString());
            long price = new BigDecimal(tmp).longValue();
            if (price <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods()
                   .get(0)
                   .setOriginal_price(price);

            if (TextUtils.isEmpty(activePriceEdit.getText()
                                                 .toString())) {
                showToast("请输入特卖价");
                return false;
            }
            tmp = AmountFormatter.multiplyByHundred(activePriceEdit.getText()
                                                   .toString());
            long floorPrice = new BigDecimal(tmp).longValue();
            if (floorPrice <= 0) {
                showToast("商品特卖价不能为0");
                return false;
            }
            request.getGoods()
                   .get(0)
                   .setFloor_price(floorPrice);

            if (TextUtils.isEmpty(numberEdit.getText()
                                            .toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            // parseInt runs after trim. This field's RangeInputFilter was set with bounds 1 and
            // 10000.
            request.getGoods()
                   .get(0)
                   .setGoods_num(Integer.parseInt(numberEdit.getText()
                                                            .toString()
                                                            .trim()));
            request.getGoods()
                   .get(0)
                   .setAd_desc(promotionEdit.getText()
                                            .toString()
                                            .trim());
        }

        return true;
    }
}
