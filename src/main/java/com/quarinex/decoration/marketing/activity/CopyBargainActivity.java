/*
 * Builds the form for creating a bargain (price-cut) activity and, when the presenter holds a
 * response, pre-fills it as a copy of an existing one. onCreate looks up the rows, wires the
 * collapse toggle and delivery menu, asks the presenter for config and hands it the intent extras,
 * builds the time picker and error dialog, then calls bindData last to label rows, attach
 * listeners and copy any response values. From then on, text watchers, pickers, toggles and
 * EventBus events write each edit into the presenter's request and, when a response exists, into
 * it too. checkInput validates the widgets and fills the remaining request fields before a submit.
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

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.view.empty.EmptyStateLayout;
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
import com.quarinex.decoration.marketing.presenter.CopyBargainPresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.monitor.Monitor;
import com.theartofdev.edmodo.cropper.CropImage;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import marketingutil.PriceInputFilter;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import io.reactivex.functions.Consumer;

import callback.CancelCallback;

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

import channeldialog.ChannelDialogCallback;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.ToggleEvent;

import route.Route;

import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import menu.DurationMenuItem;
import menu.MenuItem;


/*
 * 创建砍价
 */
@Route(path = "copybargain")
public class CopyBargainActivity extends BSBaseActivity<BargainContract.View, CopyBargainPresenter> implements BargainContract.View, BatchImageUtils.ImageUploadCallback {


    public TitleBarLayout titleBar;
    public LinearLayout llContent;
    public View sectionBindGoods, sectionProductInfo, sectionActivityInfo, sectionDeliveryInfo;
    public View goodsNameLine, goodsPicLine, goodsNumLine, originalPriceLine, floorPriceLine, detailLine;
    public View startTimeLine, endTimeLine, durationLine, userNumLine, supportTimesLine;
    public View publicDisplayLine;
    public RecyclerView picRecycler;
    public View storeLine;
    public View pickupTimeLine;
    public TextView startDateView, endDateView;
    public View descLine;
    public TextView collapseView;
    public TextView expandView;
    /**
     * Coupons shown in sendCouponView. The request's extend ticket list carries their c_bmd5
     * values as coupon codes, and the select, remove, toggle and clone paths update both lists
     * together. The select handler caps this list at 10 entries.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    /**
     * Shops used when the presenter's service type is 2. onShopListLoaded and ShopListEvent
     * replace it as a whole. In checkInput, the store ids of its selected entries become the
     * request's store list.
     */
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    /**
     * Stores used when the service type is 3. onSalableDetailLoaded rebuilds it with every entry
     * preselected, and the store dialog shows it with selection turned off.
     */
    private ArrayList<ShopInfo> storeList = new ArrayList<>();
    /**
     * Milliseconds of the last activity start or end time picked. Picker types 2 and 3 both write
     * it, so it holds whichever of the two was chosen last.
     */
    public long selectedTimeMillis;
    /**
     * A value of 1 shows the settings block with the collapse button, and 2 hides the block and
     * shows the expand button. initView applies it once on start.
     */
    private int displayMode = 1;
    public LinearLayout settingLayout;
    /**
     * Menu id of the pickup method: 1 for in-store pickup or 3 for pickup plus delivery. It is
     * copied into the request as the last step of checkInput, and a clone overwrites it from the
     * response.
     */
    private int deliveryType = 1;
    public TextView deliveryTypeView;
    /**
     * initDeliveryTypeMenu appends to this list and never clears it, so after its single call from
     * initView it holds exactly two entries.
     */
    private ArrayList<BaseMenuInfo> menuInfoList = new ArrayList<>();
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public CancelOrderView cancelOfferView;
    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;
    public TextView saveView;
    /**
     * Kept in a field so the presenter can close it through dismissChannelDialog and so its own
     * callbacks can dismiss it after acting.
     */
    private SelectChannelDialog channelDialog;
    /**
     * Built once in onCreate but shown only from onNetworkError. Confirming it closes this screen.
     */
    private BaseConfirmDialog networkErrorDialog;
    /**
     * Image picking helper. It receives every onActivityResult and is released in onDestroy.
     */
    private BatchImageUtils batchImageUtils;
    /**
     * Pickup window in milliseconds. The start is midnight of the chosen day and the end is
     * 23:59:59 of its day. The request and the response store both values divided by 1000, as
     * seconds.
     */
    public long buyStartTime, buyEndTime;


    /**
     * The patterns are fixed: formatDay gives ten characters in yyyy-MM-dd form, and formatMinute
     * adds a space and HH:mm for sixteen. Each call builds a new formatter.
     */
    private String formatDay(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
    }

    private String formatMinute(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return fmt.format(date);
    }

    private String formatCompactDay(Date date) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        return fmt.format(date);
    }


    /**
     * Only creates the dialog, it does not show it. Confirm calls finish(), and the cancel
     * callback does nothing.
     */
    private void showNetworkErrorDialog() {
        networkErrorDialog = BaseConfirmDialog.createMessageWithCancel("网络错误", false, false, new CancelCallback() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /* 开始日期 结束日期 开始时间 结束时间 选择器*/
    private int pickerType;
    /**
     * pickerType (0 pickup start date, 1 pickup end date, 2 activity end time, 3 activity start
     * time) works with this builder. The builder is kept so each click handler can set the wheel
     * columns and call build() again, getting a fresh picker whose columns match the field.
     */
    private TimePickerBuilder timePickerBuilder;
    private TimePickerView timePicker;

    /**
     * One listener serves all four fields and branches on pickerType as it stands when the picker
     * is confirmed. The range runs from today to the fixed end date, and the picker is drawn
     * inside the content view with isDialog(false).
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        timePickerBuilder = new TimePickerBuilder(CopyBargainActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Zeroing the seconds puts every pick on a whole minute, so 10:15:42 becomes
                // 10:15:00 and the stored seconds value divides evenly by 60.
                date.setSeconds(0);
                if (pickerType == 0) {
                    startDateView.setText(formatDay(date));
                    // Formatting to a day string and parsing it back with " 00:00:00" drops the
                    // time of day, so every pick within one day gives the same midnight timestamp.
                    // Dividing by 1000 converts to the seconds the request stores.
                    buyStartTime = DateUtils.parseDate(formatDay(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartTime / 1000);
                    // The response exists only when copying an activity. Writing it as well keeps
                    // its pickup start equal to the request's.
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_start_time(buyStartTime / 1000);
                    }
                } else if (pickerType == 1) {
                    endDateView.setText(formatDay(date));
                    // Uses the same day-string round trip with 23:59:59. Picking the same day for
                    // both ends gives a window of 86,399 seconds.
                    buyEndTime = DateUtils.parseDate(formatDay(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndTime / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_end_time(buyEndTime / 1000);
                    }
                } else if (pickerType == 2) {
                    // The activity end time is shown in tv_middle, and checkInput requires that
                    // text before submitting. The response stores times as strings of seconds.
                    setTextOfView(endTimeLine, R.id.tv_middle, formatMinute(date));
                    selectedTimeMillis = date.getTime();
                    mPresenter.getRequest().setEnd_time(selectedTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time("" + selectedTimeMillis / 1000);
                    }
                } else if (pickerType == 3) {
                    setTextOfView(startTimeLine, R.id.tv_middle, formatMinute(date));
                    selectedTimeMillis = date.getTime();
                    mPresenter.getRequest().setStart_time(selectedTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time("" + selectedTimeMillis / 1000);
                    }
                }
            }
        })
                .setDate(selectedDate)
                .setRangeDate(selectedDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        // The tv_finish view confirms the choice: returnData passes the current
                        // wheel values to onTimeSelect, then the picker is dismissed.
                        TextView ivCancel = v.findViewById(R.id.tv_finish);
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, pickerType == 2 || pickerType == 3, pickerType == 2 || pickerType == 3, false})
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /* 提货方式 */
    private void initDeliveryTypeMenu() {
        // Ids are strings here and are parsed with Integer.valueOf on selection, so they must stay
        // numeric. The label is preset to the id 1 option, which matches deliveryType's default.
        BaseMenuInfo deliveryType1 = new BaseMenuInfo();
        deliveryType1.setName("到店自提");
        deliveryType1.setId("1");
        BaseMenuInfo deliveryType2 = new BaseMenuInfo();
        deliveryType2.setName("自提+配送");
        deliveryType2.setId("3");
        menuInfoList.add(deliveryType1);
        menuInfoList.add(deliveryType2);
        deliveryTypeView.setText("到店自提");
        // throttleFirst lets one click through per 1.5 seconds, so a quick double tap opens only
        // one menu.
        RxView.clicks(deliveryTypeView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(menuInfoList, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo menuInfo) {
                        deliveryTypeView.setText(menuInfo.getName());
                        deliveryType = Integer.valueOf(menuInfo.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

    }


    private void onAddGoodsClick(View v) {
        mPresenter.addGoods();
    }

    private void onChangeGoodsClick(View v) {
        mPresenter.changeGoods();
    }

    private void onAddPicClick(View v) {
        mPresenter.addPic();
    }

    /**
     * Checked maps to display 1 and unchecked to 2. The response gets the same value as a string.
     */
    private void onDisplayToggle(CompoundButton v, boolean isChecked) {
        mPresenter.getRequest().setDisplay(isChecked ? 1 : 2);
        if(mPresenter.getResponse() != null){
            mPresenter.getResponse().setDisplay(isChecked ? "1" : "2");
        }
    }

    /**
     * RxView click streams emit Unit, hence the parameter. The throttle on the subscription limits
     * how often the detail editor opens.
     */
    private void onDetailClick(Unit it) throws Exception {
        mPresenter.editDetail();
    }

    /**
     * The keyboard is hidden first so it does not cover the picker. Type 3 shows columns from year
     * down to minute, and the builder must be built again after setType for the new columns to
     * take effect.
     */
    private void onStartTimeClick(View view) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerType = 3;
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    private void onEndTimeClick(View view) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerType = 2;
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    /**
     * Type 0 shows date-only columns. The listener then widens the chosen day to its midnight.
     */
    private void onStartDateClick(View view) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerType = 0;
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    private void onEndDateClick(View view) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerType = 1;
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }


    /**
     * The expand and collapse buttons flip displayMode and the settings block's visibility, so
     * exactly one of the two buttons is visible at a time. The current mode is applied once, and
     * then the delivery menu is set up.
     */
    private void initView() {



        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMode = 2;
                collapseView.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandView.setVisibility(View.VISIBLE);
            }
        });
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMode = 1;
                collapseView.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandView.setVisibility(View.GONE);
            }
        });
        // Applies the starting mode. With the default value of 1, the settings block starts
        // expanded.
        if (displayMode == 2) {
            collapseView.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        } else {
            collapseView.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        }
        initDeliveryTypeMenu();
    }

    /**
     * A no-op base, so each field watcher overrides only afterTextChanged. Because it is an inner
     * class, its subclasses must call activity.super() to bind an outer instance.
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
     * Counts the selected entries. The loop runs from last to first, so when exactly one entry is
     * selected, storeName holds its name. With three selected the row shows a count of 3 stores,
     * and with none (or an empty list) it shows the choose-store prompt.
     */
    private void refreshStoreText(ArrayList<ShopInfo> newData) {
        int count = 0;
        String storeName = "";
        for (int i = newData.size() - 1; i >= 0; i--) {
            if (newData.get(i).isSelect()) {
                storeName = newData.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            setTextOfView(storeLine, R.id.tv_right, storeName);
        } else if (count > 1) {
            setTextOfView(storeLine, R.id.tv_right, "已选择" + count + "家门店");
        } else {
            setTextOfView(storeLine, R.id.tv_right, "请选择门店");
        }
    }

    private void setHintOfView(View view, int id, String hintText) {
        TextView content = view.findViewById(id);
        if (content != null) {
            content.setHint(hintText);
        }
    }

    /**
     * Skips rows that lack the id. A view that was GONE becomes VISIBLE once text is set, so
     * writing a value also reveals a hidden field.
     */
    private void setTextOfView(View view, int id, String contentText) {
        TextView content = view.findViewById(id);
        if (content != null) {
            content.setText(contentText);
        }
        if (content != null && content.getVisibility() == View.GONE) {
            content.setVisibility(View.VISIBLE);
        }
    }

    private void setVisibilityOfView(View view, int id, int visibility) {
        View content = view.findViewById(id);
        if (content != null) {
            content.setVisibility(visibility);
        }
    }

    /**
     * Business types "1" and "2" get their own title and tip strings. Any other value keeps the
     * layout's defaults.
     */
    private void bindBusinessTypeTexts() {

        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextOfView(sectionBindGoods, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextOfView(sectionBindGoods, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextOfView(sectionBindGoods, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextOfView(sectionBindGoods, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }


    /**
     * Flag "1" hides the send-coupon view. Separately, a request of type 1 gets a notice
     * recommending online payment; both of its button handlers are empty.
     */
    @Override
    public void showOnlinePayTip(String onlinePayFlag) {
        if (TextUtils.equals(onlinePayFlag, "1")) {
            sendCouponView.setVisibility(View.GONE);
        }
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
    }


    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns false.
     * Fields written before a failure stay written in the request; for example, the store list is
     * set before the pickup date checks. On success the method also fills the coupon, commission,
     * refund and delivery fields.
     */
    @Override
    public boolean checkInput() {
        if (TextUtils.isEmpty(((EditText) goodsNameLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) originalPriceLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品原价");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) floorPriceLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价底价");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) goodsNumLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入可砍数量");
            return false;
        }

        if (TextUtils.isEmpty(((TextView) endTimeLine.findViewById(R.id.tv_middle)).getText())) {
            showToast("请选择活动时间");
            return false;
        }

        if (TextUtils.isEmpty(((EditText) userNumLine.findViewById(R.id.et_input)).getText())) {
            showToast("请输入砍价人数");
            return false;
        }
        // The row accepts only digits, and at least 2 helpers are required, so "1" is rejected and
        // "2" passes.
        if (Integer.valueOf(((EditText) userNumLine.findViewById(R.id.et_input)).getText().toString()) < 2) {
            showToast("砍价人数不能小于2");
            return false;
        }
        // Empty text and 0 are both rejected with the same prompt, so each person must be allowed
        // at least one help.
        EditText supportTimesText = (EditText) supportTimesLine.findViewById(R.id.et_input);
        if (TextUtils.isEmpty(supportTimesText.getText())) {
            showToast("请输入可砍次数");
            return false;
        } else {
            if (Integer.valueOf(supportTimesText.getText().toString()) < 1) {
                showToast("请输入可砍次数");
                return false;
            }
        }
        // Shops come from shopList for service type 2 and from storeList for type 3. Any other
        // type leaves the source empty, so the store check below fails.
        ArrayList<String> selectShopList = new ArrayList<>();
        ArrayList<ShopInfo> sourceStoreList = new ArrayList<>();
        if (mPresenter.getServiceType() == 2) {
            sourceStoreList = shopList;
        } else if (mPresenter.getServiceType() == 3) {
            sourceStoreList = storeList;
        }
        for (ShopInfo shopInfo : sourceStoreList) {
            if (shopInfo.isSelect()) {
                selectShopList.add(shopInfo.getStoreid());
            }
        }
        // If no entry is selected the check fails, even when the list has entries.
        if (selectShopList.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        mPresenter.getRequest().getExtend().setStore_list(selectShopList);

        if (TextUtils.isEmpty(startDateView.getText())) {
            showToast("请选择提货开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endDateView.getText())) {
            showToast("请选择提货结束时间");
            return false;
        }
        // Open maps to flag 2 and closed to flag 1. bindData reads the flag back with the same
        // mapping when cloning.
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()) {
            // A commission of 0 counts as not entered.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            // The floor price text is in yuan and is multiplied by 100 so the comparison is in
            // hundredths. With a floor of 9.90 the limit is 990, so a commission of 989 passes and
            // 990 is rejected.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) floorPriceLine.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于商品价格");
                return false;
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
            // Type "5" sends three separate amounts. Any other type sends a single amount in com.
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
        // The refund flag is 1 when the cancel view is open and 0 otherwise. bindData treats 1 as
        // open.
        if (cancelOfferView.isOpen()) {
            mPresenter.getRequest().setRefund_flag(1);
        } else {
            mPresenter.getRequest().setRefund_flag(0);
        }
        mPresenter.getRequest().setDelivery_type(deliveryType);
        return true;
    }

    /**
     * Shows the returned message as a toast and closes the screen.
     */
    @Override
    public void onSubmitSuccess(String msg) {
        ToastUtils2.showToast(mContext, msg);
        finishActivity();
    }

    /**
     * Replaces the list instead of merging into it, so earlier selections held in shopList are
     * dropped.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopInfos) {
        shopList = shopInfos;
        // The first shop, when there is one, becomes the coupon view's second shop.
        if (!shopInfos.isEmpty()) {
            sendCouponView.setSecondShopInfo(shopInfos.get(0));
        }
        refreshStoreText(shopList);
    }

    @Override
    public void showGoodsCategory(List<GoodsCategoryTreeModel.ResultBean> categoryTreeModels) {
        SelectGoodsCategoryDialog dialog = SelectGoodsCategoryDialog.newInstance(categoryTreeModels);
        dialog.show(getSupportFragmentManager(), "edit_dialog");
    }

    /**
     * When the brand, model or manufacturer contains HUAWEI, the crop aspect ratio is set to 9998
     * by 9999; on other devices it is 1 by 1.
     */
    @Override
    public CropImage.ActivityBuilder configCropImage(CropImage.ActivityBuilder options) {
        boolean isHuawei = false;
        if (Build.BRAND.contains("HUAWEI")) {
            isHuawei = true;
        } else if (Build.MODEL.contains("HUAWEI")) {
            isHuawei = true;
        } else if (Build.MANUFACTURER.contains("HUAWEI")) {
            isHuawei = true;
        }
        int a = isHuawei ? 9999 : 1;
        int b = isHuawei ? 9998 : 1;
        options.setAspectRatio(b, a);
        return options;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_bargain;
    }

    /**
     * Does nothing if the dialog has not yet been built in onCreate.
     */
    @Override
    public void onNetworkError() {
        if (networkErrorDialog != null)
            networkErrorDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Submits with false. What follows is up to the presenter.
     */
    public void submitBargain() {
        mPresenter.submit(false);
    }

    // 供同包的输入监听器访问 presenter
    CopyBargainPresenter getBargainPresenter() {
        return mPresenter;
    }

    /**
     * Dismisses only when the dialog exists and is attached to a fragment manager.
     */
    @Override
    public void dismissChannelDialog() {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * The dialog is titled with the request's dialog goods name. Select loads the goods and change
     * switches them, each then dismissing through the field, while close dismisses the dialog
     * instance passed in.
     */
    @Override
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(mPresenter.getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onSelect() {
                mPresenter.loadGoods();
                channelDialog.dismiss();
            }

            @Override
            public void onChange() {
                mPresenter.changeGoods();
                channelDialog.dismiss();
            }

            @Override
            public void onClose(SelectChannelDialog dialog) {
                dialog.dismiss();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Each rule list is joined with CRLF after every item, including the last, so ["a","b"]
     * becomes "a\r\nb\r\n".
     */
    @Override
    public void bindConfigInfo(ConfigInfoResponse configInfo) {
        String useCoupons = "";
        for (String useCoupon : configInfo.getUseCoupon()) {
            useCoupons += useCoupon + "\r\n";
        }
        useCouponView.setRules(useCoupons);
        String shared = "";
        for (String sharedes : configInfo.getSharedes()) {
            shared += sharedes + "\r\n";
        }
        shareEarnView.setRules(shared);
        String cancelOffers = "";
        for (String canceldes : configInfo.getCanceldes()) {
            cancelOffers += canceldes + "\r\n";
        }
        cancelOfferView.setRules(cancelOffers);
    }

    @Override
    public void onPicSelected(BBSSharePicEntry entry) {
        mPresenter.uploadPic(entry);
    }

    /**
     * Labels, hints and listeners are set on every call, and the clone block at the end then
     * copies the response into the widgets and the request. Setting the text of an EditText fires
     * its watcher, which writes the request and the response before the explicit setter that
     * follows it runs.
     */
    @Override
    public void bindData() {
        // A single PriceInputFilter array is shared by both price fields.
        InputFilter[] filters = new InputFilter[]{new PriceInputFilter()};
        BargainResponse response = mPresenter.getResponse();
        // A non-null response means the form is copying an existing activity.
        boolean isClone = response != null;
        bindBusinessTypeTexts();
        // With no linked goods, the empty state and its add button are shown. Otherwise the row
        // shows the name, image, a tip that depends on the service type, and a change button.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            sectionBindGoods.findViewById(R.id.tv_content).setVisibility(View.GONE);
            sectionBindGoods.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            sectionBindGoods.findViewById(R.id.tv_add).setOnClickListener(v -> onAddGoodsClick(v));
        } else {
            sectionBindGoods.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            sectionBindGoods.findViewById(R.id.tv_none).setVisibility(View.GONE);
            setTextOfView(sectionBindGoods, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());
            Glide.with(mContext).load(mPresenter.getRequest().getRel_goods_img()).error(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) sectionBindGoods.findViewById(R.id.iv_goods));
            // Type 3 is labelled as a linked service and type 2 as linked goods. Other types leave
            // the tip text unchanged.
            if (mPresenter.getServiceType() == 3) {
                TextView tipText = sectionBindGoods.findViewById(R.id.tv_type_tip);
                tipText.setText("已关联我的服务");

            } else if (mPresenter.getServiceType() == 2) {
                TextView tipText = sectionBindGoods.findViewById(R.id.tv_type_tip);
                tipText.setText("已关联我的商品");

            }
            sectionBindGoods.findViewById(R.id.tv_change).setOnClickListener(v -> onChangeGoodsClick(v));
            sectionBindGoods.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            // Unlinking is wired only when there is no activity id. It clears the name, the dialog
            // name and the SKU id, reverts the service type to 2, and recounts the stores from
            // shopList.
            if (TextUtils.isEmpty(mPresenter.getActivity_id())) {
                sectionBindGoods.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getRequest().setRel_goods_name(null);
                        mPresenter.getRequest().setDialog_goods_name(null);
                        mPresenter.getRequest().getExtend().setSkuId("");
                        sectionBindGoods.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        sectionBindGoods.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                        mPresenter.setServiceType(2);
                        refreshStoreText(shopList);
                    }
                });
            }
        }

        setTextOfView(sectionProductInfo, R.id.tv_left, "商品信息");
        setVisibilityOfView(sectionProductInfo, R.id.tv_right, View.GONE);
        setTextOfView(goodsNameLine, R.id.tv_left, "活动名称");
        // The name is a single line of at most 30 characters. GoodsNameWatcher copies each edit
        // into the presenter.
        setHintOfView(goodsNameLine, R.id.et_input, "不超过30个字");
        ((EditText) goodsNameLine.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) goodsNameLine.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) goodsNameLine.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher(this));

        /* 商品图片 */
        setTextOfView(goodsPicLine, R.id.tv_left, "商品图片");
        // The adapter exists only after setPicAdapter, so it is refreshed here only if it has
        // already been created.
        goodsPicLine.findViewById(R.id.ll_add_pic).setOnClickListener(v -> onAddPicClick(v));
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        //可砍数量
        setTextOfView(goodsNumLine, R.id.tv_left, "可砍数量");
        // Digit keyboard only. GoodsNumWatcher stores the count as a whole number.
        setHintOfView(goodsNumLine, R.id.et_input, "参与砍价活动的库存数量");
        ((EditText) goodsNumLine.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) goodsNumLine.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNumWatcher(this));
        setTextOfView(goodsNumLine, R.id.tv_right, "件");


        //是否对外展示
        setTextOfView(publicDisplayLine, R.id.tv_left, "小程序公开展示");
        // The bottom text is hidden, and the checkbox drives onDisplayToggle.
        publicDisplayLine.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) publicDisplayLine.findViewById(R.id.cb_select)).setOnCheckedChangeListener((v, isChecked) -> onDisplayToggle(v, isChecked));

        //商品原价
        setTextOfView(originalPriceLine, R.id.tv_left, "商品原价");
        // Uses a decimal keyboard plus PriceInputFilter. OriginalPriceWatcher turns the yuan text
        // into hundredths.
        setHintOfView(originalPriceLine, R.id.et_input, "单独售卖价格");
        ((EditText) originalPriceLine.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) originalPriceLine.findViewById(R.id.et_input)).setFilters(filters);
        ((EditText) originalPriceLine.findViewById(R.id.et_input)).addTextChangedListener(new OriginalPriceWatcher(this));
        setTextOfView(originalPriceLine, R.id.tv_right, "元");

        //砍价底价
        setTextOfView(floorPriceLine, R.id.tv_left, "砍价底价");
        setHintOfView(floorPriceLine, R.id.et_input, "单独售卖价格");
        ((EditText) floorPriceLine.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) floorPriceLine.findViewById(R.id.et_input)).setFilters(filters);
        ((EditText) floorPriceLine.findViewById(R.id.et_input)).addTextChangedListener(new FloorPriceWatcher(this));
        setTextOfView(floorPriceLine, R.id.tv_right, "元");

        setTextOfView(detailLine, R.id.tv_left, "图文详情");
        setHintOfView(detailLine, R.id.tv_right, "添加商品介绍，提货须知等");
        // Limited to one click per 1.5 seconds.
        RxView.clicks(detailLine).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(it -> onDetailClick(it));

        setTextOfView(sectionActivityInfo, R.id.tv_left, "活动信息");
        setVisibilityOfView(sectionActivityInfo, R.id.tv_right, View.GONE);
        setTextOfView(startTimeLine, R.id.tv_left, "开始时间");
        setTextOfView(startTimeLine, R.id.tv_right, "可参与砍价");
        // A request start of 0 or less defaults to the current time in seconds. The row's text
        // stays empty until a time is picked or a clone fills it.
        if (mPresenter.getRequest().getStart_time() <= 0) {
            mPresenter.getRequest().setStart_time(System.currentTimeMillis() / 1000);
        }
        startTimeLine.setOnClickListener(view -> onStartTimeClick(view));
        setTextOfView(endTimeLine, R.id.tv_left, "结束时间");
        setTextOfView(endTimeLine, R.id.tv_right, "截止发起砍价");
        endTimeLine.setOnClickListener(view -> onEndTimeClick(view));
        setTextOfView(durationLine, R.id.tv_left, "砍价有效期");
        // Adds one menu item per Duration value and marks as chosen the one matching the request's
        // duration. Each item receives the presenter.
        durationLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MenuItem> items = new ArrayList<>();
                for (Duration duration : Duration.values()) {
                    MenuItem item = new DurationMenuItem(mPresenter, duration.getDuration(), duration.getTitle());
                    if (duration.getDuration() == mPresenter.getRequest().getDuration()) {
                        item.setChoose(true);
                    }
                    items.add(item);
                }
                DecorationMenuDialog.newInstance(items).show(getSupportFragmentManager(), "edit_dialog");
            }
        });
        setTextOfView(userNumLine, R.id.tv_left, "砍价人数");
        // checkInput separately requires at least 2 helpers.
        setHintOfView(userNumLine, R.id.et_input, "达到该人数才可砍至底价");
        ((EditText) userNumLine.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) userNumLine.findViewById(R.id.et_input)).addTextChangedListener(new UserNumWatcher(this));
        setTextOfView(userNumLine, R.id.tv_right, "人");
        setTextOfView(supportTimesLine, R.id.tv_left, "可砍次数");
        setHintOfView(supportTimesLine, R.id.et_input, "同一活动每人最多帮砍次数");
        ((EditText) supportTimesLine.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) supportTimesLine.findViewById(R.id.et_input)).addTextChangedListener(new SupportTimesWatcher(this));
        setTextOfView(supportTimesLine, R.id.tv_right, "次");
        // The description row is not used on this form.
        descLine.setVisibility(View.GONE);
        setTextOfView(sectionDeliveryInfo, R.id.tv_left, "提货信息");
        setVisibilityOfView(sectionDeliveryInfo, R.id.tv_right, View.GONE);
        setTextOfView(storeLine, R.id.tv_left, "适用门店");
        // The store text follows the list that matches the current service type. On click, type 3
        // shows storeList with selection turned off.
        if (mPresenter.getServiceType() == 2) {
            refreshStoreText(shopList);
        } else if (mPresenter.getServiceType() == 3) {
            refreshStoreText(storeList);
        }
        storeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    ShopChoiceDialog.newInstance(storeList).setSelectable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });
        setTextOfView(pickupTimeLine, R.id.tv_left, "提货日期");
        setHintOfView(pickupTimeLine, R.id.tv_right1, "选择开始日期");
        pickupTimeLine.findViewById(R.id.tv_right1).setOnClickListener(view -> onStartDateClick(view));
        setHintOfView(pickupTimeLine, R.id.tv_right2, "选择结束时间");
        pickupTimeLine.findViewById(R.id.tv_right2).setOnClickListener(view -> onEndDateClick(view));


        // isClone is true throughout this block, so its inner isClone checks always pass.
        if (isClone) {
            setTextOfView(goodsNameLine, R.id.et_input, response.getGoods_name());
            mPresenter.getRequest().setGoods_name(response.getGoods_name());
            if (isClone && new BigDecimal(response.getOriginal_price()).intValue() != 0) {
                // Zero prices are skipped, so the field keeps showing its hint. Setting the text
                // runs OriginalPriceWatcher, which rewrites the request and the response from the
                // displayed text; the line below then sets the request again from the response.
                setTextOfView(originalPriceLine, R.id.et_input, AmountFormatter.formatHundredth(response.getOriginal_price()));
                mPresenter.getRequest().setOriginal_price(new BigDecimal(response.getOriginal_price()).intValue());
            }
            if (isClone && new BigDecimal(response.getFloor_price()).intValue() != 0) {
                setTextOfView(floorPriceLine, R.id.et_input, AmountFormatter.formatHundredth(response.getFloor_price()));
                mPresenter.getRequest().setFloor_price(new BigDecimal(response.getFloor_price()).intValue());
            }
            if (isClone && response.getExtend() != null) {
                setBargainDetail(response.getExtend().getGoods_detail());
                mPresenter.getRequest().getExtend().setGoods_detail(response.getExtend().getGoods_detail());
            }
            // Setting the text runs GoodsNumWatcher, which rewrites the response count as a
            // whole-number string before the request is set.
            setTextOfView(goodsNumLine, R.id.et_input, isClone ? response.getGoods_num() : "");
            mPresenter.getRequest().setGoods_num(isClone ? new BigDecimal(response.getGoods_num()).intValue() : 0);

            // Times are strings of seconds, and multiplying by 1000 gives the milliseconds the
            // formatter takes.
            setTextOfView(startTimeLine, R.id.tv_middle, DateUtils.formatDateTime(Long.valueOf(response.getStart_time()) * 1000));
            mPresenter.getRequest().setStart_time(new BigDecimal(response.getStart_time()).longValue());
            setTextOfView(endTimeLine, R.id.tv_middle, DateUtils.formatDateTime(Long.valueOf(response.getEnd_time()) * 1000));
            mPresenter.getRequest().setEnd_time(new BigDecimal(response.getEnd_time()).longValue());
            // Duration.getDuration maps the stored value back to its menu title.
            setTextOfView(durationLine, R.id.tv_right, Duration.getDuration(response.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(response.getDuration());
            setTextOfView(userNumLine, R.id.et_input, response.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(response.getUser_num()).intValue());
            setTextOfView(supportTimesLine, R.id.et_input, response.getMax_support_times() + "");
            mPresenter.getRequest().setMax_support_times(new BigDecimal(response.getMax_support_times()).intValue());


            ((CheckBox) publicDisplayLine.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(response.getDisplay(), "1"));
            // setChecked above may already have run onDisplayToggle. The display is then set again
            // from the response string, "1" or "2".
            mPresenter.getRequest().setDisplay(new BigDecimal(response.getDisplay()).intValue());

            // The pickup dates are shown only when both are non-zero, but both are copied into the
            // request either way.
            if (isClone && response.getExtend().getBuy_start_time() != 0 && response.getExtend().getBuy_end_time() != 0) {
                setTextOfView(pickupTimeLine, R.id.tv_right1, DateUtils.formatDate(isClone ? response.getExtend().getBuy_start_time() * 1000 : 0));
                setTextOfView(pickupTimeLine, R.id.tv_right2, DateUtils.formatDate(isClone ? response.getExtend().getBuy_end_time() * 1000 : 0));
            }
            mPresenter.getRequest().getExtend().setBuy_start_time(isClone ? response.getExtend().getBuy_start_time() : 0);
            mPresenter.getRequest().getExtend().setBuy_end_time(isClone ? response.getExtend().getBuy_end_time() : 0);
            // Any delivery type other than 1 is labelled as pickup plus delivery.
            deliveryType = response.getDelivery_type();
            deliveryTypeView.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
            // Both coupon lists are rebuilt from the response: couponList gets display entries,
            // and the request's ticket list gets entries holding only the code.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                couponList.clear();
                mPresenter.getRequest().getExtend().getTicket_list().clear();
                for (CouponInRequestInfo couponInRequestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo couponDetailsInfo = new CouponDetailsInfo();
                    couponDetailsInfo.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    couponDetailsInfo.setC_name(couponInRequestInfo.getCoupon_name());
                    couponDetailsInfo.setC_amt(new BigDecimal(couponInRequestInfo.getCoupon_amt()).intValue());
                    couponDetailsInfo.setC_iscash(couponInRequestInfo.getCoupon_type());
                    couponList.add(couponDetailsInfo);

                    CouponInRequestInfo couponInfo = new CouponInRequestInfo();
                    couponInfo.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    mPresenter.getRequest().getExtend().getTicket_list().add(couponInfo);
                }
                sendCouponView.setData(2, couponList, false);
                sendCouponView.refreshView();

            }
            // Flag 2 means open, the same mapping checkInput writes.
            useCouponView.setOpen(response.getUse_coupon_flag() == 2);
            // The commission is restored only when sharing is enabled. Type 5 carries three
            // amounts.
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
                if (5 == response.getExtend().getShare_key_type()) {
                    shareEarnView.setMoney("" + response.getExtend().getCom(), "" + response.getExtend().getEnrol_amount(), "" + response.getExtend().getRecruit_amount());
                } else {
                    shareEarnView.setMoney("" + response.getExtend().getCom());
                }
            }
            shareEarnView.setEditable(true);
            cancelOfferView.setOpen(response.getRefund_flag() == 1);
            cancelOfferView.setEditable(true);
        }
    }

    /**
     * Every store is marked selected, and the list is replaced instead of merged. The store row's
     * text is not refreshed here.
     */
    @Override
    public void onSalableDetailLoaded(SalableMarketingDetail presellMarketingDetail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = presellMarketingDetail.getUseStoreList();
        storeList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean storeListBean : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setStoreid(storeListBean.getUseStoreCode());
            shopInfo.setStorename(storeListBean.getUseStoreName());
            shopInfo.setSelect(true);
            storeList.add(shopInfo);
        }
    }


    /**
     * Request code 5 carries rich text in the "data" extra. Every result, code 5 included, is then
     * forwarded to the image helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 富文本编辑返回的内容
        if (data != null && requestCode == 5) {
            String richText = data.getStringExtra("data");
            mPresenter.setRichText(richText);
        }
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The rows are looked up first because initView, initTimePicker and bindData all use them.
     * bindData runs last, after the presenter has been given the intent extras.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        llContent = findViewById(R.id.ll_content);
        sectionBindGoods = findViewById(R.id.ll_section0);
        sectionProductInfo = findViewById(R.id.ll_section1);
        sectionActivityInfo = findViewById(R.id.ll_section2);
        sectionDeliveryInfo = findViewById(R.id.ll_section3);

        goodsNameLine = findViewById(R.id.ll_line_spmc);
        goodsPicLine = findViewById(R.id.ll_line_sptp);
        picRecycler = findViewById(R.id.rv_pic_list);
        goodsNumLine = findViewById(R.id.ll_line_kksl);
        originalPriceLine = findViewById(R.id.ll_line_spyj);
        floorPriceLine = findViewById(R.id.ll_line_kjdj);
        detailLine = findViewById(R.id.ll_line_twxq);
        startTimeLine = findViewById(R.id.ll_line_kssj);
        endTimeLine = findViewById(R.id.ll_line_jssj);
        durationLine = findViewById(R.id.ll_line_kjyxq);
        userNumLine = findViewById(R.id.ll_line_kjrs);
        supportTimesLine = findViewById(R.id.ll_line_kkcs);
        publicDisplayLine = findViewById(R.id.ll_line_sfsyzs);
        storeLine = findViewById(R.id.ll_line_thmd);
        pickupTimeLine = findViewById(R.id.ll_line_thsj);
        startDateView = findViewById(R.id.tv_right1);
        endDateView = findViewById(R.id.tv_right2);
        descLine = findViewById(R.id.ll_line_hdsm);
        collapseView = findViewById(R.id.shouqi);
        expandView = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeView = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        cancelOfferView = findViewById(R.id.cancelOrderView);
        saveView = findViewById(R.id.tv_save);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBargain();
            }
        });
        batchImageUtils = new BatchImageUtils(this,
                this, this);
        batchImageUtils.init();

        // Registered before any dialog can post events, and unregistered in onDestroy.
        EventBusHelper.register(this);

        initView();
        mPresenter.getConfigInfo();
        mPresenter.setBundle(getIntent().getExtras());

        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "创建砍价活动", null, true);
        // The builder is created before bindData wires the rows that open the picker.
        initTimePicker();
        showNetworkErrorDialog();
        bindData();

    }


    /**
     * Reports the resume to Monitor along with the key_refer_url extra, which is null when there
     * is no intent.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.CopyBargainActivity",
                "com.quarinex.decoration.marketing.activity.CopyBargainActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    /**
     * Removes the first coupon whose c_bmd5 matches, then the first ticket with that code.
     * Breaking right after the remove stops the for-each from iterating a list it has just
     * changed, which would throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (couponList != null) {
            for (CouponDetailsInfo detailsInfo : couponList) {
                if (TextUtils.equals(detailsInfo.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    couponList.remove(detailsInfo);
                    break;
                }

            }
        }
        // Returns early when the extend or the ticket list is missing; by then couponList has
        // already been updated.
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }
        for (CouponInRequestInfo couponInfo : mPresenter.getRequest().getExtend().getTicket_list()) {
            if (TextUtils.equals(couponInfo.getCoupon_code(), event.getInfo().getC_bmd5())) {
                mPresenter.getRequest().getExtend().getTicket_list().remove(couponInfo);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent event) {
        mPresenter.setRichText(event.getRichString());
    }


    /**
     * A new coupon is kept only if its c_bmd5 is not already held. The check is against held
     * coupons only, not between the new ones. Kept coupons are appended and the list is cut to its
     * first 10: with 8 held and 5 new, the 13 shrink to 10 and a toast is shown. The ticket list
     * is then rebuilt from couponList, even for an empty event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> tempCouponList = new ArrayList<>();
        if (event == null || event.getList() == null || event.getList().isEmpty()) {
        } else {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean canAdd = true;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(),
                            couponList.get(j).getC_bmd5())) {
                        canAdd = false;
                        break;
                    }
                }
                if (canAdd) {
                    tempCouponList.add(event.getList().get(i));
                }
            }
            couponList.addAll(tempCouponList);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> tempStore2 = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    tempStore2.add(couponList.get(i));
                }
                couponList = tempStore2;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(2, couponList);
        }
        if (mPresenter.getRequest().getExtend() != null) {
            if (mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
                for (CouponDetailsInfo detailsInfo : couponList) {
                    CouponInRequestInfo couponInRequestInfo = new CouponInRequestInfo();
                    couponInRequestInfo.setCoupon_code(detailsInfo.getC_bmd5());
                    mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        mPresenter.setProductInfo(event.getInfo());
    }

    /**
     * The name and image are written to the request before the presenter receives the goods info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPic());
        mPresenter.setGoodsInfo(event.getInfo());
    }

    /**
     * Null or empty lists are ignored. The first selected shop becomes the coupon view's second
     * shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        shopList = event.getShopList();
        for (ShopInfo shopInfo : shopList) {
            if (shopInfo.isSelect()) {
                sendCouponView.setSecondShopInfo(shopInfo);
                break;
            }
        }
        refreshStoreText(shopList);

    }

    /**
     * The picked shop becomes the coupon view's first shop, built from its name and code only.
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
     * Forwards the data only when it is non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        if (event != null && event.getData() != null) {
            mPresenter.setSkuData(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event != null && event.getData() != null) {
            mPresenter.setShopData(event.getData());
        }
    }

    /**
     * Any non-null refresh event reloads the goods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }
        mPresenter.loadGoods();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 clears both coupon lists. sendCouponView is not refreshed here.
        if (event.getType() == 1) {
            couponList.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null)
                mPresenter.getRequest().getExtend().getTicket_list().clear();
        } else if (event.getType() == 2) {
        }
    }


    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView uploadStatusText;
        public ImageView picDeleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            uploadStatusText = itemView.findViewById(R.id.tv_upload_status);
            picDeleteButton = itemView.findViewById(R.id.share_pic_del);
        }
    }


    /**
     * Binds the picture list. picList is set only through setData, which setPicAdapter calls right
     * after constructing the adapter.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        public List<BBSSharePicEntry> picList;

        public PicAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return picList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            BBSSharePicEntry entry = picList.get(position);
            String path;
            // A local raw URI takes priority. If there is none, or it is empty, the uploaded web
            // URL is loaded instead.
            if (entry.rawUri != null) {
                path = entry.rawUri.toString();
            } else {
                path = "";
            }
            if (TextUtils.isEmpty(path)) {
                path = entry.picWebUrl;
            }
            Glide.with(mContext)
                    .load(path).placeholder(R.drawable.ls_default_icon)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(viewHolder.picImage);
            viewHolder.picDeleteButton.setVisibility(View.VISIBLE);
            // position is captured at bind time. The full notifyDataSetChanged rebinds every row,
            // so each delete listener then holds the updated position.
            viewHolder.picDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picList.remove(position);
                    mPresenter.onPicRemoved();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        public void setData(List<BBSSharePicEntry> entities) {
            picList = entities;
            notifyDataSetChanged();
        }

    }

    /**
     * Each call creates a new adapter and a horizontal layout manager, replacing any previous
     * ones.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> entities) {
        picAdapter = new PicAdapter(this);
        picAdapter.setData(entities);
        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecycler.setLayoutManager(picLayoutManager);
        picRecycler.setAdapter(picAdapter);
    }

    /**
     * Empty or "[]" details clear the label; anything else shows the edited marker.
     */
    @Override
    public void setBargainDetail(String detail) {
        if (TextUtils.isEmpty(detail) || "[]".equals(detail)) {
            setTextOfView(detailLine, R.id.tv_right, "");
        } else {
            setTextOfView(detailLine, R.id.tv_right, "已编辑内容");
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * No empty-state layout is supplied.
     */
    @Override
    public EmptyStateLayout getStateLayout() {
        return null;
    }

    @Override
    public CopyBargainPresenter createPresenter() {
        return new CopyBargainPresenter();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showMessage(String string) {

    }
}
