/*
 * Builds a flash-sale ("seckill") activity for a batch of up to ten products, or edits an existing
 * activity when the launching intent carries a non-empty token. onCreate binds the views, creates
 * the shared request objects and the time-picker builder, then asks the presenter for the shop
 * list and the config. onShopListLoaded then loads either the activity named by activity_id or the
 * edit detail, or it hides the spinner. Listeners, presenter callbacks and EventBus handlers all
 * write into the same request, product, shop and coupon lists. submit() runs the check* methods in
 * a fixed order before handing the request to the presenter.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import channeldialog.ChannelDialogCallback;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.Album;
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
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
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

import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import marketingutil.EmojiInputFilter;
import marketingutil.MenuConverter;
import marketingutil.RangeInputFilter;
import marketingutil.TimeValidator;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.DescEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.ToggleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pagetype.PageType;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import route.Route;

import shopevent.ShopSelectedEvent;

import transition.FadeTransitions;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

/**
 * 秒杀活动创建
 */
@Route(path = "createseckillgroup")

public class SecKillActivity2 extends BSBaseActivity<SecKillContract.View, SecKillPresenter> implements SecKillContract.View, BatchImageUtils.ImageUploadCallback {
    // 顶部标题
    public TitleBarLayout titleBar;
    // 规格
    public SpecsView specsView;
    // 商品信息
    public LinearLayout productLayout;
    // 批量创建
    public LinearLayout batchLayout;
    // 批量创建商品信息
    public XLinearLayout batchList;
    // 批量新增商品
    public TextView addButton;
    // 单商品创建
    public LinearLayout singleLayout;
    // 活动商品信息
    public LinearLayout activeLayout;
    // 商品section0layout
    public View section0View;
    // 图片列表
    public RecyclerView picList;
    // 图片添加
    public LinearLayout addPicLayout;
    // 商品名称
    public EditText productNameEdit;
    // 营销信息
    public EditText promotionEdit;
    // 商品原价
    public EditText priceEdit;
    // 商品秒杀价
    public EditText activePriceEdit;
    // 商品数量
    public EditText numberEdit;
    // 商品描述
    public TextView descText;
    // 编辑描述状态
    public TextView richTextStatus;
    // 活动主题
    public TextView sendCouponTypeText;
    // 购买时间
    public TextView buyTimeText;
    // 购买结束时间
    public TextView buyEndTimeText;
    // 购买数量
    public EditText buyMaxEdit;
    // 是否展示
    public ImageView showMiniImage;
    /**
     * Store chooser. Its text is always the summary written by updateShopSummary: a single store
     * name, a count of selected stores, or the "choose a store" prompt.
     */
    public TextView shopText;
    /**
     * Pickup start date. A tap here or on choiceStartTimeText opens the same date-only picker with
     * pickerType 0. The choice text is hidden once a date has been picked.
     */
    public TextView startTimeText;
    public TextView choiceStartTimeText;
    /**
     * Pickup end date. A tap here or on choiceEndTimeText opens the date-only picker with
     * pickerType 1.
     */
    public TextView endTimeText;
    public TextView choiceEndTimeText;
    // 收起文本
    public TextView collapseText;
    // 展开文本
    public TextView expandText;
    // 设置布局
    public LinearLayout settingLayout;
    // 提货方式
    public TextView pickupTypeText;
    // 优惠券布局
    public UseCouponView useCouponView;
    // 送优惠券
    public SendCouponView sendCouponView;
    // 分享赚
    public ShareEarnView shareEarnView;
    // 取消订单
    public CancelOrderView cancelOrderView;
    // 保存
    public TextView saveText;

    private int displayMode = 1; // 展示模式，1-展示，2-不展示
    /**
     * An empty or missing token puts the screen in create mode (isCreate). A non-empty token puts
     * it in edit mode, loads the detail through loadEditDetail, and is copied into editRequest by
     * checkEditForm.
     */
    private String token;
    /**
     * In create mode a non-empty id makes onShopListLoaded load that activity to pre-fill the
     * form. bindSelectedProduct shows its cancel link only while this is empty.
     */
    private String activityId;
    /**
     * Chooses which request object the pickers, coupon events and submit() write to: request when
     * true, editRequest when false.
     */
    private boolean isCreate;
    /**
     * One picker builder serves all four time fields, so every click handler sets this before
     * build()/show(). onTimeSelect relies on it to decide which text view and which request field
     * receive the chosen date.
     */
    private int pickerType; //0:提货开始时间 1:提货结束时间 2:秒杀开始时间 3:秒杀结束时间
    /**
     * Held in milliseconds. The request receives the same instant divided by 1000, so
     * 1,700,000,000,000 ms is sent as 1,700,000,000. Zero means not picked, and checkSeckillForm
     * rejects that.
     */
    private long startTime; // 秒杀开始时间
    private long endTime; // 结束时间
    /**
     * The pickup window in milliseconds, set to 00:00:00 of the start day and 23:59:59 of the end
     * day by onTimeSelect. Zero means not chosen.
     */
    private long deliverStartTime; // 提货开始时间
    private long deliverEndTime; // 提货结束时间
    /**
     * Rebuilt from timePicker on every field tap. The custom finish button reads this field, so it
     * always acts on the picker that was built last.
     */
    private TimePickerView pickerView;
    private TimePickerBuilder timePicker;
    private int collapseState = 2; //收起状态折叠 1:展开 2:折叠
    /**
     * Shows coverImages, which it holds by reference. Code that adds or removes covers changes
     * that list and then notifies this adapter.
     */
    public PicAdapter picAdapter;
    /**
     * Created in onCreate in both modes, so it is never null after that. Even in edit mode the
     * display toggle, the shop chooser and bindSelectedProduct read its service type and display
     * fields.
     */
    private SecKillRequest request;
    /**
     * The last create-mode pre-fill response, kept so the presenter can read it back through
     * getResponse().
     */
    private SecKillResponse seckillResponse;
    /**
     * Non-null only in edit mode. showEditDetail fills the locked fields into it, and
     * checkEditForm fills the editable ones before updateSecKill.
     */
    private SecKillEditRequest editRequest;
    private SelectChannelDialog channelDialog;
    private BaseConfirmDialog confirmDialog;
    /**
     * Copied from the edit detail. checkEditForm rejects a goods count below it: with userCount 5,
     * typing 4 fails with the message "must be greater than 4".
     */
    private int userCount; //商品数量不能小于该值
    /**
     * Plain-text description from the loaded activity. The form submits it as desc without reading
     * descText back.
     */
    private String description;
    /**
     * Holds the rich goods detail in create mode, created lazily when a detail arrives through a
     * loaded activity or through onActivityResult.
     */
    private ProductInfo selectedProduct;
    /**
     * Cap on cover images, enforced in pickCoverImages, onSharePicAdded and when a product's
     * picture list is copied in onGoodsDetailLoaded.
     */
    public final int maxImageCount = 6;
    /**
     * Every store from the presenter or from a ShopListEvent. The select flag on each item drives
     * the shop summary, and for service type 2 it decides which store ids are submitted.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores for service type 3. onUseStoreLoaded rebuilds the list with every entry selected, and
     * the chooser shows it read-only.
     */
    private ArrayList<ShopInfo> selectedStoreList = new ArrayList<>();
    private ArrayList<ShopInfo> shopListTmp = new ArrayList<>();
    /**
     * Coupons shown by sendCouponView, at most 10 after a CouponSelectEvent. Their codes are
     * mirrored into the ticket list of whichever request is active, so add and remove events must
     * update both.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Activity themes offered in the theme menu. onConfigLoaded fills it, or setCouponTypes falls
     * back to two built-in entries with tag numbers 1 and 2.
     */
    private ArrayList<SendCouponTypeInfo> couponTypes = new ArrayList<>();
    /**
     * Null until the user picks a theme or findCouponTypeTag matches a loaded type.
     * checkSeckillForm refuses to submit while it is null and sends its tag number as the request
     * type.
     */
    private SendCouponTypeInfo selectedCouponType;
    /**
     * Cover images for the single-product and edit flows. picAdapter shares this list, so removals
     * in the adapter change it directly.
     */
    private ArrayList<CoverImgBean> coverImages = new ArrayList<>();
    /**
     * Pickup mode sent as delivery_type. It is 1 or 3, parsed from the ids of the two pickup menu
     * entries, and defaults to 1 to match the default label.
     */
    private int deliveryType = 1;
    private ArrayList<BaseMenuInfo> pickupMenus = new ArrayList<>();
    public ProductAdapter productAdapter;
    public LinearLayoutManager layoutManager;
    private BatchImageUtils batchImageUtils;
    /**
     * Products in the batch, shared by reference with productAdapter. The add button refuses a new
     * product at 10 entries, and each row's watchers write edits straight back into these objects.
     */
    private ArrayList<ProductInfo> productList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_seckill;
    }

    /**
     * Turns off focus, enabled state and touch focus together, so the field can neither be typed
     * into nor gain focus by a tap. Edit mode uses it for the prices and the buy limit it shows
     * read-only.
     */
    private void disableEdit(EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Sets the screen to batch mode by hiding the spec, single-product and activity sections,
     * attaches both adapters, and wires every listener. It reads isCreate for the coupon, share
     * and save-button setup, so onCreate calls it after that flag is derived.
     */
    private void initView() {
        specsView.setVisibility(View.GONE);
        singleLayout.setVisibility(View.GONE);
        activeLayout.setVisibility(View.GONE);
        batchLayout.setVisibility(View.VISIBLE);
        productAdapter = new ProductAdapter(this);
        // Together with getCount this caps the rows drawn at 10, the same limit the add button
        // enforces on productList.
        productAdapter.setMaxCount(10);
        productAdapter.setData(productList);
        batchList.setAdapter(productAdapter);
        picAdapter = new PicAdapter(this);
        picAdapter.setData(coverImages);
        // Horizontal, non-reversed layout, so cover thumbnails scroll sideways in insertion order.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        picList.setLayoutManager(layoutManager);
        picList.setAdapter(picAdapter);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 10 products a toast replaces navigation. Below that the product search page
                // opens with showService set to false.
                if (productList != null && productList.size() >= 10) {
                    showToast("商品添加已达上限");
                } else {
                    Bundle paramsBundle = new Bundle();
                    paramsBundle.putBoolean("showService", false);
                    Router.getInstance().build("decoration_search_product_v2").with(paramsBundle).navigation(mContext);
                }
            }
        });

        buyTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first so the picker panel is not opened under it.
                DeviceUtil.hideSoftKeyboard(getWindow().getDecorView());
                pickerType = 2;
                // Flags are year, month, day, hour, minute and second, so the start time is picked
                // to the minute with seconds hidden.
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        buyEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtil.hideSoftKeyboard(getWindow().getDecorView());
                Calendar calendar = Calendar.getInstance();
                // Only the date fields are set, so the time of day stays at now and the range
                // starts at the current moment.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // When editing, the range starts at the activity's current end time instead, so
                // the end can only be moved later. For an end time of 1,700,000,000 s the calendar
                // is set to 1,700,000,000,000 ms.
                if (editRequest != null && editRequest.getEnd_time() != 0) {
                    calendar.setTime(new Date(editRequest.getEnd_time() * 1000L));
                }

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.set(2100, 12, 31);

                pickerType = 3;
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                // The range is set on the shared builder, so it also applies to every picker built
                // from timePicker after this tap.
                timePicker.setRangeDate(calendar, endCalendar);
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        buyMaxEdit.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});

        showMiniImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 1 (show) and 2 (hide), swaps the check icon, and writes the value
                // into request at once. checkSeckillForm and checkEditForm later copy displayMode
                // again.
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
                // Service type 2 opens an editable chooser over the full shop list. Type 3 opens a
                // read-only chooser over the stores from onUseStoreLoaded. Any other type does
                // nothing.
                if (request.getService_type() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (request.getService_type() == 3) {
                    ShopChoiceDialog.newInstance(selectedStoreList).setEditable(false).show(getSupportFragmentManager(), "shop_dialog");
                }

            }
        });

        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow().getDecorView());
                pickerType = 0;
                // Only year, month and day are shown, because pickup boundaries are whole days
                // fixed to 00:00:00 or 23:59:59 in onTimeSelect.
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        choiceStartTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow().getDecorView());
                pickerType = 0;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow().getDecorView());
                pickerType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        choiceEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSoftKeyboard(getWindow().getDecorView());
                pickerType = 1;
                timePicker.setType(new boolean[]{true, true, true, false, false, false});
                pickerView = timePicker.build();
                pickerView.show();
            }
        });

        collapseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapse and expand are mirror images. collapseState records which one is
                // current, and only one of the two texts is visible at a time.
                collapseState = 2;
                collapseText.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandText.setVisibility(View.VISIBLE);
            }
        });
        expandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collapseState = 1;
                collapseText.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);
            }
        });
        // Applies the initial collapseState, 2 by default, so the settings section starts hidden
        // with only the expand text showing.
        if (collapseState == 2) {
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }
        // Gives the coupon view the shared couponList at index 0 with the mode flag. Later coupon
        // events pass the same list again after changing it.
        sendCouponView.setData(0, couponList, isCreate);
        shareEarnView.setCreateMode(isCreate);
        initPickupMenu();
        if (isCreate) {
            saveText.setText("提交秒杀活动");
        } else {
            saveText.setText("修改秒杀活动");
        }
    }

    /**
     * Builds the two pickup options. Their ids "1" and "3" become deliveryType when chosen, and
     * the initial label matches the default deliveryType of 1.
     */
    private void initPickupMenu() {
        BaseMenuInfo menuInfo = new BaseMenuInfo();
        menuInfo.setName("到店自提");
        menuInfo.setId("1");

        BaseMenuInfo secondMenuInfo = new BaseMenuInfo();
        secondMenuInfo.setName("自提+配送");
        secondMenuInfo.setId("3");

        pickupMenus.add(menuInfo);
        pickupMenus.add(secondMenuInfo);

        pickupTypeText.setText("到店自提");

        // throttleFirst keeps only the first tap in any 1500 ms window, so a fast double tap opens
        // a single menu dialog.
        RxView.clicks(pickupTypeText).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(pickupMenus, new BaseMenuDialogV2.MenuItemCallback() {
                            @Override
                            public void onItemClick(BaseMenuInfo baseMenuInfo) {
                                pickupTypeText.setText(baseMenuInfo.getName());
                                // The menu id is parsed as an integer, so "3" becomes deliveryType
                                // 3.
                                deliveryType = Integer.valueOf(baseMenuInfo.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    /**
     * Creates the single builder that every time field reuses. Each field's click handler later
     * sets the column type, and sometimes the range, and calls build(). The default date and lower
     * bound are now, and the selection callback dispatches on pickerType.
     */
    private void initTimePicker() {
        Calendar defCalendar = Calendar.getInstance();
        defCalendar.set(defCalendar.get(Calendar.YEAR), defCalendar.get(Calendar.MONTH), defCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(2100, 12, 31);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so stored times are whole minutes, for example 10:30:47
                // becomes 10:30:00 before it is converted.
                date.setSeconds(0);
                if (pickerType == 2) {
                    date.setSeconds(0);
                    buyTimeText.setText(formatDateTime(date));
                    // Kept in milliseconds for validation, and sent to request in seconds.
                    startTime = date.getTime();
                    request.setStart_time(startTime / 1000);
                } else if (pickerType == 3) {
                    date.setSeconds(0);
                    buyEndTimeText.setText(formatDateTime(date));
                    endTime = date.getTime();
                    // In edit mode the end time goes to editRequest, because that object is what
                    // updateSecKill submits.
                    if (isCreate) {
                        request.setEnd_time(endTime / 1000);
                    } else {
                        editRequest.setEnd_time(endTime / 1000);
                    }
                } else if (pickerType == 0) {
                    startTimeText.setText(formatDate(date));
                    choiceStartTimeText.setVisibility(View.GONE);
                    // The chosen day is reformatted and re-parsed with a fixed 00:00:00. Choosing
                    // days D and E as start and end gives a window from midnight of D to 23:59:59
                    // of E.
                    deliverStartTime = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    // The extend fields take whole seconds as an int, so the millisecond value is
                    // divided by 1000 and narrowed.
                    request.getExtend().setBuy_start_time((int) (deliverStartTime / 1000));
                } else if (pickerType == 1) {
                    endTimeText.setText(formatDate(date));
                    choiceEndTimeText.setVisibility(View.GONE);
                    deliverEndTime = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    request.getExtend().setBuy_end_time((int) (deliverEndTime / 1000));
                }
            }
        }).setDate(defCalendar)
                .setRangeDate(defCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish button. returnData() pushes
                        // the wheel values into onTimeSelect, and dismiss() closes the panel.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Binds views, starts image handling and EventBus, and then sets up state in this order:
     * request, mode from the token, picker builder, empty store list, views. It ends with the
     * shop-list and config loads, whose callbacks continue the flow. initView and later callbacks
     * rely on isCreate and request being set beforehand.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        specsView = findViewById(R.id.specs_layout);
        productLayout = findViewById(R.id.product_layout);
        batchLayout = findViewById(R.id.batch_layout);
        batchList = findViewById(R.id.batch_list);
        addButton = findViewById(R.id.add);
        singleLayout = findViewById(R.id.single_layout);
        activeLayout = findViewById(R.id.active_layout);
        section0View = findViewById(R.id.ll_section0);
        picList = findViewById(R.id.rv_pic_list);
        addPicLayout = findViewById(R.id.ll_add_pic);
        productNameEdit = findViewById(R.id.et_product_name);
        promotionEdit = findViewById(R.id.et_product_promotion);
        priceEdit = findViewById(R.id.et_product_price);
        activePriceEdit = findViewById(R.id.et_product_active_price);
        numberEdit = findViewById(R.id.et_product_number);
        descText = findViewById(R.id.et_product_desc);
        richTextStatus = findViewById(R.id.product_richtext_status);
        sendCouponTypeText = findViewById(R.id.send_coupon_type);
        buyTimeText = findViewById(R.id.product_buytime);
        buyEndTimeText = findViewById(R.id.product_buyendtime);
        buyMaxEdit = findViewById(R.id.ed_buy_max);
        showMiniImage = findViewById(R.id.show_mini);
        shopText = findViewById(R.id.product_shop);
        startTimeText = findViewById(R.id.start_time);
        choiceStartTimeText = findViewById(R.id.choice_start_time);
        endTimeText = findViewById(R.id.end_time);
        choiceEndTimeText = findViewById(R.id.choice_end_time);
        collapseText = findViewById(R.id.shouqi);
        expandText = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        pickupTypeText = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        saveText = findViewById(R.id.tv_save);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // The activity is passed as context, as host and as ImageUploadCallback, so upload results
        // arrive at onSharePicAdded and its sibling callbacks.
        batchImageUtils = new BatchImageUtils(this, this,
                this);
        batchImageUtils.init();
        // Registers this screen for the @Subscribe handlers below. onDestroy unregisters it.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 0xFF, true);
        TitleBarHelper.setTitleBar(titleBar, this, "批量创建秒杀活动", null, true);
        // The share-and-earn block is hidden on this screen, so its isOpen() state is the only
        // thing the submit checks read from it.
        shareEarnView.setVisibility(View.GONE);
        request = new SecKillRequest();
        Bundle paramBundle = getIntent().getExtras();
        token = paramBundle.getString("token");
        activityId = paramBundle.getString("activity_id");
        // An empty or null token means create mode. Edit mode also gets an editRequest, while
        // request is kept for the fields both modes touch.
        isCreate = TextUtils.isEmpty(token);
        if (isCreate) {
            request = new SecKillRequest();
        } else {
            editRequest = new SecKillEditRequest();
        }
        initTimePicker();
        // Starts the request with an empty store list. checkSeckillForm replaces it with the
        // selected store ids on submit.
        request.getExtend().setStore_list(new ArrayList<>());
        initView();
        // The spinner stays up until onShopListLoaded finishes the chain, or until the detail
        // callbacks or onShowError hide it.
        showLoadingProgress();
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
    }

    /**
     * Refuses once 6 covers exist. Otherwise it asks the album for only the remaining slots, so
     * with 4 covers at most 2 can be picked. Request code 2 returns through onActivityResult to
     * batchImageUtils.
     */
    public void pickCoverImages() {
        if (this.coverImages.size() >= maxImageCount) {
            showToast(String.format("最多支持%d图片", maxImageCount));
            return;
        }
        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI")) {
            Build.MANUFACTURER.contains("HUAWEI");
        }
        AlbumMediaOptions op = builder.imageOnly().multiSelect().setCrop(true).setMaxCount(maxImageCount - this.coverImages.size()).build();
        Album.getInstance().setOptions(op).startForResult(this, 2);
    }

    /**
     * Unregisters from EventBus and releases the image helper, undoing the setup done in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    @Override
    public SecKillPresenter createPresenter() {
        return new SecKillPresenter();
    }

    /**
     * The presenter reads the shared request through this, so anything the view has written into
     * it is what gets submitted.
     */
    @Override
    public SecKillRequest getRequest() {
        return request;
    }

    @Override
    public SecKillResponse getResponse() {
        return seckillResponse;
    }

    /**
     * Always reports mode 1.
     */
    public int getMode() {
        return 1;
    }

    /**
     * Fills the create form from an existing activity. Covers, name, display flag, descriptions,
     * coupons, prices, pickup mode, theme, start and end times, buy limit and store selection are
     * copied into the widgets and partly into request. The response's start and end are taken over
     * as startTime and endTime, so the copied dates pass checkSeckillForm unchanged.
     */
    @Override
    public void showSeckillResponse(SecKillResponse response) {
        this.seckillResponse = response;
        hideLoadingProgress();
        // Covers are replaced only when the response has some, so an empty list keeps what is
        // already shown.
        if (response.getCover_img() != null && !response.getCover_img().isEmpty()) {
            this.coverImages.clear();
            this.coverImages.addAll(response.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        productNameEdit.setText(response.getGoods_name());
        displayMode = response.getDisplay();
        if (displayMode == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (response.getExtend() != null) {
            // A fresh extend replaces the earlier one, so the empty store list set in onCreate is
            // discarded. checkSeckillForm rebuilds the store list on submit.
            request.setExtend(new ExtendBean());
            promotionEdit.setText(response.getExtend().getAd_desc());
            description = response.getExtend().getDesc();
            descText.setText(description);
            // "[]" counts as no rich content, the same as an empty string, so the status text is
            // cleared for both.
            if (!TextUtils.isEmpty(response.getExtend().getGoods_detail()) && !"[]".equals(response.getExtend().getGoods_detail())) {
                richTextStatus.setText("已编辑内容");
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(response.getExtend().getGoods_detail());
            } else {
                richTextStatus.setText("");
                if (selectedProduct != null) {
                    selectedProduct.setGoods_detail("");
                }
            }

            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                // Each ticket becomes a display entry for sendCouponView, keyed by its coupon
                // code, which CouponRemoveEvent later matches on.
                for (CouponInRequestInfo info : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(info.getCoupon_code());
                    couponDetailsInfo.setC_name(info.getCoupon_name());
                    couponDetailsInfo.setC_amt(info.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(info.getCoupon_type());
                    couponList.add(couponDetailsInfo);
                    // The code is also mirrored into request's ticket list, so the shown coupons
                    // are submitted.
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(info.getCoupon_code());
                    request.getExtend().getTicket_list().add(couponInRequestInfo);
                }
                sendCouponView.setData(0, couponList, isCreate);
                sendCouponView.refresh();
            }
        }
        // The prices arrive as long amounts in hundredths, and AmountFormatter turns them into
        // display text.
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(response.getOriginal_price(), true));
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(response.getFloor_price(), true));
        this.deliveryType = response.getDelivery_type();
        if (deliveryType == 1) {
            pickupTypeText.setText("到店自提");
        } else {
            pickupTypeText.setText("自提+配送");
        }
        // findCouponTypeTag also sets selectedCouponType, so a copied theme passes
        // checkSeckillForm. If couponTypes has not loaded yet the label stays blank and no theme
        // is selected.
        sendCouponTypeText.setText(findCouponTypeTag(response.getType()));
        sendCouponTypeText.setEnabled(true);
        // Seconds from the response become milliseconds for the validation fields, and request
        // keeps the seconds.
        startTime = response.getStart_time() * 1000L;
        request.setStart_time(response.getStart_time());
        buyTimeText.setText(DateUtils.formatMillis(response.getStart_time() * 1000L));
        buyTimeText.setEnabled(true);
        endTime = response.getEnd_time() * 1000L;
        request.setEnd_time(response.getEnd_time());
        buyEndTimeText.setText(DateUtils.formatMillis(response.getEnd_time() * 1000L));
        buyEndTimeText.setEnabled(true);
        buyMaxEdit.setText("" + response.getUser_goods_limit());
        // Every shop whose id appears in the response's store list is marked selected. Selections
        // already on the list are not cleared.
        if (response.getExtend() != null) {
            if (response.getExtend().getStore_list() != null && !response.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < response.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(response.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
                            shopList.get(j).setSelect(true);
                        }
                    }
                }
            }
            // The first selected shop in list order is handed to sendCouponView.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            updateShopSummary(shopList);
            shopText.setEnabled(true);
        }
    }

    /**
     * Linear search over couponTypes by tag number. A match returns its tag and, as a side effect,
     * becomes selectedCouponType. No types loaded, or no match, gives "". It depends on
     * onConfigLoaded or onConfigFailed having run first.
     */
    private String findCouponTypeTag(int typenum) {
        if (couponTypes == null || couponTypes.isEmpty()) {
            return "";
        }
        for (SendCouponTypeInfo info : couponTypes) {
            if (typenum == info.getTagnum()) {
                selectedCouponType = info;
                return info.getTag();
            }
        }
        return "";
    }

    /**
     * Fills the edit form and locks what edit mode may not change: prices, theme, start time, buy
     * limit, pickup mode, stores and the cancel switch. Name, covers, count, end time, display
     * flag and coupons stay enabled. Each locked value is also copied into editRequest, because
     * checkEditForm never reads those widgets back.
     */
    @Override
    public void showEditDetail(SecKillResponse seckillResponse) {
        hideLoadingProgress();
        // Hides the product-binding section, since edit mode does not change the bound product.
        section0View.setVisibility(View.GONE);
        if (seckillResponse.getCover_img() != null && !seckillResponse.getCover_img().isEmpty()) {
            this.coverImages.clear();
            this.coverImages.addAll(seckillResponse.getCover_img());
            picAdapter.notifyDataSetChanged();
        }
        productNameEdit.setText(seckillResponse.getGoods_name());
        userCount = seckillResponse.getUser_count();
        numberEdit.setText("" + seckillResponse.getGoods_num());
        displayMode = seckillResponse.getDisplay();
        if (displayMode == 1) {
            showMiniImage.setImageResource(R.drawable.decoration_icon_check);
        } else {
            showMiniImage.setImageResource(R.drawable.decoration_icon_uncheck);
        }
        if (seckillResponse.getExtend() != null) {
            promotionEdit.setText(seckillResponse.getExtend().getAd_desc());
            description = seckillResponse.getExtend().getDesc();
            descText.setText(description);
            if (!TextUtils.isEmpty(seckillResponse.getExtend().getGoods_detail()) && !"[]".equals(seckillResponse.getExtend().getGoods_detail())) {
                richTextStatus.setText("已编辑内容");
                // Assumes editRequest already carries an extend. The rich detail is stored there
                // directly because the edit flow has no selectedProduct.
                editRequest.getExtend().setGoods_detail(seckillResponse.getExtend().getGoods_detail());
            } else {
                richTextStatus.setText("");
                editRequest.getExtend().setGoods_detail("");
            }

            if (seckillResponse.getExtend().getTicket_list() != null && !seckillResponse.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                for (CouponInRequestInfo info : seckillResponse.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(info.getCoupon_code());
                    couponDetailsInfo.setC_name(info.getCoupon_name());
                    couponDetailsInfo.setC_amt(info.getCoupon_amt());
                    couponDetailsInfo.setC_iscash(info.getCoupon_type());
                    couponList.add(couponDetailsInfo);
                    // Here the code is mirrored into editRequest's ticket list, as in the
                    // create-mode pre-fill.
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(info.getCoupon_code());
                    editRequest.getExtend().getTicket_list().add(couponInRequestInfo);
                }
                sendCouponView.setData(0, couponList, isCreate);
                sendCouponView.refresh();
            }

            // The commission amount is filled in only when sharing was enabled on the activity.
            if (seckillResponse.getExtend().isShare_key_enable()) {
                shareEarnView.setMoney("" + seckillResponse.getExtend().getCom());
            }
        }
        priceEdit.setText(AmountFormatter.formatLongMoneyOption(seckillResponse.getOriginal_price(), true));
        // Each locked price is shown, disabled and copied into editRequest as the raw long, so no
        // formatting round-trip reaches the request.
        disableEdit(priceEdit);
        editRequest.setOriginal_price(seckillResponse.getOriginal_price());
        activePriceEdit.setText(AmountFormatter.formatLongMoneyOption(seckillResponse.getFloor_price(), true));
        disableEdit(activePriceEdit);
        editRequest.setFloor_price(seckillResponse.getFloor_price());
        sendCouponTypeText.setText(findCouponTypeTag(seckillResponse.getType()));
        // The theme can be seen but not reopened in edit mode. findCouponTypeTag still sets
        // selectedCouponType.
        sendCouponTypeText.setEnabled(false);

        this.deliveryType = seckillResponse.getDelivery_type();
        if (deliveryType == 1) {
            pickupTypeText.setText("到店自提");
        } else {
            pickupTypeText.setText("自提+配送");
        }
        pickupTypeText.setEnabled(false);

        editRequest.setType(seckillResponse.getType());
        buyTimeText.setText(DateUtils.formatMillis(seckillResponse.getStart_time() * 1000L));
        buyTimeText.setEnabled(false);
        editRequest.setStart_time(seckillResponse.getStart_time());
        buyEndTimeText.setText(DateUtils.formatMillis(seckillResponse.getEnd_time() * 1000L));
        editRequest.setEnd_time(seckillResponse.getEnd_time());
        buyMaxEdit.setText("" + seckillResponse.getUser_goods_limit());
        editRequest.setUser_goods_limit(seckillResponse.getUser_goods_limit());
        disableEdit(buyMaxEdit);
        // Same store marking as the create pre-fill. Here the chooser is disabled and the store
        // ids go straight into editRequest.
        if (seckillResponse.getExtend() != null) {
            if (seckillResponse.getExtend().getStore_list() != null && !seckillResponse.getExtend().getStore_list().isEmpty()) {
                for (int i = 0; i < seckillResponse.getExtend().getStore_list().size(); i++) {
                    for (int j = 0; j < shopList.size(); j++) {
                        if (TextUtils.equals(seckillResponse.getExtend().getStore_list().get(i), shopList.get(j).getStoreid())) {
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
            updateShopSummary(shopList);
            shopText.setEnabled(false);
            editRequest.getExtend().setStore_list(seckillResponse.getExtend().getStore_list());
            // Pickup times come in seconds and are shown through formatMillis after multiplying by
            // 1000. Both choice texts are hidden because the dates are already set.
            startTimeText.setText(DateUtils.formatMillis(seckillResponse.getExtend().getBuy_start_time() * 1000L));
            choiceStartTimeText.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_start_time(seckillResponse.getExtend().getBuy_start_time());
            endTimeText.setText(DateUtils.formatMillis(seckillResponse.getExtend().getBuy_end_time() * 1000L));
            choiceEndTimeText.setVisibility(View.GONE);
            editRequest.getExtend().setBuy_end_time(seckillResponse.getExtend().getBuy_end_time());
            // Refund flag 1 shows the cancel-order switch as on, and the switch is then locked.
            cancelOrderView.setOpen(seckillResponse.getRefund_flag() == 1);
            cancelOrderView.setSwitchEnabled(false);
        }

    }

    /**
     * Refreshes the shop summary from the list that matches the service type (2 uses shopList, 3
     * uses selectedStoreList) and updates the add prompts. It then shows the bound product card
     * when info has a sku name, and the empty add prompt otherwise.
     */
    private void bindSelectedProduct(ProductInfo info, boolean changeable) {
        if (request != null && request.getService_type() == 2) {
            updateShopSummary(shopList);
        }
        if (request != null && request.getService_type() == 3) {
            updateShopSummary(selectedStoreList);
        }
        updateBindTips();
        if (info != null && !TextUtils.isEmpty(info.getSkuName())) {
            section0View.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            section0View.findViewById(R.id.tv_none).setVisibility(View.GONE);
            section0View.findViewById(R.id.tv_type_tip).setVisibility(View.GONE);
            setTextVisible(section0View, R.id.tv_goods_title, info.getSkuName());
            // Loads the sku picture with disk caching of all variants and falls back to the
            // default icon on error.
            Glide.with(mContext).load(info.getSkuPicUrl()).error(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) section0View.findViewById(R.id.iv_goods));
            // The tip text depends on the service type: 3 is labelled as a linked service and 2 as
            // a linked product. Other types leave the text unchanged.
            if (request.getService_type() == 3) {
                ((TextView) section0View.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
            } else if (request.getService_type() == 2) {
                ((TextView) section0View.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
            }
            // The cancel link appears only when no source activity id was passed.
            if (TextUtils.isEmpty(activityId)) {
                section0View.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            }
            if (changeable) {
                section0View.findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle paramsBundle = new Bundle();
                        paramsBundle.putBoolean("showService", false);
                        Router.getInstance().build("decoration_search_product_v2").with(paramsBundle).navigation(mContext);
                    }
                });
                section0View.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancelling clears the bound product, resets the service type to 2 and
                        // re-renders with null, which takes the empty-prompt branch.
                        selectedProduct = null;
                        request.setService_type(2);
                        bindSelectedProduct(selectedProduct, true);
                    }
                });
            }
        } else {
            section0View.findViewById(R.id.tv_content).setVisibility(View.GONE);
            section0View.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            section0View.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the empty state the add action goes to the presenter's goods-binding flow
                    // instead of the search page.
                    mPresenter.chooseBindGoods();
                }
            });
        }
    }

    /**
     * Null-safe: a missing view is skipped. A found view gets the text and is made visible if it
     * was GONE, while INVISIBLE is left as it is.
     */
    private void setTextVisible(View parent, int viewId, String text) {
        TextView textView = (TextView) parent.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    // 按业务类型展示关联商品的标题与提示
    private void updateBindTips() {
        // Business types "1" and "2" each have their own title and tip strings. Any other value
        // leaves the layout's default text.
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextVisible(section0View, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextVisible(section0View, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextVisible(section0View, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextVisible(section0View, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Walks the list backwards, so shopName ends as the first selected shop in list order. Zero
     * selected shows the prompt, one shows that shop's name, and three shows the count text with
     * 3.
     */
    private void updateShopSummary(ArrayList<ShopInfo> shops) {
        String shopName = "";
        int selectCount = 0;
        for (int i = shops.size() - 1; i >= 0; i--) {
            if (shops.get(i).isSelect()) {
                shopName = shops.get(i).getStorename();
                selectCount++;
            }
        }
        if (selectCount == 1) {
            shopText.setText(shopName);
        } else if (selectCount > 1) {
            shopText.setText("已选择" + selectCount + "家门店");
        } else {
            shopText.setText("请选择门店");
        }
    }

    @Override
    public void onDetailLoaded(SalableMarketingDetail detail) {
        hideLoadingProgress();
    }

    @Override
    public void onGoodsCategoryLoaded(List<GoodsCategoryTreeModel.ResultBean> list) {
        // Shows the category dialog for the tree the presenter loaded after a RefreshEvent or a
        // channel choice.
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onGoodsDetailLoaded(GoodsDetails.ResultBean resultBean) {
        hideLoadingProgress();
        ProductInfo info = new ProductInfo();
        info.setSkuId(resultBean.getSkuId());
        info.setSkuName(resultBean.getSkuName());
        info.setSkuReferPrice(resultBean.getReferPrice());
        info.setGoods_detail(resultBean.getSkuHyperTextDesc());
        List<GoodsDetails.ResultBean.PicListBean> lists = resultBean.getPicList();
        // Pictures are copied only when ProductInfo already provides a cover list, since this code
        // only appends to it.
        if (lists != null && info.getCoverList() != null) {
            int count = lists.size() >= maxImageCount ? maxImageCount : lists.size();
            for (int i = 0; i < count; i++) {
                CoverImgBean coverImgBean = new CoverImgBean();
                coverImgBean.setUrl(lists.get(i).getUrl());
                info.getCoverList().add(coverImgBean);
            }
        }
        productList.add(info);
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetailRefreshed(SalableMarketingDetail msg) {
    }

    /**
     * Replaces selectedStoreList with a new list of every returned store, all selected, and
     * refreshes the summary. The service-type-3 chooser and submit read this list.
     */
    @Override
    public void onUseStoreLoaded(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> lists = detail.getUseStoreList();
        selectedStoreList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : lists) {
            ShopInfo info = new ShopInfo();
            info.setStoreid(bean.getUseStoreCode());
            info.setStorename(bean.getUseStoreName());
            info.setSelect(true);
            selectedStoreList.add(info);
        }
        updateShopSummary(selectedStoreList);
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shops) {
        shopList = shops;
        updateShopSummary(shopList);
        sendCouponView.setSecondShopInfo(shopList.get(0));
        if (isCreate) {
            if (!TextUtils.isEmpty(activityId)) {
                mPresenter.loadActivityDetail(activityId);
            } else {
                hideLoadingProgress();
            }
        } else {
            mPresenter.loadEditDetail(token);
        }
    }

    @Override
    public void onConfigLoaded(ConfigInfoResponse configInfoResponse) {
        if (configInfoResponse.getSeckilltags() != null) {
            setCouponTypes(configInfoResponse.getSeckilltags());
        } else {
            setCouponTypes(null);
        }
        String style = "";
        for (String line : configInfoResponse.getUseCoupon()) {
            style = style + line + "\r\n";
        }
        useCouponView.setRules(style);
        style = "";
        for (String line : configInfoResponse.getSharedes()) {
            style = style + line + "\r\n";
        }
        shareEarnView.setRules(style);
        style = "";
        for (String line : configInfoResponse.getCanceldes()) {
            style = style + line + "\r\n";
        }
        cancelOrderView.setRules(style);
    }

    /**
     * Falls back to two built-in themes, tag number 1 and 2, when the list is null or empty, and
     * otherwise adopts the given list by reference. The theme menu listener is attached only here,
     * so the theme text does nothing until a config result arrives.
     */
    private void setCouponTypes(ArrayList<SendCouponTypeInfo> list) {
        couponTypes.clear();
        if (list == null || list.isEmpty()) {
            SendCouponTypeInfo type = new SendCouponTypeInfo();
            type.setTagnum(1);
            type.setTag("限量秒杀");
            couponTypes.add(type);
            SendCouponTypeInfo second = new SendCouponTypeInfo();
            second.setTagnum(2);
            second.setTag("限时抢购");
            couponTypes.add(second);
        } else {
            couponTypes = list;
        }
        sendCouponTypeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseMenuDialog.newInstance(MenuConverter.toMenuInfoList(couponTypes), new BaseMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo baseMenuInfo) {
                        // The tapped menu entry is converted back into a type, which becomes
                        // selectedCouponType and sets the label.
                        selectedCouponType = MenuConverter.toSendCouponTypeInfo(baseMenuInfo);
                        sendCouponTypeText.setText(selectedCouponType.getTag());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * Request code 5 with data carries edited rich detail in the "data" extra. It goes to
     * selectedProduct in create mode and to editRequest in edit mode, with "[]" or empty clearing
     * the status text. Every result, including this one, is also passed to batchImageUtils for its
     * image requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String detail = data.getStringExtra("data");
            if (isCreate) {
                if (selectedProduct == null) {
                    selectedProduct = new ProductInfo();
                }
                selectedProduct.setGoods_detail(detail);
            } else {
                editRequest.getExtend().setGoods_detail(detail);
            }
            if (TextUtils.isEmpty(detail) || "[]".equals(detail)) {
                richTextStatus.setText("");
            } else {
                richTextStatus.setText("已编辑内容");
            }

        }
        batchImageUtils.onActivityResult(
                requestCode, resultCode, data);
    }

    /**
     * Holds the thumbnail, upload-status text and delete icon of one cover row.
     */
    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView statusText;
        public ImageView deleteView;

        public PicViewHolder(View v) {
            super(v);
            picView = v.findViewById(R.id.share_pic);
            statusText = v.findViewById(R.id.tv_upload_status);
            deleteView = v.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Draws each CoverImgBean as a cropped thumbnail that fades in, with a delete icon on every
     * item. items points at the list passed to setData, which is coverImages in this screen.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<CoverImgBean> items;
        private LayoutInflater inflater;

        public PicAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            final CoverImgBean bean = items.get(position);
            Glide.with(mContext).load(bean.getUrl()).placeholder(R.drawable.ls_default_icon).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(viewHolder.picView);

            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing from items changes coverImages itself, and a full refresh redraws
                    // the remaining thumbnails.
                    items.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setData(List<CoverImgBean> list) {
            this.items = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives an uploaded image. It is ignored once 6 covers exist, width and height are copied
     * only when positive, and the web URL is kept. setData re-binds the same list and triggers a
     * full refresh.
     */
    @Override
    public void onSharePicAdded(BBSSharePicEntry entry) {
        if (coverImages.size() >= maxImageCount) {
            return;
        }
        CoverImgBean coverImgBean = new CoverImgBean();
        if (entry.width > 0) {
            coverImgBean.setWidth(entry.width);
        }
        if (entry.height > 0) {
            coverImgBean.setHeight(entry.height);
        }
        coverImgBean.setUrl(entry.picWebUrl);
        coverImages.add(coverImgBean);
        picAdapter.setData(coverImages);
    }

    /**
     * A picked image follows the same path as an uploaded one.
     */
    @Override
    public void onSharePicPicked(BBSSharePicEntry entry) {
        onSharePicAdded(entry);
    }

    @Override
    public void onProgressUpdated(String message, long progress) {

    }

    /**
     * An image error is shown as a toast and then closes the screen.
     */
    @Override
    public void onFinishWithError(String reason) {
        ToastUtils2.show(mContext, reason);
        finishActivity();
    }

    /**
     * Devices whose brand, model or manufacturer contains "HUAWEI" get their own crop ratio. Every
     * other device crops to a 1:1 square.
     */
    @Override
    public CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options) {
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            options.setAspectRatio(9998, 9999);
        } else {
            options.setAspectRatio(1, 1);
        }
        return options;
    }

    /**
     * Renders one editable row per batch product. Price, sale-price, count and description edits
     * are written straight into the ProductInfo objects in productList, which checkProductList
     * later reads.
     */
    public class ProductAdapter extends XLinearLayoutAdapter<ProductInfo> {
        private int maxCount;

        public ProductAdapter(Context context) {
            super(context, R.layout.decoration_batch_add_product_view);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean attachToRoot) {
            ProductItemViewHolder holder = new ProductItemViewHolder(convertView);
            final ProductInfo product = productList.get(position);
            holder.nameText.setText("商品" + (position + 1) + ":" + product.getSkuName());
            // Stored prices are in hundredths, and formatHundredthOption turns them into the text
            // shown, the reverse of the watchers below.
            holder.priceInput.setText(AmountFormatter.formatHundredthOption(product.getSkuReferPrice(), true));
            holder.activePriceInput.setText(AmountFormatter.formatHundredthOption(product.getFloorPrice(), true));
            // The count is kept as the raw typed string and parsed only in checkProductList.
            holder.numberInput.setText(product.getNumber());
            holder.descInput.setText(product.getDesc());
            holder.priceInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        // The typed text is in yuan and is stored as fen by multiplying by 100, so
                        // "12.5" becomes "1250.0" as a string. A non-numeric string such as "."
                        // is stored as empty.
                        try {
                            BigDecimal originalPriceDecimal = new BigDecimal(s.toString());
                            BigDecimal originalPriceFenDecimal = originalPriceDecimal.multiply(new BigDecimal(100));
                            product.setSkuReferPrice(originalPriceFenDecimal.toString());
                        } catch (NumberFormatException e) {
                            product.setSkuReferPrice("");
                        }
                    } else {
                        product.setSkuReferPrice("");
                    }
                }
            });
            holder.activePriceInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Same conversion as the original price: text ×100 into floorPrice, with empty
                    // or unparsable text stored as "".
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        try {
                            BigDecimal floorPriceDecimal = new BigDecimal(s.toString());
                            BigDecimal floorPriceFenDecimal = floorPriceDecimal.multiply(new BigDecimal(100));
                            product.setFloorPrice(floorPriceFenDecimal.toString());
                        } catch (NumberFormatException e) {
                            product.setFloorPrice("");
                        }
                    } else {
                        product.setFloorPrice("");
                    }
                }
            });
            holder.numberInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    product.setNumber(s.toString());
                }
            });
            holder.descInput.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    product.setDesc(s.toString());
                }
            });
            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by object rather than index, so it still finds the product after
                    // earlier rows were removed.
                    productList.remove(product);
                    notifyDataSetChanged();
                }
            });

            // Tapping the description opens the "desc_edit" route with the current text and sku
            // id. The edited text returns through a DescEvent matched on that sku id, and
            // throttleFirst limits this to one launch per 1500 ms.
            RxView.clicks(holder.descInput).throttleFirst(1500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Router.getInstance().build("desc_edit")
                                    .withString("desc", product.getDesc())
                                    .withString("id", product.getSkuId())
                                    .navigation(mContext);
                        }
                    });

            return convertView;
        }

        @Override
        public int getCount() {
            // With a positive maxCount the count is capped, so 12 products and a maxCount of 10
            // draw 10 rows. A maxCount of 0 or less means no cap.
            return getDataSize() > maxCount && maxCount > 0 ? maxCount : getDataSize();
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Looks up a row's views once and attaches input filters. The price fields get
     * EmojiInputFilter, and the count field gets RangeInputFilter with 1 and 10000.
     */
    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private EditText priceInput;
        private EditText activePriceInput;
        private EditText numberInput;
        private TextView descInput;
        private ImageView closeButton;

        public ProductItemViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.name);
            closeButton = v.findViewById(R.id.close);
            priceInput = v.findViewById(R.id.et_product_price);
            priceInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
            activePriceInput = v.findViewById(R.id.et_product_active_price);
            activePriceInput.setFilters(new InputFilter[]{new EmojiInputFilter()});
            numberInput = v.findViewById(R.id.et_product_number);
            numberInput.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
            descInput = v.findViewById(R.id.et_product_desc);
        }
    }

    /**
     * Formats the day as yyyy-MM-dd with the default time zone. The pickup boundaries are built by
     * appending a fixed time to this string and parsing it back.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Formats minute-level times such as start and end as yyyy-MM-dd HH:mm for display.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Validates the activity-level fields in a fixed order and writes them into request as it
     * goes: theme, then (create only) start, end and pickup times, then buy limit, stores, share
     * commission, delivery type and refund flag. It stops at the first failure with a toast and
     * returns false, so the request can be left partly updated.
     */
    public boolean checkSeckillForm() {
        if (selectedCouponType == null) {
            showToast("请选择活动主题");
            return false;
        }
        request.setType(selectedCouponType.getTagnum());
        if (isCreate) {
            // Zero start or end means not picked. An end equal to the start passes, and only an
            // end strictly earlier than the start fails.
            if (startTime <= 0) {
                showToast("请选择秒杀开始时间");
                return false;
            }
            if (endTime <= 0) {
                showToast("请选择抢秒杀結束时间");
                return false;
            }
            if (endTime < startTime) {
                showToast("秒杀结束时间不能早于秒杀开始时间");
                return false;
            }
            if (deliverStartTime <= 0) {
                showToast("请输入提货开始时间");
                return false;
            }
            if (deliverEndTime <= 0) {
                showToast("请输入提货结束时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(buyMaxEdit.getText().toString())) {
            showToast("请输入最大购买数量");
            return false;
        }
        // The limit field is non-empty here. Its digits are parsed as an Integer and sent as the
        // per-user goods limit.
        request.setUser_goods_limit(Integer.valueOf(buyMaxEdit.getText().toString()));
        request.setDisplay(displayMode);
        if (request.getExtend() == null) {
            request.setExtend(new ExtendBean());
        }
        ArrayList<String> storeList = new ArrayList<>();
        ArrayList<ShopInfo> shops = new ArrayList<>();
        // The store source depends on the service type: 2 uses shopList, 3 uses selectedStoreList.
        // Any other type leaves an empty list, which always fails with the choose-store toast.
        if (request.getService_type() == 2) {
            shops = shopList;
        } else if (request.getService_type() == 3) {
            shops = selectedStoreList;
        }
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                storeList.add(info.getStoreid());
            }
        }
        if (storeList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        request.getExtend().setStore_list(storeList);
        //分享赚
        if (shareEarnView.isOpen()) {
            // The commission is compared with the sale-price text ×100. With a price of "9.9" the
            // limit is 990, so a commission of 990 is rejected and 989 passes. Zero counts as not
            // entered.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            } else {
                BigDecimal commissionDecimal = new BigDecimal(shareEarnView.getMoney());
                BigDecimal floorPriceDecimal = new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
                if (commissionDecimal.compareTo(floorPriceDecimal) >= 0) {
                    showToast("佣金金额不能大于秒杀价");
                    return false;
                }
                request.getExtend().setShare_key_enable(true);
                request.getExtend().setShare_key_type(1);
                request.getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            request.getExtend().setShare_key_enable(false);
        }

        request.setDelivery_type(deliveryType);

        if (isCreate) {
            // The refund flag is set only when creating; 1 means the cancel-order switch is on.
            if (cancelOrderView.isOpen()) {
                request.setRefund_flag(1);
            } else {
                request.setRefund_flag(0);
            }
        }
        return true;
    }

    /**
     * Edit-mode validation: token, display flag, name, covers and count are written into
     * editRequest in that order, and it stops at the first failure. The count must reach
     * userCount. Description and ad text are copied without checks, and the share commission
     * follows the same ×100 rule as in create mode.
     */
    public boolean checkEditForm() {
        editRequest.setToken(token);
        editRequest.setDisplay(displayMode);
        if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        editRequest.setGoods_name(productNameEdit.getText().toString());
        if (coverImages == null || coverImages.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        editRequest.setCover_img(coverImages);
        if (TextUtils.isEmpty(numberEdit.getText().toString())) {
            showToast("请输入活动商品数量");
            return false;
        }
        // With userCount 3, a count of 2 fails with "must be greater than 2" and 3 passes.
        if (Integer.valueOf(numberEdit.getText().toString()) < userCount) {
            showToast("商品数量需大于" + (userCount - 1));
            return false;
        }
        editRequest.setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
        editRequest.getExtend().setDesc(description);
        editRequest.getExtend().setAd_desc(promotionEdit.getText().toString().trim());
        if (useCouponView.isOpen()) {
            request.setUse_coupon_flag(2);
        } else {
            request.setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            } else {
                BigDecimal commissionDecimal = new BigDecimal(shareEarnView.getMoney());
                BigDecimal floorPriceDecimal = new BigDecimal(activePriceEdit.getText().toString()).multiply(new BigDecimal(100));
                if (commissionDecimal.compareTo(floorPriceDecimal) >= 0) {
                    showToast("佣金金额不能大于秒杀价");
                    return false;
                }
                editRequest.getExtend().setShare_key_enable(true);
                editRequest.getExtend().setShare_key_type(1);
                editRequest.getExtend().setCom(shareEarnView.getMoney());
            }
        } else {
            editRequest.getExtend().setShare_key_enable(false);
        }
        return true;
    }

    /**
     * Create mode starts from a fresh goods list on every attempt, because checkProductList
     * appends to it and a retry after a failed check would otherwise add the products twice. The
     * product check, the form check and the pickup-time check must all pass, in that order, before
     * createSecKill. Edit mode runs only checkEditForm before updateSecKill.
     */
    public void submit() {
        if (isCreate) {
            ArrayList<RequestGoodsInfo> goodsInfos = new ArrayList<>();
            request.setGoods(goodsInfos);
            if (!checkProductList()) {
                return;
            }
            if (!checkSeckillForm()) {
                return;
            }
            if (!checkDeliverTime()) {
                return;
            }
            mPresenter.createSecKill(request);
        } else {
            if (!checkEditForm()) {
                return;
            } else {
                mPresenter.updateSecKill(editRequest);
            }
        }
    }

    private boolean checkDeliverTime() {
        // Create mode only. A pickup start after the pickup end is rejected, and equal values
        // pass. The end, converted to seconds, must not already be in the past according to
        // TimeValidator.isBeforeNow.
        if (isCreate) {
            //1、提货时间不能早于提货结束时间，否则toast提示“提货开始时间不能早于提货结束时间”，停止创建活动
            if (deliverStartTime != 0 && deliverEndTime != 0 && deliverStartTime > deliverEndTime) {
                showToast("提货开始时间不能早于提货结束时间");
                return false;
            }
            //提货结束时间不能早于当前时间，toast提示“提货结束时间不能早于当前时间”。
            if (TimeValidator.isBeforeNow(deliverEndTime / 1000)) {
                showToast("提货结束时间不能早于当前时间");
                return false;
            }
        }
        return true;
    }

    /**
     * Validates every product first and only then builds the request goods, so goods are added
     * only when all rows are valid. Prices are compared as hundredths strings, so "1250.0" against
     * "990.0" passes, while equal prices or a sale price above the original fail with that row's
     * 1-based number.
     */
    public boolean checkProductList() {
        if (productList == null || productList.isEmpty()) {
            showToast("请选择商品");
            return false;
        }
        for (int i = 0; i < productList.size(); i++) {
            ProductInfo info = productList.get(i);
            if (TextUtils.isEmpty(info.getSkuName())) {
                showToast("请输入商品" + (i + 1) + "的名称");
                return false;
            }
            if (TextUtils.isEmpty(info.getSkuReferPrice())) {
                showToast("请输入商品" + (i + 1) + "的原价");
                return false;
            }
            if (TextUtils.isEmpty(info.getFloorPrice())) {
                showToast("请输入商品" + (i + 1) + "的秒杀价");
                return false;
            }
            BigDecimal originalPriceDecimal = new BigDecimal(info.getSkuReferPrice());
            BigDecimal floorPriceDecimal = new BigDecimal(info.getFloorPrice());
            if (originalPriceDecimal.compareTo(floorPriceDecimal) <= 0) {
                showToast("商品" + (i + 1) + "秒杀价需小于原价");
                return false;
            }
            if (TextUtils.isEmpty(info.getNumber())) {
                showToast("商品" + (i + 1) + "商品数量为空");
                return false;
            }
        }

        for (int i = 0; i < productList.size(); i++) {
            ProductInfo info = productList.get(i);
            RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
            goodsInfo.setGoods_name(info.getSkuName());
            goodsInfo.setSku_id(info.getSkuId());
            // The count text is parsed here and the prices are converted with longValue(), which
            // drops any fraction: "1250.0" becomes 1250 and "1234.5" becomes 1234.
            goodsInfo.setGoods_num(Integer.valueOf(info.getNumber()));
            goodsInfo.setOriginal_price(new BigDecimal(info.getSkuReferPrice()).longValue());
            goodsInfo.setFloor_price(new BigDecimal(info.getFloorPrice()).longValue());
            goodsInfo.setDesc(info.getDesc());
            // Covers are copied only when the product has a cover list, and the rich detail is
            // passed through unchanged.
            if (info.getCoverList() != null) {
                goodsInfo.setCover_img(info.getCoverList());
            }
            goodsInfo.setGoods_detail(info.getGoods_detail());
            request.getGoods().add(goodsInfo);
        }
        return true;
    }

    /**
     * Builds a single goods entry from the single-product widgets and always writes to index 0, so
     * it expects request's goods list to be empty before the call. Covers, name, original price,
     * sale price and count are required in that order. Each price is the text ×100 via
     * multiplyByHundred, and a result of 0 or less is rejected, so "0.001" becomes 0 and fails.
     */
    public boolean collectSingleProduct() {
        RequestGoodsInfo goodsInfo = new RequestGoodsInfo();
        request.getGoods().add(goodsInfo);
        if (selectedProduct != null) {
            request.getGoods().get(0).setSku_id(selectedProduct.getSkuId());
            request.getGoods().get(0).setGoods_detail(selectedProduct.getGoods_detail());
        }
        if (coverImages == null || coverImages.isEmpty()) {
            showToast("请上传商品图片");
            return false;
        }
        request.getGoods().get(0).setCover_img(coverImages);
        if (TextUtils.isEmpty(productNameEdit.getText().toString())) {
            showToast("请输入商品名称");
            return false;
        }
        request.getGoods().get(0).setGoods_name(productNameEdit.getText().toString());
        if (TextUtils.isEmpty(priceEdit.getText().toString())) {
            showToast("请输入商品原价");
            return false;
        }
        String sPrice = priceEdit.getText().toString();
        sPrice = AmountFormatter.multiplyByHundred(sPrice);
        long originalPrice = new BigDecimal(sPrice).longValue();
        if (originalPrice <= 0) {
            showToast("商品原价不能为0");
            return false;
        }
        request.getGoods().get(0).setOriginal_price(originalPrice);
        if (TextUtils.isEmpty(activePriceEdit.getText().toString())) {
            showToast("请输入秒杀价");
            return false;
        }
        sPrice = activePriceEdit.getText().toString();
        sPrice = AmountFormatter.multiplyByHundred(sPrice);
        long floorPrice = new BigDecimal(sPrice).longValue();
        if (floorPrice <= 0) {
            showToast("商品秒杀价不能为0");
            return false;
        }
        request.getGoods().get(0).setFloor_price(floorPrice);
        if (TextUtils.isEmpty(numberEdit.getText().toString())) {
            showToast("请输入活动商品数量");
            return false;
        }
        request.getGoods().get(0).setGoods_num(Integer.parseInt(numberEdit.getText().toString().trim()));
        request.getGoods().get(0).setAd_desc(promotionEdit.getText().toString().trim());
        request.getGoods().get(0).setDesc(description);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        String referper = null;

        if (getIntent() != null) {
            referper = getIntent().getStringExtra("key_refer_url");
        }

        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.SecKillActivity2", "com.quarinex.decoration.marketing.activity.SecKillActivity2", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referper);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        } else if (event.getType() == 1) {
            couponList.clear();
            if (isCreate) {
                if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                    request.getExtend().getTicket_list().clear();
                }
            } else {
                if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                    editRequest.getExtend().getTicket_list().clear();
                }
            }
        } else {
            event.getType();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoodsCategory();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onShowError(String errorMessage) {
        hideLoadingProgress();
        showToast(errorMessage);
    }

    @Override
    public void onSubmitSuccess() {
        showToast("提交成功");
        EventBusHelper.post(new LSPageRefreshEvent(PageType.SECKILL));
        finishActivity();
    }

    @Override
    public void onSubmitFailed(String msg) {
        showToast(TextUtils.isEmpty(msg) ? "提交失败" : msg);
    }

    @Override
    public void onActivityDetailFailed(String msg) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void dismissChannelDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onPositiveClick() {
                mPresenter.loadGoodsCategory();
                channelDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                mPresenter.loadServiceCategory();
                channelDialog.dismiss();
            }

            @Override
            public void onNeutralClick(SelectChannelDialog dialog) {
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
    public void onConfigFailed(String msg) {
        setCouponTypes(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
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
        updateShopSummary(shopList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent objectEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent objectEvent) {
        if (objectEvent == null) {
            return;
        }
        ShopInfo shopInfo = new ShopInfo();
        shopInfo.setStorename(objectEvent.getName());
        shopInfo.setStoreid(objectEvent.getCode());
        sendCouponView.setFirstShopInfo(shopInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent objectEvent) {
        if (objectEvent == null || objectEvent.getInfo() == null) {
            return;
        }
        for (ProductInfo info : productList) {
            if (TextUtils.equals(info.getSkuId(), objectEvent.getInfo().getSkuId())) {
                showToast("该商品已经添加过,请重新选择");
                return;
            }
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(objectEvent.getInfo().getSkuId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent objectEvent) {
        if (objectEvent == null || objectEvent.getData() == null) {
            return;
        }

        mPresenter.loadUseStores(objectEvent.getData());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DescEvent objectEvent) {
        if (objectEvent == null) {
            return;
        }
        if (!TextUtils.isEmpty(objectEvent.getId())) {
            for (ProductInfo info : productList) {
                if (TextUtils.equals(info.getSkuId(), objectEvent.getId())) {
                    info.setDesc(objectEvent.getDesc());
                }
            }
            productAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent objectEvent) {
        if (objectEvent == null || objectEvent.getData() == null) {
            return;
        }
        showLoadingProgress();
        mPresenter.loadGoodsDetail(objectEvent.getData().getSkuid());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent objectEvent) {
        if (objectEvent == null || objectEvent.getInfo() == null) {
            return;
        }
        if (couponList != null) {
            for (CouponDetailsInfo info : couponList) {
                if (TextUtils.equals(info.getC_bmd5(), objectEvent.getInfo().getC_bmd5())) {
                    couponList.remove(info);
                    break;
                }
            }
        }

        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo info : request.getExtend().getTicket_list()) {
                    if (TextUtils.equals(info.getCoupon_code(), objectEvent.getInfo().getC_bmd5())) {
                        request.getExtend().getTicket_list().remove(info);
                        break;
                    }
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                for (CouponInRequestInfo info : editRequest.getExtend().getTicket_list()) {
                    if (TextUtils.equals(info.getCoupon_code(), objectEvent.getInfo().getC_bmd5())) {
                        editRequest.getExtend().getTicket_list().remove(info);
                        break;
                    }
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent objectEvent) {
        ArrayList<CouponDetailsInfo> infos = new ArrayList<>();
        if (objectEvent != null && objectEvent.getList() != null && !objectEvent.getList().isEmpty()) {
            for (int i = 0; i < objectEvent.getList().size(); i++) {
                boolean isExsited = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(objectEvent.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isExsited = true;
                    }
                }
                if (!isExsited) {
                    infos.add(objectEvent.getList().get(i));
                }
            }
            couponList.addAll(infos);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> temp = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    temp.add(couponList.get(i));
                }
                // couponList now points at a new list, so the coupon view is handed this new
                // object in the next step.
                couponList = temp;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(0, couponList, isCreate);
        }
        if (isCreate) {
            if (request.getExtend() != null && request.getExtend().getTicket_list() != null) {
                request.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo cInfo = new CouponInRequestInfo();
                    cInfo.setCoupon_code(info.getC_bmd5());
                    request.getExtend().getTicket_list().add(cInfo);
                }
            }
        } else {
            if (editRequest.getExtend() != null && editRequest.getExtend().getTicket_list() != null) {
                editRequest.getExtend().getTicket_list().clear();
                for (CouponDetailsInfo info : couponList) {
                    CouponInRequestInfo cInfo = new CouponInRequestInfo();
                    cInfo.setCoupon_code(info.getC_bmd5());
                    editRequest.getExtend().getTicket_list().add(cInfo);
                }
            }
        }
    }

    /**
     * Empty TextWatcher, so the row watchers override only afterTextChanged.
     */
    public class SimpleTextWatcher implements TextWatcher {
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

}
