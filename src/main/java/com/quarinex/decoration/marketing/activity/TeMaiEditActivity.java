/*
 * Loads an existing sale activity, shows it in a form where most of the original terms are locked,
 * and sends the edited request back through the presenter. Startup runs as a chain: onCreate asks
 * for the shop list and the config, onShopListSuccess then asks for the activity detail by the
 * intent token, and onDetailSuccess fills the views and copies the kept values into the one shared
 * TemaiEditRequest. Side screens (rich text editor, tag list, recommend and invite editors, coupon
 * and shop pickers) feed back through EventBus subscribers or onActivityResult, and each writes
 * into that same request and into the shared coupon, shop and cover-image lists. submitForm runs
 * validateForm, which copies the remaining editable fields into the request, and only then calls
 * modifyTemai.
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
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.Album;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialog;
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SendCouponTypeInfo;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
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

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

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
import marketingevent.ProductClearEvent;
import marketingevent.ToggleEvent;

import route.Route;

import marketingutil.EmojiInputFilter;
import marketingutil.MenuConverter;
import marketingutil.RangeInputFilter;

import callback.CancelCallback;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;
import shopevent.ShopSelectedEvent;

@Route(path = "modifytemai")
public class TeMaiEditActivity extends BSBaseActivity<TemaiContract.View, TemaiPresenter> implements TemaiContract.View, BatchImageUtils.ImageUploadCallback {

    /**
     * Purchase window start and end in milliseconds with minute precision, set by onTimeSelect
     * when pickerType is 2 or 3; the request receives them divided by 1000, that is, in seconds.
     */
    private long startTimeMillis, endTimeMillis;

    /**
     * Day-bounded times set by picker types 0 and 1: midnight of the chosen day and 23:59:59 of
     * the chosen day, stored in the request extend as int seconds.
     */
    private long buyStartTimeMillis, buyEndTimeMillis;

    /**
     * All shops delivered by onShopListSuccess; onDetailSuccess marks those whose id is in the
     * activity's store list as selected, and ShopListEvent replaces the contents with the picker's
     * list.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();

    private PicAdapter picAdapter;

    /**
     * Product behind the name, price and rich-text fields; each detail callback replaces it with a
     * new object, the rich text editor result creates one if it is null, and ProductClearEvent
     * sets it back to null.
     */
    private ProductInfo selectedProduct;

    /**
     * One request object for the whole screen; created in onCreate before the picker and listeners
     * are set up, filled by onDetailSuccess, the event handlers and validateForm, and sent by
     * submitForm.
     */
    private TemaiEditRequest request;

    /**
     * Display list for sendCouponView; the coupon event handlers keep the request's ticket list in
     * step with it by coupon code, and selection caps it at 10 entries.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();

    /**
     * Taken from the launching intent's extras; used both to load the detail in onShopListSuccess
     * and as the request token in validateForm.
     */
    private String token;

    private BatchImageUtils imageUtils;

    /**
     * Cover images shown by picAdapter, which holds this same list instance, so clearing or adding
     * here plus a notify refreshes the row; addCoverImage stops adding once it holds maxPicCount
     * entries.
     */
    private ArrayList<CoverImgBean> coverImages = new ArrayList<>();
    public RecyclerView picListView;
    public LinearLayoutManager layoutManager;
    public final int maxPicCount = 6;
    public TitleBarLayout titleBar;
    public EditText buyMaxEdit, nameEdit, promotionEdit, priceEdit, activePriceEdit, numberEdit;
    public TextView buyStartText, buyEndText;
    public View sectionView;
    public SpecsView specsView;
    public LinearLayout productLayout;
    public LinearLayout settingLayout;
    public TextView themeText, zhankaiText, shouqiText, serviceTypeText, recommendText, startTimeText, endTimeText;
    public TextView deliveryTypeText, chooseStartText, chooseEndText, richTextStatus;
    /**
     * Copied from getUser_count of the loaded detail; validateForm rejects a typed goods number
     * below it.
     */
    private int minGoodsNum;
    public ImageView showMiniIcon;
    public LinearLayout addPicLayout;
    /**
     * Either 1 or 2: 1 shows the checked icon, 2 the unchecked one; sent as the request's display
     * value.
     */
    private int displayFlag = 1;
    private ArrayList<SendCouponTypeInfo> tagList = new ArrayList<>();
    private SendCouponTypeInfo selectedTag;
    private BaseConfirmDialog confirmDialog;
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public InviteDataView inviteDataView;
    public TextView saveButton;
    /**
     * 1 means the settings block is expanded, 2 collapsed; the toggle labels update it and
     * initView applies its starting value.
     */
    private int expandState = 1;
    public TextView shopText;
    /**
     * Shops built from a salable detail's use-store list, each marked selected so updateShopText
     * counts all of them.
     */
    private ArrayList<ShopInfo> detailShopList = new ArrayList<>();
    /**
     * Detail loaded by onDetailSuccess; the service-type click passes its tag data on, and
     * getResponse returns it.
     */
    private TemaiResponse response;
    private ArrayList<BaseMenuInfo> menuInfos = new ArrayList<>();

    /**
     * timepicker
     */
    private int pickerType;

    /**
     * Builder configured once by initTimePicker; each buyEndText click sets its type and range
     * again and builds a fresh timePicker from it.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;

    /**
     * The picker built most recently; the custom finish button calls returnData on it, which fires
     * onTimeSelect with the wheels' current values.
     */
    private TimePickerView timePicker;

    /**
     * A new SimpleDateFormat is made on every call, so no formatter instance is shared between
     * calls; the output carries the date only, in the yyyy-MM-dd pattern.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Same as formatDate plus hours and minutes, used for the purchase start and end labels picked
     * with minute precision.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_temai;
    }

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
        picListView = findViewById(R.id.rv_pic_list);
        addPicLayout = findViewById(R.id.ll_add_pic);
        promotionEdit = findViewById(R.id.et_product_promotion);
        themeText = findViewById(R.id.active_theme);
        serviceTypeText = findViewById(R.id.server_type);
        recommendText = findViewById(R.id.manager_recommend);
        richTextStatus = findViewById(R.id.product_richtext_status);
        showMiniIcon = findViewById(R.id.show_mini);
        buyStartText = findViewById(R.id.product_buytime);
        buyEndText = findViewById(R.id.product_buyendtime);
        buyMaxEdit = findViewById(R.id.ed_buy_max);
        shopText = findViewById(R.id.product_shop);
        startTimeText = findViewById(R.id.start_time);
        chooseStartText = findViewById(R.id.choice_start_time);
        endTimeText = findViewById(R.id.end_time);
        chooseEndText = findViewById(R.id.choice_end_time);
        shouqiText = findViewById(R.id.shouqi);
        zhankaiText = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeText = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        inviteDataView = findViewById(R.id.inviteDataView);
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
        // BatchImageUtils gets this activity as context and as both callback targets; init here
        // pairs with release in onDestroy.
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.init();
        // Registered here and unregistered in onDestroy, so every @Subscribe handler below
        // receives events for the activity's whole lifetime.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "修改特卖活动", null, true);
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; a missing token string is passed on as null.
        token = getIntent().getExtras().getString("token");
        // The request has to exist before initTimePicker and initView, because their listeners
        // write into it; the store list is seeded empty so it holds a list before any detail
        // arrives.
        request = new TemaiEditRequest();
        initTimePicker();
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        // The spinner stays up until a detail or failure callback hides it; the detail itself is
        // requested only from onShopListSuccess, so shopList is filled by the time onDetailSuccess
        // matches store ids against it.
        showLoadingProgress();
        mPresenter.getShopList();
        // The config fills tagList through setupTagList; onDetailSuccess looks up the theme name
        // in that list, so the theme label depends on this call having completed.
        mPresenter.getConfigInfo();
    }

    private void initView() {
        // Spec rows are read-only and the section view is hidden; onDetailSuccess then picks
        // between the specs view and the single-product layout.
        specsView.setCanEdit(false);
        sectionView.setVisibility(View.GONE);
        picAdapter = new PicAdapter(this);
        // The adapter keeps a reference to coverImages itself rather than a copy, which is why
        // other methods can clear or add to the list and just call a notify or setData.
        picAdapter.setData(coverImages);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picListView.setLayoutManager(layoutManager);
        picListView.setAdapter(picAdapter);
        addPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbumPicker();
            }
        });
        // Both price fields get only the emoji filter here; onDetailSuccess later fills and locks
        // them, so they stay read-only once the detail has loaded.
        priceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // The goods number and the purchase limit use RangeInputFilter with the bounds 1 and
        // 10000; validateForm adds the minGoodsNum floor for the goods number.
        numberEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        // throttleFirst keeps the first tap and drops any others within 1500 ms, so a double tap
        // opens the editor once. The text passed in comes from selectedProduct first, then from
        // the request extend, else an empty string; the result comes back with request code 5.
        RxView.clicks(richTextStatus).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("data", selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getGoods_detail()) ? selectedProduct.getGoods_detail() : request != null && request.getExtend() != null && !TextUtils.isEmpty(request.getExtend().getGoods_detail()) ? request.getExtend().getGoods_detail() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(TeMaiEditActivity.this, 5);
            }
        });
        buyEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                // The range starts at today's date (Calendar.set with year, month and day keeps
                // the current time of day) and the wheels show year to minute without seconds;
                // pickerType 3 routes the choice to the purchase end field.
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                endDate.set(2100, 12, 31);
                pickerType = 3;
                timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
                timePickerBuilder.setRangeDate(startDate, endDate);
                timePicker = timePickerBuilder.build();
                timePicker.show();
            }
        });
        buyMaxEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        showMiniIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag between 1 and 2, swaps the icon and writes the value into the
                // request at once; validateForm writes it again before submit.
                if (displayFlag == 1) {
                    displayFlag = 2;
                    showMiniIcon.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayFlag = 1;
                    showMiniIcon.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayFlag);
            }
        });
        serviceTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the loaded response's tags, or an empty list when there are none, to the
                // tag screen; the ChooseTagEvent handler below stores the chosen tags in the
                // request.
                ArrayList<TagDataBean> arrayList = new ArrayList<>();
                if (response != null && response.getExtend() != null && response.getExtend().getTag_data() != null) {
                    arrayList.addAll(response.getExtend().getTag_data());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", arrayList);
                Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
            }
        });
        recommendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the request's current recommend data, which may be null; the
                // SaveRecommendDataEvent handler stores the edited value.
                Bundle bundle = new Bundle();
                if (request != null && request.getExtend() != null) {
                    bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                }
                Router.getInstance().build("recommend_data").with(bundle).navigation(mContext);
            }
        });
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invite data is added to the bundle only when present; SaveInviteDataEvent and
                // CloseInviteDataEvent then set or clear it in the request.
                Bundle bundle = new Bundle();
                if (request.getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", request.getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide").with(bundle).navigation(mContext);
            }
        });
        shouqiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapse hides settingLayout and swaps which toggle label is visible; the expand
                // listener below reverses exactly these three changes.
                expandState = 2;
                shouqiText.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                zhankaiText.setVisibility(View.VISIBLE);
            }
        });
        zhankaiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandState = 1;
                shouqiText.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                zhankaiText.setVisibility(View.GONE);
            }
        });
        // Applies expandState once when the views are built; at this point no toggle has been
        // tapped yet, so it holds its initial value 1 and the settings start expanded.
        if (expandState == 2) {
            shouqiText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            zhankaiText.setVisibility(View.VISIBLE);
        } else {
            shouqiText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            zhankaiText.setVisibility(View.GONE);
        }
        // The coupon view starts with the empty couponList instance; onDetailSuccess fills that
        // same list and hands it over again.
        sendCouponView.setData(0, couponList, true);
        shareEarnView.setCreateMode(false);
        saveButton.setText("修改特卖活动");
    }

    /**
     * Resets tagList to the config's tags, or to two built-in tags numbered 1 and 2 when the
     * config had none, then binds the theme menu to the result. The field is reassigned to the
     * caller's list rather than copied into.
     */
    private void setupTagList(ArrayList<SendCouponTypeInfo> tagList) {
        this.tagList.clear();
        if (tagList != null && !tagList.isEmpty()) {
            this.tagList = tagList;
        } else {
            SendCouponTypeInfo s1 = new SendCouponTypeInfo();
            s1.setTagnum(1);
            s1.setTag("限量秒杀");
            this.tagList.add(s1);
            SendCouponTypeInfo s2 = new SendCouponTypeInfo();
            s2.setTagnum(2);
            s2.setTag("限时抢购");
            this.tagList.add(s2);
        }
        themeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu reads TeMaiEditActivity.this.tagList at tap time, so it uses whichever
                // list the field holds then; the picked menu item is converted back to a
                // SendCouponTypeInfo and its tag is shown. onDetailSuccess disables themeText, and
                // a disabled view does not run its click listener.
                BaseMenuDialog.newInstance(MenuConverter.toMenuList(TeMaiEditActivity.this.tagList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo item) {
                        selectedTag = MenuConverter.toCouponTypeInfo(item);
                        themeText.setText(selectedTag.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed before any value is stored, and the later division by 1000
                // drops the milliseconds, e.g. a pick of 10:30:47.250 is stored as the second of
                // 10:30:00.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    buyStartText.setText(formatDateTime(date));
                    startTimeMillis = date.getTime();
                    request.setStart_time(startTimeMillis / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    buyEndText.setText(formatDateTime(date));
                    endTimeMillis = date.getTime();
                    request.setEnd_time(endTimeMillis / 1000);
                } else if (pickerType == 0) {
                    startTimeText.setText(formatDate(date));
                    chooseStartText.setVisibility(View.GONE);
                    // The day start is rebuilt from the formatted date plus 00:00:00, so any time
                    // of day on the wheels is dropped; the seconds are cast to int for the extend
                    // field.
                    buyStartTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (buyStartTimeMillis / 1000));
                } else if (pickerType == 1) {
                    endTimeText.setText(formatDate(date));
                    chooseEndText.setVisibility(View.GONE);
                    // The day end uses 23:59:59 of the chosen day, so choosing the same day for
                    // start and end covers that whole day.
                    buyEndTimeMillis = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (buyEndTimeMillis / 1000));
                }
            }
        }).setDate(startDate).setRangeDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                // returnData makes the picker deliver the current wheel values to onTimeSelect,
                // and dismiss then closes it; the order matters because the selection is read
                // before the view goes away.
                TextView finishButton = v.findViewById(R.id.tv_finish);
                finishButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timePicker.returnData();
                        timePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Refuses once maxPicCount images exist; otherwise asks the album for at most the remaining
     * slots, e.g. 4 images already present allow 2 more. The album starts with request code 2, and
     * onActivityResult passes every result on to imageUtils.
     */
    public void openAlbumPicker() {
        if (coverImages.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        AlbumMediaOptions.Builder option = new AlbumMediaOptions.Builder();
        // the result of this device check does not change the options
        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        // Image-only selection with cropping and a camera entry; configureCrop below sets the crop
        // aspect ratio used by this flow.
        AlbumMediaOptions o = option.selectImage().enableCrop().setShowCamera(true).setMaxCount(maxPicCount - coverImages.size()).build();
        Album.getInstance().setOptions(o).startForResult(this, 2);
    }

    /**
     * Choosing a product by id drops the current cover images and rich text before loading the
     * salable detail, so onSalableDetailSuccess starts from an empty cover list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        coverImages.clear();
        picAdapter.setData(coverImages);
        if (selectedProduct != null) {
            selectedProduct.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.getSalableMarketingDetail(event.getInfo());
    }

    /**
     * Clearing focusable, focusable-in-touch-mode and enabled together keeps the field from taking
     * focus or the keyboard while its text stays visible.
     */
    private void disableEdit(EditText priceEdit) {
        priceEdit.setFocusable(false);
        priceEdit.setEnabled(false);
        priceEdit.setFocusableInTouchMode(false);
    }

    /**
     * Sets text on a child of view and shows it if it was GONE; an id with no matching child is
     * ignored.
     */
    private void showText(View view, int viewId, String text) {
        TextView textView = (TextView) view.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Falls back to the two built-in tags when the config has none. The three rule lists are
     * iterated without null checks, so each must be non-null; every entry is followed by CRLF, so
     * entries a and b become "a\r\nb\r\n".
     */
    @Override
    public void onConfigInfoSuccess(ConfigInfoResponse configInfoResponse) {
        if (configInfoResponse.getMegasaletags() != null) {
            setupTagList(configInfoResponse.getMegasaletags());
        } else {
            setupTagList(null);
        }
        String useRules = "";
        for (String i : configInfoResponse.getUseCoupon()) {
            useRules += i + "\r\n";
        }
        useCouponView.setRules(useRules);
        String shareRules = "";
        for (String i : configInfoResponse.getSharedes()) {
            shareRules += i + "\r\n";
        }
        shareEarnView.setRules(shareRules);
        String refundRules = "";
        for (String i : configInfoResponse.getCanceldes()) {
            refundRules += i + "\r\n";
        }
        cancelOrderView.setRules(refundRules);
    }

    @Override
    public void onConfigInfoFailed(String error) {
        // Without config the two built-in tags still let the theme label resolve types 1 and 2.
        setupTagList(null);
    }

    @Override
    public void onGoodsQueryFailed() {
        // The dialog is built on the first failure and reused after that; its confirm and cancel
        // callbacks are empty.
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
    public void onLoadStart() {
    }

    /**
     * Shows the server's message and closes the screen.
     */
    @Override
    public void onModifySuccess(String message) {
        ToastUtils2.show(mContext, message);
        finishActivity();
    }

    /**
     * The incoming list replaces the field; requesting the detail only now keeps the shop-matching
     * step in onDetailSuccess from running against an empty list.
     */
    @Override
    public void onShopListSuccess(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
        mPresenter.getTemaiDetail(token);
    }

    /**
     * Rebuilds selectedProduct from a salable detail: the member price fills the price field, and
     * the single sku picture, when present, becomes both the sku picture and the only cover image
     * added. The detail's use-store list then replaces the shop label.
     */
    @Override
    public void onSalableDetailSuccess(SalableMarketingDetail detail) {
        hideLoadingProgress();
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(detail.getStkId());
        selectedProduct.setSkuName(detail.getStkName());
        selectedProduct.setSkuReferPrice(detail.getMemPrice());
        String detailStr = detail.getSkuDetail();
        selectedProduct.setGoods_detail(detailStr);
        nameEdit.setText(detail.getStkName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(detail.getMemPrice(), true));
        // A value of "[]" counts as empty as well as null or blank, so an empty rich-text array
        // leaves the status label blank.
        if (TextUtils.isEmpty(detailStr) || "[]".equals(detailStr)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean bean = new GoodsDetails.ResultBean.PicListBean();
            bean.setUrl(detail.getSkuPic());
            picList.add(bean);
        }
        if (!picList.isEmpty()) {
            GoodsDetails.ResultBean.PicListBean bean = picList.get(0);
            selectedProduct.setSkuPicUrl(bean.getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean bean : picList) {
            BBSSharePicEntry entry = new BBSSharePicEntry();
            entry.picWebUrl = bean.getUrl();
            if (coverImages.size() <= maxPicCount) {
                addCoverImage(entry);
            }
        }
        onUseStoreList(detail);
    }

    /**
     * Same mapping as onSalableDetailSuccess but from full goods detail: the refer price fills the
     * price field and every listed picture is offered to addCoverImage, the first one also
     * becoming the sku picture. Unlike fillFromGoods it does not copy the rich text into the
     * request, and it leaves the shop label alone.
     */
    @Override
    public void onGoodsDetailSuccess(GoodsDetails.ResultBean resultBean2) {
        hideLoadingProgress();
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(resultBean2.getSkuId());
        selectedProduct.setSkuName(resultBean2.getSkuName());
        selectedProduct.setSkuReferPrice(resultBean2.getReferPrice());
        String detailStr = resultBean2.getSkuHyperTextDesc();
        selectedProduct.setGoods_detail(detailStr);
        nameEdit.setText(resultBean2.getSkuName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(resultBean2.getReferPrice(), true));
        if (TextUtils.isEmpty(detailStr) || "[]".equals(detailStr)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = resultBean2.getPicList();
        if (picList != null && !picList.isEmpty()) {
            GoodsDetails.ResultBean.PicListBean bean = picList.get(0);
            selectedProduct.setSkuPicUrl(bean.getUrl());
        }
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean bean : picList) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = bean.getUrl();
                if (coverImages.size() <= maxPicCount) {
                    addCoverImage(entry);
                }
            }
        }
    }

    @Override
    public void onRequestFailed(String error) {
        hideLoadingProgress();
        showToast(error);
    }

    /**
     * Without a detail there is nothing to edit, so the screen reports the failure and closes.
     */
    @Override
    public void onDetailFailed(String error) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * getUseStoreList must be non-null; each store becomes a new ShopInfo marked selected, so
     * updateShopText shows the one name or the store count.
     */
    @Override
    public void onUseStoreList(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> producShopList = detail.getUseStoreList();
        detailShopList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : producShopList) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            detailShopList.add(info);
        }
        updateShopText(detailShopList);
    }

    /**
     * Counts selected shops from the end of the list, so the name kept is the first selected one
     * in list order, shown only when exactly one is selected. E.g. 0 selected gives the prompt, 1
     * its name, 3 the text with the count 3.
     */
    private void updateShopText(ArrayList<ShopInfo> shopList) {
        String name = "";
        int count = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                name = shopList.get(i).getStorename();
                ++count;
            }
        }
        if (count == 1) {
            shopText.setText(name);
        } else if (count > 1) {
            shopText.setText("已选择" + count + "家门店");
        } else {
            shopText.setText("请选择门店");
        }
    }

    /**
     * Square crop by default; when the brand, model or manufacturer string matches the checked
     * value the ratio becomes 9998 to 9999, which is still nearly square.
     */
    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options) {
        int x = 1;
        int y = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            x = 9998;
            y = 9999;
        }
        options.setAspectRatio(x, y);
        return options;
    }

    @Override
    public void onCategoryTreeSuccess(List<GoodsCategoryTreeModel.ResultBean> bean) {
    }

    /**
     * Each uploaded image goes through addCoverImage, which applies the maxPicCount cap.
     */
    @Override
    public void onImageUploaded(BBSSharePicEntry bean) {
        addCoverImage(bean);
    }

    /**
     * Code 5 is the rich text editor opened in initView: the returned text goes into both the
     * request and selectedProduct. Code 100 delivers spec rows and a goods bean. Every result,
     * these included, is then passed on to imageUtils so the album result started with code 2
     * reaches it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String detailStr = data.getStringExtra("data");
            if (selectedProduct == null) {
                selectedProduct = new ProductInfo();
            }
            request.getExtend().setGoods_detail(detailStr);
            selectedProduct.setGoods_detail(detailStr);
            if (TextUtils.isEmpty(detailStr) || "[]".equals(detailStr)) {
                richTextStatus.setText("");
            } else {
                richTextStatus.setText("已编辑内容");
            }
        } else if (data != null && requestCode == 100) {
            // Unchecked cast of the serialized extra; a non-empty list replaces the spec rows,
            // while an empty or missing one leaves the current rows.
            ArrayList<SpecsProductInfo> list = (ArrayList<SpecsProductInfo>) data.getSerializableExtra("list");
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
            GoodsDetails.ResultBean bean = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (bean != null) {
                fillFromGoods(bean);
            }
        }
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same mapping as onGoodsDetailSuccess, but it also writes the rich text into the request
     * extend and leaves the loading spinner untouched. Cover images are not cleared first, so
     * these pictures are appended after any existing ones up to the cap.
     */
    private void fillFromGoods(GoodsDetails.ResultBean bean) {
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(bean.getSkuId());
        selectedProduct.setSkuName(bean.getSkuName());
        selectedProduct.setSkuReferPrice(bean.getReferPrice());
        String detailStr = bean.getSkuHyperTextDesc();
        selectedProduct.setGoods_detail(detailStr);
        request.getExtend().setGoods_detail(detailStr);
        nameEdit.setText(bean.getSkuName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(bean.getReferPrice(), true));
        if (TextUtils.isEmpty(detailStr) || "[]".equals(detailStr)) {
            richTextStatus.setText("");
        } else {
            richTextStatus.setText("已编辑内容");
        }
        List<GoodsDetails.ResultBean.PicListBean> picList = bean.getPicList();
        if (picList != null && !picList.isEmpty()) {
            GoodsDetails.ResultBean.PicListBean imagesBean = picList.get(0);
            selectedProduct.setSkuPicUrl(imagesBean.getUrl());
        }
        if (picList != null) {
            for (GoodsDetails.ResultBean.PicListBean imagesBean : picList) {
                BBSSharePicEntry entry = new BBSSharePicEntry();
                entry.picWebUrl = imagesBean.getUrl();
                if (coverImages.size() <= maxPicCount) {
                    addCoverImage(entry);
                }
            }
        }
    }

    /**
     * Width and height are copied only when positive, so an entry with unknown size keeps the
     * bean's defaults; the adapter gets the same list instance back to refresh.
     */
    @Override
    public void addCoverImage(BBSSharePicEntry entry) {
        if (coverImages.size() >= maxPicCount) {
            return;
        }
        CoverImgBean c = new CoverImgBean();
        if (entry.width > 0) {
            c.setWidth(entry.width);
        }
        if (entry.height > 0) {
            c.setHeight(entry.height);
        }
        c.setUrl(entry.picWebUrl);
        coverImages.add(c);
        picAdapter.setData(coverImages);
    }

    /**
     * Checks run in order and stop at the first failure with a toast; fields written before that
     * point stay in the request, and the next call writes them again.
     */
    public boolean validateForm() {
        // With spec rows, the specs list is rebuilt from the view and the single goods number is
        // skipped; without, numberEdit must hold a number not below minGoodsNum, e.g. minGoodsNum
        // 5 rejects 4 and the toast names 4 as the value to exceed.
        if (specsView.getData() != null && !specsView.getData().isEmpty()) {
            request.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo requestGoodsInfo = new RequestGoodsInfo();
                requestGoodsInfo.setSku_id(info.getSkuId());
                // Integer.valueOf throws NumberFormatException on a stock string that is not a
                // whole number.
                requestGoodsInfo.setGoods_num(Integer.valueOf(info.getStock()));
                request.getSpecs().add(requestGoodsInfo);
            }
        } else {
            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请输入活动商品数量");
                return false;
            }
            if (Integer.valueOf(numberEdit.getText().toString()) < minGoodsNum) {
                showToast("商品数量需大于" + (minGoodsNum - 1));
                return false;
            }
            request.setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
        }
        request.setToken(token);
        request.setDisplay(displayFlag);
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        request.setGoods_name(nameEdit.getText().toString());
        if (coverImages == null || coverImages.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        request.setCover_img(coverImages);
        request.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
        // use_coupon_flag is 2 when the coupon switch is on and 1 when off; onDetailSuccess reads
        // it back with the same mapping.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        // The commission is compared in cents: the active price text is multiplied by 100, so a
        // price of 12.50 gives 1250 and any commission of 1250 or more is rejected. The price text
        // must parse as a number, or the BigDecimal constructor throws.
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于特卖价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            // Type "5" sends three separate amounts (first, second and third earn); every other
            // type sends the single money value as com.
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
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
        return true;
    }

    public void submitForm() {
        // Sends nothing when validation fails, so the request is only submitted after every check
        // has passed.
        if (!validateForm()) {
            return;
        }
        mPresenter.modifyTemai(request);
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate: unregisters from the bus and releases the image helper set up there.
        super.onDestroy();
        EventBusHelper.unregister(this);
        imageUtils.release();
    }

    @Override
    public void onTemaiCreated(TemaiResponse temaiResponse) {

    }

    @Override
    public TemaiRequest getRequest() {
        return null;
    }

    @Override
    public TemaiResponse getResponse() {
        return response;
    }

    /**
     * Fills the form from the loaded activity and copies every value that the screen locks into
     * the request, so a later submit carries them unchanged.
     */
    @Override
    public void onDetailSuccess(TemaiResponse temaiResponse) {
        response = temaiResponse;
        hideLoadingProgress();
        // A non-empty spec group shows the specs view and hides the single-product layout;
        // otherwise the product layout shows and validateForm takes the single goods number.
        if (temaiResponse.getSpec_group() != null && !temaiResponse.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(temaiResponse.getSpec_group());
            productLayout.setVisibility(View.GONE);
        } else {
            productLayout.setVisibility(View.VISIBLE);
            sectionView.setVisibility(View.GONE);
        }
        minGoodsNum = temaiResponse.getUser_count();
        numberEdit.setText(temaiResponse.getGoods_num() + "");
        nameEdit.setText(temaiResponse.getGoods_name());
        // Server images replace the list contents in place, keeping the adapter's reference valid,
        // so notifyDataSetChanged is enough here.
        if (temaiResponse.getCover_img() != null && !temaiResponse.getCover_img().isEmpty()) {
            coverImages.clear();
            coverImages.addAll(temaiResponse.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayFlag = temaiResponse.getDisplay();
        if (displayFlag == 1) {
            showMiniIcon.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniIcon.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        // Server times are seconds; multiplying by 1000L makes the product a long, so e.g.
        // 1700000000 seconds does not overflow int on the way to milliseconds.
        buyEndText.setText(DateUtils.formatTime(temaiResponse.getEnd_time() * 1000L));
        request.setEnd_time(temaiResponse.getEnd_time());
        if (temaiResponse.getExtend() != null) {
            promotionEdit.setText(temaiResponse.getExtend().getAd_desc());
            if (temaiResponse.getExtend().getTag_data() != null && temaiResponse.getExtend().getTag_data().size() > 0) {
                serviceTypeText.setText(String.format("已选%s项", temaiResponse.getExtend().getTag_data().size()));
            } else {
                serviceTypeText.setText("");
            }
            if (temaiResponse.getExtend().getRecommend_data() != null && (!TextUtils.isEmpty(temaiResponse.getExtend().getRecommend_data().getAvatar()) || !TextUtils.isEmpty(temaiResponse.getExtend().getRecommend_data().getText()) || !TextUtils.isEmpty(temaiResponse.getExtend().getRecommend_data().getVideo()))) {
                recommendText.setText("已编辑内容");
            } else {
                recommendText.setText("");
            }
            // Rich text is copied into the request only when it has content; an empty or "[]"
            // value leaves the request's goods detail unchanged.
            if (TextUtils.isEmpty(temaiResponse.getExtend().getGoods_detail()) || "[]".equals(temaiResponse.getExtend().getGoods_detail())) {
                richTextStatus.setText("");
            } else {
                richTextStatus.setText("已编辑内容");
                request.getExtend().setGoods_detail(temaiResponse.getExtend().getGoods_detail());
            }
            // Each server coupon is mirrored twice: as a display item in couponList and as a
            // code-only entry in the request's ticket list, so the remove and select handlers can
            // match both by the same code.
            if (temaiResponse.getExtend().getTicket_list() != null && !temaiResponse.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : temaiResponse.getExtend().getTicket_list()) {
                    CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                    detailsInfo.setC_bmd5(info.getCoupon_code());
                    detailsInfo.setC_name(info.getCoupon_name());
                    detailsInfo.setC_amt(info.getCoupon_amt());
                    detailsInfo.setC_iscash(info.getCoupon_type());
                    couponList.add(detailsInfo);
                    CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                    requestInfo.setCoupon_code(info.getCoupon_code());
                    request.getExtend().getTicket_list().add(requestInfo);
                }
                sendCouponView.setData(0, couponList, false);
                sendCouponView.refreshView();
            }
            // The invite switch is on only when invite data exists with a non-empty QR url; the
            // data itself is handed to the view either way.
            inviteDataView.setOpen(temaiResponse.getExtend().getInvite_data() != null && !TextUtils.isEmpty(temaiResponse.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(temaiResponse.getExtend().getInvite_data());
        }
        // Tag, recommend and invite data are copied from the response into the request so an
        // unchanged screen submits them back as they came.
        if (response.getExtend() != null) {
            request.getExtend().setTag_data(response.getExtend().getTag_data());
            request.getExtend().setRecommend_data(response.getExtend().getRecommend_data());
            request.getExtend().setInvite_data(response.getExtend().getInvite_data());
        }
        // Prices, theme, start time, purchase limit and delivery type are shown, copied into the
        // request as received and then locked, so these values reach the server as loaded.
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(temaiResponse.getOriginal_price(), true));
        disableEdit(priceEdit);
        request.setOriginal_price(temaiResponse.getOriginal_price());
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(temaiResponse.getFloor_price(), true));
        disableEdit(activePriceEdit);
        request.setFloor_price(temaiResponse.getFloor_price());
        // getTagNameByNum needs tagList from the config callback; until that has filled it, the
        // label stays empty.
        themeText.setText(getTagNameByNum(temaiResponse.getType()));
        themeText.setEnabled(false);
        request.setType(temaiResponse.getType());
        buyStartText.setText(DateUtils.formatTime(temaiResponse.getStart_time() * 1000L));
        buyStartText.setEnabled(false);
        request.setStart_time(temaiResponse.getStart_time());
        buyMaxEdit.setText(temaiResponse.getUser_goods_limit() + "");
        // Delivery type 1 shows the pickup-only label; any other value shows the
        // pickup-plus-delivery label.
        deliveryTypeText.setText(temaiResponse.getDelivery_type() == 1 ? "到店自提" : "自提+配送");
        request.setDelivery_type(temaiResponse.getDelivery_type());
        request.setUser_goods_limit(temaiResponse.getUser_goods_limit());
        disableEdit(buyMaxEdit);
        if (temaiResponse.getExtend() != null) {
            // Marks each shop whose id appears in the activity's store list; setSelect(true) is
            // idempotent, so a duplicated id just marks the same shop again. The first selected
            // shop then becomes the coupon view's second shop info.
            if (temaiResponse.getExtend().getStore_list() != null && !temaiResponse.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < temaiResponse.getExtend().getStore_list().size(); ++i) {
                    for (int j = 0; j < shopList.size(); ++j) {
                        if (TextUtils.equals(temaiResponse.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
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
            shopText.setEnabled(false);
            request.getExtend().setStore_list(temaiResponse.getExtend().getStore_list());
            // The purchase day window is shown and locked, and the choose prompts are hidden so
            // they do not sit beside the filled times.
            startTimeText.setText(DateUtils.formatTime(temaiResponse.getExtend().getBuy_start_time() * 1000L));
            startTimeText.setEnabled(false);
            chooseStartText.setVisibility(View.GONE);
            request.getExtend().setBuy_start_time(temaiResponse.getExtend().getBuy_start_time());
            endTimeText.setText(DateUtils.formatTime(temaiResponse.getExtend().getBuy_end_time() * 1000L));
            endTimeText.setEnabled(false);
            chooseEndText.setVisibility(View.GONE);
            request.getExtend().setBuy_end_time(temaiResponse.getExtend().getBuy_end_time());
            // Coupon use is shown as open when the flag is 2 and locked, matching the mapping
            // validateForm writes back.
            useCouponView.setOpen(temaiResponse.getUse_coupon_flag() == 2);
            useCouponView.setEditable(false);
            // Share type 5 restores three separate amounts; other types restore only com as the
            // money value.
            if (temaiResponse.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(temaiResponse.getExtend().getShare_key_type());
                if (5 == temaiResponse.getExtend().getShare_key_type()) {
                    shareEarnView.setMoney("" + temaiResponse.getExtend().getCom(), "" + temaiResponse.getExtend().getEnrol_amount(), "" + temaiResponse.getExtend().getRecruit_amount());
                } else {
                    shareEarnView.setMoney(temaiResponse.getExtend().getCom() + "");
                }
            }
            cancelOrderView.setOpen(temaiResponse.getRefund_flag() == 1);
            cancelOrderView.setEditable(false);
        }
    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * Linear search by tag number; a hit also sets selectedTag, and no hit or an empty list gives
     * an empty string.
     */
    private String getTagNameByNum(int type) {
        if (tagList != null && !tagList.isEmpty()) {
            for (SendCouponTypeInfo info : tagList) {
                if (type == info.getTagnum()) {
                    selectedTag = info;
                    return info.getTag();
                }
            }
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> newList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean isHave = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    newList.add(event.getList().get(i));
                }
            }
            couponList.addAll(newList);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> truncateList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    truncateList.add(couponList.get(i));
                }
                // couponList now points to a new list, so sendCouponView is handed the new
                // instance on the next line.
                couponList = truncateList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(0, couponList, true);
        }
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : couponList) {
                CouponInRequestInfo requestInfo = new CouponInRequestInfo();
                requestInfo.setCoupon_code(info.getC_bmd5());
                request.getExtend().getTicket_list().add(requestInfo);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event != null && event.getShopList() != null && !event.getShopList().isEmpty()) {
            shopList.clear();
            shopList.addAll(event.getShopList());
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopText(shopList);
            return;
        }
    }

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
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo info : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(info.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(info);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        if (event != null && event.getInfo() != null) {
            coverImages.clear();
            picAdapter.setData(coverImages);
            if (selectedProduct != null) {
                selectedProduct.setGoods_detail("");
            }
            showLoadingProgress();
            mPresenter.getGoodsDetail(event.getInfo().getSkuId());
        }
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
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }
        request.getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        updateTagText(event.getResultList());
    }

    /**
     * An empty or null list blanks the label; otherwise the label carries the tag count.
     */
    private void updateTagText(List<TagDataBean> list) {
        if (list != null && list.size() > 0) {
            serviceTypeText.setText(String.format("已选%s项", list.size()));
        } else {
            serviceTypeText.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData recommendData = event.getRecommendData();
        request.getExtend().setRecommend_data(recommendData);
        updateRecommendText(recommendData);
    }

    private void updateRecommendText(RecommendData recommendData) {
        if (recommendData != null && (!TextUtils.isEmpty(recommendData.getAvatar()) || !TextUtils.isEmpty(recommendData.getText()) || !TextUtils.isEmpty(recommendData.getVideo()))) {
            recommendText.setText("已编辑内容");
        } else {
            recommendText.setText("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData recommendData = event.getRecommendData();
        request.getExtend().setInvite_data(recommendData);
        inviteDataView.setInviteData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductClearEvent event) {
        if (event == null) {
            return;
        }
        selectedProduct = null;
        nameEdit.setText("");
        priceEdit.setText("");
        richTextStatus.setText("");
        coverImages.clear();
        picAdapter.setData(coverImages);
        shopText.setText("请选择门店");
        sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the cover list as thumbnails with a delete icon; items must be set through setData
     * before the RecyclerView asks for a count, which initView does right after creating the
     * adapter.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;

        public List<CoverImgBean> items;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder vh = (PicViewHolder) holder;
            CoverImgBean imagesBean = items.get(position);
            // Glide loads each url with a placeholder and crossfade, stores the transformed
            // resource in its disk cache and center-crops it into the thumbnail.
            Glide.with(mContext).load(imagesBean.getUrl()).placeholder(R.drawable.ls_default_icon).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).centerCrop().into(vh.picImage);
            vh.deleteIcon.setVisibility(View.VISIBLE);
            vh.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, viewGroup, false));
        }

        /**
         * Stores the given list instance itself, so later changes to that list show after the next
         * notify.
         */
        public void setData(List<CoverImgBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage, deleteIcon;
        public TextView statusText;

        /**
         * Looks up the thumbnail, upload status text and delete icon from the item layout inflated
         * in onCreateViewHolder.
         */
        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            statusText = itemView.findViewById(R.id.tv_upload_status);
            deleteIcon = itemView.findViewById(R.id.share_pic_del);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entering the screen to Monitor along with the launching intent's refer url,
        // which is null when there is no intent or no such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.TeMaiEditActivity", "com.quarinex.decoration.marketing.activity.TeMaiEditActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
