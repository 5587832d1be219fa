/*
 * Builds the form for a group-buying marketing activity, using CopyBuyingPresenter as the owner of
 * two models: a request that is sent on save and an optional response loaded from an existing
 * activity. onCreate looks up every row view, registers with the event bus, gives the intent
 * extras to the presenter, builds the shared time picker and the error dialog, then calls
 * refreshView. refreshView wires each row and, when a response exists, copies its fields into both
 * the rows and the request. Later edits from inputs, pickers, dialogs and event-bus results are
 * written into the request, and into the response when it exists. checkInput validates the screen
 * and fills the remaining request fields before the presenter submits.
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
import com.quarinex.decoration.marketing.event.ChooseTagEvent;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveInviteDataEvent;
import com.quarinex.decoration.marketing.event.SaveRecommendDataEvent;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.Duration;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GroupBuyingResponse;
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.TagDataBean;
import com.quarinex.decoration.marketing.presenter.CopyBuyingPresenter;
import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.CancelCallback;
import channeldialog.ChannelDialogCallback;
import shopevent.ShopSelectedEvent;
import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;
import marketingutil.PriceInputFilter;
import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.TicketSendTimeEvent;
import marketingevent.ToggleEvent;
import menu.MenuItem;
import menu.DurationMenuItem;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

/**
 * Registers this screen under the router path copygroupbuy, the same kind of path string this
 * class itself passes to Router.getInstance().build when it opens the recommend, tag and
 * group-guide screens.
 */
@Route(path = "copygroupbuy")
public class CopyBuyingActivity extends BSBaseActivity<GroupBuyingContract.View, CopyBuyingPresenter> implements GroupBuyingContract.View, BatchImageUtils.ImageUploadCallback {
    /**
     * Created in onCreate with this activity as host and as callback, so configCrop and
     * onPictureAdded below are its hooks; onActivityResult forwards every result to it, and
     * onDestroy releases it.
     */
    private BatchImageUtils imageUtils;
    /**
     * Every public View field from here down is looked up once in onCreate. Most are reusable row
     * layouts whose children share ids such as tv_left, tv_right, et_input and cb_select, so the
     * helpers search inside a given row rather than the whole window.
     */
    public TitleBarLayout titleBar;
    public LinearLayout contentLayout;
    public View goodsSection;
    public View activitySection;
    public View activityInfoSection;
    public View groupRuleSection;
    public View groupBuyingRuleSection;
    public View applicableStoreSection;
    public View productNameLayout;
    public View productPicLayout;
    public RecyclerView picRecyclerView;
    public View originalPriceLayout;
    public View groupPriceLayout;
    public View showLayout;
    public View recommendLayout;
    public View graphicDetailLayout;
    public View maxQuantityLayout;
    public View serviceFeatureLayout;
    public View startTimeLayout;
    public View endTimeLayout;
    public View groupValidLayout;
    public View groupSizeLayout;
    public View groupThresholdLayout;
    public View groupLimitLayout;//团购上限
    public View perPersonLimitLayout;//每人最多购买
    public View perPersonMaxLayout;//每人最多购买
    public View enableGroupLayout;//是否开启凑团
    public View addRobotLayout;//添加机器人参团
    public View autoGroupLayout;//是否自动成团
    public View autoGroupDivider;//是否自动成团分割线
    public View publicDisplayLayout;//小程序公开展示
    public View type1Layout;
    public View participateLayout;
    public View activityDescLayout;
    public View deliveryStoreLayout;
    public View deliveryTimeLayout;
    /**
     * Picker modes 0 and 1 write the chosen pickup dates into these two views, and checkInput
     * requires both to be non-empty.
     */
    public TextView buyStartTimeView;
    public TextView buyEndTimeView;
    /**
     * Rebuilt from timePickerBuilder on each click of a time row; the finish button in the custom
     * layout acts on whichever instance was built most recently.
     */
    private TimePickerView timePicker;

    /**
     * Configured once in initTimePicker; the click handlers only change its visible columns before
     * calling build.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;
    /**
     * Selects which field onTimeSelect writes: 0 pickup start date, 1 pickup end date, 2 activity
     * end time, 3 activity start time. Each click handler sets it before showing the picker.
     */
    private int pickerMode;
    private SelectChannelDialog channelDialog;
    /**
     * Created during onCreate by showNetworkErrorDialog and shown only through showErrorDialog,
     * which does nothing while the field is still null.
     */
    private BaseConfirmDialog errorDialog;//网络错误

    public TextView collapseView;
    public TextView expandView;
    public LinearLayout settingLayout;
    /**
     * Coupons shown in sendCouponView. They are kept in step with the request's ticket_list by
     * coupon code (c_bmd5 here, coupon_code in the request), and the selection handler caps the
     * list at 10 entries.
     */
    private ArrayList<CouponDetailsInfo> selectedCoupons = new ArrayList<>();
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public InviteDataView inviteDataView;


    public CancelOrderView cancelOrderView;
    public LinearLayout normalTypeLayout;
    public LinearLayout groupTypeLayout;

    /**
     * Shops used when the service type is 2. The shop dialog can change their selection, and the
     * list is replaced whole by ShopListEvent or setChannelShops.
     */
    private ArrayList<ShopInfo> channelShops = new ArrayList<>();
    /**
     * Shops used when the service type is 3. setSalableDetail rebuilds this list with every entry
     * selected, and the shop dialog shows it read-only.
     */
    private ArrayList<ShopInfo> storeShops = new ArrayList<>();
    /**
     * 1 means the settings panel is expanded and 2 means collapsed. The click listeners update it,
     * and initView reads it only once to set the first layout.
     */
    private int expandState = 1;

    @Override
    public void setGroupBuyingDetail(String extendDetail) {
        if (!TextUtils.isEmpty(extendDetail) && !"[]".equals(extendDetail)) {
            setTextOnView(graphicDetailLayout, R.id.tv_right, "已编辑内容");
        } else {
            setTextOnView(graphicDetailLayout, R.id.tv_right, "");
        }
    }

    /**
     * Shows a count of the chosen tags; for example, three tags format as "已选3项". A null or empty
     * list clears the text.
     */
    private void setTagSummary(List<TagDataBean> list) {
        if (list != null && list.size() > 0) {
            setTextOnView(serviceFeatureLayout, R.id.tv_right, String.format("已选%s项", list.size()));
        } else {
            setTextOnView(serviceFeatureLayout, R.id.tv_right, "");
        }
    }


    /**
     * Builds the one builder that all four time rows share. Its range runs from the current moment
     * to a fixed far-future calendar, so no past day can be picked.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Setting year, month and day to their current values leaves the time of day unchanged.
        // This instance is therefore "now", and it serves as both the initial selection and the
        // lower bound of the range.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        Calendar startDate = Calendar.getInstance();
        // Despite its name, this calendar is used as the upper end of the selectable range below.
        startDate.set(2100, 12, 31);

        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Seconds are zeroed so that activity start and end times stored from modes 2 and
                // 3 fall on whole minutes.
                date.setSeconds(0);
                // Pickup start date. The date is formatted and then parsed back with 00:00:00,
                // which drops the picked time of day so the window opens at the start of that day.
                // Dividing the milliseconds by 1000 gives the epoch seconds that the request
                // stores.
                if (pickerMode == 0) {
                    buyStartTimeView.setText(formatDate(date));
                    buyStartMillis = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartMillis / 1000);
                    // The response is updated as well because refreshView copies response values
                    // over the request. Without this line, a later refresh would bring back the
                    // old value.
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_start_time(buyStartMillis / 1000);
                    }
                } else if (pickerMode == 1) {
                    buyEndTimeView.setText(formatDate(date));
                    // Pickup end date. The time is fixed at 23:59:59 so that the whole last day
                    // falls inside the window.
                    buyEndMillis = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().getExtend().setBuy_end_time(buyEndMillis / 1000);
                    }
                } else if (pickerMode == 2) {
                    // Activity end time. Modes 2 and 3 keep the picked hour and minute, show them
                    // as yyyy-MM-dd HH:mm, and store them in seconds.
                    setTextOnView(endTimeLayout, R.id.tv_right, formatDateTime(date));
                    selectedTimeMillis = date.getTime();
                    mPresenter.getRequest().setEnd_time(selectedTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time(selectedTimeMillis / 1000);
                    }
                } else if (pickerMode == 3) {
                    setTextOnView(startTimeLayout, R.id.tv_right, formatDateTime(date));
                    selectedTimeMillis = date.getTime();
                    mPresenter.getRequest().setStart_time(selectedTimeMillis / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time(selectedTimeMillis / 1000);
                    }
                }
            }
        }).setDate(selectedDate).setRangeDate(selectedDate, startDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The finish button in the custom layout calls returnData, which delivers
                        // the choice to onTimeSelect, and then closes the picker.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, pickerMode == 2, pickerMode == 2, false}).isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color)).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Formats in yyyy-MM-dd with the default locale and time zone. This format is also the one
     * that onTimeSelect parses back.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private String formatDateCompact(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    private void updateShopSelectionText() {
        int selectedCount = 0;
        String selectedStoreName = "";
        for (int index = channelShops.size() - 1; index >= 0; --index) {
            ShopInfo shop = channelShops.get(index);
            if (shop.isSelect()) {
                selectedStoreName = shop.getStorename();
                selectedCount++;
            }
        }
        if (selectedCount == 1) {
            setTextOnView(deliveryStoreLayout, R.id.tv_right, selectedStoreName);
        } else {
            setTextOnView(deliveryStoreLayout, R.id.tv_right, "已选择" + selectedCount + "家门店");
        }
    }

    /**
     * Formats in yyyy-MM-dd HH:mm for the activity start and end rows, which show minutes.
     */
    private String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Only creates the dialog and does not show it. Confirming closes the whole screen, and
     * cancelling leaves it open.
     */
    private void showNetworkErrorDialog() {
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

    @Override
    public void onFailure(String msg) {

    }

    /**
     * Shows the string returned by the save as a toast, then closes the screen.
     */
    @Override
    public void onSaveSuccess(String groupActivityId) {
        ToastUtils2.show(mContext, groupActivityId);
        finishActivity();
    }

    @Override
    public void showErrorDialog() {
        if (errorDialog != null) {
            errorDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Adjusts the form for the activity type and scene. Type 1 shows a notice that the
     * pay-at-store tool is being retired in favour of online payment, and it hides the send-coupon
     * view. Type 4 swaps the normal block for the team-buy block and hides the display and
     * quantity rows. Scene 3 shows the new-customer condition row and retitles the screen.
     */
    @Override
    public void showActivityType(int sceneId) {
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
        // Comparing the type as a string to "1" is the same test as getType() == 1 above.
        if (TextUtils.equals(mPresenter.getRequest().getType() + "", "1")) {
            sendCouponView.setVisibility(View.GONE);
        }

        if (TextUtils.equals(mPresenter.getRequest().getType() + "", "4")){
            normalTypeLayout.setVisibility(View.GONE);
            groupTypeLayout.setVisibility(View.VISIBLE);
            showLayout.setVisibility(View.GONE);
            maxQuantityLayout.setVisibility(View.GONE);
        }

        // Scene 3 limits participation to new mini-program users; any other scene hides that row.
        if (sceneId == 3) {
            type1Layout.setVisibility(View.VISIBLE);
            setTextOnView(participateLayout, R.id.tv_left, "参与条件");
            setTextOnView(participateLayout, R.id.tv_middle, "仅限微信小程序新用户");
            setTitle("创建新客拼团活动");
        } else {
            type1Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Wires every row with labels, hints, filters, watchers and click handlers. When the presenter
     * holds a response, it then copies each response field into both the matching row and the
     * request, so saving without edits sends the loaded values.
     */
    @Override
    public void refreshView() {
        // One PriceInputFilter array is shared by the original-price and group-price inputs.
        InputFilter[] inputFilters = new InputFilter[]{new PriceInputFilter()};
        GroupBuyingResponse response = mPresenter.getResponse();
        boolean hasData = response != null;

        updateBindHint();

        // With no linked goods name, the empty state and its add button are shown. Otherwise the
        // goods card is filled from the request's name and image.
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_add).setOnClickListener(v -> onAddGoodsClick(v));
        } else {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.GONE);

            setTextOnView(goodsSection, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());
            // If the goods image fails to load, the default icon is shown instead.
            Glide.with(mContext).load(mPresenter.getRequest().getRel_goods_img()).error(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) goodsSection.findViewById(R.id.iv_goods));

            // Service type 3 marks a linked service and 2 a linked product. The tip text is set,
            // but the view stays hidden in both cases.
            if (mPresenter.getServiceType() == 3) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("已关联我的服务");
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            } else if (mPresenter.getServiceType() == 2) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("已关联我的商品");
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            }

            goodsSection.findViewById(R.id.tv_change).setOnClickListener(v -> onChangeGoodsClick(v));
            // The cancel button is hidden, and its listener is attached only when the activity id
            // is empty. Tapping it unlinks the goods, clears the SKU, and falls back to service
            // type 2.
            goodsSection.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (TextUtils.isEmpty(mPresenter.getActivity_id())) {
                goodsSection.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.getRequest().setRel_goods_name(null);
                        mPresenter.getRequest().setDialog_goods_name(null);
                        mPresenter.getRequest().getExtend().setSkuId("");
                        goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                        // Returning to service type 2 makes the delivery-store row, the shop
                        // dialog and checkInput use channelShops again.
                        mPresenter.setServiceType(2);
                        updateShopSummary(channelShops);
                    }
                });
            }
        }

        setTextOnView(activitySection, R.id.tv_left, "活动商品");
        setVisibilityOf(activitySection,R.id.tv_right, View.GONE);

        setTextOnView(productNameLayout, R.id.tv_left, "活动名称");
        // The name input is limited to one line and 30 characters by the LengthFilter.
        setHintText(productNameLayout, R.id.et_input, "不超过30个字");
        ((EditText) productNameLayout.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) productNameLayout.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) productNameLayout.findViewById(R.id.et_input)).addTextChangedListener(new ProductNameWatcher(this));

        setTextOnView(productPicLayout, R.id.tv_left, "商品图片");
        // Tapping add asks the presenter for a picture. An adapter that setPicAdapter has already
        // installed is refreshed so it shows the current list.
        productPicLayout.findViewById(R.id.ll_add_pic).setOnClickListener(v -> onAddPicClick(v));
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }

        setTextOnView(originalPriceLayout, R.id.tv_left, "商品原价");
        setHintText(originalPriceLayout, R.id.et_input, "日常售价");
        ((EditText) originalPriceLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) originalPriceLayout.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) originalPriceLayout.findViewById(R.id.et_input)).addTextChangedListener(new GroupOriginalPriceWatcher(this));
        setTextOnView(originalPriceLayout, R.id.tv_right, "元");

        // Type 4 labels this price as the team-buy price; every other type labels it as the group
        // price.
        setTextOnView(groupPriceLayout, R.id.tv_left, "" +
                (TextUtils.equals(mPresenter.getRequest().getType() + "", "4") ? "团购价" : "拼团价")
        );
        setHintText(groupPriceLayout, R.id.et_input, "输入活动价");
        ((EditText) groupPriceLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) groupPriceLayout.findViewById(R.id.et_input)).setFilters(inputFilters);
        ((EditText) groupPriceLayout.findViewById(R.id.et_input)).addTextChangedListener(new GroupPriceWatcher(this));
        setTextOnView(groupPriceLayout, R.id.tv_right, "元");

        setTextOnView(recommendLayout, R.id.tv_left, "店长推荐");
        setHintText(recommendLayout, R.id.tv_right, "把把商品推荐给客户");
        // throttleFirst ignores any further taps within 1500 ms of the first, so a double tap
        // opens the editor only once.
        RxView.clicks(recommendLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> onRecommendClick(o));

        setTextOnView(graphicDetailLayout, R.id.tv_left, "图文详情");
        setHintText(graphicDetailLayout, R.id.tv_right, "介绍商品详情及店铺品牌");
        RxView.clicks(graphicDetailLayout).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> onGraphicDetailClick(o));


        setTextOnView(activityInfoSection, R.id.tv_left, "活动信息");
        setVisibilityOf(activityInfoSection,R.id.tv_right, View.GONE);

        setTextOnView(maxQuantityLayout, R.id.tv_left, "活动商品数量");
        setHintText(maxQuantityLayout, R.id.et_input, "超出数量停止活动");
        ((EditText) maxQuantityLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) maxQuantityLayout.findViewById(R.id.et_input)).addTextChangedListener(new MaxQuantityWatcher(this));
        setTextOnView(maxQuantityLayout, R.id.tv_right, "件");

        setTextOnView(serviceFeatureLayout, R.id.tv_left, "服务特色");
        setHintText(serviceFeatureLayout, R.id.tv_right, "去选择");
        serviceFeatureLayout.setOnClickListener(v -> onServiceFeatureClick(v));

        setTextOnView(startTimeLayout, R.id.tv_left, "开始时间");
        setHintText(startTimeLayout, R.id.tv_right, "请选择开始时间");
        startTimeLayout.setOnClickListener(v -> onStartTimeSelectClick(v));

        setTextOnView(endTimeLayout, R.id.tv_left, "结束时间");
        setHintText(endTimeLayout, R.id.tv_right, "请选择结束时间");
        endTimeLayout.setOnClickListener(v -> onEndTimeSelectClick(v));

        setTextOnView(groupValidLayout, R.id.tv_left, "拼团有效期");
        // Builds one menu item for each Duration value and marks the item whose duration equals
        // the request's current duration, so the dialog opens with the current choice marked.
        groupValidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MenuItem> list = new ArrayList<>();
                for (Duration t : Duration.values()) {
                    MenuItem liWuMenuInfo = new DurationMenuItem(mPresenter, t.getDuration(), t.getTitle());

                    if (t.getDuration() == mPresenter.getRequest().getDuration()) {
                        liWuMenuInfo.setChoose(true);
                    }
                    list.add(liWuMenuInfo);
                }
                DecorationMenuDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        setTextOnView(groupSizeLayout, R.id.tv_left, "成团人数");
        setHintText(groupSizeLayout, R.id.et_input, "达到该人数才能拼成团");
        ((EditText) groupSizeLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) groupSizeLayout.findViewById(R.id.et_input)).addTextChangedListener(new GroupSizeWatcher(this));
        setTextOnView(groupSizeLayout, R.id.tv_right, "人");

        // The threshold, limit and per-person maximum rows belong to type 4, and checkInput checks
        // them only for that type.
        setTextOnView(groupThresholdLayout, R.id.tv_left, "成团门槛");
        setHintText(groupThresholdLayout, R.id.et_input, "输入成团门槛数量");
        ((EditText) groupThresholdLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) groupThresholdLayout.findViewById(R.id.et_input)).addTextChangedListener(new GroupThresholdWatcher(this));
        setTextOnView(groupThresholdLayout, R.id.tv_right, "件");

        setTextOnView(groupLimitLayout, R.id.tv_left, "团购上限");
        setHintText(groupLimitLayout, R.id.et_input, "输入团购数量上限");
        ((EditText) groupLimitLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) groupLimitLayout.findViewById(R.id.et_input)).addTextChangedListener(new GroupLimitWatcher(this));
        setTextOnView(groupLimitLayout, R.id.tv_right, "件");

        setTextOnView(perPersonLimitLayout, R.id.tv_left, "每人最多购买");
        setHintText(perPersonLimitLayout, R.id.et_input, "输入限制数量");
        ((EditText) perPersonLimitLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) perPersonLimitLayout.findViewById(R.id.et_input)).addTextChangedListener(new PerPersonLimitWatcher(this));
        setTextOnView(perPersonLimitLayout, R.id.tv_right, "件");

        setTextOnView(perPersonLimitLayout, R.id.tv_left, "每人最多购买");
        setHintText(perPersonLimitLayout, R.id.et_input, "输入限制数量");
        ((EditText) perPersonLimitLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) perPersonLimitLayout.findViewById(R.id.et_input)).addTextChangedListener(new PerPersonLimitResetWatcher(this));
        setTextOnView(perPersonLimitLayout, R.id.tv_right, "件");

        setTextOnView(perPersonMaxLayout, R.id.tv_left, "每人最多购买");
        setHintText(perPersonMaxLayout, R.id.et_input, "输入限制数量");
        ((EditText) perPersonMaxLayout.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) perPersonMaxLayout.findViewById(R.id.et_input)).addTextChangedListener(new PerPersonMaxWatcher(this));
        setTextOnView(perPersonMaxLayout, R.id.tv_right, "件");


        // Checking this box writes piece_together into the request, and into the response when one
        // is loaded.
        setTextOnView(enableGroupLayout, R.id.tv_left, "是否开启凑团");
        setHintText(enableGroupLayout, R.id.tv_bottom, "开启后，拼团页会展示未成团的列表，用户可以任选一个参团，提升成团率");
        ((CheckBox) enableGroupLayout.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> onPieceTogetherChecked(buttonView, isChecked));

        setTextOnView(addRobotLayout, R.id.tv_left, "添加机器人参团");
        setHintText(addRobotLayout, R.id.tv_bottom, "每隔一段时间随机添加机器人至团购用户中，已使得活动呈现火热效果，机器人不产生实际订单不占用活动商品库存，开启后会确保在活动前自动成团");
        ((CheckBox) addRobotLayout.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> onRobotJoinChecked(buttonView, isChecked));

        // Type 1 hides the auto-group row. Types 2 and 3 show it and attach its listener. Other
        // types leave its visibility as the layout set it.
        if (mPresenter.getRequest().getType() == 1) {
            autoGroupLayout.setVisibility(View.GONE);
            autoGroupDivider.setVisibility(View.GONE);
        } else if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
            autoGroupLayout.setVisibility(View.VISIBLE);
            autoGroupDivider.setVisibility(View.VISIBLE);
            setTextOnView(autoGroupLayout, R.id.tv_left, "自动成团");
            setHintText(autoGroupLayout, R.id.tv_bottom, "拼团有效期结束前仍未成团的，系统将安排虚拟用户参加参团，促进成团。其中真实用户产生订单，虚拟用户不产生订单。");
            ((CheckBox) autoGroupLayout.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> onAutoJoinChecked(buttonView, isChecked));
        }
        setTextOnView(publicDisplayLayout, R.id.tv_left, "小程序公开展示");
        publicDisplayLayout.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) publicDisplayLayout.findViewById(R.id.cb_select)).setOnCheckedChangeListener((buttonView, isChecked) -> onDisplayChecked(buttonView, isChecked));

        // The activity description row is always hidden on this screen.
        activityDescLayout.setVisibility(View.GONE);
        setTextOnView(groupRuleSection, R.id.tv_left, "拼团规则");
        setVisibilityOf(groupRuleSection,R.id.tv_right, View.GONE);

        setTextOnView(groupBuyingRuleSection, R.id.tv_left, "团购规则");
        setVisibilityOf(groupBuyingRuleSection,R.id.tv_right, View.GONE);

        setTextOnView(applicableStoreSection, R.id.tv_left, "适用门店");
        setVisibilityOf(applicableStoreSection, R.id.tv_right,View.GONE);

        // The store summary follows the service type: 2 reads channelShops and 3 reads storeShops.
        // Any other type leaves the row text unset.
        setTextOnView(deliveryStoreLayout, R.id.tv_left, "提货门店");
        if (mPresenter.getServiceType() == 2) {
            updateShopSummary(channelShops);
        } else if (mPresenter.getServiceType() == 3) {
            updateShopSummary(storeShops);
        }
        // For type 2 the dialog lets the user change the channel shop selection. For type 3 it
        // shows the store list read-only, because setSalableDetail already selected every entry.
        deliveryStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog.newInstance(channelShops).show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    ShopChoiceDialog.newInstance(storeShops).setSelectable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        // The two pickup-date texts open the picker in modes 0 and 1.
        setTextOnView(deliveryTimeLayout, R.id.tv_left, "提货时间");
        setHintText(deliveryTimeLayout, R.id.tv_right1, "选择开始日期");
        deliveryTimeLayout.findViewById(R.id.tv_right1).setOnClickListener(v -> onStartTimeClick(v));
        setHintText(deliveryTimeLayout, R.id.tv_right2, "选择结束时间");
        deliveryTimeLayout.findViewById(R.id.tv_right2).setOnClickListener(v -> onEndTimeClick(v));


        // Everything from here on runs only when a response was loaded.
        if (hasData) {
            setTextOnView(productNameLayout, R.id.et_input, response.getGoods_name());
            mPresenter.getRequest().setGoods_name(response.getGoods_name());

            setTextOnView(originalPriceLayout, R.id.et_input, AmountFormatter.formatHundredth(response.getOriginal_price()));
            // The raw response string becomes an int through BigDecimal.intValue, which drops any
            // fraction (for example "12.7" gives 12). A non-numeric string makes the BigDecimal
            // constructor throw NumberFormatException.
            mPresenter.getRequest().setOriginal_price(new BigDecimal(response.getOriginal_price()).intValue());

            setTextOnView(groupPriceLayout, R.id.et_input, AmountFormatter.formatHundredth(response.getFloor_price()));
            mPresenter.getRequest().setFloor_price(new BigDecimal(response.getFloor_price()).intValue());


            // hasData is true inside this block, so this ternary and the ones below always take
            // their first branch.
            setTextOnView(maxQuantityLayout, R.id.et_input, hasData ? response.getGoods_num() : "0");
            mPresenter.getRequest().setGoods_num(hasData ? new BigDecimal(response.getGoods_num()).intValue() : 0);

            setTagSummary(response.getExtend().getTag_data());
            mPresenter.getRequest().getExtend().setTag_data(response.getExtend().getTag_data());

            // The response stores times in epoch seconds, so they are multiplied by 1000 for the
            // millisecond formatter.
            setTextOnView(startTimeLayout, R.id.tv_right, DateUtils.formatDateTime(response.getStart_time()*1000));
            mPresenter.getRequest().setStart_time(response.getStart_time());

            setTextOnView(endTimeLayout, R.id.tv_right, DateUtils.formatDateTime(response.getEnd_time()*1000));
            mPresenter.getRequest().setEnd_time(response.getEnd_time());

            updateRecommendSummary(response.getExtend().getRecommend_data());
            mPresenter.getRequest().getExtend().setRecommend_data(response.getExtend().getRecommend_data());

            if (response.getExtend() != null) {
                setGroupBuyingDetail(response.getExtend().getGroup_buying_detail());
                mPresenter.getRequest().getExtend().setGroup_buying_detail(response.getExtend().getGroup_buying_detail());
            }

            ((CheckBox) publicDisplayLayout.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(response.getDisplay(), "1"));
            mPresenter.getRequest().setDisplay(new BigDecimal(response.getDisplay()).intValue());
            // The threshold row is filled from user_num and the limit row from goods_num, which
            // are the same fields that the group-size and quantity rows use.
            setTextOnView(groupThresholdLayout, R.id.et_input, hasData ? response.getUser_num() : "");
            setTextOnView(groupLimitLayout, R.id.et_input, hasData ? response.getGoods_num() : "");
            setTextOnView(perPersonMaxLayout, R.id.et_input, hasData ? response.getUser_goods_limit() : "");
            setTextOnView(perPersonLimitLayout, R.id.et_input, hasData ? response.getUser_goods_limit() : "");
            setTextOnView(groupSizeLayout, R.id.et_input, response.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(response.getUser_num()).intValue());
            setTextOnView(groupValidLayout, R.id.tv_right, Duration.getDuration(response.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(response.getDuration());

            // auto_join is restored only for types 2 and 3, the only types whose auto-group row is
            // wired.
            if (response.getExtend() != null) {
                ((CheckBox) enableGroupLayout.findViewById(R.id.cb_select)).setChecked(response.getExtend().isPiece_together());
                mPresenter.getRequest().getExtend().setPiece_together(response.getExtend().isPiece_together());

                if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
                    ((CheckBox) autoGroupLayout.findViewById(R.id.cb_select)).setChecked(response.getExtend().isAuto_join());
                    mPresenter.getRequest().getExtend().setAuto_join(response.getExtend().isAuto_join());
                }
            }

            setTextOnView(perPersonLimitLayout, R.id.et_input, response.getUser_goods_limit());
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(response.getUser_goods_limit()).intValue());

            // Picks the shop list for the service type. The first selected shop becomes
            // sendCouponView's second shop info.
            ArrayList<ShopInfo> selectedShopsforCoupon = new ArrayList<>();
            if (mPresenter.getServiceType() == 3) {
                selectedShopsforCoupon = storeShops;
                updateShopSummary(storeShops);
            } else if (mPresenter.getServiceType() == 2) {
                selectedShopsforCoupon = channelShops;
                updateShopSummary(channelShops);
            }
            for (ShopInfo info : selectedShopsforCoupon) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            // store_list gets the id of every shop in the chosen list, selected or not. checkInput
            // later replaces it with only the selected ids.
            ArrayList<String> storeIds = new ArrayList<>();
            for (ShopInfo info : hasData ? selectedShopsforCoupon : new ArrayList<ShopInfo>()) {
                storeIds.add(info.getStoreid());
            }
            mPresenter.getRequest().getExtend().setStore_list(storeIds);

            // Pickup dates are stored in seconds, shown in milliseconds, and copied into the
            // request unchanged.
            setTextOnView(deliveryTimeLayout, R.id.tv_right1, DateUtils.formatDate(hasData ? response.getExtend().getBuy_start_time() * 1000 : 0));
            setTextOnView(deliveryTimeLayout, R.id.tv_right2, DateUtils.formatDate(hasData ? response.getExtend().getBuy_end_time() * 1000 : 0));
            mPresenter.getRequest().getExtend().setBuy_start_time(hasData ? response.getExtend().getBuy_start_time() : 0);
            mPresenter.getRequest().getExtend().setBuy_end_time(hasData ? response.getExtend().getBuy_end_time() : 0);


            // 1 means pickup in store and any other value means pickup plus delivery. These match
            // the menu ids 1 and 3 in initServiceMenu.
            deliveryType = response.getDelivery_type();
            deliveryTypeView.setText(deliveryType == 1 ? "到店自提" : "自提+配送");
            // Both coupon lists are cleared first so that repeated refreshes do not duplicate
            // entries. Each response ticket becomes a display entry with code, name, amount and
            // type, and a request entry that holds only the code.
            if (response.getExtend().getTicket_list() != null && !response.getExtend().getTicket_list().isEmpty()) {
                selectedCoupons.clear();
                mPresenter.getRequest().getExtend().getTicket_list().clear();
                for (CouponInRequestInfo couponInRequestInfo : response.getExtend().getTicket_list()) {
                    CouponDetailsInfo info = new CouponDetailsInfo();
                    info.setC_bmd5(couponInRequestInfo.getCoupon_code());
                    info.setC_name(couponInRequestInfo.getCoupon_name());
                    info.setC_amt(couponInRequestInfo.getCoupon_amt());
                    info.setC_iscash(couponInRequestInfo.getCoupon_type());
                    selectedCoupons.add(info);
                    CouponInRequestInfo couponInRequestInfo1 = new CouponInRequestInfo();
                    couponInRequestInfo1.setCoupon_code(couponInRequestInfo.getCoupon_code());
                    mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo1);
                }
                sendCouponView.setData(1, selectedCoupons, false);
                sendCouponView.refreshView();

            }
            sendCouponView.setSendTime(response.getExtend().getTicket_send_time());
            mPresenter.getRequest().getExtend().setTicket_send_time(response.getExtend().getTicket_send_time());
            // A use_coupon_flag of 2 opens the coupon toggle, the same encoding that checkInput
            // writes back as 2 or 1.
            useCouponView.setOpen(response.getUse_coupon_flag() == 2);

            // The share view is filled only when sharing is enabled. Type 5 carries three amounts,
            // and every other type carries one.
            if (response.getExtend().isShare_key_enable()) {
                shareEarnView.setCurrentInfo(response.getExtend().getShare_key_type());
                if (5 == response.getExtend().getShare_key_type()){
                    shareEarnView.setMoney(response.getExtend().getCom() + "",response.getExtend().getEnrol_amount()+"",response.getExtend().getRecruit_amount()+"");
                }else {
                    shareEarnView.setMoney(response.getExtend().getCom() + "");
                }
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(response.getExtend().isShare_key_enable());
            mPresenter.getRequest().getExtend().setShare_key_type(response.getExtend().getShare_key_type());

            // A refund_flag of 1 opens the cancel-order toggle. checkInput writes back 1 or 0.
            cancelOrderView.setOpen(response.getRefund_flag() == 1);
            mPresenter.getRequest().setRefund_flag(response.getRefund_flag());

            // The click reads the response's invite data at click time, so an update from
            // SaveInviteDataEvent is the one passed to the guide screen.
            inviteDataView.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    if (mPresenter.getResponse().getExtend().getInvite_data() != null){
                        bundle.putParcelable("invite_data", mPresenter.getResponse().getExtend().getInvite_data());
                    }
                    Router.getInstance().build("join_group_guide").with(bundle).navigation(CopyBuyingActivity.this);
                }
            });
            inviteDataView.setInviteData(mPresenter.getResponse().getExtend().getInvite_data());
            // The invite toggle starts open only when the invite data has a non-empty QR url.
            inviteDataView.setOpen(!(mPresenter.getResponse().getExtend().getInvite_data() == null || TextUtils.isEmpty(mPresenter.getResponse().getExtend().getInvite_data().getQr_url())));

            mPresenter.getRequest().getExtend().setInvite_data(response.getExtend().getInvite_data());
        }
    }

    /**
     * Ids that are missing from the row are ignored. Any call, including one with empty text,
     * makes a GONE view visible again, so calling this after setVisibilityOf(..., GONE) on the
     * same id would show that view again.
     */
    private void setTextOnView(View root, int viewId, String text) {
        TextView textView = root.findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        if (textView != null && textView.getVisibility() == View.GONE) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void setHintText(View root, int viewId, String text) {
        TextView textView = root.findViewById(viewId);
        if (textView != null) {
            textView.setHint(text);
        }
    }

    /**
     * Like the other helpers, this does nothing when the row has no child with the id.
     */
    private void setVisibilityOf(View root, int viewId, int visibility) {
        View target = root.findViewById(viewId);
        if (target != null) {
            target.setVisibility(visibility);
        }
    }

    /**
     * Scans from the end so that the name kept is the first selected shop in list order. For
     * example, [A selected, B, C selected] shows "已选择2家门店", only A selected shows "A", and no
     * selection shows the prompt to choose a store.
     */
    private void updateShopSummary(ArrayList<ShopInfo> list){
        int checkNum = 0;
        String lastSelectShopName = "";
        int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            ShopInfo info = list.get(i);
            if (info.isSelect()) {
                lastSelectShopName = info.getStorename();
                checkNum++;
            }
        }
        if (checkNum == 1) {
            setTextOnView(deliveryStoreLayout, R.id.tv_right, lastSelectShopName);
        } else if (checkNum > 1) {
            setTextOnView(deliveryStoreLayout, R.id.tv_right, "已选择" + checkNum + "家门店");
        } else {
            setTextOnView(deliveryStoreLayout, R.id.tv_right, "请选择门店");
        }
    }

    /**
     * A business type of "2" or "1" picks the matching add-button title and tip resources. Any
     * other value leaves the layout's own text.
     */
    private void updateBindHint() {
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setTextOnView(goodsSection, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setTextOnView(goodsSection, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setTextOnView(goodsSection, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setTextOnView(goodsSection, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    /**
     * Each checkbox handler writes the request, and the response when one is loaded, so that
     * refreshView does not restore the old value.
     */
    private void onAutoJoinChecked(CompoundButton compoundButton, boolean checked) {
        mPresenter.getRequest().getExtend().setAuto_join(checked);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setAuto_join(checked);
        }
    }

    /**
     * Writes the same auto_join flag that onAutoJoinChecked writes.
     */
    private void onRobotJoinChecked(CompoundButton compoundButton, boolean checked) {
        mPresenter.getRequest().getExtend().setAuto_join(checked);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setAuto_join(checked);
        }
    }

    private void onPieceTogetherChecked(CompoundButton compoundButton, boolean checked) {
        mPresenter.getRequest().getExtend().setPiece_together(checked);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setPiece_together(checked);
        }
    }

    private void onDisplayChecked(CompoundButton compoundButton, boolean checked) {
        // Display uses 1 for checked and 2 for unchecked. The request holds an int and the
        // response holds a string.
        mPresenter.getRequest().setDisplay(checked ? 1 : 2);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().setDisplay(checked ? "1" : "2");
        }
    }

    /**
     * Opens the editor with the request's current recommend data. The result comes back through
     * SaveRecommendDataEvent.
     */
    private void openRecommendEditor() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("recommend_data", mPresenter.getRequest().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data").with(bundle).navigation(this);
    }

    /**
     * Counts as edited when any one of avatar, text or video is non-empty. Null data, or all three
     * empty, clears the label.
     */
    private void updateRecommendSummary(RecommendData data) {
        if (data == null || (TextUtils.isEmpty(data.getAvatar()) && TextUtils.isEmpty(data.getText()) && TextUtils.isEmpty(data.getVideo()))) {
            setTextOnView(recommendLayout, R.id.tv_right, "");
        } else {
            setTextOnView(recommendLayout, R.id.tv_right, "已编辑内容");
        }
    }

    @Override
    public CopyBuyingPresenter createPresenter() {
        return new CopyBuyingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    /**
     * Request code 5 returns the rich-text JSON under the "data" extra. Every result is then
     * passed to imageUtils, whatever its code, and even when data is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 5) {
            String detailJson = data.getStringExtra("data");
            mPresenter.setRichText(detailJson);

        }
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The crop ratio is 1:1 by default. Devices whose brand, model or manufacturer contains the
     * string checked here get the values set below instead.
     */
    @Override
    public CropImage.ActivityBuilder configCrop(CropImage.ActivityBuilder defaultOption) {
        int w = 1;
        int h = 1;
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            w = 9998;
            h = 9999;
        }
        defaultOption.setAspectRatio(w, h);
        return defaultOption;
    }

    /**
     * The order matters here. Views must be found before initView and refreshView use them, the
     * presenter needs the extras before refreshView reads its request, and the picker and error
     * dialog must exist before any click or error. The last two lines force the normal layout,
     * overriding what earlier calls chose.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        goodsSection = findViewById(R.id.ll_section0);
        activitySection = findViewById(R.id.ll_section1);
        activityInfoSection = findViewById(R.id.ll_section2);
        groupRuleSection = findViewById(R.id.ll_section3);
        groupBuyingRuleSection = findViewById(R.id.ll_section3_1);
        applicableStoreSection = findViewById(R.id.ll_section4);
        productNameLayout = findViewById(R.id.ll_line_spmc);
        productPicLayout = findViewById(R.id.ll_line_sptp);
        picRecyclerView = (RecyclerView) findViewById(R.id.rv_pic_list);
        originalPriceLayout = findViewById(R.id.ll_line_spyj);
        groupPriceLayout = findViewById(R.id.ll_line_ptj);
        showLayout = findViewById(R.id.ll_line_isshow);
        recommendLayout = findViewById(R.id.ll_line_dztj);
        graphicDetailLayout = findViewById(R.id.ll_line_twxq);
        maxQuantityLayout = findViewById(R.id.ll_line_zdsms);
        serviceFeatureLayout = findViewById(R.id.ll_line_fwts);
        startTimeLayout = findViewById(R.id.ll_line_kssj);
        endTimeLayout = findViewById(R.id.ll_line_jssj);
        groupValidLayout = findViewById(R.id.ll_line_ptyxq);
        groupSizeLayout = findViewById(R.id.ll_line_ctrs);
        groupThresholdLayout = findViewById(R.id.ll_line_ctmk);
        groupLimitLayout = findViewById(R.id.ll_line_tgsx);
        perPersonLimitLayout = findViewById(R.id.ll_line_zdcts);
        perPersonMaxLayout = findViewById(R.id.ll_line_mrzugm);
        enableGroupLayout = findViewById(R.id.ll_line_sfkqct);
        addRobotLayout = findViewById(R.id.ll_line_tjjqrct);
        autoGroupLayout = findViewById(R.id.ll_line_sfzdct);
        autoGroupDivider = findViewById(R.id.ll_line_sfzdct_divider);
        publicDisplayLayout = findViewById(R.id.ll_line_sfsyzs);
        type1Layout = findViewById(R.id.ll_type_1);
        participateLayout = findViewById(R.id.ll_line_cytj);
        activityDescLayout = findViewById(R.id.ll_line_hdsm);
        deliveryStoreLayout = findViewById(R.id.ll_line_thmd);
        deliveryTimeLayout = findViewById(R.id.ll_line_thsj);
        buyStartTimeView = findViewById(R.id.tv_right1);
        buyEndTimeView = findViewById(R.id.tv_right2);
        collapseView = findViewById(R.id.shouqi);
        expandView = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeView = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        inviteDataView = findViewById(R.id.inviteDataView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        normalTypeLayout = findViewById(R.id.ll_xrt);
        groupTypeLayout = findViewById(R.id.ll_cjt);
        saveView = findViewById(R.id.tv_save);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
        // The image helper is initialised before any picture can be added.
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.init();
        // This registration is paired with the unregister call in onDestroy. Until it runs, the
        // @Subscribe handlers below receive nothing.
        EventBusHelper.register(this);
        initView();
        mPresenter.getConfigInfo();
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.initTitleBar(titleBar, this, "创建拼团活动", null, true);
        initTimePicker();
        showNetworkErrorDialog();
        refreshView();
        normalTypeLayout.setVisibility(View.VISIBLE);
        groupTypeLayout.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry to the monitor with the refer url from the intent extras, or null when the
        // intent carries none.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.CopyBuyingActivity",
                "com.quarinex.decoration.marketing.activity.CopyBuyingActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this finished screen, and the image helper is
        // released after it.
        EventBusHelper.unregister(this);
        imageUtils.release();
    }

    /**
     * Updates the existing title bar text; showActivityType uses it for scene 3.
     */
    @Override
    public void setTitle(String activityTitle) {
        TitleBarHelper.updateTitle(titleBar, this, activityTitle, null, true);
    }

    public void onSaveClick() {
        mPresenter.submit(false);
    }

    private void onAddGoodsClick(View v) {
        mPresenter.addGoods();
    }

    private void onChangeGoodsClick(View v) {
        mPresenter.changeGoods();
    }

    private void onGraphicDetailClick(Unit unit) throws Exception {
        mPresenter.editGraphicDetail();
    }

    private void onRecommendClick(Unit unit) throws Exception {
        openRecommendEditor();
    }

    /**
     * Copies the tags into a new ArrayList, because putParcelableArrayList needs one and the tag
     * screen should get its own list. The chosen tags return through ChooseTagEvent.
     */
    private void onServiceFeatureClick(View v) {
        ArrayList<TagDataBean> dataList = new ArrayList<>();
        if (mPresenter.getRequest().getExtend().getTag_data() != null) {
            dataList.addAll(mPresenter.getRequest().getExtend().getTag_data());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tag_data", dataList);
        Router.getInstance().build("tag_list").with(bundle).navigation(mContext);
    }

    private void onAddPicClick(View v) {
        mPresenter.addPicture();
    }

    /**
     * Checks the fields in a fixed order, shows a toast for the first failure, and returns false.
     * Along the way it also writes store_list, the coupon, share, refund and delivery fields into
     * the request, so any check that fails early leaves the later fields unwritten.
     */
    @Override
    public boolean checkInput() {
        if (TextUtils.isEmpty(((EditText) originalPriceLayout.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品原价");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) groupPriceLayout.findViewById(R.id.et_input)).getText())) {
            showToast("请输入拼团价");
            return false;
        }

        // Type 4 has no maximum-quantity row in its layout, so it skips this check.
        if (mPresenter.getRequest().getType() != 4 && TextUtils.isEmpty(((EditText) maxQuantityLayout.findViewById(R.id.et_input)).getText())) {
            showToast("请输入活动商品最大售卖数");
            return false;
        }
        if (TextUtils.isEmpty(((EditText) productNameLayout.findViewById(R.id.et_input)).getText())) {
            showToast("请输入商品名称");
            return false;
        }

        // At least one picture is required. With no adapter yet installed, this check fails.
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("请上传商品图片");
            return false;
        }
        // The start and end times are checked through the text shown in their rows, which both
        // onTimeSelect and refreshView set.
        if (TextUtils.isEmpty(((TextView) startTimeLayout.findViewById(R.id.tv_right)).getText())) {
            showToast("请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(((TextView) endTimeLayout.findViewById(R.id.tv_right)).getText())) {
            showToast("请选择结束时间");
            return false;
        }
        // Types other than 4 require a group size and a per-person limit.
        if (mPresenter.getRequest().getType() != 4 ){
            if (TextUtils.isEmpty(((EditText) groupSizeLayout.findViewById(R.id.et_input)).getText())) {
                showToast("请输入成团人数");
                return false;
            }
            if (TextUtils.isEmpty(((EditText) perPersonLimitLayout.findViewById(R.id.et_input)).getText())) {
                showToast("请输入最大参团数");
                return false;
            }
        }
        // Type 4 needs a threshold of at least 2, a limit of at least 2, and a threshold no
        // greater than the limit. For example, threshold 5 with limit 3 fails. The inputs use a
        // numeric keyboard, and the values are parsed with BigDecimal.
        if (mPresenter.getRequest().getType() == 4) {
            if (TextUtils.isEmpty(((EditText) groupThresholdLayout.findViewById(R.id.et_input)).getText())){
                showToast("请输入成团门槛数量");
                return false;
            }
            if (new BigDecimal(((EditText)groupThresholdLayout.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("成团门槛数量不可以小于2");
                return false;
            }

            if (TextUtils.isEmpty(((EditText) groupLimitLayout.findViewById(R.id.et_input)).getText())) {
                showToast("请输入团购数量上限");
                return false;
            }
            if (new BigDecimal(((EditText)groupLimitLayout.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("团购上限数量不可以小于2");
                return false;
            }

            if(new BigDecimal(((EditText)groupThresholdLayout.findViewById(R.id.et_input)).getText().toString()).compareTo(new BigDecimal(((EditText)groupLimitLayout.findViewById(R.id.et_input)).getText().toString())) > 0){
                showToast("团购上限须不少于成团门槛");
                return false;
            }

            if (TextUtils.isEmpty(((EditText) perPersonMaxLayout.findViewById(R.id.et_input)).getText())) {
                showToast("请输入每人最多购买");
                return false;
            }
        }

        // Collects the ids of the selected shops from the list for the service type. Any other
        // service type leaves the list empty, which fails the check below.
        ArrayList checkedShops = new ArrayList<>();
        ArrayList<ShopInfo> sourceShops = new ArrayList<>();
        if (mPresenter.getServiceType() == 2) {
            sourceShops = channelShops;
        } else if (mPresenter.getServiceType() == 3) {
            sourceShops = storeShops;
        }
        for (Object shop : sourceShops) {
            if (((ShopInfo) shop).isSelect()) {
                checkedShops.add(((ShopInfo) shop).getStoreid());
            }
        }
        if (checkedShops.isEmpty()) {
            showToast("请选择门店");
            return false;
        }
        mPresenter.getRequest().getExtend().setStore_list(checkedShops);

        if (TextUtils.isEmpty(buyStartTimeView.getText())) {
            showToast("请选择提货开始时间");
            return false;
        }
        if (TextUtils.isEmpty(buyEndTimeView.getText())) {
            showToast("请选择提货结束时间");
            return false;
        }
        // An open coupon toggle is sent as 2 and a closed one as 1.
        if (useCouponView.isOpen()){
            mPresenter.getRequest().setUse_coupon_flag(2);
        }else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }
        if (shareEarnView.isOpen()){
            // The commission is in hundredths, so the group price is multiplied by 100 before
            // comparing. For example, a price of "10.5" gives 1050, and a commission of 1050 or
            // more is rejected.
            if (shareEarnView.getMoney() == 0) {
                showToast("请输入佣金金额");
                return false;
            }
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(new BigDecimal(((EditText) groupPriceLayout.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("佣金金额不能大于拼团价");
                return false;
            }
            mPresenter.getRequest().getExtend().setShare_key_enable(true);
            mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));

            // Share type 5 sends three separate amounts; every other type sends the single
            // commission.
            if (TextUtils.equals(shareEarnView.getType(),"5")){
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
            }else {
                mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
            }
        }else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }
        if (cancelOrderView.isOpen()){
            mPresenter.getRequest().setRefund_flag(1);
        }else {
            mPresenter.getRequest().setRefund_flag(0);
        }


        // An open invite toggle requires invite data with a QR url.
        if (inviteDataView.isOpen()){
            InviteData info = mPresenter.getRequest().getExtend().getInvite_data();
            if (info == null || TextUtils.isEmpty(info.getQr_url())){
                showToast("请上传群二维码");
                return false;
            }
        }

        mPresenter.getRequest().setDelivery_type(deliveryType);
        return true;
    }

    /**
     * Removes the first coupon whose code matches from both lists. Each loop breaks straight after
     * its remove, so the iterator is never advanced after the list changes, which would otherwise
     * throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event == null || event.getInfo() == null) {
            return;
        }
        if (selectedCoupons != null) {
            Iterator<CouponDetailsInfo> it = selectedCoupons.iterator();
            while (it.hasNext()) {
                CouponDetailsInfo cur = it.next();
                if (TextUtils.equals(cur.getC_bmd5(), event.getInfo().getC_bmd5())) {
                    selectedCoupons.remove(cur);
                    break;
                }
            }
        }
        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            Iterator<CouponInRequestInfo> it2 = mPresenter.getRequest().getExtend().getTicket_list().iterator();
            while (it2.hasNext()) {
                CouponInRequestInfo cur = it2.next();
                if (TextUtils.equals(cur.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    mPresenter.getRequest().getExtend().getTicket_list().remove(cur);
                    break;
                }
            }
        }
    }

    /**
     * Adds only the coupons whose codes are not already selected. Duplicates within the event
     * itself are not filtered. The request ticket list is then rebuilt from the selection, even
     * when the event is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> toAdd = new ArrayList<>();

        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int eventIndex = 0; eventIndex < event.getList().size(); eventIndex++) {
                boolean isDuplication = false;
                for (int selectedIndex = 0; selectedIndex < selectedCoupons.size(); selectedIndex++) {
                    if (TextUtils.equals(event.getList().get(eventIndex).getC_bmd5(), selectedCoupons.get(selectedIndex).getC_bmd5())) {
                        isDuplication = true;
                    }
                }
                if (!isDuplication) {
                    toAdd.add(event.getList().get(eventIndex));
                }
            }
            selectedCoupons.addAll(toAdd);
            // Keeps the first 10 entries: the existing ones first, then the new ones in event
            // order. For example, 8 selected plus 5 new keeps only the first 2 new coupons.
            if (selectedCoupons.size() > 10) {
                ArrayList<CouponDetailsInfo> limited = new ArrayList<>();
                for (int index = 0; index < 10; index++) {
                    limited.add(selectedCoupons.get(index));
                }
                // This replaces the list object, so sendCouponView receives the new reference in
                // the call below.
                selectedCoupons = limited;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(1, selectedCoupons);
        }

        if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
            mPresenter.getRequest().getExtend().getTicket_list().clear();
            for (CouponDetailsInfo couponInRequestInfo : selectedCoupons) {
                CouponInRequestInfo couponInRequestInfo1 = new CouponInRequestInfo();
                couponInRequestInfo1.setCoupon_code(couponInRequestInfo.getC_bmd5());
                mPresenter.getRequest().getExtend().getTicket_list().add(couponInRequestInfo1);

            }
        }

    }

    /**
     * A picked product sets the goods name and image shown by the goods card, then the presenter
     * links it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getSkuName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPicUrl());
        mPresenter.relateProduct(event.getInfo());


    }

    /**
     * A picked package uses its package name and SKU picture, and the presenter links it with
     * relatePackage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPic());
        mPresenter.relatePackage(event.getInfo());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent event) {
        mPresenter.setRichText(event.getRichString());
    }

    /**
     * An empty or null list is ignored. Otherwise channelShops is replaced, and its first selected
     * shop becomes the coupon view's second shop. The summary is updated from channelShops
     * whatever the service type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        channelShops = event.getShopList();
        for (ShopInfo info : channelShops) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }
        updateShopSummary(channelShops);

    }

    /**
     * Wraps the event's name and code in a new ShopInfo for the coupon view's first shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        if (event == null) {
            return;
        }

        ShopInfo firstShop = new ShopInfo();
        firstShop.setStorename(event.getName());
        firstShop.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(firstShop);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TicketSendTimeEvent event) {
        if (event == null || TextUtils.isEmpty(event.getValue())) {
            return;
        }
        // Matching the exact label for "send after the user's group succeeds" stores 1. Any other
        // non-empty label stores 2.
        if (TextUtils.equals(event.getValue(), "用户拼团成功后赠送")) {
            mPresenter.getRequest().getExtend().setTicket_send_time(1);
        } else {
            mPresenter.getRequest().getExtend().setTicket_send_time(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }

        mPresenter.setSkuData(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        if (event == null || event.getData() == null){
            return;
        }

        mPresenter.setShopData(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) {
            return;
        }

        mPresenter.loadGoods();
    }

    /**
     * Type 1 clears both coupon lists. Type 2 changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 1) {
            selectedCoupons.clear();
            if (mPresenter.getRequest().getExtend() != null && mPresenter.getRequest().getExtend().getTicket_list() != null) {
                mPresenter.getRequest().getExtend().getTicket_list().clear();
            }
        } else if (event.getType() == 2) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChooseTagEvent event) {
        if (event == null) {
            return;
        }

        // The cast requires the event's result list to be an ArrayList; any other List type throws
        // ClassCastException.
        mPresenter.getRequest().getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        }
        setTagSummary(event.getResultList());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) {
            return;
        }
        RecommendData data = event.getRecommendData();
        mPresenter.getRequest().getExtend().setRecommend_data(data);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().getExtend().setRecommend_data(data);
        }
        updateRecommendSummary(data);
    }

    /**
     * Unlike the handlers above, this writes the response without a null check, so it depends on a
     * loaded response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) {
            return;
        }
        InviteData data = event.getRecommendData();
        mPresenter.getRequest().getExtend().setInvite_data(data);
        mPresenter.getResponse().getExtend().setInvite_data(data);
        inviteDataView.setInviteData(data);
    }

    /**
     * Clears the invite data from the request, the response and the view. Like the save handler,
     * it depends on a loaded response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        mPresenter.getRequest().getExtend().setInvite_data(null);
        mPresenter.getResponse().getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);

    }

    /**
     * Replaces the list without refreshing the summary; the next refreshView or updateShopSummary
     * call shows it.
     */
    @Override
    public void setChannelShops(ArrayList<ShopInfo> shops) {
        channelShops = shops;
    }

    @Override
    public void showGoodsCategory(List<GoodsCategoryTreeModel.ResultBean> list) {
        SelectGoodsCategoryDialog.newInstance(list).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void onComplete() {

    }

    /**
     * Opens the channel dialog with the request's dialog goods name. Both the load and the change
     * actions call the presenter first and then dismiss the dialog.
     */
    @Override
    public void showChannelDialog() {
        channelDialog = SelectChannelDialog.newInstance(mPresenter.getRequest().getDialog_goods_name(), new ChannelDialogCallback() {

            @Override
            public void onLoadGoods() {
                mPresenter.loadGoods();
                channelDialog.dismiss();
            }

            @Override
            public void onChangeGoods() {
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

    @Override
    public void dismissChannelDialog() {
        // isAdded guards against dismissing a dialog that was never shown or has already been
        // removed.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    /**
     * Joins each rule list with CRLF after every item, trailing one included; for example,
     * ["a","b"] becomes "a\r\nb\r\n".
     */
    @Override
    public void setConfigInfo(ConfigInfoResponse response) {
        String ruleDesc = "";
        for (String desc : response.getUseCoupon()) {
            ruleDesc += desc + "\r\n";
        }
        useCouponView.setRules(ruleDesc);

        ruleDesc = "";
        for (String desc : response.getSharedes()) {
            ruleDesc += desc + "\r\n";
        }
        shareEarnView.setRules(ruleDesc);

        ruleDesc = "";
        for (String desc : response.getCanceldes()){
            ruleDesc += desc + "\r\n";
        }
        cancelOrderView.setRules(ruleDesc);
    }

    @Override
    public void onPictureAdded(BBSSharePicEntry entry) {
        mPresenter.uploadPicture(entry);
    }

    /**
     * Shows the activity's pictures as a horizontal strip with a delete button on each.
     * getItemCount reads pics directly, so setData must run before the RecyclerView lays out;
     * setPicAdapter does this.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        public List<BBSSharePicEntry> pics;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder viewHolder = (PicViewHolder) holder;
            BBSSharePicEntry model = pics.get(position);
            // Prefers the local rawUri and falls back to the web url when it is absent or empty.
            String url = model.rawUri != null ? model.rawUri.toString() : "";
            if (TextUtils.isEmpty(url)) {
                url = model.picWebUrl;
            }
            Glide.with(mContext).load(url).placeholder(R.drawable.ls_default_icon)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .into(viewHolder.picImage);

            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from the list passed to setData, which is the same object,
                    // not a copy, and then redraws every item.
                    pics.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false);
            return new PicViewHolder(view);
        }

        public void setData(List<BBSSharePicEntry> list) {
            pics = list;
            notifyDataSetChanged();
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage;
        public ImageView deleteView;
        public TextView uploadStatusView;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            uploadStatusView = itemView.findViewById(R.id.tv_upload_status);
            deleteView = itemView.findViewById(R.id.share_pic_del);
        }
    }

    public PicAdapter picAdapter;
    public LinearLayoutManager picLayoutManager;

    /**
     * Creates a new adapter and a horizontal layout manager on each call. checkInput counts this
     * adapter's items.
     */
    @Override
    public void setPicAdapter(List<BBSSharePicEntry> pics) {
        picAdapter = new PicAdapter(this);
        picAdapter.setData(pics);

        picLayoutManager = new LinearLayoutManager(this);
        picLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(picLayoutManager);

        picRecyclerView.setAdapter(picAdapter);
    }

    @Override
    public EmptyStateLayout getStateLayout() {
        return null;
    }

    public TextView saveView;
    /**
     * Starts at 1, pickup in store. The delivery menu changes it to its item ids, 1 or 3, and
     * refreshView sets it from the response.
     */
    private int deliveryType = 1;
    /**
     * Filled by initServiceMenu. Another call would append a second pair of items.
     */
    private ArrayList<BaseMenuInfo> serviceMenuItems = new ArrayList<>();
    public long buyStartMillis;
    public long buyEndMillis;
    public TextView deliveryTypeView;
    /**
     * Shared by picker modes 2 and 3, so it holds whichever activity time was picked last.
     */
    public long selectedTimeMillis;


    /**
     * The menu ids "1" and "3" are parsed with Integer.valueOf into deliveryType, the value
     * checkInput sends. Taps are throttled to the first in any 1500 ms.
     */
    private void initServiceMenu() {
        BaseMenuInfo type1 = new BaseMenuInfo();
        type1.setName("到店自提");
        type1.setId("1");
        BaseMenuInfo type2 = new BaseMenuInfo();
        type2.setName("自提+配送");
        type2.setId("3");
        serviceMenuItems.add(type1);
        serviceMenuItems.add(type2);

        deliveryTypeView.setText("到店自提");
        RxView.clicks(deliveryTypeView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(serviceMenuItems, new BaseMenuDialogV2.MenuItemCallback() {
                            @Override
                            public void onItemClick(BaseMenuInfo item) {
                                deliveryTypeView.setText(item.getName());
                                deliveryType = Integer.valueOf(item.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    /**
     * Rebuilds storeShops from the store list, with every shop selected, replacing the previous
     * list. The summary is not refreshed here.
     */
    @Override
    public void setSalableDetail(SalableMarketingDetail detail) {
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = detail.getUseStoreList();

        storeShops = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean bean : useStoreList) {
            ShopInfo shop = new ShopInfo();
            shop.setStoreid(bean.getUseStoreCode());
            shop.setStorename(bean.getUseStoreName());
            shop.setSelect(true);
            storeShops.add(shop);
        }

    }


    /**
     * Wires the collapse and expand links, which flip the settings panel and record expandState,
     * and then applies the current state once.
     */
    private void initView() {

        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 2;
                collapseView.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
                expandView.setVisibility(View.VISIBLE);
            }
        });
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandState = 1;
                collapseView.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
                expandView.setVisibility(View.GONE);
            }
        });

        if (expandState == 2) {
            collapseView.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandView.setVisibility(View.VISIBLE);
        } else {
            collapseView.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandView.setVisibility(View.GONE);
        }

        initServiceMenu();


    }

    /**
     * Each time row hides the soft keyboard, sets its mode and columns, and builds a fresh picker.
     * This handler shows date, hour and minute for the activity end time.
     */
    private void onEndTimeSelectClick(View view) {
        DeviceUtil.hideKeyboard(getWindow().getDecorView());
        pickerMode = 2;
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    /**
     * The pickup start uses only date columns, since onTimeSelect replaces its time with 00:00:00.
     */
    private void onStartTimeClick(View view) {
        DeviceUtil.hideKeyboard(getWindow().getDecorView());
        pickerMode = 0;
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    /**
     * The pickup end also uses only date columns, and onTimeSelect fixes its time at 23:59:59.
     */
    private void onEndTimeClick(View view) {
        DeviceUtil.hideKeyboard(getWindow().getDecorView());
        pickerMode = 1;
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    /**
     * The activity start shows the minute columns, and onTimeSelect keeps the picked minute.
     */
    private void onStartTimeSelectClick(View view) {
        DeviceUtil.hideKeyboard(getWindow().getDecorView());
        pickerMode = 3;
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }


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

}
