/*
 * Screen for creating a presale activity prefilled from an existing one. It loads the shop list,
 * then an activity's details by token, fills the form, lets the user edit goods, images, amounts,
 * stores and schedule, and submits through the presenter. The presenter answers through the
 * AdvanceSaleContract.View callbacks, while EventBus events posted by pickers and sub-screens
 * update the shared AdvanceSaleRequest, the selected product, the coupon list and the cover image
 * list. Amounts are typed in yuan and sent in cents. Times sit in fields as milliseconds and go
 * into the request as seconds. A save passes three checks in a fixed order, goods, then amounts
 * and settings, then schedule, before anything is sent.
 */
package com.quarinex.decoration.marketing.activity;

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
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.Album;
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

import callback.CancelCallback;

import channeldialog.ChannelDialogCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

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

import org.greenrobot.eventbus.ThreadMode;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.FinishEvent;
import marketingevent.HideProductEvent;
import marketingevent.ProductClearEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.ToggleEvent;

import goodsevent.GoodsDetailEvent;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import route.Route;

import shopevent.ShopSelectedEvent;

import marketingutil.EmojiInputFilter;
import marketingutil.RangeInputFilter;
import marketingutil.TimeValidator;

/**
 * Reached through the route path "copypresell". It is the MVP view for AdvanceSalePresenter and
 * also the BatchImageUtils callback, so finished uploads come back through onImageUploaded, and
 * crop options are asked for through configCrop.
 */
@Route(path = "copypresell")
public class AdvanceSaleCopyActivity extends BSBaseActivity<AdvanceSaleContract.View, AdvanceSalePresenter> implements AdvanceSaleContract.View, BatchImageUtils.ImageUploadCallback {
    //单品信息
    private ProductInfo selectedProduct;
    //活动信息
    private AdvanceSaleRequest request;
    /**
     * Holds the presale price in yuan as typed. The watchers, updateKediTips and validateSaleForm
     * all build a BigDecimal straight from this text, so it must parse as a decimal whenever they
     * read it. In single-product mode it is scaled to cents and sent as the goods' original price.
     */
    public EditText activePriceEdit;
    /**
     * Stock quantity; RangeInputFilter limits input to 1..10000, and the trimmed text is parsed
     * with Integer.parseInt on save.
     */
    public EditText numberEdit;
    //定金首付金额
    public EditText depositEdit;
    //定金膨胀后可抵金额
    public EditText inflationEdit;
    /**
     * Savings hint under the deposit fields; updateKediTips writes its text, and it is hidden
     * whenever the inflated amount is missing or not above the deposit.
     */
    public TextView kediTips;
    //预售开始结束时间
    public TextView preStartText;
    public TextView preEndText;
    //尾款付款开始结束时间
    public TextView dueStartText;
    public TextView dueEndText;
    public EditText nameEdit;

    /**
     * Horizontal list that shows coverImages through picAdapter; initView sets its layout manager
     * and adapter.
     */
    public RecyclerView picList;
    public LinearLayout addPicLayout;

    public EditText promotionEdit;
    public TextView serverTypeText;
    public TextView recommendText;
    public TextView richTextStatus;
    /**
     * Toggles displayMode between 1, shown with the check icon, and 2, shown with the uncheck
     * icon, and writes the new value into the request on each tap.
     */
    public ImageView showMiniImage;
    //是否展示
    private int displayMode = 1;
    //可参与活动的门店
    public TextView shopText;
    public TextView startTimeText;
    public TextView choiceStartText;
    public TextView endTimeText;
    public TextView choiceEndText;
    public LinearLayout settingLayout;
    /**
     * Rebuilt from timePicker every time a time field is tapped, so the wheel types set just
     * before build take effect.
     */
    private TimePickerView pickerView;
    private TimePickerBuilder timePicker;
    //选择类型 0：提货开始 1：提货结束 2：预售开始 3：预售结束 4：尾款支付开始 5：尾款支付结束
    private int pickerType;
    /**
     * Epoch milliseconds picked for each schedule field; 0 means not yet chosen, which
     * validateSaleForm refuses and checkSchedule treats as unset for its ordering tests.
     */
    private long preStartTime;
    private long preEndTime;
    private long dueStartTime;
    private long dueEndTime;
    private long buyStartTime;
    private long buyEndTime;
    //折叠
    private int panelState = 2;
    public TextView collapseText;
    public TextView expandText;

    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOrderView;
    public InviteDataView inviteDataView;
    public BuyLimitView buyLimitView;
    public TextView saveText;

    public View goodsSection;
    public SpecsViewForAdvanceSale specsView;
    /**
     * Cap on cover images, enforced in addCoverImage and used by pickImages to size the album
     * selection.
     */
    public final int maxPicCount = 6;
    /**
     * All shops returned by the presenter, each carrying its own selection flag; read when the
     * request's service type is 2.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores taken from a salable item's use-store list, all marked selected; read when the
     * service type is 3 and shown in a read-only shop dialog.
     */
    private ArrayList<ShopInfo> useStoreList = new ArrayList<>();
    public LinearLayout productLayout;
    /**
     * Coupons shown in sendCouponView, matched by c_bmd5 and capped at 10; the request's
     * ticket_list holds the same coupon codes.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    private PicAdapter picAdapter;
    public LinearLayoutManager layoutManager;
    private BatchImageUtils imageUtils;
    /**
     * Cover images shared by reference with picAdapter; every change here is followed by setData
     * or notifyDataSetChanged so the list redraws.
     */
    private ArrayList<CoverImgBean> coverImages = new ArrayList<>();
    /**
     * Created on the first goods query failure and reused for later ones.
     */
    private BaseConfirmDialog confirmDialog;
    public TitleBarLayout titleBar;
    /**
     * Read from the launch extras in onCreate and passed to loadActivityDetail once the shop list
     * has arrived.
     */
    private String token;

    /**
     * Formats a date as year-month-day in the default time zone; used for display and to rebuild
     * day boundaries for the pickup dates.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Same as formatDate but adds hour and minute, matching the wheels shown for presale and
     * balance-payment times.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Builds the shared picker builder once; the openers in initView set pickerType and the wheel
     * types, then build and show a new picker from it.
     */
    private void initTimePicker() {
        // Sets the date to today while keeping the current time of day; this becomes both the
        // initial selection and the lower end of the range.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        final Calendar calendarTo = Calendar.getInstance();
        calendarTo.set(2100, 12, 31
        );
        // pickerType, set by whichever field opened the picker, picks the field and request value
        // that receive the chosen date.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Zeroes the seconds so stored presale and balance-payment times fall on whole
                // minutes.
                date.setSeconds(0);
                if (pickerType == 0) {
                    startTimeText.setText(formatDate(date));
                    choiceStartText.setVisibility(View.GONE);
                    // Pickup start is pinned to 00:00:00 of the chosen day and pickup end (type 1)
                    // to 23:59:59, so a pickup range covers whole days; both go into the extend
                    // bean as int seconds.
                    buyStartTime = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    request.getExtend().setBuy_start_time((int) (buyStartTime / 1000));
                } else if (pickerType == 1) {
                    endTimeText.setText(formatDate(date));
                    choiceEndText.setVisibility(View.GONE);
                    buyEndTime = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (buyEndTime / 1000));
                } else if (pickerType == 2) {
                    // Types 2 to 5 keep the picked minute and go into the request as seconds, e.g.
                    // 1,700,000,000,000 ms becomes 1,700,000,000.
                    preStartText.setText(formatDateTime(date));
                    preStartTime = date.getTime();
                    request.setPre_start_time(preStartTime / 1000);
                } else if (pickerType == 3) {
                    preEndText.setText(formatDateTime(date));
                    preEndTime = date.getTime();
                    request.setPre_end_time(preEndTime / 1000);
                } else if (pickerType == 4) {
                    dueStartText.setText(formatDateTime(date));
                    dueStartTime = date.getTime();
                    request.setDue_start_time(dueStartTime / 1000);
                } else if (pickerType == 5) {
                    dueEndText.setText(formatDateTime(date));
                    dueEndTime = date.getTime();
                    request.setDue_end_time(dueEndTime / 1000);
                }
            }
        }).setDate(calendar)
                .setRangeDate(calendar, calendarTo).setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Replaces the selected product with a goods detail. It copies the sku id, name, price and
     * rich text into a new ProductInfo and into the request extend, fills the name and price
     * fields, then rebuilds coverImages from the detail pictures and redraws the goods card.
     */
    private void applySkuDetail(GoodsDetails.ResultBean bean) {
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(bean.getSkuId());
        selectedProduct.setSkuName(bean.getSkuName());
        selectedProduct.setSkuReferPrice(bean.getReferPrice());
        String skuHyperTextDesc = bean.getSkuHyperTextDesc();
        selectedProduct.setGoods_detail(skuHyperTextDesc);
        request.getExtend().setGoods_detail(skuHyperTextDesc);
        nameEdit.setText(bean.getSkuName());
        // The refer price is formatted for the yuan price field, and setting it fires the price
        // watcher, which recomputes the savings hint.
        activePriceEdit.setText(AmountFormatter.formatMoneyOption(bean.getReferPrice(), true));
        // A rich text of "[]" counts as empty here, the same rule used everywhere this label is
        // set.
        if (!TextUtils.isEmpty(skuHyperTextDesc) && !"[]".equals(skuHyperTextDesc)) {
            richTextStatus.setText("已编辑内容");
        } else {
            richTextStatus.setText("");
        }
        List<GoodsDetails.ResultBean.PicListBean> pics = bean.getPicList();
        if (pics != null && !pics.isEmpty()) {
            selectedProduct.setSkuPicUrl(pics.get(0).getUrl());
        }
        // Old cover images are dropped before the detail's pictures are added; addCoverImage stops
        // at six, so a detail with 8 pictures leaves 6.
        coverImages.clear();
        if (pics != null) {
            for (GoodsDetails.ResultBean.PicListBean picListBean : pics) {
                BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                bbsSharePicEntry.picWebUrl = picListBean.getUrl();
                if (coverImages.size() <= maxPicCount) {
                    addCoverImage(bbsSharePicEntry);
                }
            }
        }
        bindProductCard(selectedProduct, true);
    }

    /**
     * Redraws the goods card. It first refreshes the shop label from the list that matches the
     * service type and sets the business-type hints. It then shows either the empty state, whose
     * add button asks the presenter to choose goods, or the product title and image.
     */
    private void bindProductCard(ProductInfo info, boolean enable) {
        if (request != null) {
            if (request.getService_type() == 2) {
                updateShopText(shopList);
            }
            if (request.getService_type() == 3) {
                updateShopText(useStoreList);
            }
        }
        updateBusinessTypeHints();
        // A product with no sku name is drawn as empty, the same as a null product.
        if (info == null || TextUtils.isEmpty(info.getSkuName())) {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.chooseGoods();
                }
            });
        } else {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.GONE);
            goodsSection.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextViewIfPresent(goodsSection, R.id.tv_goods_title, info.getSkuName());
            // Glide loads the product picture into the card, with a default icon as placeholder
            // and every cache level on disk.
            Glide.with(mContext).load(info.getSkuPicUrl()).placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) goodsSection.findViewById(R.id.iv_goods));
            if (request.getService_type() == 3) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            (goodsSection.findViewById(R.id.tv_cancel)).setVisibility(View.GONE);
            // With enable set, "change" opens the product search with showService false. "Cancel"
            // clears the product, falls back to service type 2 and redraws the empty card.
            if (enable) {
                goodsSection.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("showService", false);
                        Router.getInstance().build("decoration_search_product_v2").with(bundle).navigation(mContext);
                    }
                });
                goodsSection.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedProduct = null;
                        request.setService_type(2);
                        bindProductCard(selectedProduct, true);
                    }
                });
            }
        }
    }

    /**
     * Counts selected stores and walks the list backwards, so the remembered name belongs to the
     * selected store nearest the start. Example: A selected, B not, C selected gives "已选择2家门店";
     * only B selected shows B's name; none selected shows the prompt.
     */
    private void updateShopText(ArrayList<ShopInfo> stores) {
        String name = "";
        int count = 0;
        for (int i = stores.size() - 1; i >= 0; i--) {
            if (stores.get(i).isSelect()) {
                name = stores.get(i).getStorename();
                count++;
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
     * Shows how many tags are chosen, e.g. 3 tags gives "已选3项"; null or an empty list clears the
     * label.
     */
    private void updateTagText(List<TagDataBean> tagResults) {
        if (tagResults != null && tagResults.size() > 0) {
            serverTypeText.setText(String.format("已选%s项", tagResults.size()));
        } else {
            serverTypeText.setText("");
        }
    }

    /**
     * Does nothing when the view is missing from parent; a found view gets the text and is made
     * visible if it was gone.
     */
    private void setTextViewIfPresent(View parent, int viewId, String text) {
        TextView textView = parent.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label reads as edited when any one of avatar, text or video is non-empty; a null
     * recommendation clears it.
     */
    private void updateRecommendText(RecommendData recommendData) {
        if (recommendData != null && (!TextUtils.isEmpty(recommendData.getAvatar())
                || !TextUtils.isEmpty(recommendData.getText())
                || !TextUtils.isEmpty(recommendData.getVideo()))) {
            recommendText.setText("已编辑内容");
        } else {
            recommendText.setText("");
        }
    }

    /**
     * Wires every control to its handler. It reads request, timePicker, specsView and the bound
     * views, so onCreate calls it only after all of those exist.
     */
    private void initView() {
        // On the first draw selectedProduct is null, so the empty goods card with its add button
        // is shown.
        bindProductCard(selectedProduct, true);
        picAdapter = new PicAdapter(this);
        picAdapter.setData(coverImages);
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
        numberEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        activePriceEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Recomputes the savings hint after the price changes; it needs both deposit and inflation
        // filled. With specs open, the outer test passes only when inflation is not above the
        // deposit, so the hint ends up hidden. With specs closed, it shows when inflation exceeds
        // the deposit.
        activePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString();
                if (!TextUtils.isEmpty(price)) {
                    if (TextUtils.isEmpty(depositEdit.getText().toString())) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                    if (TextUtils.isEmpty(inflationEdit.getText().toString())) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                    // Both fields are parsed as raw text here, so each must hold a valid decimal
                    // at this point.
                    BigDecimal big = new BigDecimal(depositEdit.getText().toString());
                    BigDecimal kediBig = new BigDecimal(inflationEdit.getText().toString());
                    if (!specsView.isOpen() || (new BigDecimal(specsView.getZuidijia()).compareTo(big) != 1 && kediBig.compareTo(big) != 1)) {
                        if (kediBig.compareTo(big) == 1) {
                            updateKediTips(kediBig.subtract(big).toString());
                        } else {
                            kediTips.setVisibility(View.GONE);
                        }
                    } else {
                        kediTips.setVisibility(View.GONE);
                    }
                } else {
                    kediTips.setVisibility(View.GONE);
                }
            }
        });
        depositEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // A lone "." is treated like an empty deposit. Without specs the price must also be
        // present. As in the price watcher, once specs are open every branch ends with the hint
        // hidden.
        depositEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String deposit = s.toString();
                if (!TextUtils.isEmpty(deposit) && !".".equals(deposit)) {
                    if (!specsView.isOpen() && TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }

                    if (TextUtils.isEmpty(inflationEdit.getText().toString())) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                    BigDecimal big = new BigDecimal(deposit);
                    BigDecimal kediBig = new BigDecimal(inflationEdit.getText().toString());
                    if (specsView.isOpen() && (new BigDecimal(specsView.getZuidijia()).compareTo(big) == 1 || kediBig.compareTo(big) == 1)) {
                        kediTips.setVisibility(View.GONE);
                    } else {
                        if (kediBig.compareTo(big) == 1) {
                            updateKediTips(kediBig.subtract(big).toString());
                        } else {
                            kediTips.setVisibility(View.GONE);
                        }
                    }
                } else {
                    kediTips.setVisibility(View.GONE);
                }
            }
        });
        inflationEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
        // Shows the hint whenever inflation exceeds the deposit and skips the lowest spec price.
        // Example: deposit 10, inflation 30 calls updateKediTips("20").
        inflationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String kedi = s.toString();
                if (!TextUtils.isEmpty(kedi)) {
                    // specs中的价格不需要判断
                    if (!specsView.isOpen() && TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                    if (TextUtils.isEmpty(depositEdit.getText().toString())) {
                        kediTips.setVisibility(View.GONE);
                        return;
                    }
                    BigDecimal big = new BigDecimal(depositEdit.getText().toString());
                    BigDecimal kediBig = new BigDecimal(kedi);
                    if (kediBig.compareTo(big) == 1) {
                        updateKediTips(kediBig.subtract(big).toString());
                    } else {
                        kediTips.setVisibility(View.GONE);
                    }
                } else {
                    kediTips.setVisibility(View.GONE);
                }
            }
        });
        // Throttled to one tap per 1.5 seconds, so a quick double tap opens a single editor. It
        // passes the product's rich text, or the request's when the product has none, and the
        // editor's answer returns in onActivityResult under request code 5.
        RxView.clicks(richTextStatus).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                String richText = "";
                if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.getGoods_detail())) {
                    richText = selectedProduct.getGoods_detail();
                } else if (request != null && request.getExtend() != null && !TextUtils.isEmpty(request.getExtend().getGoods_detail())) {
                    richText = request.getExtend().getGoods_detail();
                }
                bundle.putString("data", richText);
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(AdvanceSaleCopyActivity.this, 5);
            }
        });
        // Each time opener hides the keyboard so it does not cover the picker, sets pickerType so
        // the shared listener knows the target, and sets date-plus-time wheels before building.
        preStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 2;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        preEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        dueStartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 4;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        dueEndText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 5;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });
        // Flips between shown (1) and hidden (2) and copies the value into the request at once;
        // validateSaleForm writes it again on save.
        showMiniImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Service type 2 opens an editable dialog over all shops. Type 3 opens the use-store list
        // read-only. Any other type opens nothing.
        shopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(useStoreList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        // Shared by the date text and its placeholder, so either one opens a date-only picker for
        // pickup start; the end listener below does the same for pickup end.
        View.OnClickListener startTime = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        };
        startTimeText.setOnClickListener(startTime);
        choiceStartText.setOnClickListener(startTime);
        View.OnClickListener endTime = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                pickerType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        };
        endTimeText.setOnClickListener(endTime);
        choiceEndText.setOnClickListener(endTime);
        // Passes a copy of the current tags to the tag list screen; the choice comes back as
        // ChooseTagEvent.
        serverTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<TagDataBean> tagDataBeans = new ArrayList<>();
                if (request.getExtend() != null
                        && request.getExtend().getTag_data() != null) {
                    tagDataBeans.addAll(request.getExtend().getTag_data());
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tag_data", tagDataBeans);
                Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
            }
        });
        // Opens the recommendation editor with the current data; the saved result returns as
        // SaveRecommendDataEvent.
        recommendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("recommend_data", request.getExtend().getRecommend_data());
                Router.getInstance().build("recommend_data").with(bundle).navigation(mContext);
            }
        });
        // Passes the existing invite data only when present; the result comes back as
        // SaveInviteDataEvent or CloseInviteDataEvent.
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
        // panelState 2 means collapsed and 1 means expanded; the block after these listeners
        // applies the starting state, which is collapsed.
        collapseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelState = 2;
                collapseText.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandText.setVisibility(View.VISIBLE);
            }
        });
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panelState = 1;
                collapseText.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);
            }
        });
        if (panelState == 2) {
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }
        // The coupon view starts with the empty couponList; the detail callbacks and
        // CouponSelectEvent fill it later.
        sendCouponView.setData(0, couponList, true);
        shareEarnView.setEditable(true);
        saveText.setText("创建预售活动");
        // The save button is throttled to one tap per 1.5 seconds. The goods list is replaced
        // first, so repeated saves in single-product mode do not stack entries. The three checks
        // must run in this order, because checkSchedule treats zero as unset and relies on
        // validateSaleForm having refused any unpicked time.
        RxView.clicks(saveText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                request.setGoods(new ArrayList<RequestGoodsInfo>());
                if (!buildGoodsRequest()) {
                    return;
                }
                if (!validateSaleForm()) {
                    return;
                }
                if (!checkSchedule()) {
                    return;
                }
                mPresenter.createAdvanceSale(request);
            }
        });
    }

    /**
     * Business types "1" and "2" each choose their own add-button title and share one tips string;
     * any other type leaves the layout's texts.
     */
    private void updateBusinessTypeHints() {
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextViewIfPresent(goodsSection, R.id.tv_add,
                    this.getString(R.string.yingxiao_search_actvitiy_title_for_businesstype_1));
            setTextViewIfPresent(goodsSection, R.id.tv_add_tips,
                    this.getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextViewIfPresent(goodsSection, R.id.tv_add,
                    this.getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextViewIfPresent(goodsSection, R.id.tv_add_tips,
                    this.getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Checks the schedule after all six times are known to be chosen; each failure shows its toast
     * and stops the save.
     */
    private boolean checkSchedule() {
        // Presale end must come at least one minute after presale start; 10:00 to 10:00 gives 0 ms
        // and is refused.
        if (preEndTime - preStartTime < 60 * 1000) {
            showToast("预售结束时间不能早于预售开始时间");
            return false;
        }
        // TimeValidator takes seconds, so each end time is divided by 1000 before it is compared
        // with now.
        if (TimeValidator.isBeforeNow(preEndTime / 1000)) {
            showToast("预售结束时间不能早于当前时间");
            return false;
        }
        if (TimeValidator.isBeforeNow(dueEndTime / 1000)) {
            showToast("尾款支付结束时间不能早于当前时间");
            return false;
        }
        // Zero means unset, so these ordering tests are skipped when either time of the pair is
        // zero.
        if (buyStartTime != 0 && buyEndTime != 0 && buyStartTime > buyEndTime) {
            showToast("提货开始时间不能早于提货结束时间");
            return false;
        }
        if (dueStartTime != 0 && dueEndTime != 0 && dueStartTime > dueEndTime) {
            showToast("尾款支付开始时间不能早于尾款支付结束时间");
            return false;
        }
        if (TimeValidator.isBeforeNow(buyEndTime / 1000)) {
            showToast("提货结束时间不能早于当前时间");
            return false;
        }
        // Balance payment must open at least one hour after presale ends; presale ending 20:00
        // with payment from 20:30 gives 1,800,000 ms, below 3,600,000, and is refused.
        if (dueStartTime - preEndTime < 60 * 60 * 1000) {
            showToast("尾款开始支付时间须晚于预售结束时间至少一小时");
            return false;
        }
        // Both times are cut back to midnight of their day so only dates are compared; pickup
        // starting on the day the balance-payment window ends passes, a day earlier fails.
        Long dueEndDay = DateUtils.parseDateTime(DateUtils.toDateString(dueEndTime) + " 00:00:00").getTime();
        Long buyStartDay = DateUtils.parseDateTime(DateUtils.toDateString(buyStartTime) + " 00:00:00").getTime();
        if (buyStartDay - dueEndDay < 0) {
            showToast("提货开始日期不可早于尾款开始支付日期");
            return false;
        }
        return true;
    }

    /**
     * Builds the hint text from the saving kedi, the inflated amount minus the deposit, and the
     * final price after that saving.
     */
    private void updateKediTips(String kedi) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("即预售价立减" + kedi + "元");
        if (specsView.isOpen()) {
            // When the spec view's highest price is "0" it shows one final price from the lowest
            // price. Otherwise it shows a lowest-to-highest range, each price minus kedi.
            if (TextUtils.equals(specsView.getZuigaojia(), "0")) {
                stringBuilder.append(",实际到手价");
                String hand = new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia())).subtract(new BigDecimal(kedi)).toString();
                stringBuilder.append(hand);
                stringBuilder.append("元");
            } else {
                stringBuilder.append(",实际到手价");
                String lowestHand = new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia())).subtract(new BigDecimal(kedi)).toString();
                stringBuilder.append(lowestHand);
                stringBuilder.append("-");
                String highestHand = new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuigaojia())).subtract(new BigDecimal(kedi)).toString();
                stringBuilder.append(highestHand);
                stringBuilder.append("元");
            }
            kediTips.setText(stringBuilder.toString());
            kediTips.setVisibility(View.VISIBLE);
        } else {
            // compareTo below 1 means price <= inflation, which hides the hint; price 20 and
            // inflation 20 hide it. Price 100 with kedi 20 gives "即预售价立减20元,实际到手价80元".
            if (new BigDecimal(activePriceEdit.getText().toString()).compareTo(new BigDecimal(inflationEdit.getText().toString())) < 1) {
                kediTips.setVisibility(View.GONE);
            } else {
                stringBuilder.append(",实际到手价");
                String hand = new BigDecimal(activePriceEdit.getText().toString()).subtract(new BigDecimal(kedi)).toString();
                stringBuilder.append(hand);
                stringBuilder.append("元");
                kediTips.setText(stringBuilder.toString());
                kediTips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Request code 5 is the rich-text editor; its text goes into both the product and the request
     * extend, creating a product first if none exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String text = data.getStringExtra("data");
            if (selectedProduct == null) {
                selectedProduct = new ProductInfo();
            }
            selectedProduct.setGoods_detail(text);
            request.getExtend().setGoods_detail(text);
            if (!TextUtils.isEmpty(text) && !"[]".equals(text)) {
                richTextStatus.setText("已编辑内容");
            } else {
                richTextStatus.setText("");
            }
        }
        // Every result, including code 5, is also passed on to imageUtils.
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds the views, sets up image handling, EventBus, title bar, request and picker in that
     * order, then starts loading; the loading indicator stays up until a detail callback or
     * failure hides it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        specsView = (SpecsViewForAdvanceSale) findViewById(R.id.specs_layout);
        productLayout = (LinearLayout) findViewById(R.id.product_layout);
        goodsSection = findViewById(R.id.ll_section0);
        activePriceEdit = (EditText) findViewById(R.id.et_product_active_price);
        numberEdit = (EditText) findViewById(R.id.et_product_number);
        depositEdit = (EditText) findViewById(R.id.et_product_dingjin);
        inflationEdit = (EditText) findViewById(R.id.et_product_kedi);
        kediTips = (TextView) findViewById(R.id.kedi_tips);
        preStartText = (TextView) findViewById(R.id.advancesale_starttime);
        preEndText = (TextView) findViewById(R.id.advancesale_endtime);
        dueStartText = (TextView) findViewById(R.id.pay_starttime);
        dueEndText = (TextView) findViewById(R.id.pay_endtime);
        nameEdit = (EditText) findViewById(R.id.et_product_name);
        picList = (RecyclerView) findViewById(R.id.rv_pic_list);
        addPicLayout = (LinearLayout) findViewById(R.id.ll_add_pic);
        promotionEdit = (EditText) findViewById(R.id.et_product_promotion);
        serverTypeText = (TextView) findViewById(R.id.server_type);
        recommendText = (TextView) findViewById(R.id.manager_recommend);
        richTextStatus = (TextView) findViewById(R.id.product_richtext_status);
        showMiniImage = (ImageView) findViewById(R.id.show_mini);
        shopText = (TextView) findViewById(R.id.product_shop);
        startTimeText = (TextView) findViewById(R.id.start_time);
        choiceStartText = (TextView) findViewById(R.id.choice_start_time);
        endTimeText = (TextView) findViewById(R.id.end_time);
        choiceEndText = (TextView) findViewById(R.id.choice_end_time);
        collapseText = (TextView) findViewById(R.id.shouqi);
        expandText = (TextView) findViewById(R.id.zhankai);
        settingLayout = (LinearLayout) findViewById(R.id.setting_layout);
        useCouponView = (UseCouponView) findViewById(R.id.useCouponView);
        sendCouponView = (SendCouponView) findViewById(R.id.sendCouponView);
        shareEarnView = (ShareEarnView) findViewById(R.id.shareEarnView);
        cancelOrderView = (CancelOrderView) findViewById(R.id.cancelOrderView);
        inviteDataView = (InviteDataView) findViewById(R.id.inviteDataView);
        buyLimitView = (BuyLimitView) findViewById(R.id.buyLimitView);
        saveText = (TextView) findViewById(R.id.tv_save);
        // The activity is passed as context, view and upload callback; init runs before any pick
        // can start.
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.init();
        // Registered here and unregistered in onDestroy, so event handlers only run while the
        // screen exists.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "创建预售活动", null, true);
        token = bundle.getString("token");
        request = new AdvanceSaleRequest();
        initTimePicker();
        // The extend store list starts empty; validateSaleForm replaces it with the selected store
        // ids.
        request.getExtend().setStore_list(new ArrayList<String>());
        initView();
        showLoadingProgress();
        // The shop list is requested first; onShopListLoaded then loads the activity detail, so
        // the detail callbacks can match store ids against shopList.
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    /**
     * Unregisters from EventBus and releases imageUtils, pairing with their setup in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        imageUtils.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_advancesale;
    }

    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter();
    }

    /**
     * Hides the loading indicator and shows the presenter's message.
     */
    @Override
    public void onRequestFailed(String message) {
        hideLoadingProgress();
        showToast(message);
    }

    @Override
    public void onSubmitSuccess(String message) {
        ToastUtils2.show(mContext, message);
        finishActivity();
    }

    /**
     * The dialog is built once on the first failure with empty handlers and shown again on later
     * failures.
     */
    @Override
    public void showGoodsQueryFailed() {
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

    private SelectChannelDialog channelDialog;

    @Override
    public void dismissChannelDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Both channel choices go to the presenter and then close the dialog; closing it by its own
     * close action also finishes the screen.
     */
    @Override
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onSecondChannel() {
                mPresenter.selectSecondChannel();
                channelDialog.dismiss();
            }

            @Override
            public void onFirstChannel() {
                mPresenter.selectFirstChannel();
                channelDialog.dismiss();
            }

            @Override
            public void onClose(SelectChannelDialog dialog) {
                dialog.dismiss();
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Builds the product from a salable item: id, name, member price and rich text, plus at most
     * one cover image from its picture. It then redraws the card and replaces useStoreList with
     * the item's use stores.
     */
    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail info) {
        hideLoadingProgress();
        selectedProduct = new ProductInfo();
        selectedProduct.setSkuId(info.getStkId());
        selectedProduct.setSkuName(info.getStkName());
        selectedProduct.setSkuReferPrice(info.getMemPrice());
        String skuDetail = info.getSkuDetail();
        selectedProduct.setGoods_detail(skuDetail);
        nameEdit.setText(info.getStkName());
        if (!TextUtils.isEmpty(skuDetail) && !"[]".equals(skuDetail)) {
            richTextStatus.setText("已编辑内容");
        } else {
            richTextStatus.setText("");
        }
        // At most one picture is added, and only when the item has one; addCoverImage still
        // applies the six-image cap.
        final List<GoodsDetails.ResultBean.PicListBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getSkuPic())) {
            GoodsDetails.ResultBean.PicListBean picListBean = new GoodsDetails.ResultBean.PicListBean();
            picListBean.setUrl(info.getSkuPic());
            list.add(picListBean);
        }
        if (!list.isEmpty()) {
            selectedProduct.setSkuPicUrl(list.get(0).getUrl());
        }
        for (GoodsDetails.ResultBean.PicListBean picListBean : list) {
            BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
            bbsSharePicEntry.picWebUrl = picListBean.getUrl();
            if (coverImages.size() <= maxPicCount) {
                addCoverImage(bbsSharePicEntry);
            }
        }
        bindProductCard(selectedProduct, true);
        setUseStoreList(info);
    }

    /**
     * Each rule line ends with CRLF. The share view gets the running text, coupon lines followed
     * by share lines, because text is reset only before the cancel rules.
     */
    @Override
    public void onConfigInfoLoaded(ConfigInfoResponse infoResponse) {
        String text = "";
        for (String useCoupon : infoResponse.getUseCoupon()) {
            text += useCoupon + "\r\n";
        }
        useCouponView.setRules(text);
        for (String share : infoResponse.getSharedes()) {
            text += share + "\r\n";
        }
        shareEarnView.setRules(text);
        text = "";
        for (String cancle : infoResponse.getCanceldes()) {
            text += cancle + "\r\n";
        }
        cancelOrderView.setRules(text);
    }

    /**
     * The first shop is handed to the coupon view, so the list must hold at least one shop; the
     * activity detail is then loaded with the launch token.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> infos) {
        shopList = infos;
        updateShopText(infos);
        sendCouponView.setSecondShopInfo(shopList.get(0));
        mPresenter.loadActivityDetail(token);
    }

    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean info) {
        hideLoadingProgress();
        applySkuDetail(info);
    }

    @Override
    public void onMessage(String error) {
    }

    @Override
    public void onDetailFailed(String error) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Fills the whole form from a loaded activity: layout mode, product, images, display flag,
     * tags, recommendation, rich text, coupons, invite data, amounts, schedule, purchase limit,
     * coupon use, stores, pickup dates, share earnings and refund flag.
     */
    @Override
    public void onDetailLoaded(AdvanceSaleResponse saleResponse) {
        hideLoadingProgress();
        // With no spec group the single-product sections are shown; otherwise the spec view gets
        // the groups and the product layout is hidden.
        if (saleResponse.getSpec_group() == null || saleResponse.getSpec_group().isEmpty()) {
            productLayout.setVisibility(View.VISIBLE);
            goodsSection.setVisibility(View.VISIBLE);
        } else {
            specsView.setDataNeedTrans(saleResponse.getSpec_group());
            productLayout.setVisibility(View.GONE);
        }

        selectedProduct = new ProductInfo();
        selectedProduct.setGoods_detail(saleResponse.getExtend().getGoods_detail());
        selectedProduct.setSkuId(saleResponse.getExtend().getSkuId());
        selectedProduct.setSkuName(saleResponse.getExtend().getSku_name());
        // The original price is stored as the product's refer price in string form.
        selectedProduct.setSkuReferPrice(String.valueOf(saleResponse.getOriginal_price()));
        if (saleResponse.getCover_img() != null && !saleResponse.getCover_img().isEmpty()) {
            selectedProduct.setSkuPicUrl(saleResponse.getCover_img().get(0).getUrl());
        }
        bindProductCard(selectedProduct, true);

        numberEdit.setText(saleResponse.getGoods_num() + "");
        nameEdit.setText(saleResponse.getGoods_name());

        // Cover images are replaced only when the response has some; otherwise the current list
        // stays.
        if (saleResponse.getCover_img() != null && !saleResponse.getCover_img().isEmpty()) {
            coverImages.clear();
            coverImages.addAll(saleResponse.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayMode = saleResponse.getDisplay();
        if (displayMode == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (saleResponse.getExtend() != null) {
            promotionEdit.setText(saleResponse.getExtend().getAd_desc());
            if (saleResponse.getExtend().getTag_data() != null
                    && saleResponse.getExtend().getTag_data().size() > 0) {
                serverTypeText.setText(String.format("已选%s项", saleResponse.getExtend().getTag_data().size()));
            } else {
                serverTypeText.setText("");
            }
            if (saleResponse.getExtend().getRecommend_data() != null
                    && (!TextUtils.isEmpty(saleResponse.getExtend().getRecommend_data().getAvatar())
                    || !TextUtils.isEmpty(saleResponse.getExtend().getRecommend_data().getText())
                    || !TextUtils.isEmpty(saleResponse.getExtend().getRecommend_data().getVideo()))) {
                recommendText.setText("已编辑内容");
            } else {
                recommendText.setText("");
            }
            if (!TextUtils.isEmpty(saleResponse.getExtend().getGoods_detail())
                    && !"[]".equals(saleResponse.getExtend().getGoods_detail())) {
                richTextStatus.setText("已编辑内容");
                request.getExtend().setGoods_detail(saleResponse.getExtend().getGoods_detail());
            } else {
                richTextStatus.setText("");
            }
            // Each coupon fills the display list and appends its code to the request's ticket
            // list, then the coupon view redraws.
            if (saleResponse.getExtend().getTicket_list() != null && !saleResponse.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo model : saleResponse.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(model.getCoupon_code());
                    info.setC_name(model.getCoupon_name());
                    info.setC_amt(model.getCoupon_amt());
                    info.setC_iscash(model.getCoupon_type());
                    couponList.add(info);
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(model.getCoupon_code());
                    request.getExtend().getTicket_list().add(couponInRequestInfo);
                }
                sendCouponView.setData(0, couponList, false);
                sendCouponView.refresh();
            }
            inviteDataView.setOpen(saleResponse.getExtend().getInvite_data() != null && !TextUtils.isEmpty(saleResponse.getExtend().getInvite_data().getQr_url()));
            inviteDataView.setInviteData(saleResponse.getExtend().getInvite_data());
        }
        request.getExtend().setTag_data(saleResponse.getExtend().getTag_data());
        request.getExtend().setRecommend_data(saleResponse.getExtend().getRecommend_data());
        request.getExtend().setInvite_data(saleResponse.getExtend().getInvite_data());

        // Server amounts arrive as long values and are formatted for the yuan fields; setting them
        // fires the text watchers.
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(saleResponse.getOriginal_price(), true));
        // A zero time leaves its field and request value untouched; others are stored as given in
        // seconds and multiplied by 1000 for the millisecond fields.
        if (saleResponse.getPre_start_time() != 0) {
            preStartText.setText(DateUtils.toDateTimeString(saleResponse.getPre_start_time() * 1000L));
            request.setPre_start_time(saleResponse.getPre_start_time());
            preStartTime = saleResponse.getPre_start_time() * 1000L;
        }
        if (saleResponse.getPre_end_time() != 0) {
            preEndText.setText(DateUtils.toDateTimeString(saleResponse.getPre_end_time() * 1000L));
            request.setPre_end_time(saleResponse.getPre_end_time());
            preEndTime = saleResponse.getPre_end_time() * 1000L;
        }

        if (saleResponse.getDue_start_time() != 0) {
            dueStartText.setText(DateUtils.toDateTimeString(saleResponse.getDue_start_time() * 1000L));
            request.setDue_start_time(saleResponse.getDue_start_time());
            dueStartTime = saleResponse.getDue_start_time() * 1000L;
        }
        if (saleResponse.getDue_end_time() != 0) {
            dueEndText.setText(DateUtils.toDateTimeString(saleResponse.getDue_end_time() * 1000L));
            request.setDue_end_time(saleResponse.getDue_end_time());
            dueEndTime = saleResponse.getDue_end_time() * 1000L;
        }
        buyLimitView.setNum(saleResponse.getUser_goods_limit() + "");
        request.setUser_goods_limit(saleResponse.getUser_goods_limit());
        // A use_coupon_flag of 2 means coupons allowed, matching what validateSaleForm sends.
        useCouponView.setOpen(saleResponse.getUse_coupon_flag() == 2);
        if (saleResponse.getExtend() != null) {
            // Every listed store id marks each shop with the same id as selected; ids not in
            // shopList are ignored.
            if (saleResponse.getExtend().getStore_list() != null && !saleResponse.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < saleResponse.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(saleResponse.getExtend().getStore_list().get(i),
                                shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop in list order is handed to the coupon view.
            for (ShopInfo model : shopList) {
                if (model.isSelect()) {
                    sendCouponView.setSecondShopInfo(model);
                    break;
                }
            }
            updateShopText(shopList);
            request.getExtend().setStore_list(saleResponse.getExtend().getStore_list());
            depositEdit.setText(AmountFormatter.formatLongMoney(saleResponse.getExtend().getDeposit_price()));
            inflationEdit.setText(AmountFormatter.formatLongMoney(saleResponse.getExtend().getInflation_price()));
            // Recomputes the hint from the formatted deposit and inflation; updateKediTips then
            // decides whether it shows.
            BigDecimal big = new BigDecimal(depositEdit.getText().toString());
            updateKediTips(new BigDecimal(inflationEdit.getText().toString()).subtract(big).toString());
            startTimeText.setText(DateUtils.toDateString(saleResponse.getExtend().getBuy_start_time() * 1000L));
            choiceStartText.setVisibility(View.GONE);
            buyStartTime = saleResponse.getExtend().getBuy_start_time() * 1000L;
            request.getExtend().setBuy_start_time(saleResponse.getExtend().getBuy_start_time());
            endTimeText.setText(DateUtils.toDateString(saleResponse.getExtend().getBuy_end_time() * 1000L));
            choiceEndText.setVisibility(View.GONE);
            buyEndTime = saleResponse.getExtend().getBuy_end_time() * 1000L;
            request.getExtend().setBuy_end_time(saleResponse.getExtend().getBuy_end_time());
            // Share type 5 carries three amounts; other types carry a single commission.
            if (saleResponse.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(saleResponse.getExtend().getShare_key_type());
                if (5 == saleResponse.getExtend().getShare_key_type()) {
                    shareEarnView.setMoney(saleResponse.getExtend().getCom() + "",
                            saleResponse.getExtend().getEnrol_amount() + "",
                            saleResponse.getExtend().getRecruit_amount() + "");
                } else {
                    shareEarnView.setMoney(saleResponse.getExtend().getCom() + "");
                }
            }
            cancelOrderView.setOpen(saleResponse.getRefund_flag() == 1);
        }

    }

    /**
     * Rebuilds useStoreList from the item's use stores, each with code, name and selected set to
     * true, then refreshes the shop label from it.
     */
    @Override
    public void setUseStoreList(final SalableMarketingDetail info) {
        final List<SalableMarketingDetail.UseStoreListBean> useStoreList = info.getUseStoreList();
        this.useStoreList = new ArrayList<>();
        for (final SalableMarketingDetail.UseStoreListBean useStoreListBean : useStoreList) {
            final ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(useStoreListBean.getUseStoreCode()); // 门店id
            shopInfo.setStorename(useStoreListBean.getUseStoreName()); // 门店名称
            shopInfo.setSelect(true);
            this.useStoreList.add(shopInfo);
        }
        updateShopText(this.useStoreList);
    }

    @Override
    public AdvanceSaleResponse getResponse() {
        return null;
    }

    @Override
    public AdvanceSaleRequest getRequest() {
        return request;
    }

    /**
     * Uses a 9998:9999 ratio when the brand, model or manufacturer string contains the value
     * tested below, and 1:1 for every other device.
     */
    @Override
    public CropImage.ActivityBuilder configCrop(CropImage.ActivityBuilder options) {
        if (Build.BRAND.contains("HUAWEI")
                || Build.MODEL.contains("HUAWEI")
                || Build.MANUFACTURER.contains("HUAWEI")) {
            options.setAspectRatio(9998, 9999);
        } else {
            options.setAspectRatio(1, 1);
        }
        return options;
    }

    /**
     * Returns without change once six images are held. Width and height are copied only when
     * positive, and the adapter is given the same list again so it redraws.
     */
    @Override
    public void addCoverImage(BBSSharePicEntry bbsSharePicEntry) {
        if (coverImages.size() >= maxPicCount) {
            return;
        }
        CoverImgBean coverImgBean = new CoverImgBean();
        if (bbsSharePicEntry.width > 0) {
            coverImgBean.setWidth(bbsSharePicEntry.width);
        }
        if (bbsSharePicEntry.height > 0) {
            coverImgBean.setHeight(bbsSharePicEntry.height);
        }
        coverImgBean.setUrl(bbsSharePicEntry.picWebUrl);
        coverImages.add(coverImgBean);
        picAdapter.setData(coverImages);
    }

    @Override
    public void showGoodsCategory(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
        SelectGoodsCategoryDialog.newInstance(resultBeans).show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * Refuses once the cap is reached; otherwise the album allows only the remaining slots, e.g. 4
     * images held allows 2 more. The album is started with request code 2.
     */
    public void pickImages() {
        if (coverImages.size() >= maxPicCount) {
            showToast(String.format("最多支持%d图片", maxPicCount));
            return;
        }
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .setImageOnly().setMultiple().
                        setShowCamera(true).setMaxCount(maxPicCount - coverImages.size()).
                        build();
        Album.getInstance().setOptions(options).startForResult(this, 2);
    }

    /**
     * Each finished upload becomes a cover image, subject to the six-image cap.
     */
    @Override
    public void onImageUploaded(BBSSharePicEntry bbsSharePicEntry) {
        addCoverImage(bbsSharePicEntry);
    }

    /**
     * Prefills a copy from a source activity. It asks the presenter to choose goods, locks the
     * spec view and shows the single-product sections. It copies name, images, display flag, ad
     * text, rich text, coupons, amounts, schedule, limit and store selection. It does not copy
     * tags, recommendation, invite data, coupon use, share or refund settings, and it re-enables
     * the shop label.
     */
    @Override
    public void onCopyDetailLoaded(AdvanceSaleResponse saleResponse) {
        hideLoadingProgress();
        mPresenter.chooseGoods();
        specsView.setCanEdit(false);
        productLayout.setVisibility(View.VISIBLE);
        goodsSection.setVisibility(View.VISIBLE);
        nameEdit.setText(saleResponse.getGoods_name());
        if (saleResponse.getCover_img() != null && !saleResponse.getCover_img().isEmpty()) {
            coverImages.clear();
            coverImages.addAll(saleResponse.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        displayMode = saleResponse.getDisplay();
        if (displayMode == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (saleResponse.getExtend() != null) {
            promotionEdit.setText(saleResponse.getExtend().getAd_desc());
            // The product object is created when missing so its rich text can be set; an empty or
            // "[]" text stores "".
            if (!TextUtils.isEmpty(saleResponse.getExtend().getGoods_detail())
                    && !"[]".equals(saleResponse.getExtend().getGoods_detail())) {
                richTextStatus.setText("已编辑内容");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(saleResponse.getExtend().getGoods_detail());
            } else {
                richTextStatus.setText("");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail("");
            }
            if (saleResponse.getExtend().getTicket_list() != null && !saleResponse.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo model : saleResponse.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(model.getCoupon_code());
                    info.setC_name(model.getCoupon_name());
                    info.setC_amt(model.getCoupon_amt());
                    info.setC_iscash(model.getCoupon_type());
                    couponList.add(info);
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(model.getCoupon_code());
                    request.getExtend().getTicket_list().add(couponInRequestInfo);
                }
                sendCouponView.setData(0, couponList, false);
                sendCouponView.refresh();
            }
        }

        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(saleResponse.getOriginal_price(), true));
        // Here deposit and inflation come from the top-level response, whereas onDetailLoaded
        // reads them from the extend bean.
        depositEdit.setText(AmountFormatter.formatLongMoneyOption(saleResponse.getDeposit_price(), true));
        inflationEdit.setText(AmountFormatter.formatLongMoneyOption(saleResponse.getInflation_price(), true));
        if (saleResponse.getPre_start_time() != 0) {
            preStartText.setText(DateUtils.toDateTimeString(saleResponse.getPre_start_time() * 1000L));
            request.setPre_start_time(saleResponse.getPre_start_time());
            preStartTime = saleResponse.getPre_start_time() * 1000L;
        }
        if (saleResponse.getPre_end_time() != 0) {
            preEndText.setText(DateUtils.toDateTimeString(saleResponse.getPre_end_time() * 1000L));
            request.setPre_end_time(saleResponse.getPre_end_time());
            preEndTime = saleResponse.getPre_end_time() * 1000L;
        }

        if (saleResponse.getDue_start_time() != 0) {
            dueStartText.setText(DateUtils.toDateTimeString(saleResponse.getDue_start_time() * 1000L));
            request.setDue_start_time(saleResponse.getDue_start_time());
            dueStartTime = saleResponse.getDue_start_time() * 1000L;
        }
        if (saleResponse.getDue_end_time() != 0) {
            dueEndText.setText(DateUtils.toDateTimeString(saleResponse.getDue_end_time() * 1000L));
            request.setDue_end_time(saleResponse.getDue_end_time());
            dueEndTime = saleResponse.getDue_end_time() * 1000L;
        }
        buyLimitView.setNum(saleResponse.getUser_goods_limit() + "");
        request.setUser_goods_limit(saleResponse.getUser_goods_limit());
        if (saleResponse.getExtend() != null) {
            if (saleResponse.getExtend().getStore_list() != null && !saleResponse.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < saleResponse.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(saleResponse.getExtend().getStore_list().get(i),
                                shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            for (ShopInfo model : shopList) {
                if (model.isSelect()) {
                    sendCouponView.setSecondShopInfo(model);
                    break;
                }
            }
            updateShopText(shopList);
            shopText.setEnabled(true);
            request.getExtend().setStore_list(saleResponse.getExtend().getStore_list());
        }
    }

    /**
     * Fills the goods part of the request and returns false after the first failed check. With
     * specs open it fills request.getSpecs() with one entry per spec product; otherwise it fills a
     * single entry in request.getGoods().
     */
    public boolean buildGoodsRequest() {
        if (specsView.isOpen()) {
            // The spec list is cleared here because, unlike the goods list, it is not reset by the
            // save handler.
            request.getSpecs().clear();
            for (SpecsProductInfo product : specsView.getData()) {
                RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
                goodsInfo.setSku_id(product.getSkuId());
                goodsInfo.setGoods_name(product.getSkuName());
                // Spec price and stock must be integer strings; they are parsed as given, with no
                // scaling.
                goodsInfo.setOriginal_price(Long.valueOf(product.getPrice()));
                goodsInfo.setGoods_num(Integer.valueOf(product.getStock()));
                final ArrayList<CoverImgBean> imgs = new ArrayList<>();
                CoverImgBean img = new CoverImgBean();
                img.setUrl(product.getPic());
                imgs.add(img);
                goodsInfo.setCover_img(imgs);
                if (product.getSpecs() != null && !product.getSpecs().isEmpty()) {
                    ArrayList<SpecsGroup> groups = new ArrayList<>();
                    for (SpecsProductInfo.Specs specs : product.getSpecs()) {
                        SpecsGroup specsGroup = new SpecsGroup();
                        specsGroup.setName(specs.getAttrName());
                        specsGroup.setValue(specs.getOptionName());
                        groups.add(specsGroup);
                    }
                    goodsInfo.setSpec_group(groups);
                }
                request.getSpecs().add(goodsInfo);
            }
            // Both paths require at least one cover image and a non-empty activity name.
            if (coverImages == null || coverImages.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            }
            request.setCover_img(coverImages);

            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            } else {
                request.setGoods_name(nameEdit.getText().toString());
            }

            if (request.getExtend() != null) {
                request.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
            }

        } else {
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            request.getGoods().add(goodsInfo);
            if (selectedProduct != null) {
                request.getGoods().get(0).setSku_id(selectedProduct.getSkuId());
                request.getGoods().get(0).setGoods_detail(selectedProduct.getGoods_detail());
            }
            if (coverImages == null || coverImages.isEmpty()) {
                showToast("请上传商品图片");
                return false;
            } else {
                request.getGoods().get(0).setCover_img(coverImages);
            }

            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                showToast("请输入活动名称");
                return false;
            } else {
                request.getGoods().get(0).setGoods_name(nameEdit.getText().toString());
            }

            if (TextUtils.isEmpty(activePriceEdit.getText().toString())) {
                showToast("请输入预售价");
                return false;
            } else {
                // The yuan text is scaled by multiplyByHundred and truncated to a long; zero or a
                // negative result is refused.
                String activePrice = AmountFormatter.multiplyByHundred(activePriceEdit.getText().toString());
                long price = new BigDecimal(activePrice).longValue();
                if (price <= 0) {
                    showToast("商品预售价不能为0");
                    return false;
                }
                request.getGoods().get(0).setOriginal_price(price);
            }

            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请输入预售商品数量");
                return false;
            } else {
                // The quantity is trimmed and parsed; the input filter already limits it to
                // 1..10000.
                request.getGoods().get(0).setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
            }
            request.getGoods().get(0).setAd_desc(promotionEdit.getText().toString().trim());
        }
        return true;
    }

    /**
     * Checks amounts, times, stores and optional features, writing each accepted value into the
     * request. It returns false with a toast at the first failure.
     */
    public boolean validateSaleForm() {
        if (TextUtils.isEmpty(depositEdit.getText().toString())) {
            showToast("请输入定金首付金额");
            return false;
        } else {
            // compareTo below 1 means price <= deposit, so the deposit must be strictly below the
            // price; price 100 with deposit 100 is refused.
            if (!specsView.isOpen() && new BigDecimal(activePriceEdit.getText().toString()).compareTo(new BigDecimal(depositEdit.getText().toString())) < 1) {
                showToast("定金首付金额不可高于预售价");
                return false;
            }
            // With specs open, the lowest spec price goes through formatHundredth before it is
            // compared with the yuan deposit.
            if (specsView.isOpen() && new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia())).compareTo(new BigDecimal(depositEdit.getText().toString())) < 1) {
                showToast("定金金额须小于商品最低价");
                return false;
            }
            String deposit = AmountFormatter.multiplyByHundred(depositEdit.getText().toString());
            // Deposit and inflation are stored as int cents after scaling; a result of zero or
            // less is refused.
            int depositInt = new BigDecimal(deposit).intValue();
            if (depositInt <= 0) {
                showToast("定金首付金额不能为0");
                return false;
            }
            request.getExtend().setDeposit_price(depositInt);
        }
        if (TextUtils.isEmpty(inflationEdit.getText().toString())) {
            showToast("请输入定金膨胀后可抵金额");
            return false;
        } else {
            if (!specsView.isOpen() && new BigDecimal(activePriceEdit.getText().toString()).compareTo(new BigDecimal(inflationEdit.getText().toString())) < 1) {
                showToast("定金膨胀后可抵金额不可高于预售价");
                return false;
            }
            // Without specs, inflation must be strictly above the deposit, e.g. deposit 10 and
            // inflation 10 are refused.
            if (!specsView.isOpen() && new BigDecimal(inflationEdit.getText().toString()).compareTo(new BigDecimal(depositEdit.getText().toString())) < 1) {
                showToast("定金膨胀后可抵金额须大于定金");
                return false;
            }
            if (specsView.isOpen() && new BigDecimal(AmountFormatter.formatHundredth(specsView.getZuidijia())).compareTo(new BigDecimal(inflationEdit.getText().toString())) < 1) {
                showToast("定金膨胀后可抵金额须小于商品最低价");
                return false;
            }
            String inflation = AmountFormatter.multiplyByHundred(inflationEdit.getText().toString());
            int inflationInt = new BigDecimal(inflation).intValue();
            if (inflationInt <= 0) {
                showToast("定金膨胀后可抵金额不能为0");
                return false;
            }
            request.getExtend().setInflation_price(inflationInt);
        }

        // All six times must be picked; zero means unpicked.
        if (preStartTime <= 0) {
            showToast("请选择预售开始时间");
            return false;
        }
        if (preEndTime <= 0) {
            showToast("请选择预售結束时间");
            return false;
        }
        if (dueStartTime <= 0) {
            showToast("请选择尾款支付开始时间");
            return false;
        }
        if (dueEndTime <= 0) {
            showToast("请选择尾款支付结束时间");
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

        request.setDisplay(displayMode);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        // The store list comes from shopList for service type 2 and from useStoreList for type 3;
        // any other type leaves it empty, which is refused below.
        ArrayList<String> storeList = new ArrayList<>();
        ArrayList<ShopInfo> shop = new ArrayList<>();
        if (request.getService_type() == 2) {
            shop = shopList;
        } else if (request.getService_type() == 3) {
            shop = useStoreList;
        }
        for (ShopInfo model : shop) {
            if (model.isSelect()) {
                storeList.add(model.getStoreid());
            }
        }
        if (storeList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(storeList);

        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            } else {
                // The commission must stay below the price in cents minus the saving in cents.
                // Price 100, deposit 10 and inflation 30 give 10000 - 2000 = 8000, so 8000 or more
                // is refused. With specs open, the lowest spec price is used without scaling.
                BigDecimal share = new BigDecimal(shareEarnView.getMoney());
                BigDecimal price = specsView.isOpen() ? new BigDecimal(specsView.getZuidijia()) : new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
                BigDecimal reallyPrice = price.subtract(new BigDecimal(inflationEdit.getText().toString()).subtract(new BigDecimal(depositEdit.getText().toString())).multiply(new BigDecimal(100)));
                if (share.compareTo(reallyPrice) >= 0) {
                    showToast("佣金金额不能大于到手价");
                    return false;
                }
                request.getExtend().setShare_key_enable(true);
                request.getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
                if (TextUtils.equals(shareEarnView.getType(), "5")) {
                    request.getExtend().setCom(shareEarnView.getFirstEarn());
                    request.getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                    request.getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
                } else {
                    request.getExtend().setCom(shareEarnView.getMoney());
                }
            }
        } else {
            request.getExtend().setShare_key_enable(false);
        }

        // Coupon use is sent as 2 when on and 1 when off; refund as 1 when on and 0 when off.
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }

        if (cancelOrderView.isOpen()) {
            request.setRefund_flag(1);
        } else {
            request.setRefund_flag(0);
        }

        // An open invite section needs invite data with a QR url.
        if (inviteDataView.isOpen()) {
            InviteData inviteData = request.getExtend().getInvite_data();
            if (inviteData == null || TextUtils.isEmpty(inviteData.getQr_url())) {
                showToast("请上传群二维码");
                return false;
            }
        }

        if (buyLimitView.isOpen()) {
            // Only "0" is refused; an empty field reads as "0". With the limit off, 0 is sent.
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
     * Merges newly chosen coupons into couponList, skipping codes already present, trims the list
     * to 10, and rebuilds the request's ticket list from it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent data) {
        ArrayList<CouponDetailsInfo> couponListTemp = new ArrayList<>();
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            for (int i = 0; i < data.getList().size(); i++) {
                boolean isHave = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(data.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isHave = true;
                    }
                }
                if (!isHave) {
                    couponListTemp.add(data.getList().get(i));
                }
            }
            couponList.addAll(couponListTemp);
            // With 8 held and 5 new distinct coupons the list reaches 13, and only the first 10
            // are kept, so the older ones win.
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> list = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    list.add(couponList.get(i));
                }
                couponList = list;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(0, couponList, true);
        }
        // The ticket list is rebuilt even when the event carried no coupons, so it always matches
        // couponList afterwards.
        if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
            request.getExtend().getTicket_list().clear();
            for (CouponDetailsInfo model : couponList) {
                CouponInRequestInfo info = new CouponInRequestInfo();
                info.setCoupon_code(model.getC_bmd5());
                request.getExtend().getTicket_list().add(info);
            }
        }
    }

    /**
     * Removes the first coupon with the given code from couponList and from the ticket list. Each
     * loop breaks right after removing, because continuing a for-each over a list just changed
     * would throw ConcurrentModificationException.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent data) {
        if (data == null || data.getInfo() == null) {
            return;
        }

        if (couponList != null) {
            for (CouponDetailsInfo couponDetailsInfo : couponList) {
                if (TextUtils.equals(couponDetailsInfo.getC_bmd5(),
                        data.getInfo().getC_bmd5())) {
                    couponList.remove(couponDetailsInfo);
                    break;
                }
            }
        }

        if (request.getExtend() != null
                && request.getExtend().getTicket_list() != null) {
            for (CouponInRequestInfo couponInRequestInfo : request.getExtend().getTicket_list()) {
                if (TextUtils.equals(couponInRequestInfo.getCoupon_code(),
                        data.getInfo().getC_bmd5())) {
                    request.getExtend().getTicket_list().remove(couponInRequestInfo);
                    break;
                }
            }
        }
    }

    /**
     * Clears the cover images and rich text before loading the chosen goods detail;
     * onGoodsDetailLoaded refills them.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent data) {
        if (data == null || data.getInfo() == null) {
            return;
        }
        coverImages.clear();
        picAdapter.setData(coverImages);
        if (selectedProduct != null) {
            selectedProduct.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(data.getInfo().getSkuId());
    }

    /**
     * Clears the images and rich text the same way, then loads a salable item;
     * onSalableDetailLoaded refills the form.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent data) {
        coverImages.clear();
        picAdapter.setData(coverImages);
        if (selectedProduct != null) {
            selectedProduct.setGoods_detail("");
        }
        showLoadingProgress();
        mPresenter.loadSalableDetail(data.getInfo());
    }

    /**
     * Applies a goods detail event. A non-empty spec list fills the spec view, a goods result
     * replaces the product, then the hint is recomputed by the same rule as the inflation watcher.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsDetailEvent data) {
        if (data.getList() != null) {
            ArrayList<SpecsProductInfo> list = data.getList();
            if (list != null && !list.isEmpty()) {
                specsView.setData(list);
            }
        }

        if (data.getGoods() != null) {
            GoodsDetails.ResultBean result = data.getGoods();
            if (result != null) {
                applySkuDetail(result);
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
        BigDecimal big = new BigDecimal(depositEdit.getText().toString());
        BigDecimal kediBig = new BigDecimal(inflationEdit.getText().toString());
        if (kediBig.compareTo(big) == 1) {
            updateKediTips(kediBig.subtract(big).toString());
        } else {
            kediTips.setVisibility(View.GONE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProductEvent data) {
        goodsSection.setVisibility(View.GONE);
    }

    /**
     * The picked shop becomes the coupon view's first shop info.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent data) {
        if (data == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(data.getName());
        shopInfo.setStoreid(data.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    /**
     * Replaces shopList's contents in place, hands the first selected shop to the coupon view and
     * refreshes the label; a null or empty list is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent data) {
        if (data == null || data.getShopList() == null || data.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(data.getShopList());
        for (ShopInfo model : shopList) {
            if (model.isSelect()) {
                sendCouponView.setSecondShopInfo(model);
                break;
            }
        }
        updateShopText(shopList);
    }

    /**
     * Loads the picked sku's goods detail, with the loading indicator up until the answer.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(data.getData().getSkuid());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent data) {
        if (data == null || data.getData() == null) {
            return;
        }
        mPresenter.selectShop(data.getData());
    }

    /**
     * Refresh is handled by re-running the presenter's first-channel choice.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent data) {
        if (data == null) {
            return;
        }
        mPresenter.selectFirstChannel();
    }

    /**
     * Type 1 clears all coupons and ticket codes. Type 3 hides the product layout when on; when
     * off it shows the empty goods card and clears the price. Type 4 writes the purchase limit
     * when on and 0 when off.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent data) {
        if (data == null) {
            return;
        }
        if (data.getType() == 1) {
            couponList.clear();
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
            }
        } else if (data.getType() == 3) {
            if (data.isToggle()) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
                goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                activePriceEdit.setText("");
            }
        } else if (data.getType() == 4) {
            if (data.isToggle()) {
                request.setUser_goods_limit(Integer.valueOf(buyLimitView.getNum()));
            } else {
                request.setUser_goods_limit(0);
            }
        }
    }

    /**
     * Stores the chosen tags in the request extend and updates the count label.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseTagEvent data) {
        if (data == null) {
            return;
        }
        request.getExtend().setTag_data((ArrayList) data.getResultList());
        updateTagText(data.getResultList());
    }

    /**
     * Stores the edited recommendation and updates its label.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent data) {
        if (data == null) {
            return;
        }
        RecommendData recommendData = data.getRecommendData();
        request.getExtend().setRecommend_data(recommendData);
        updateRecommendText(recommendData);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent data) {
        if (data == null) {
            return;
        }
        InviteData inviteData = data.getRecommendData();
        request.getExtend().setInvite_data(inviteData);
        inviteDataView.setInviteData(inviteData);
    }

    /**
     * Clears the invite data from both the request and the view.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent data) {
        request.getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    /**
     * Clears the product, name, rich text and images, and resets the shop label text; the
     * selection flags in the shop lists keep their values.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductClearEvent data) {
        if (data == null) {
            return;
        }
        selectedProduct = null;
        nameEdit.setText("");
        richTextStatus.setText("");
        coverImages.clear();
        picAdapter.setData(coverImages);
        shopText.setText("请选择门店");
        goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
        goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent data) {
        finishActivity();
    }

    /**
     * Reports entry into onResume to Monitor with this class name and, when an intent exists, its
     * key_refer_url extra.
     */
    @Override
    public void onResume() {
        super.onResume();
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AdvanceSaleCopyActivity",
                "com.quarinex.decoration.marketing.activity.AdvanceSaleCopyActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, (getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null));
    }
}
