/*
 * Loads an existing flash-sale activity, fills an editable form from it, and submits the edited
 * form as a new activity through SecKillPresenter. onCreate asks for config and the shop list in
 * parallel. The activity detail is requested by token only once the shop list arrives, so the
 * saved store ids can be matched against loaded shops. Pickers, activity results and EventBus
 * events from other screens all write into one shared SecKillRequest and a few mirror fields:
 * times, pictures, coupons and shops. On save, collectGoodsRequest, validateSubmitFields and
 * validateTimeRange run in that order, and any of them can stop the submit with a toast.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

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

/**
 * Serves as the presenter's view and as the BatchImageUtils callback. The presenter reads the form
 * through getRequest and reports back through the on... callbacks below.
 */
@Route(path = "copyseckill")
public class SecKillCopyActivity extends BSBaseActivity<SecKillContract.View, SecKillPresenter> implements SecKillContract.View, BatchImageUtils.ImageUploadCallback {

    public TitleBarLayout titleBar;
    public SpecsView specsView;
    public LinearLayout productLayout;
    public LinearLayout batchLayout;
    public XLinearLayout batchList;
    public TextView addButton;
    public LinearLayout singleLayout;
    public LinearLayout activeLayout;
    public View sectionView;
    public RecyclerView picListView;
    public LinearLayout addPicLayout;
    public EditText productNameEdit;
    public EditText promotionEdit;
    public EditText priceEdit;
    public EditText activePriceEdit;
    public EditText numberEdit;
    public TextView descView;
    public TextView richTextStatusView;
    public TextView sendCouponTypeView;
    public TextView buyStartTimeView;
    public TextView buyEndTimeView;
    public EditText buyMaxEdit;
    public ImageView miniToggle;
    public TextView shopView;
    public TextView startTimeView;
    public TextView choiceStartTimeView;
    public TextView endTimeView;
    public TextView choiceEndTimeView;
    public TextView collapseView;
    public TextView expandView;
    public LinearLayout settingLayout;
    public TextView pickupTypeView;
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public TextView saveView;

    /**
     * Taken from the "activity_id" extra. When it is empty, picking a new product first clears the
     * pictures and rich text, and the product card keeps its cancel action hidden.
     */
    private String activityId;
    /**
     * 1 shows the mini toggle as checked and 2 as unchecked. The value is copied into the request
     * on each toggle and again at submit.
     */
    private int displayMode = 1;
    /**
     * Rebuilt from timePicker on every time-field click. The custom Done button reads from
     * whichever instance was built last.
     */
    private TimePickerView pickerView;
    public LinearLayoutManager layoutManager;
    /**
     * Its item list is the same object as pictures, so a deletion in the adapter also removes the
     * picture that submit sends.
     */
    public PicAdapter batchAdapter;
    /**
     * 提货开始时间
     */
    private long buyStartMillis;
    /**
     * 提货结束时间
     */
    private long buyEndMillis;
    /**
     * 秒杀开始时间
     */
    private long startMillis;
    /**
     * 秒杀结束时间
     */
    private long endMillis;
    /**
     * Plain description text, set either by the description editor (DescEvent) or by the loaded
     * activity. At submit it becomes the extend desc in spec mode or the goods desc in single
     * mode.
     */
    private String descText;
    /**
     * The single mutable request that every picker, dialog, event and validator writes into, and
     * that the presenter submits.
     */
    private SecKillRequest request;
    private SecKillResponse response;
    private ProductInfo productInfo;
    /**
     * Stores offered for service type 2. Selection is kept as a flag on each ShopInfo, and the
     * dialog edits those flags.
     */
    private ArrayList<ShopInfo> productShops = new ArrayList<>();
    /**
     * Use stores of the linked service (service type 3). loadUseStores marks every one as
     * selected, and the shop dialog shows them read-only.
     */
    private ArrayList<ShopInfo> pickupShops = new ArrayList<>();
    private ArrayList<ShopInfo> shopList3 = new ArrayList<ShopInfo>();
    /**
     * Coupons shown in sendCouponView. The handlers below keep this list matched by coupon code
     * with the request's ticket list.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    private BatchImageUtils batchImageUtils;
    /**
     * Rows read by BatchProductAdapter. Its close button removes entries from this list.
     */
    private ArrayList<ProductInfo> batchProducts = new ArrayList<>();

    /**
     * Cover images, capped at maxPictures. The same list object backs batchAdapter and is sent as
     * the cover images.
     */
    private ArrayList<CoverImgBean> pictures = new ArrayList<>();
    private ArrayList<SendCouponTypeInfo> tagList = new ArrayList<>();
    /**
     * Theme tag that validateSubmitFields requires. It is set from the theme menu, or by
     * getTagText when a loaded activity's type matches a known tag.
     */
    private SendCouponTypeInfo selectedTag;
    private SelectChannelDialog channelDialog;
    /**
     * Decides which field the next time selection fills: 0 is the pickup start day, 1 the pickup
     * end day, 2 the flash-sale start and 3 the flash-sale end.
     */
    private int pickerMode;
    /**
     * Shared builder. Every click resets its column types, and sometimes its range, before
     * building a new picker.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    /**
     * Value of the "token" extra, passed to getSecKillDetail to fetch the activity being copied.
     */
    private String token;
    /**
     * 1 到店自提 3 自提+配送
     */
    private int deliveryType = 1;
    /**
     * Filled once by initPickupType and shown by the pickup-type menu.
     */
    private ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();
    private BaseConfirmDialog confirmDialog;
    /**
     * Upper bound on pictures, enforced by addPicture and pickImages.
     */
    public final int maxPictures = 6;

    @Override
    public int getLayoutId() {
        return com.quarinex.decoration.R.layout.decoration_activity_seckill;
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        specsView = (SpecsView) findViewById(R.id.specs_layout);
        productLayout = (LinearLayout) findViewById(R.id.product_layout);
        batchLayout = (LinearLayout) findViewById(R.id.batch_layout);
        batchList = (XLinearLayout) findViewById(R.id.batch_list);
        addButton = (TextView) findViewById(R.id.add);
        singleLayout = (LinearLayout) findViewById(R.id.single_layout);
        activeLayout = (LinearLayout) findViewById(R.id.active_layout);
        sectionView = findViewById(R.id.ll_section0);
        picListView = (RecyclerView) findViewById(R.id.rv_pic_list);
        addPicLayout = (LinearLayout) findViewById(R.id.ll_add_pic);
        productNameEdit = (EditText) findViewById(R.id.et_product_name);
        promotionEdit = (EditText) findViewById(R.id.et_product_promotion);
        priceEdit = (EditText) findViewById(R.id.et_product_price);
        activePriceEdit = (EditText) findViewById(R.id.et_product_active_price);
        numberEdit = (EditText) findViewById(R.id.et_product_number);
        descView = (TextView) findViewById(R.id.et_product_desc);
        richTextStatusView = (TextView) findViewById(R.id.product_richtext_status);
        sendCouponTypeView = (TextView) findViewById(R.id.send_coupon_type);
        buyStartTimeView = (TextView) findViewById(R.id.product_buytime);
        buyEndTimeView = (TextView) findViewById(R.id.product_buyendtime);
        buyMaxEdit = (EditText) findViewById(R.id.ed_buy_max);
        miniToggle = (ImageView) findViewById(R.id.show_mini);
        shopView = (TextView) findViewById(R.id.product_shop);
        startTimeView = (TextView) findViewById(R.id.start_time);
        choiceStartTimeView = (TextView) findViewById(R.id.choice_start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        choiceEndTimeView = (TextView) findViewById(R.id.choice_end_time);
        collapseView = (TextView) findViewById(R.id.shouqi);
        expandView = (TextView) findViewById(R.id.zhankai);
        settingLayout = (LinearLayout) findViewById(R.id.setting_layout);
        pickupTypeView = (TextView) findViewById(R.id.tihuo_type);
        useCouponView = (UseCouponView) findViewById(R.id.useCouponView);
        sendCouponView = (SendCouponView) findViewById(R.id.sendCouponView);
        shareEarnView = (ShareEarnView) findViewById(R.id.shareEarnView);
        cancelOrderView = (CancelOrderView) findViewById(R.id.cancelOrderView);
        saveView = (TextView) findViewById(R.id.tv_save);

        // Created before any result can come back, because onActivityResult forwards every result
        // to it.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();

        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below run only
        // while the screen exists.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "发起秒杀活动", null, true);
        request = new SecKillRequest();
        // getExtras is used without a check, so callers must start this screen with a bundle
        // containing "token" and "activity_id".
        Bundle args = getIntent().getExtras();
        token = args.getString("token");
        activityId = args.getString("activity_id");
        request = new SecKillRequest();
        initTimePicker();
        // The store list starts empty; validateSubmitFields and onActivityDetailLoaded overwrite
        // it later.
        request.getExtend().setStore_list(new ArrayList<>());
        // initView calls refreshProductView, which reads request, so request has to exist before
        // this call.
        initView();
        showLoadingProgress();
        // The two loads run in parallel. Because the detail is fetched only from onShopListLoaded,
        // the order is shop list first, then detail.
        mPresenter.getConfigInfo();
        mPresenter.getShopList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DescEvent event) {
        // Null events are ignored. Otherwise the description text and its view are updated
        // together.
        if (event == null) {
            return;
        }
        descText = event.getDesc();
        descView.setText(descText);
    }

    @Override
    public void onDetailLoaded(SalableMarketingDetail detail) {
        hideLoadingProgress();
        productInfo = new ProductInfo();
        productInfo.setSkuId(detail.getStkId());
        productInfo.setSkuName(detail.getStkName());
        productInfo.setSkuReferPrice(detail.getMemPrice());
        String skuHyperTextDesc = detail.getSkuDetail();
        productInfo.setGoods_detail(skuHyperTextDesc);
        productNameEdit.setText(detail.getStkName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(detail.getMemPrice(), true));
        // A rich-text value of "[]" counts as empty, just like null or "". The same test is used
        // wherever rich text is shown.
        if (!TextUtils.isEmpty(skuHyperTextDesc) && !"[]".equals(skuHyperTextDesc)) {
            richTextStatusView.setText("已编辑内容");
            request.getExtend().setGoods_detail(skuHyperTextDesc);
        } else {
            richTextStatusView.setText("");
            request.getExtend().setGoods_detail("");
        }
        List<GoodsDetails.ResultBean.PicListBean> pics = new ArrayList<>();
        if (!TextUtils.isEmpty(detail.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean pic = new GoodsDetails.ResultBean.PicListBean();
            pic.setUrl(detail.getSkuPic());
            pics.add(pic);
        }

        if (!pics.isEmpty()) {
            productInfo.setSkuPicUrl(pics.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean pic : pics) {
            BBSSharePicEntry p = new BBSSharePicEntry();
            p.picWebUrl = pic.getUrl();
            // addPicture also refuses once six pictures exist, so this check never lets the list
            // grow past the cap.
            if (pictures.size() <= maxPictures) {
                addPicture(p);
            }
        }
        refreshProductView(productInfo, true);
        loadUseStores(detail);
    }

    @Override
    public void onConfigLoaded(ConfigInfoResponse configInfo) {
        if (configInfo.getSeckilltags() != null) {
            setTagList(configInfo.getSeckilltags());
        } else {
            setTagList(null);
        }
        String temp = "";
        for (String s : configInfo.getUseCoupon()) {
            temp += s + "\r\n";
        }
        useCouponView.setRules(temp);
        temp = "";
        for (String s : configInfo.getSharedes()) {
            temp += s + "\r\n";
        }
        shareEarnView.setRules(temp);
        temp = "";
        for (String s : configInfo.getCanceldes()) {
            temp += s + "\r\n";
        }
        cancelOrderView.setRules(temp);
    }

    @Override
    public void onConfigError(String msg) {
        // Without config, the two built-in theme tags numbered 1 and 2 are still offered.
        setTagList(null);
    }

    @Override
    public void onPictureUploaded(BBSSharePicEntry item) {
        addPicture(item);
    }

    @Override
    public void addPicture(BBSSharePicEntry item) {
        if (pictures.size() >= maxPictures) {
            return;
        }
        CoverImgBean bean = new CoverImgBean();
        if (item.width > 0) {
            bean.setWidth(item.width);
        }
        if (item.height >0) {
            bean.setHeight(item.height);
        }
        bean.setUrl(item.picWebUrl);
        pictures.add(bean);
        batchAdapter.setData(pictures);
    }

    @Override
    public void onDetailRefreshed(SalableMarketingDetail detail) {
        hideLoadingProgress();
        loadUseStores(detail);
    }

    @Override
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onChooseGoods() {
                mPresenter.loadGoods();
                channelDialog.dismiss();
            }

            @Override
            public void onChooseService() {
                mPresenter.loadServices();
                channelDialog.dismiss();
            }

            @Override
            public void onClose(SelectChannelDialog dialog) {
                dialog.dismiss();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> categoryList) {
        SelectGoodsCategoryDialog dialog = SelectGoodsCategoryDialog.newInstance(categoryList);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void dismissChannelDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String text = data.getStringExtra("data");
            if (productInfo == null) {
                // A result may arrive before any product is linked, so a blank ProductInfo is
                // created to hold the text.
                productInfo = new ProductInfo();
            }
            productInfo.setGoods_detail(text);
            request.getExtend().setGoods_detail(text);
            if (!TextUtils.isEmpty(text) && !"[]".equals(text)) {
                richTextStatusView.setText("已编辑内容");
            } else {
                richTextStatusView.setText("");
            }
        } else if (data != null && requestCode == 100) {
            ArrayList<SpecsProductInfo> seckills = (ArrayList<SpecsProductInfo>) data.getSerializableExtra("list");
            // Specs replace the view only when the list is non-empty. Goods overwrite the product
            // fields and replace the pictures through applyGoodsDetail.
            if (seckills != null && !seckills.isEmpty()) {
                specsView.setData(seckills);
            }
            GoodsDetails.ResultBean values = (GoodsDetails.ResultBean) data.getSerializableExtra("goods");
            if (values != null) {
                applyGoodsDetail(values);
            }

        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    public void pickImages() {
        // Asks the album only for the free slots: with 4 pictures, maxCount is 6 - 4 = 2. When the
        // cap is reached it shows a toast instead.
        if (pictures.size() >= maxPictures) {
            showToast(String.format("最多支持%d图片", maxPictures));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
        }
        // Cropping is switched on, so configureCrop decides the aspect ratio of each picked image.
        int leftCount = maxPictures - pictures.size();
        AlbumMediaOptions options = builder.imageOnly().multiSelect().setCropEnabled(true).setMaxCount(leftCount).build();
        com.quarinex.album.Album.getInstance().setOptions(options)
                .startForResult(this, 2);
    }

    @Override
    public SecKillRequest getRequest() {
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return response;
    }

    @Override
    public void onSubmitSuccess() {
        // Posts an LSPageRefreshEvent for the seckill page type, then closes the screen.
        showToast("提交成功");
        EventBusHelper.post(new LSPageRefreshEvent(pagetype.PageType.SECKILL));
        finishActivity();
    }

    @Override
    public void onSubmitFailed(String msg) {
        // Falls back to a generic failure text when the server message is empty.
        showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
    }

    @Override
    public void onDetailSkuLoaded(GoodsDetails.ResultBean result) {
        hideLoadingProgress();
        productInfo = new ProductInfo();
        productInfo.setSkuId(result.getSkuId());
        productInfo.setSkuName(result.getSkuName());
        productInfo.setSkuReferPrice(result.getReferPrice());
        String skuHyperTextDesc = result.getSkuHyperTextDesc();
        productInfo.setGoods_detail(skuHyperTextDesc);
        productNameEdit.setText(result.getSkuName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(result.getReferPrice(), true));
        if (!TextUtils.isEmpty(skuHyperTextDesc) && !"[]".equals(skuHyperTextDesc)) {
            richTextStatusView.setText("已编辑内容");
            request.getExtend().setGoods_detail(skuHyperTextDesc);
        } else {
            richTextStatusView.setText("");
            request.getExtend().setGoods_detail("");
        }
        List<GoodsDetails.ResultBean.PicListBean> pics = result.getPicList();
        if (pics != null && !pics.isEmpty()) {
            productInfo.setSkuPicUrl(pics.get(0).getUrl());
        }

        if (pics != null) {
            for (GoodsDetails.ResultBean.PicListBean pic : pics) {
                BBSSharePicEntry p = new BBSSharePicEntry();
                p.picWebUrl = pic.getUrl();
                if (pictures.size() <= maxPictures) {
                    addPicture(p);
                }
            }
        }
        refreshProductView(productInfo, true);
    }

    @Override
    public void onActivityDetailLoaded(SecKillResponse data) {
        // A non-empty spec group means a multi-spec activity: specsView takes the data and the
        // single-product block is hidden. Otherwise a ProductInfo is rebuilt from the extend
        // fields.
        if (data.getSpec_group() != null && !data.getSpec_group().isEmpty()) {
            specsView.setDataNeedTrans(data.getSpec_group());
            productLayout.setVisibility(View.GONE);
            hideLoadingProgress();
        } else {
            productLayout.setVisibility(View.VISIBLE);
            productInfo = new ProductInfo();
            productInfo.setSkuId(data.getExtend().getSkuId());
            productInfo.setSkuName(data.getExtend().getSku_name());
            productInfo.setSkuReferPrice(String.valueOf(data.getOriginal_price()));
            productInfo.setGoods_detail(data.getExtend().getGoods_detail());
            if (data.getCover_img() != null && !data.getCover_img().isEmpty()) {
                productInfo.setSkuPicUrl(data.getCover_img().get(0).getUrl());
            }
            refreshProductView(productInfo, true);
            // Service type 2 needs nothing more. Other types fetch the service detail, whose
            // callback onDetailRefreshed fills the pickup stores and hides the loader.
            if (data.getService_type() == 2) {
                hideLoadingProgress();
            } else {
                mPresenter.refreshServiceDetail(data.getExtend().getSkuId());
            }
        }
        // Prices arrive as long values and are formatted for display, overriding the price text
        // set by refreshProductView.
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(data.getOriginal_price(), true));
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(data.getFloor_price(), true));
        numberEdit.setText(data.getGoods_num() + "");
        // Pictures are replaced only when the activity has cover images. The adapter holds this
        // same list, so notifying it is enough.
        if (data.getCover_img() != null && !data.getCover_img().isEmpty()) {
            pictures.clear();
            pictures.addAll(data.getCover_img());
            batchAdapter.notifyDataSetChanged();
        }
        productNameEdit.setText(data.getGoods_name());
        // getTagText also sets selectedTag, which submit requires. If the config tags have not
        // arrived yet, it finds nothing and shows an empty label.
        sendCouponTypeView.setText(getTagText(data.getType()));
        request.setType(data.getType());
        // Server times are in seconds and the form keeps milliseconds, so a start of 1,000 s
        // becomes 1,000,000 ms.
        buyStartTimeView.setText(DateUtils.formatDateTimeMillis(data.getStart_time() * 1000l));
        startMillis = data.getStart_time() * 1000l;
        request.setStart_time(data.getStart_time());
        buyEndTimeView.setText(DateUtils.formatDateTimeMillis(data.getEnd_time() * 1000l));
        endMillis = data.getEnd_time() * 1000l;
        request.setEnd_time(data.getEnd_time());
        buyMaxEdit.setText(data.getUser_goods_limit() + "");
        // The loaded display mode also decides the toggle icon: 1 checked, anything else
        // unchecked.
        displayMode = data.getDisplay();
        if (displayMode == 1) {
            miniToggle.setImageResource(R.drawable.decoration_icon_check);
        } else {
            miniToggle.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        deliveryType = data.getDelivery_type();
        // Only 1 reads as in-store pickup; any other value is labelled pickup plus delivery.
        pickupTypeView.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
        // Coupon flag 2 means the use-coupon switch is on, the same mapping validateSubmitFields
        // writes back.
        useCouponView.setOpen(data.getUse_coupon_flag() == 2);
        if (data.getExtend() != null) {
            promotionEdit.setText(data.getExtend().getAd_desc());
            descText = data.getExtend().getDesc();
            descView.setText(descText);
            if (!TextUtils.isEmpty(data.getExtend().getGoods_detail()) && !"[]".equals(data.getExtend().getGoods_detail())) {
                richTextStatusView.setText("已编辑内容");
                request.getExtend().setGoods_detail(data.getExtend().getGoods_detail());
            } else {
                richTextStatusView.setText("");
                request.getExtend().setGoods_detail("");
            }

            // Marks each loaded shop whose store id appears in the saved list. This depends on
            // productShops being filled before the detail arrives.
            if (data.getExtend().getStore_list() != null && !data.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < data.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < productShops.size(); j++) {
                        if (TextUtils.equals(data.getExtend().getStore_list().get(i), productShops.get(j).getStoreid())) {
                            productShops.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop in list order becomes the coupon view's second shop.
            for (ShopInfo info : productShops) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            refreshShopText(productShops);
            request.getExtend().setStore_list(data.getExtend().getStore_list());
            // Pickup dates are date-only. Their "choose" placeholder views are hidden once a date
            // is shown.
            startTimeView.setText(DateUtils.formatDateMillis(data.getExtend().getBuy_start_time() * 1000l));
            choiceStartTimeView.setVisibility(View.GONE);
            request.getExtend().setBuy_start_time(data.getExtend().getBuy_start_time());
            buyStartMillis = data.getExtend().getBuy_start_time() * 1000l;
            endTimeView.setText(DateUtils.formatDateMillis(data.getExtend().getBuy_end_time() * 1000l));
            choiceEndTimeView.setVisibility(View.GONE);
            request.getExtend().setBuy_end_time(data.getExtend().getBuy_end_time());
            buyEndMillis = data.getExtend().getBuy_end_time() * 1000l;

            // Each saved coupon is rebuilt as a display item and also appended to the request's
            // ticket list, keeping the two lists matched by code.
            if (data.getExtend().getTicket_list() != null && !data.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : data.getExtend().getTicket_list()) {
                    CouponDetailsInfo d = new CouponDetailsInfo();
                    d.setC_bmd5(info.getCoupon_code());
                    d.setC_name(info.getCoupon_name());
                    d.setC_amt(info.getCoupon_amt());
                    d.setC_iscash(info.getCoupon_type());
                    couponList.add(d);
                    // This local variable shadows the field, which is why the next line writes
                    // through this.request.
                    CouponInRequestInfo request = new CouponInRequestInfo();
                    request.setCoupon_code(info.getCoupon_code());
                    this.request.getExtend().getTicket_list().add(request);
                }
                sendCouponView.setData(0, couponList, true);
                sendCouponView.refresh();
            }
            // Share type 5 carries three amounts; every other type carries one.
            if (data.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(data.getExtend().getShare_key_type());
                if (5 == data.getExtend().getShare_key_type()) {
                    shareEarnView.setMoney(data.getExtend().getCom() + "", data.getExtend().getEnrol_amount() + "", data.getExtend().getRecruit_amount() + "");
                } else {
                    shareEarnView.setMoney(data.getExtend().getCom() + "");
                }
            }
            // Refund flag 1 turns the cancel-order switch on.
            cancelOrderView.setOpen(data.getRefund_flag() == 1);
        }
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shops) {
        // The activity detail is requested only now, so the stored shop ids can be matched against
        // this list.
        productShops = shops;
        mPresenter.getSecKillDetail(token);
    }

    @Override
    public void onError(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void onDetailFailed(String msg) {
        // If the source activity cannot be loaded, the screen closes.
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onMessageFinish(String msg) {
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    /**
     * Unlike onDetailSkuLoaded, this clears pictures first, so the goods' pictures, up to six,
     * replace the current set. It writes the rich text to the request even when that text is
     * empty.
     */
    private void applyGoodsDetail(GoodsDetails.ResultBean result) {
        productInfo = new ProductInfo();
        productInfo.setSkuId(result.getSkuId());
        productInfo.setSkuName(result.getSkuName());
        productInfo.setSkuReferPrice(result.getReferPrice());
        String skuHyperTextDesc = result.getSkuHyperTextDesc();
        productInfo.setGoods_detail(skuHyperTextDesc);
        request.getExtend().setGoods_detail(skuHyperTextDesc);
        productNameEdit.setText(result.getSkuName());
        priceEdit.setText(AmountFormatter.formatHundredthOption(result.getReferPrice(), true));
        if (!TextUtils.isEmpty(skuHyperTextDesc) && !"[]".equals(skuHyperTextDesc)) {
            richTextStatusView.setText("已编辑内容");
        } else {
            richTextStatusView.setText("");
        }
        List<GoodsDetails.ResultBean.PicListBean> pics = result.getPicList();
        if (pics != null && !pics.isEmpty()) {
            productInfo.setSkuPicUrl(pics.get(0).getUrl());
        }
        pictures.clear();
        if (pics != null) {
            for (GoodsDetails.ResultBean.PicListBean pic : pics) {
                BBSSharePicEntry p = new BBSSharePicEntry();
                p.picWebUrl = pic.getUrl();
                if (pictures.size() <= maxPictures) {
                    addPicture(p);
                }
            }
        }
        refreshProductView(productInfo, true);
    }

    private void refreshProductView(ProductInfo info, boolean isSpec) {
        // Shop text follows the service type: 2 uses productShops and 3 uses pickupShops. Any
        // other type leaves the text unchanged.
        if (request != null && request.getService_type() == 2) {
            refreshShopText(productShops);
        }
        if (request != null && request.getService_type() == 3) {
            refreshShopText(pickupShops);
        }
        refreshBusinessTexts();
        // A product with a name shows the linked card. No product, or a nameless one, shows the
        // empty "add" panel.
        if (info != null && !TextUtils.isEmpty(info.getSkuName())) {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextOrHide(sectionView, R.id.tv_goods_title, info.getSkuName());
            com.bumptech.glide.Glide.with(mContext).load(info.getSkuPicUrl())
                    .error(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) sectionView.findViewById(R.id.iv_goods));
            // The tip text is set here, but the view itself was hidden above.
            if (this.request.getService_type() == 3) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (this.request.getService_type() == 2) {
                ((TextView) sectionView.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            // Without an activity id, the cancel action is hidden.
            if (TextUtils.isEmpty(activityId)) {
                sectionView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            }
            if (isSpec) {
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
                        // Cancel drops the product and resets service type to 2. Because
                        // productInfo is now null, the recursive call shows the empty panel.
                        SecKillCopyActivity.this.productInfo = null;
                        SecKillCopyActivity.this.getRequest().setService_type(2);
                        refreshProductView(productInfo, true);
                    }
                });
            }
        } else {
            sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            sectionView.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add button starts product selection through the presenter, whose result
                    // returns through the goods and service events below.
                    mPresenter.addGoods();
                }
            });
        }
    }

    private void initView() {
        // Single-product mode is the layout shown. The batch layout stays hidden.
        singleLayout.setVisibility(View.VISIBLE);
        activeLayout.setVisibility(View.VISIBLE);
        batchLayout.setVisibility(View.GONE);
        refreshProductView(productInfo, true);
        batchAdapter = new PicAdapter(this);
        batchAdapter.setData(pictures);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picListView.setLayoutManager(layoutManager);
        picListView.setAdapter(batchAdapter);
        addPicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
            }
        });
        // The price fields only block emoji; the numeric checks happen at submit. The count field
        // is given the range 1 to 10000.
        priceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        numberEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        // throttleFirst drops repeat taps within 1.5 seconds, so one burst of taps opens one
        // editor.
        RxView.clicks(descView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Router.getInstance().build("desc_edit")
                        .withString("desc", descText).navigation(mContext);
            }
        });
        RxView.clicks(richTextStatusView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle b = new Bundle();
                // Sends the product's own rich text first, then the request's extend detail, then
                // "" if neither exists.
                b.putString("data", productInfo != null && !TextUtils.isEmpty(productInfo.getGoods_detail())
                        ? productInfo.getGoods_detail() : request != null && request.getExtend() != null ? request.getExtend().getGoods_detail() : "");
                b.putString("title", "活动详情描述");
                // Opened for result with code 5, which onActivityResult handles.
                Router.getInstance().build("decoration_rich_text_editor").with(b).navigation(SecKillCopyActivity.this, 5);
            }
        });

        buyStartTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                // This view holds the flash-sale start (mode 2) and uses date, hour and minute
                // columns.
                pickerMode = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        buyEndTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                // The range is reset to start at today before building, so the flash-sale end
                // cannot be set before today.
                Calendar start = Calendar.getInstance();
                start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
                Calendar end = Calendar.getInstance();
                end.set(2100, 12, 31);
                pickerMode = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                timePicker.setRangeDate(start, end);
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        buyMaxEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        miniToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 and 2 and updates the request right away.
                if (displayMode == 1) {
                    displayMode = 2;
                    miniToggle.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayMode = 1;
                    miniToggle.setImageResource(R.drawable.decoration_icon_check);
                }
                request.setDisplay(displayMode);
            }
        });
        shopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens an editable dialog over productShops and type 3 opens pickupShops
                // read-only. Any other type opens nothing.
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(productShops).show(SecKillCopyActivity.this.getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(pickupShops).setEditable(false).show(SecKillCopyActivity.this.getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                // The pickup start view and its placeholder twin open the same date-only picker in
                // mode 0. The end views below use mode 1.
                pickerMode = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        choiceStartTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerMode = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerMode = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        choiceEndTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerMode = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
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
        // The optional settings start out expanded.
        collapseView.setVisibility(View.VISIBLE);
        settingLayout.setVisibility(View.VISIBLE);
        expandView.setVisibility(View.GONE);
        initPickupType();

        // Starts the coupon view on the current list, which is empty until a loaded activity or
        // selection fills it.
        sendCouponView.setData(0, couponList, true);
        shareEarnView.setEditable(true);
        saveView.setText("提交秒杀活动");
        RxView.clicks(saveView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The goods list is reset first so repeated taps don't pile up entries. The three
                // checks then run in order, and the first one that fails stops the submit with its
                // toast.
                ArrayList<RequestGoodsInfo> selectedProducts = new ArrayList<>();
                request.setGoods(selectedProducts);
                if (!collectGoodsRequest()) {
                    return;
                }
                if (!validateSubmitFields()) {
                    return;
                }
                if (!validateTimeRange()) {
                    return;
                }
                mPresenter.submit(request);
            }
        });
    }

    private void setTagList(ArrayList<SendCouponTypeInfo> tags) {
        // The old list is cleared, then either replaced by the given non-empty list or refilled
        // with two defaults numbered 1 and 2.
        tagList.clear();
        if (tags != null && !tags.isEmpty()) {
            tagList = tags;
        } else {
            SendCouponTypeInfo tag1 = new SendCouponTypeInfo();
            tag1.setTagnum(1);
            tag1.setTag("限量秒杀");
            tagList.add(tag1);
            SendCouponTypeInfo tag2 = new SendCouponTypeInfo();
            tag2.setTagnum(2);
            tag2.setTag("限时抢购");
            tagList.add(tag2);
        }
        // The listener reads tagList when tapped, so a later replacement is picked up without
        // re-registering.
        sendCouponTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialog dialog = BaseMenuDialog.newInstance(MenuConverter.toMenuList(tagList), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo menuInfo) {
                        // The chosen item becomes selectedTag. The request type is copied from it
                        // at submit.
                        selectedTag = MenuConverter.toTagInfo(menuInfo);
                        sendCouponTypeView.setText(selectedTag.getTag());
                    }
                });
                dialog.show(getSupportFragmentManager(), null);
            }
        });
    }

    private String getTagText(int tag) {
        // Returns the label for a tag number and records that tag as selectedTag. It returns ""
        // when no tag matches or none are loaded.
        if (tagList != null && !tagList.isEmpty()) {
            for (SendCouponTypeInfo info : tagList) {
                if (tag == info.getTagnum()) {
                    selectedTag = info;
                    return info.getTag();
                }
            }
        }
        return "";
    }


    private void refreshBusinessTexts() {
        // Business type "1" or "2" chooses the add title and tips. Other values keep the layout's
        // own text.
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextOrHide(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextOrHide(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextOrHide(sectionView, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextOrHide(sectionView, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    private void setTextOrHide(View v, int id, String text) {
        // A missing view id is ignored. A view that was GONE is made visible once text is set.
        TextView textView = (TextView) v.findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshShopText(ArrayList<ShopInfo> list) {
        int count = 0;
        String sName = "";
        // The loop runs backwards, so sName ends up as the first selected shop. One selected shows
        // its name, three show "已选择3家门店", and none shows the prompt.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSelect()) {
                sName = list.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            shopView.setText(sName);
        } else if (count > 1) {
            shopView.setText("已选择" + count + "家门店");
        } else {
            shopView.setText("请选择门店");
        }
    }

    private void initTimePicker() {
        // The lower bound is today, keeping the current time of day, because only the date fields
        // are set.
        Calendar start = Calendar.getInstance();
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Calendar end = Calendar.getInstance();
        end.set(2100, 12, 31);
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so flash-sale times line up to the minute.
                date.setSeconds(0);
                if (pickerMode == 2) {
                    date.setSeconds(0);
                    buyStartTimeView.setText(formatDateTime(date));
                    startMillis = date.getTime();
                    // Request times are whole seconds; 90,000 ms gives 90.
                    request.setStart_time(startMillis / 1000);
                } else if (pickerMode == 3) {
                    date.setSeconds(0);
                    buyEndTimeView.setText(formatDateTime(date));
                    endMillis = date.getTime();
                    request.setEnd_time(endMillis / 1000);
                } else if (pickerMode == 0) {
                    startTimeView.setText(formatDate(date));
                    choiceStartTimeView.setVisibility(View.GONE);
                    // Pickup days cover whole days: the start is parsed at 00:00:00 and the end at
                    // 23:59:59 of the picked date, then stored as int seconds in the extend.
                    buyStartMillis = DateUtils.parse(formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (buyStartMillis / 1000));
                } else if (pickerMode == 1) {
                    endTimeView.setText(formatDate(date));
                    choiceEndTimeView.setVisibility(View.GONE);
                    buyEndMillis = DateUtils.parse(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (buyEndMillis / 1000));
                }
            }
        }).setDate(start).setRangeDate(start, end).setLayoutRes(com.quarinex.decoration.R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvDone = (TextView) v.findViewById(com.quarinex.decoration.R.id.tv_finish);
                tvDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom Done button has to call returnData so onTimeSelect fires
                        // before the dialog closes.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private void initPickupType() {
        // Menu ids "1" and "3" become deliveryType. The default text matches the initial
        // deliveryType of 1.
        BaseMenuInfo menu1 = new BaseMenuInfo();
        menu1.setName("到店自提");
        menu1.setId("1");
        BaseMenuInfo menu2 = new BaseMenuInfo();
        menu2.setName("自提+配送");
        menu2.setId("3");
        this.menuItems.add(menu1);
        this.menuItems.add(menu2);
        pickupTypeView.setText("到店自提");
        RxView.clicks(pickupTypeView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(menuItems, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo item) {
                        pickupTypeView.setText(item.getName());
                        deliveryType = Integer.valueOf(item.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    private String formatDate(Date date) {
        // A new formatter is created each call. The date-only pattern feeds pickup days; the
        // pattern below adds hours and minutes for flash-sale times.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }


    public boolean collectGoodsRequest() {
        // In spec mode it copies every spec row; otherwise it fills one goods entry from the form.
        // Either way it returns false, with a toast, at the first missing or non-positive value.
        if (specsView.isOpen()) {
            // Cleared so each submit rebuilds the spec list from the view's current rows.
            request.getSpecs().clear();
            for (SpecsProductInfo info : specsView.getData()) {
                RequestGoodsInfo g = new RequestGoodsInfo();
                g.setSku_id(info.getSkuId());
                g.setGoods_name(info.getSkuName());
                // Spec prices and stock are read from the spec rows as whole numbers.
                g.setOriginal_price(Long.valueOf(info.getSkuReferPrice()));
                g.setFloor_price(Long.valueOf(info.getPrice()));
                g.setGoods_num(Integer.valueOf(info.getStock()));
                // Each spec item gets a single cover image built from its own picture.
                ArrayList<CoverImgBean> images = new ArrayList();
                CoverImgBean image = new CoverImgBean();
                image.setUrl(info.getPic());
                images.add(image);
                g.setCover_img(images);
                if (info.getSpecs() != null && !info.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> sgs = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : info.getSpecs()) {
                        SpecsGroup s = new SpecsGroup();
                        s.setName(specs.getAttrName());
                        s.setValue(specs.getOptionName());
                        sgs.add(s);
                    }
                    g.setSpec_group(sgs);
                }
                request.getSpecs().add(g);
            }
            if (pictures == null || pictures.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            // In spec mode the shared pictures become the activity cover. In single mode they
            // become the cover of the one goods entry.
            request.setCover_img(pictures);
            if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            }
            request.setGoods_name(productNameEdit.getText().toString());
            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
                request.getExtend().setDesc(descText);
            }
        } else {
            // The submit handler has just reset the goods list, so this entry is index 0 for
            // everything below.
            RequestGoodsInfo g = new RequestGoodsInfo();
            request.getGoods().add(g);
            if (productInfo != null) {
                request.getGoods().get(0).setSku_id(productInfo.getSkuId());
                request.getGoods().get(0).setGoods_detail(productInfo.getGoods_detail());
            }
            if (pictures == null || pictures.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.getGoods().get(0).setCover_img(pictures);
            if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
                showToast("请输入商品名称");
                return false;
            }
            request.getGoods().get(0).setGoods_name(productNameEdit.getText().toString());
            if (TextUtils.isEmpty(priceEdit.getText().toString())) {
                showToast("请输入商品原价");
                return false;
            }
            // The text is scaled by AmountFormatter.multiplyByHundred and then cut to a long. A
            // result of zero or less is rejected, so an input of "0" stops here.
            String priceStr = AmountFormatter.multiplyByHundred(priceEdit.getText().toString());
            long price = new BigDecimal(priceStr).longValue();
            if (price <= 0) {
                showToast("商品原价不能为0");
                return false;
            }
            request.getGoods().get(0).setOriginal_price(price);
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
            // The trimmed text is parsed as an int; a value the field's filter let through is
            // passed on unchanged.
            request.getGoods().get(0).setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
            request.getGoods().get(0).setAd_desc(promotionEdit.getText().toString().trim());
            request.getGoods().get(0).setDesc(descText);
        }
        return true;
    }

    private boolean validateTimeRange() {
        // Runs after validateSubmitFields, so both pickup times are already non-zero here. It
        // rejects a start later than the end, then an end before now, comparing in seconds.
        if (buyStartMillis != 0 && buyEndMillis != 0 && buyStartMillis > buyEndMillis) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (TimeValidator.isBeforeNow(buyEndMillis / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        return true;
    }

    public boolean validateSubmitFields() {
        // Checks the theme, both flash-sale times, both pickup times and the per-user limit, in
        // that order. It then copies the display, store, coupon, share, refund and delivery
        // settings into the request.
        if (selectedTag == null) {
            showToast("请选择活动主题");
            return false;
        }
        request.setType(selectedTag.getTagnum());
        if (startMillis <= 0) {
            showToast("请选择秒杀开始时间");
            return false;
        }
        if (endMillis <= 0) {
            showToast("请选择抢秒杀結束时间");
            return false;
        }
        if (buyStartMillis <= 0) {
            showToast("请输入提货开始时间");
            return false;
        }
        if (buyEndMillis <= 0) {
            showToast("请输入提货结束时间");
            return false;
        }
        if (TextUtils.isEmpty(buyMaxEdit.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        request.setUser_goods_limit(Integer.valueOf(buyMaxEdit.getText().toString()));
        request.setDisplay(displayMode);
        // The extend is created if absent, because the store list and share fields below are
        // written into it.
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        ArrayList<String> shopIds = new ArrayList<>();
        ArrayList<ShopInfo> shops = new ArrayList<>();
        // Stores come from productShops for type 2 and pickupShops for type 3. Any other type
        // leaves the list empty, which fails the store check.
        if (request.getService_type() == 2) {
            shops = productShops;
        } else if (request.getService_type() == 3) {
            shops = pickupShops;
        }
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                shopIds.add(info.getStoreid());
            }
        }
        if (shopIds.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(shopIds);
        // An open coupon view maps to flag 2 and a closed one to 1.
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
            // The commission must be below the flash-sale price on the same scale. With specs that
            // is specsView.getZuidijia(); otherwise it is the price text times 100, so "9.9" gives
            // 990 and a commission of 990 or more is rejected.
            BigDecimal money = new BigDecimal(shareEarnView.getMoney());
            BigDecimal goalMoney = specsView.isOpen() ? new BigDecimal(specsView.getZuidijia()) : new BigDecimal(activePriceEdit.getText().toString())
                    .multiply(new BigDecimal(100));
            if (money.compareTo(goalMoney) >= 0) {
                showToast("佣金金额不能大于秒杀价");
                return false;
            }
            request.getExtend().setShare_key_enable(true);
            request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Type "5" stores three separate amounts. Other types store the single amount as com.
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
            // Refund flag 1 when the cancel-order switch is on, 0 otherwise.
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }
        request.setDelivery_type(deliveryType);
        return true;
    }

    @Override
    public void loadUseStores(SalableMarketingDetail detail) {
        // Replaces pickupShops with a new list holding one selected ShopInfo per use store, then
        // refreshes the shop text.
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();
        pickupShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(bean.getUseStoreCode());
            shopInfo.setStorename(bean.getUseStoreName());
            shopInfo.setSelect(true);
            pickupShops.add(shopInfo);
        }
        refreshShopText(pickupShops);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        // Removes the first coupon with a matching code from the display list and from the
        // request's tickets. Breaking right after each remove stops the for-each loop from going
        // on over a changed list.
        if (event != null && event.getInfo() != null) {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        // Adds newly selected coupons by code after the existing ones and caps the total at ten.
        // With 8 existing and 5 new, it keeps the 8 plus the first 2 new ones.
        ArrayList<CouponDetailsInfo> newCoupons = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean exists = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    newCoupons.add(event.getList().get(i));
                }
            }
            couponList.addAll(newCoupons);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> limited = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    limited.add(couponList.get(i));
                }
                // couponList becomes a new list object here, and that list is what the view
                // receives.
                couponList = limited;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(0, couponList, true);
        }
        // The request's tickets are rebuilt from couponList every time, even when the event
        // carries nothing.
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo info : couponList) {
                CouponInRequestInfo ticket = new CouponInRequestInfo();
                ticket.setCoupon_code(info.getC_bmd5());
                request.getExtend().getTicket_list().add(ticket);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        if (event != null && event.getInfo() != null) {
            // When creating a fresh activity, with no activity id, old pictures and rich text are
            // cleared so the goods detail starts from an empty picture set.
            if (TextUtils.isEmpty(activityId)) {
                pictures.clear();
                batchAdapter.setData(pictures);
                if (productInfo != null) {
                    productInfo.setGoods_detail("");
                }
            }
            showLoadingProgress();
            mPresenter.getGoodsDetail(event.getInfo().getSkuId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        // Same reset as for goods, followed by a service detail load.
        if (TextUtils.isEmpty(activityId)) {
            pictures.clear();
            batchAdapter.setData(pictures);
            if (productInfo != null) {
                productInfo.setGoods_detail("");
            }
        }
        showLoadingProgress();
        mPresenter.getServiceDetail(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsDetailEvent event) {
        // Specs replace the view only when non-empty. Goods are applied through applyGoodsDetail,
        // which replaces the pictures.
        if (event.getList() != null) {
            ArrayList<SpecsProductInfo> list = event.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
        }
        if (event.getGoods() != null) {
            GoodsDetails.ResultBean goods = event.getGoods();
            if (goods != null) {
                applyGoodsDetail(goods);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        if (event == null) {
            return;
        }
        // A store picked on another screen becomes the coupon view's first shop.
        ShopInfo info = new ShopInfo();
        info.setStorename(event.getName());
        info.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        // Replaces the contents of productShops in place with the dialog result, then updates the
        // second shop and the shop text. An empty or null list is ignored.
        if (event != null && event.getShopList() != null && !event.getShopList().isEmpty()) {
            productShops.clear();
            productShops.addAll(event.getShopList());
            for (ShopInfo info : productShops) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            refreshShopText(productShops);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        // Loads the chosen SKU's goods detail, which returns through onDetailSkuLoaded.
        if (event != null && event.getData() != null) {
            showLoadingProgress();
            mPresenter.getGoodsDetail(event.getData().getSkuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event != null && event.getData() != null) {
            // The selected service is handed to the presenter, which decides how the form changes.
            mPresenter.onServiceSelected(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }
        // Reloads goods through the presenter, the same call as choosing goods in the channel
        // dialog.
        mPresenter.loadGoods();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 clears all coupons and tickets. Type 3 hides the single-product block while
        // toggled on. Other types do nothing.
        if (event.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (event.getType() != 2 && event.getType() == 3) {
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
        // Resets only the product part of the form. Times, coupons and shop selection flags stay
        // as they are; only the shop text goes back to the prompt.
        productInfo = null;
        productNameEdit.setText("");
        priceEdit.setText("");
        richTextStatusView.setText("");
        pictures.clear();
        batchAdapter.setData(pictures);
        shopView.setText("请选择门店");
        sectionView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        sectionView.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    /**
     * Row views for BatchProductAdapter, using the same input filters as the single-product form.
     */
    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, descView;
        private EditText priceView, activePriceView, numberView;
        private ImageView closeView;

        public ProductItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            closeView = (ImageView) itemView.findViewById(R.id.close);
            priceView = (EditText) itemView.findViewById(R.id.et_product_price);
            priceView.setFilters(new InputFilter[]{new EmojiInputFilter()});
            activePriceView = (EditText) itemView.findViewById(R.id.et_product_active_price);
            activePriceView.setFilters(new InputFilter[]{new EmojiInputFilter()});
            numberView = (EditText) itemView.findViewById(R.id.et_product_number);
            numberView.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
            descView = (TextView) itemView.findViewById(R.id.et_product_desc);
        }

    }

    /**
     * No-op TextWatcher so that subclasses only need to override afterTextChanged.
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
     * items is whatever list setData received, here pictures itself, so removals through this
     * adapter change what submit sends.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private LayoutInflater inflater;
        public List<CoverImgBean> items;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final PicViewHolder holder = (PicViewHolder) viewHolder;
            final CoverImgBean item = items.get(i);
            com.bumptech.glide.Glide.with(mContext).load(item.getUrl()).placeholder(R.drawable.ls_default_icon)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop().into(holder.imageView);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bound position i, then redraws the whole list.
                    items.remove(i);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(List<CoverImgBean> list) {
            items = list;
            notifyDataSetChanged();
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, deleteView;
        public TextView statusView;

        public PicViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.share_pic);
            statusView = (TextView) view.findViewById(R.id.tv_upload_status);
            deleteView = (ImageView) view.findViewById(R.id.share_pic_del);
        }
    }

    public class BatchProductAdapter extends com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter<ProductInfo> {

        private int maxCount;

        public BatchProductAdapter(Context context) {
            super(context, R.layout.decoration_batch_add_product_view);
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent, boolean selected) {
            // Each edit is written straight into the row's ProductInfo in batchProducts.
            ProductItemViewHolder holder = new ProductItemViewHolder(convertView);
            final ProductInfo product = batchProducts.get(index);
            holder.nameView.setText("商品" + (index + 1) + ":" + product.getSkuName());
            holder.priceView.setText(AmountFormatter.formatHundredthOption(product.getSkuReferPrice(), true));
            holder.activePriceView.setText(AmountFormatter.formatHundredthOption(product.getFloorPrice(), true));
            holder.numberView.setText(product.getNumber());
            holder.descView.setText(product.getDesc());
            holder.priceView.addTextChangedListener(new EmptyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Batch prices are stored as cent strings. For example, typing "3.5" stores
                    // "350.0". An empty field or a lone "." stores an empty string.
                    if (!TextUtils.isEmpty(s.toString().trim()) && !".".equals(s.toString().trim())) {
                        BigDecimal p = new BigDecimal(s.toString());
                        p = p.multiply(new BigDecimal(100));
                        product.setSkuReferPrice(p.toString());
                    } else {
                        product.setSkuReferPrice("");
                    }
                }
            });
            // The floor price uses the same cent-string conversion as the original price above.
            holder.activePriceView.addTextChangedListener(new EmptyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString().trim()) && !".".equals(s.toString().trim())) {
                        BigDecimal p = new BigDecimal(s.toString());
                        p = p.multiply(new BigDecimal(100));
                        product.setFloorPrice(p.toString());
                    } else {
                        product.setFloorPrice("");
                    }
                }
            });
            holder.numberView.addTextChangedListener(new EmptyTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    product.setNumber(s.toString());
                }
            });
            holder.descView.addTextChangedListener(new EmptyTextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    product.setDesc(s.toString());
                }
            });
            holder.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by object rather than index, then redraws.
                    batchProducts.remove(product);
                    BatchProductAdapter.this.notifyDataSetChanged();
                }
            });
            RxView.clicks(holder.descView).throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Router.getInstance().build("desc_edit")
                                    .withString("desc", product.getDesc())
                                    .withString("id", product.getSkuId()).navigation(mContext);
                        }
                    });
            return convertView;
        }

        @Override
        public int getCount() {
            // maxCount of 0 or less means no limit. With 5 items and maxCount 3, 3 rows show.
            return getDataSize() > maxCount && maxCount > 0 ? maxCount : getDataSize();
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    public int getMode() {
        return 0;
    }

    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder builder) {
        // Crop is square by default. When brand, model or manufacturer contains "HUAWEI", the
        // ratio 9998:9999 is used instead.
        int width = 1;
        int height = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            width = 9998;
            height = 9999;
        }
        builder.setAspectRatio(width, height);
        return builder;
    }

    /**
     * These presenter callbacks need no action on this screen.
     */
    @Override
    public void onPlaceholderTimed(String text, long costTime){}

    @Override
    public void onIgnored(){}
    @Override
    public void onResponseIgnored(SecKillResponse data){}

    @Override
    public void onResume() {
        super.onResume();
        // The referrer extra may be absent; in that case null is passed on to Monitor with this
        // page's entry.
        String __refer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillCopyActivity","com.quarinex.decoration.marketing.activity.SecKillCopyActivity","onResume",false,new Object[]{},null, Void.TYPE,0,null,null,"",null,null,null, __refer);
    }
}
