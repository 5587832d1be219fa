/*
 * Drives the screen for creating or editing a group-buying marketing activity. The presenter holds
 * a request model, the draft being built, and an optional response model that is non-null when an
 * existing activity is edited. onCreate binds every row view, sets the bundle on the presenter and
 * then calls bindSections, which gives each row its label and listener and fills values from the
 * response or from request defaults. Text watchers, toggles, time pickers and EventBus subscribers
 * write each later edit into the request, and into the response when one exists. validateForm
 * checks the form in a fixed order and copies the remaining view state into the request before the
 * presenter submits it.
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
import com.quarinex.decoration.marketing.presenter.GroupBuyingContract;
import com.quarinex.decoration.marketing.presenter.GroupBuyingPresenter;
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

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import marketingutil.PriceInputFilter;

import menu.MenuItem;
import menu.DurationMenuItem;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.FinishEvent;
import marketingevent.HideProductEvent;
import marketingevent.RefreshEvent;
import marketingevent.ShopSelectEvent;
import marketingevent.SkuSelectEvent;
import marketingevent.TicketSendTimeEvent;
import marketingevent.ToggleEvent;

import route.Route;

import goodsevent.GoodsIdEvent;
import goodsevent.ProductListEvent;
import goodsevent.ShopListEvent;

import shopevent.ShopSelectedEvent;
import callback.CancelCallback;
import channeldialog.ChannelDialogCallback;

/**
 * Acts as the presenter's view and as the image-upload callback for BatchImageUtils. The presenter
 * comes from createPresenter and is reached through mPresenter; every handler in this class writes
 * into the request object it exposes. Most handlers also update the response object when it
 * exists, so both copies stay in step while editing.
 */
@Route(path = {"create_group_buying"})
public class GroupBuyingActivity extends BSBaseActivity<GroupBuyingContract.View, GroupBuyingPresenter> implements GroupBuyingContract.View, BatchImageUtils.ImageUploadCallback {

    // All view fields are assigned with findViewById in onCreate and are null before that, so
    // nothing that touches them may run earlier.
    public TitleBarLayout titleBar;
    public LinearLayout contentLayout;

    // Section card views
    public View goodsSection;
    public View activitySection;
    public View activityInfoSection;
    public View ruleSection;
    public View groupRuleSection;
    public View shopScopeSection;

    // Activity name row
    public View goodsNameRow;

    // Section 1: Activity product info
    public View goodsPicRow;
    public RecyclerView picRecyclerView;
    // Each row is a container whose children share ids such as tv_left, tv_right, et_input,
    // tv_bottom and cb_select, so a child is always looked up inside its own row and never through
    // the activity.
    public View goodsPriceRow;
    public View groupPriceRow;
    public View isShowRow;
    public View recommendRow;
    public View detailRow;
    public View maxQuantityRow;
    public View serviceRow;

    // Section 2: Activity config
    public View startTimeRow;
    public View endTimeRow;
    public View validPeriodRow;
    public View groupSizeRow;
    public View groupThresholdRow;
    public View groupLimitRow;
    public View perUserLimitRow;
    public View perUserBuyRow;
    public View pieceTogetherRow;
    public View robotRow;
    public View autoGroupRow;
    public View autoGroupDividerRow;
    public View publicShowRow;

    // Participation condition rows
    public View typeOneRow;
    public View participantRow;

    public View descRow;

    // Section 4: Shop scope
    public View pickupShopRow;
    public View pickupTimeRow;
    // Bound by an activity-wide lookup of tv_right1 and tv_right2. validateForm reads these texts
    // to decide whether both pickup dates have been chosen.
    public TextView pickupStartText;
    public TextView pickupEndText;

    // Ungrouped
    public TextView collapseText;
    public TextView expandText;
    public LinearLayout settingLayout;
    public TextView deliveryTypeText;
    public UseCouponView useCouponView;
    public SendCouponView sendCouponView;
    public ShareEarnView shareEarnView;
    public InviteDataView inviteDataView;
    public CancelOrderView cancelOrderView;
    public LinearLayout xrtLayout;
    public LinearLayout cjtLayout;
    public TextView saveButton;

    // Dialogs & utilities
    private SelectChannelDialog channelDialog;
    private BaseConfirmDialog networkErrorDialog;
    private BatchImageUtils batchImageUtils;
    // Stays null until the presenter calls setPicAdapter; validateForm treats a null adapter the
    // same as an empty picture list.
    public PicAdapter picAdapter;
    public LinearLayoutManager layoutManager;

    // Coupon list
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    // Shops for the goods case, presenter service type 2. onShopListLoaded and ShopListEvent
    // replace it, and a shop counts as chosen when isSelect is true.
    private ArrayList<ShopInfo> shopList = new ArrayList<>();

    // Shops for the service case, presenter service type 3. loadShopsFromDetail rebuilds it with
    // every entry selected.
    private ArrayList<ShopInfo> serviceShopList = new ArrayList<>();

    // Local collapse state of the settings block: 2 means collapsed and 1 means expanded. It is
    // separate from mPresenter.getServiceType(), which picks between shopList and serviceShopList.
    private int serviceType = 2;

    // Read from the intent extras in onCreate; an empty value means a new activity and opens the
    // product preselection route.
    private String activityId;

    private com.bigkoo.pickerview.view.TimePickerView timePicker;
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePickerBuilder;
    // Tells the shared picker callback which field a picked date fills: 0 is the pickup start
    // date, 1 is the pickup end date, 2 is the activity end time and 3 is the activity start time.
    // Each click handler sets it before showing the picker.
    private int pickerTarget;

    private ArrayList<BaseMenuInfo> deliveryMenuList = new ArrayList<>();
    // Parsed from the id of the chosen delivery menu item, so it only takes the ids built in
    // initDeliveryMenu, "1" or "3", or the value loaded in edit mode. validateForm copies it into
    // the request.
    private int deliveryType = 1;

    @Override
    public EmptyStateLayout getStateLayout() {
        return null;
    }

    // ── Helper: set label text in a row ──

    private void setRowText(View row, int textViewId, String text) {
        // Looking the child up inside the given row keeps same-id children in other rows apart. A
        // missing child is ignored, and a child that was GONE is made visible so that text written
        // into it shows.
        TextView tv = row.findViewById(textViewId);
        if (tv != null) tv.setText(text);
        if (tv != null && tv.getVisibility() == View.GONE) {
            tv.setVisibility(View.VISIBLE);
        }
    }

    private void setRowHint(View row, int editTextId, String hint) {
        // Works for both plain labels and EditText fields, because EditText is a TextView. Unlike
        // setRowText it leaves visibility as it is.
        TextView ed = row.findViewById(editTextId);
        if (ed != null) ed.setHint(hint);
    }

    private void setRowVisible(View row, int viewId, int visibility) {
        // Missing children are ignored, as in the other two row helpers.
        View v = row.findViewById(viewId);
        if (v != null) v.setVisibility(visibility);
    }

    // ── Initialization ──

    private void initView() {
        // Collapse / expand the settings block
        collapseText.setOnClickListener(v -> {
            // Collapsing sets the state to 2, hides the settings block and shows only the expand
            // link; the expand listener below is the exact mirror.
            serviceType = 2;
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        });

        expandText.setOnClickListener(v -> {
            serviceType = 1;
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        });

        // Applies the starting state once. With the default of 2 the block opens collapsed.
        if (serviceType == 2) {
            collapseText.setVisibility(View.GONE);
            settingLayout.setVisibility(View.GONE);
            expandText.setVisibility(View.VISIBLE);
        } else {
            collapseText.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            expandText.setVisibility(View.GONE);
        }

        // initView runs once from onCreate, so the delivery menu items are added a single time.
        initDeliveryMenu();
    }

    private void initDeliveryMenu() {
        // The menu ids are parsed as integers into deliveryType when picked; the two items carry
        // ids "1" and "3".
        BaseMenuInfo storePickupItem = new BaseMenuInfo();
        storePickupItem.setName("\u5230\u5e97\u81ea\u63d0");
        storePickupItem.setId("1");

        BaseMenuInfo pickupAndDeliveryItem = new BaseMenuInfo();
        pickupAndDeliveryItem.setName("\u81ea\u63d0+\u914d\u9001");
        pickupAndDeliveryItem.setId("3");

        deliveryMenuList.add(storePickupItem);
        deliveryMenuList.add(pickupAndDeliveryItem);

        // The starting label belongs to the id "1" item, matching deliveryType's default of 1.
        deliveryTypeText.setText("\u5230\u5e97\u81ea\u63d0");
        // throttleFirst passes the first tap and drops further taps for 1.5 seconds, so a quick
        // double tap opens one menu dialog instead of two.
        RxView.clicks(deliveryTypeText)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        BaseMenuDialogV2.newInstance(deliveryMenuList, new BaseMenuDialogV2.MenuItemCallback() {
                            @Override
                            public void onItemClick(BaseMenuInfo baseMenuInfo) {
                                deliveryTypeText.setText(baseMenuInfo.getName());
                                // Integer.valueOf of "1" or "3" gives the matching delivery code
                                // sent with the request.
                                deliveryType = Integer.valueOf(baseMenuInfo.getId());
                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                });
    }

    @Override
    public void bindSections() {
        // One filter array is shared by both price fields.
        InputFilter[] inputFilter = new InputFilter[]{new PriceInputFilter()};
        GroupBuyingResponse r = mPresenter.getResponse();
        boolean isEdit = r != null;

        // Runs before the goods branch so the add-button texts match the business type even while
        // no goods are linked.
        updateBindTexts();

        // ── Section 0: Goods ──
        if (TextUtils.isEmpty(mPresenter.getRequest().getRel_goods_name())) {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_add).setOnClickListener(this::onAddGoodsClick);
        } else {
            goodsSection.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
            goodsSection.findViewById(R.id.tv_none).setVisibility(View.GONE);
            setRowText(goodsSection, R.id.tv_goods_title, mPresenter.getRequest().getRel_goods_name());

            // Loads the linked goods image; a failed load shows the default icon.
            com.bumptech.glide.Glide.with(mContext)
                    .load(mPresenter.getRequest().getRel_goods_img())
                    .error(R.drawable.ls_default_icon)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into((ImageView) goodsSection.findViewById(R.id.iv_goods));

            // For service types 3 and 2 the tip text is set but the tip stays hidden.
            if (mPresenter.getServiceType() == 3) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("\u5df2\u5173\u8054\u6211\u7684\u670d\u52a1");
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            } else if (mPresenter.getServiceType() == 2) {
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setText("\u5df2\u5173\u8054\u6211\u7684\u5546\u54c1");
                ((TextView) goodsSection.findViewById(R.id.tv_type_tip)).setVisibility(View.GONE);
            }

            goodsSection.findViewById(R.id.tv_change).setOnClickListener(this::onChangeGoodsClick);

            // The remove button stays hidden; it only gets a listener for a new activity
            goodsSection.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            if (TextUtils.isEmpty(mPresenter.getActivity_id())) {
                goodsSection.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the linked goods fields and the SKU id, goes back to the empty
                        // state and resets the service type to 2. The shop summary is redrawn from
                        // shopList, the list that type 2 uses.
                        mPresenter.getRequest().setRel_goods_name(null);
                        mPresenter.getRequest().setDialog_goods_name(null);
                        mPresenter.getRequest().getExtend().setSkuId("");
                        goodsSection.findViewById(R.id.tv_content).setVisibility(View.GONE);
                        goodsSection.findViewById(R.id.tv_none).setVisibility(View.VISIBLE);
                        mPresenter.setServiceType(2);
                        refreshShopSummaryView(shopList);
                    }
                });
            }
        }

        // ── Section 1: Activity Product ──
        setRowText(activitySection, R.id.tv_left, "\u6d3b\u52a8\u5546\u54c1");
        // Section headers use only the left label, so the right-hand child is hidden.
        setRowVisible(activitySection, R.id.tv_right, View.GONE);

        // Activity name
        setRowText(goodsNameRow, R.id.tv_left, "\u6d3b\u52a8\u540d\u79f0");
        // LengthFilter stops input at 30 characters. setFilters replaces the whole filter array,
        // so any filter set in the layout is dropped.
        setRowHint(goodsNameRow, R.id.et_input, "\u4e0d\u8d85\u8fc730\u4e2a\u5b57");
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).setSingleLine(true);
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) goodsNameRow.findViewById(R.id.et_input)).addTextChangedListener(new GoodsNameWatcher());

        // Goods pic
        setRowText(goodsPicRow, R.id.tv_left, "\u5546\u54c1\u56fe\u7247");
        // The adapter may not exist yet on the first call; the presenter creates it through
        // setPicAdapter.
        goodsPicRow.findViewById(R.id.ll_add_pic).setOnClickListener(this::onAddPicClick);
        if (picAdapter != null) picAdapter.notifyDataSetChanged();

        // Goods price
        setRowText(goodsPriceRow, R.id.tv_left, "\u5546\u54c1\u539f\u4ef7");
        setRowHint(goodsPriceRow, R.id.et_input, "\u65e5\u5e38\u552e\u4ef7");
        ((EditText) goodsPriceRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) goodsPriceRow.findViewById(R.id.et_input)).setFilters(inputFilter);
        ((EditText) goodsPriceRow.findViewById(R.id.et_input)).addTextChangedListener(new OriginalPriceWatcher());
        setRowText(goodsPriceRow, R.id.tv_right, "\u5143");

        // Group price
        setRowText(groupPriceRow, R.id.tv_left, TextUtils.equals("" + mPresenter.getRequest().getType(), "4") ? "\u56e2\u8d2d\u4ef7" : "\u62fc\u56e2\u4ef7");
        setRowHint(groupPriceRow, R.id.et_input, "\u8f93\u5165\u6d3b\u52a8\u4ef7");
        ((EditText) groupPriceRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        ((EditText) groupPriceRow.findViewById(R.id.et_input)).setFilters(inputFilter);
        ((EditText) groupPriceRow.findViewById(R.id.et_input)).addTextChangedListener(new FloorPriceWatcher());
        setRowText(groupPriceRow, R.id.tv_right, "\u5143");

        // Store recommendation
        setRowText(recommendRow, R.id.tv_left, "\u5e97\u957f\u63a8\u8350");
        setRowHint(recommendRow, R.id.tv_right, "\u628a\u628a\u5546\u54c1\u63a8\u8350\u7ed9\u5ba2\u6237");
        // Throttled like the delivery menu, so one tap opens a single recommendation editor.
        RxView.clicks(recommendRow)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onRecommendClick);

        // Image-text detail
        setRowText(detailRow, R.id.tv_left, "\u56fe\u6587\u8be6\u60c5");
        setRowHint(detailRow, R.id.tv_right, "\u4ecb\u7ecd\u5546\u54c1\u8be6\u60c5\u53ca\u5e97\u94fa\u54c1\u724c");
        RxView.clicks(detailRow)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onDetailClick);

        // ── Section 2: Activity Config ──
        setRowText(activityInfoSection, R.id.tv_left, "\u6d3b\u52a8\u4fe1\u606f");
        setRowVisible(activityInfoSection, R.id.tv_right, View.GONE);

        // Max quantity
        setRowText(maxQuantityRow, R.id.tv_left, "\u6d3b\u52a8\u5546\u54c1\u6570\u91cf");
        // This row matters only for types other than 4: onCreate hides it for type 4 and
        // validateForm skips its check there.
        setRowHint(maxQuantityRow, R.id.et_input, "\u8d85\u51fa\u6570\u91cf\u505c\u6b62\u6d3b\u52a8");
        ((EditText) maxQuantityRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) maxQuantityRow.findViewById(R.id.et_input)).addTextChangedListener(new GoodsStockWatcher());
        setRowText(maxQuantityRow, R.id.tv_right, "\u4ef6");

        // Service tags
        setRowText(serviceRow, R.id.tv_left, "\u670d\u52a1\u7279\u8272");
        setRowHint(serviceRow, R.id.tv_right, "\u53bb\u9009\u62e9");
        // Opens the tag list; the chosen tags come back through ChooseTagEvent.
        serviceRow.setOnClickListener(this::onServiceTagClick);

        // Start time
        setRowText(startTimeRow, R.id.tv_left, "\u5f00\u59cb\u65f6\u95f4");
        setRowHint(startTimeRow, R.id.tv_right, "\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
        // The start and end rows open the shared picker with hour and minute columns; the result
        // is written by the pickerTarget 3 and 2 branches.
        startTimeRow.setOnClickListener(this::onStartTimeClick);

        // End time
        setRowText(endTimeRow, R.id.tv_left, "\u7ed3\u675f\u65f6\u95f4");
        setRowHint(endTimeRow, R.id.tv_right, "\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
        endTimeRow.setOnClickListener(this::onEndTimeClick);

        // Group valid period
        setRowText(validPeriodRow, R.id.tv_left, "\u62fc\u56e2\u6709\u6548\u671f");
        validPeriodRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers one item for every Duration value and marks as chosen the one equal to
                // the request's duration. Each item gets the presenter, so the choice is handled
                // there rather than in this activity.
                List<MenuItem> duration = new ArrayList<>();
                for (Duration info : Duration.values()) {
                    MenuItem menuRes = new DurationMenuItem((GroupBuyingContract.Presenter) mPresenter, info.getDuration(), info.getTitle());
                    if (info.getDuration() == mPresenter.getRequest().getDuration()) {
                        menuRes.setChoose(true);
                    }
                    duration.add(menuRes);
                }
                DecorationMenuDialog.newInstance(duration).show(getSupportFragmentManager(), "edit_dialog");
            }
        });

        // Group size
        setRowText(groupSizeRow, R.id.tv_left, "\u6210\u56e2\u4eba\u6570");
        setRowHint(groupSizeRow, R.id.et_input, "\u8fbe\u5230\u8be5\u4eba\u6570\u624d\u80fd\u62fc\u6210\u56e2");
        ((EditText) groupSizeRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) groupSizeRow.findViewById(R.id.et_input)).addTextChangedListener(new UserNumWatcher());
        setRowText(groupSizeRow, R.id.tv_right, "\u4eba");

        // Group threshold
        setRowText(groupThresholdRow, R.id.tv_left, "\u6210\u56e2\u95e8\u69db");
        setRowHint(groupThresholdRow, R.id.et_input, "\u8f93\u5165\u6210\u56e2\u95e8\u69db\u6570\u91cf");
        ((EditText) groupThresholdRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) groupThresholdRow.findViewById(R.id.et_input)).addTextChangedListener(new FloorGoodsStockWatcher());
        setRowText(groupThresholdRow, R.id.tv_right, "\u4ef6");

        // Group limit
        setRowText(groupLimitRow, R.id.tv_left, "\u56e2\u8d2d\u4e0a\u9650");
        setRowHint(groupLimitRow, R.id.et_input, "\u8f93\u5165\u56e2\u8d2d\u6570\u91cf\u4e0a\u9650");
        ((EditText) groupLimitRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) groupLimitRow.findViewById(R.id.et_input)).addTextChangedListener(new CeilingGoodsStockWatcher());
        setRowText(groupLimitRow, R.id.tv_right, "\u4ef6");

        // Per-user limit
        setRowText(perUserLimitRow, R.id.tv_left, "\u6bcf\u4eba\u6700\u591a\u8d2d\u4e70");
        setRowHint(perUserLimitRow, R.id.et_input, "\u8f93\u5165\u9650\u5236\u6570\u91cf");
        ((EditText) perUserLimitRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) perUserLimitRow.findViewById(R.id.et_input)).addTextChangedListener(new UserGoodsLimitWatcher());
        setRowText(perUserLimitRow, R.id.tv_right, "\u4ef6");

        // Per-user limit, second watcher
        setRowText(perUserLimitRow, R.id.tv_left, "\u6bcf\u4eba\u6700\u591a\u8d2d\u4e70");
        setRowHint(perUserLimitRow, R.id.et_input, "\u8f93\u5165\u9650\u5236\u6570\u91cf");
        ((EditText) perUserLimitRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) perUserLimitRow.findViewById(R.id.et_input)).addTextChangedListener(new PresetNumberWatcher());
        setRowText(perUserLimitRow, R.id.tv_right, "\u4ef6");

        // Per-user buy
        setRowText(perUserBuyRow, R.id.tv_left, "\u6bcf\u4eba\u6700\u591a\u8d2d\u4e70");
        setRowHint(perUserBuyRow, R.id.et_input, "\u8f93\u5165\u9650\u5236\u6570\u91cf");
        ((EditText) perUserBuyRow.findViewById(R.id.et_input)).setInputType(InputType.TYPE_CLASS_NUMBER);
        ((EditText) perUserBuyRow.findViewById(R.id.et_input)).addTextChangedListener(new PerUserBuyLimitWatcher());
        setRowText(perUserBuyRow, R.id.tv_right, "\u4ef6");

        // Piece-together toggle
        setRowText(pieceTogetherRow, R.id.tv_left, "\u662f\u5426\u5f00\u542f\u51d1\u56e2");
        setRowHint(pieceTogetherRow, R.id.tv_bottom, "\u5f00\u542f\u540e\uff0c\u62fc\u56e2\u9875\u4f1a\u5c55\u793a\u672a\u6210\u56e2\u7684\u5217\u8868\uff0c\u7528\u6237\u53ef\u4ee5\u4efb\u9009\u4e00\u4e2a\u53c2\u56e2\uff0c\u63d0\u5347\u6210\u56e2\u7387");
        ((CheckBox) pieceTogetherRow.findViewById(R.id.cb_select)).setOnCheckedChangeListener(this::onPieceTogetherChanged);

        // Robot group toggle
        setRowText(robotRow, R.id.tv_left, "\u6dfb\u52a0\u673a\u5668\u4eba\u53c2\u56e2");
        setRowHint(robotRow, R.id.tv_bottom, "\u6bcf\u9694\u4e00\u6bb5\u65f6\u95f4\u968f\u673a\u6dfb\u52a0\u673a\u5668\u4eba\u81f3\u56e2\u8d2d\u7528\u6237\u4e2d\uff0c\u5df2\u4f7f\u5f97\u6d3b\u52a8\u5448\u73b0\u706b\u70ed\u6548\u679c\uff0c\u673a\u5668\u4eba\u4e0d\u4ea7\u751f\u5b9e\u9645\u8ba2\u5355\u4e0d\u5360\u7528\u6d3b\u52a8\u5546\u54c1\u5e93\u5b58\uff0c\u5f00\u542f\u540e\u4f1a\u786e\u4fdd\u5728\u6d3b\u52a8\u524d\u81ea\u52a8\u6210\u56e2");
        ((CheckBox) robotRow.findViewById(R.id.cb_select)).setOnCheckedChangeListener(this::onRobotGroupChanged);

        // Auto group toggle (type 2/3)
        if (mPresenter.getRequest().getType() == 1) {
            autoGroupRow.setVisibility(View.GONE);
            autoGroupDividerRow.setVisibility(View.GONE);
        } else if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
            autoGroupRow.setVisibility(View.VISIBLE);
            autoGroupDividerRow.setVisibility(View.VISIBLE);
            setRowText(autoGroupRow, R.id.tv_left, "\u81ea\u52a8\u6210\u56e2");
            setRowHint(autoGroupRow, R.id.tv_bottom, "\u62fc\u56e2\u6709\u6548\u671f\u7ed3\u675f\u524d\u4ecd\u672a\u6210\u56e2\u7684\uff0c\u7cfb\u7edf\u5c06\u5b89\u6392\u865a\u62df\u7528\u6237\u53c2\u52a0\u53c2\u56e2\uff0c\u4fc3\u8fdb\u6210\u56e2\u3002\u5176\u4e2d\u771f\u5b9e\u7528\u6237\u4ea7\u751f\u8ba2\u5355\uff0c\u865a\u62df\u7528\u6237\u4e0d\u4ea7\u751f\u8ba2\u5355\u3002");
            ((CheckBox) autoGroupRow.findViewById(R.id.cb_select)).setOnCheckedChangeListener(this::onAutoGroupChanged);
        }

        // Public display toggle
        setRowText(publicShowRow, R.id.tv_left, "\u5c0f\u7a0b\u5e8f\u516c\u5f00\u5c55\u793a");
        // This toggle has no explanation line, so its bottom text is hidden.
        publicShowRow.findViewById(R.id.tv_bottom).setVisibility(View.GONE);
        ((CheckBox) publicShowRow.findViewById(R.id.cb_select)).setOnCheckedChangeListener(this::onDisplayChanged);

        // Activity description
        descRow.setVisibility(View.GONE);

        // ── Section 3: Rules ──
        setRowText(ruleSection, R.id.tv_left, "\u62fc\u56e2\u89c4\u5219");
        setRowVisible(ruleSection, R.id.tv_right, View.GONE);
        setRowText(groupRuleSection, R.id.tv_left, "\u56e2\u8d2d\u89c4\u5219");
        setRowVisible(groupRuleSection, R.id.tv_right, View.GONE);

        // ── Section 4: Shop Scope ──
        setRowText(shopScopeSection, R.id.tv_left, "\u9002\u7528\u95e8\u5e97");
        setRowVisible(shopScopeSection, R.id.tv_right, View.GONE);

        setRowText(pickupShopRow, R.id.tv_left, "\u63d0\u8d27\u95e8\u5e97");
        // The summary is drawn from the list that matches the service type; any other type leaves
        // the row text untouched.
        if (mPresenter.getServiceType() == 2) {
            refreshShopSummaryView(shopList);
        } else if (mPresenter.getServiceType() == 3) {
            refreshShopSummaryView(serviceShopList);
        }
        pickupShopRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 3 the shop dialog is read-only, since loadShopsFromDetail has already
                // selected every service shop.
                if (mPresenter.getServiceType() == 2) {
                    ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
                } else if (mPresenter.getServiceType() == 3) {
                    ShopChoiceDialog.newInstance(serviceShopList).setSelectable(false).show(getSupportFragmentManager(), "shop_dialog");
                }
            }
        });

        setRowText(pickupTimeRow, R.id.tv_left, "\u63d0\u8d27\u65f6\u95f4");
        setRowHint(pickupTimeRow, R.id.tv_right1, "\u9009\u62e9\u5f00\u59cb\u65e5\u671f");
        // Both pickup date fields open a date-only picker, through targets 0 and 1.
        pickupTimeRow.findViewById(R.id.tv_right1).setOnClickListener(this::onStartPickerClick);
        setRowHint(pickupTimeRow, R.id.tv_right2, "\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
        pickupTimeRow.findViewById(R.id.tv_right2).setOnClickListener(this::onEndPickerClick);

        // ── Populate from existing response or defaults ──
        if (isEdit) {
            // Edit mode: each value goes to its view first and then into the request, so the
            // request matches the form before any change.
            setRowText(goodsNameRow, R.id.et_input, r.getGoods_name());
            mPresenter.getRequest().setGoods_name(r.getGoods_name());

            // Prices arrive in the smallest unit. formatHundredth shows them with two decimals,
            // and the request receives the same integer unchanged.
            setRowText(goodsPriceRow, R.id.et_input, AmountFormatter.formatHundredth(r.getOriginal_price()));
            mPresenter.getRequest().setOriginal_price(new BigDecimal(r.getOriginal_price()).intValue());

            setRowText(groupPriceRow, R.id.et_input, AmountFormatter.formatHundredth(r.getFloor_price()));
            mPresenter.getRequest().setFloor_price(new BigDecimal(r.getFloor_price()).intValue());

            if (r.getExtend() != null) {
                // Without an extend block the detail row keeps its empty text and the request's
                // detail stays as it was.
                setGroupBuyingDetail(r.getExtend().getGroup_buying_detail());
                mPresenter.getRequest().getExtend().setGroup_buying_detail(r.getExtend().getGroup_buying_detail());
            }

            // Start and end times are stored in seconds. Multiplying by the long 1000L turns them
            // into milliseconds for formatting and keeps the product in long arithmetic.
            setRowText(startTimeRow, R.id.tv_right, DateUtils.formatTimestamp(r.getStart_time() * 1000L));
            mPresenter.getRequest().setStart_time(r.getStart_time());

            setRowText(endTimeRow, R.id.tv_right, DateUtils.formatTimestamp(r.getEnd_time() * 1000L));
            mPresenter.getRequest().setEnd_time(r.getEnd_time());

            // The stored duration is looked up in Duration to get its display title.
            setRowText(validPeriodRow, R.id.tv_right, Duration.getDuration(r.getDuration()).getTitle());
            mPresenter.getRequest().setDuration(r.getDuration());

            // The response keeps the count as a string; BigDecimal parses it, and a non-numeric
            // value throws NumberFormatException.
            setRowText(groupSizeRow, R.id.et_input, r.getUser_num());
            mPresenter.getRequest().setUser_num(new BigDecimal(r.getUser_num()).intValue());

            setRowText(perUserLimitRow, R.id.et_input, r.getUser_goods_limit());
            mPresenter.getRequest().setUser_goods_limit(new BigDecimal(r.getUser_goods_limit()).intValue());

            if (r.getExtend() != null) {
                ((CheckBox) pieceTogetherRow.findViewById(R.id.cb_select)).setChecked(r.getExtend().isPiece_together());
                mPresenter.getRequest().getExtend().setPiece_together(r.getExtend().isPiece_together());
                // The auto-join state is restored for types 2 and 3, the types that show the row.
                if (mPresenter.getRequest().getType() == 2 || mPresenter.getRequest().getType() == 3) {
                    ((CheckBox) autoGroupRow.findViewById(R.id.cb_select)).setChecked(r.getExtend().isAuto_join());
                    mPresenter.getRequest().getExtend().setAuto_join(r.getExtend().isAuto_join());
                }
            }

            ((CheckBox) publicShowRow.findViewById(R.id.cb_select)).setChecked(TextUtils.equals(r.getDisplay(), "1"));
            mPresenter.getRequest().setDisplay(new BigDecimal(r.getDisplay()).intValue());

            setRowText(descRow, R.id.tv_bottom, r.getDesc());
            mPresenter.getRequest().setDesc(r.getDesc());

            // Code 1 shows the first delivery label, and any other code shows the second.
            deliveryType = r.getDelivery_type();
            deliveryTypeText.setText(deliveryType == 1 ? "\u5230\u5e97\u81ea\u63d0" : "\u81ea\u63d0+\u914d\u9001");
        } else {
            // Create mode: the name and price come from whatever the request already holds. A
            // price of 0 counts as not set and leaves the field empty.
            setRowText(goodsNameRow, R.id.et_input, mPresenter.getRequest().getGoods_name());
            if (mPresenter.getRequest().getOriginal_price() != 0) {
                setRowText(goodsPriceRow, R.id.et_input, AmountFormatter.formatLongMoney(mPresenter.getRequest().getOriginal_price()));
            }
            // The current time appears only as a hint in tv_middle. validateForm reads tv_right,
            // so the start time still has to be picked.
            setRowHint(startTimeRow, R.id.tv_middle, DateUtils.formatTimestamp(new Date().getTime()));
            setRowHint(endTimeRow, R.id.tv_right, "\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            setRowHint(detailRow, R.id.tv_right, "\u6dfb\u52a0\u5546\u54c1\u4ecb\u7ecd\uff0c\u63d0\u8d27\u987b\u77e5\u7b49");
            // Shows the title of the request's default duration so the valid-period row is never
            // blank.
            setRowText(validPeriodRow, R.id.tv_right, Duration.getDuration(mPresenter.getRequest().getDuration()).getTitle());
        }

        // ── Coupons and invite data ──
        sendCouponView.setData(1, couponList);

        // Passes the current invite data, when there is any, to the guide screen; the result comes
        // back through SaveInviteDataEvent or CloseInviteDataEvent.
        inviteDataView.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                if (mPresenter.getRequest().getExtend().getInvite_data() != null) {
                    bundle.putParcelable("invite_data", mPresenter.getRequest().getExtend().getInvite_data());
                }
                Router.getInstance().build("join_group_guide")
                        .with(bundle)
                        .navigation(GroupBuyingActivity.this);
            }
        });
    }

    private void updateBindTexts() {
        // Business types "2" and "1" each get their own add-button title and tip; other values
        // keep the layout texts.
        if ("2".equals(BSInternal.getInstance().getBusinessType())) {
            setRowText(goodsSection, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_2));
            setRowText(goodsSection, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_2));
        }
        if ("1".equals(BSInternal.getInstance().getBusinessType())) {
            setRowText(goodsSection, R.id.tv_add, getString(R.string.yingxiao_bind_title_for_businesstype_1));
            setRowText(goodsSection, R.id.tv_add_tips, getString(R.string.yingxiao_bind_tips_for_businesstype_1));
        }
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        // Replaces the goods shop list and puts its first entry into the coupon view's second shop
        // slot, so the list must hold at least one shop.
        this.shopList = shopList;
        sendCouponView.setSecondShopInfo(shopList.get(0));
        refreshShopSummaryView(shopList);
    }

    @Override
    public void showCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> data) {
        // Shows the category tree the presenter loaded.
        SelectGoodsCategoryDialog.newInstance(data).show(getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public CropImage.ActivityBuilder configureCropper(CropImage.ActivityBuilder activityBuilder) {
        // When the brand, model or manufacturer string matches the check, the cropper uses a
        // 9998:9999 aspect ratio; every other device gets exactly 1:1.
        if (Build.BRAND.contains("HUAWEI") || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI")) {
            activityBuilder.setAspectRatio(9998, 9999);
        } else {
            activityBuilder.setAspectRatio(1, 1);
        }
        return activityBuilder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_group_buying;
    }

    @Override
    public void showErrorDialog() {
        if (networkErrorDialog != null) {
            networkErrorDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void dismissChannelDialog() {
        // dismiss is only called while the dialog is attached, so repeated or early calls do
        // nothing.
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
    }

    @Override
    public void showChannelDialog() {
        // The dialog shows the request's dialog goods name. The first choice asks the presenter to
        // pick goods from the channel and the second to change the linked goods; each then closes
        // the dialog.
        channelDialog = SelectChannelDialog.newInstance(mPresenter.getRequest().getDialog_goods_name(), new ChannelDialogCallback() {
            @Override
            public void onSelectFirst() {
                mPresenter.selectGoodsFromChannel();
                channelDialog.dismiss();
            }

            @Override
            public void onSelectSecond() {
                mPresenter.changeRelatedGoods();
                channelDialog.dismiss();
            }

            @Override
            public void onClose(SelectChannelDialog dialog) {
                dialog.dismiss();
                // Closing the channel dialog also ends the activity.
                finishActivity();
            }
        });
        channelDialog.show(getSupportFragmentManager(), null);
    }

    // Passes false to the presenter's submit; the save button calls this.
    public void saveActivity() {
        mPresenter.submit(false);
    }

    @Override
    public void applyConfigRules(ConfigInfoResponse c) {
        Iterator<String> iterator = c.getUseCoupon().iterator();
        String useCouponRules = "";
        while (iterator.hasNext()) {
            useCouponRules += iterator.next() + "\r\n";
        }
        useCouponView.setRules(useCouponRules);

        Iterator<String> shareDes = c.getSharedes().iterator();
        String shareRules = "";
        while (shareDes.hasNext()) {
            shareRules += shareDes.next() + "\r\n";
        }
        shareEarnView.setRules(shareRules);

        Iterator<String> cancelDes = c.getCanceldes().iterator();
        String cancelRules = "";
        while (cancelDes.hasNext()) {
            cancelRules += cancelDes.next() + "\r\n";
        }
        cancelOrderView.setRules(cancelRules);
    }

    @Override
    public void addSharePic(BBSSharePicEntry data) {
        // Upload work is left entirely to the presenter.
        mPresenter.uploadSharePic(data);
    }

    @Override
    public void updateTypeView(int type) {
        // Type 3 shows the participation-condition row with fixed texts and changes the title bar;
        // every other type hides that row.
        if (type == 3) {
            typeOneRow.setVisibility(View.VISIBLE);
            setRowText(participantRow, R.id.tv_left, "\u53c2\u4e0e\u6761\u4ef6");
            setRowText(participantRow, R.id.tv_middle, "\u4ec5\u9650\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u65b0\u7528\u6237");
            setTitle("\u521b\u5efa\u65b0\u5ba2\u62fc\u56e2\u6d3b\u52a8");
        } else {
            typeOneRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPicAdapter(List<BBSSharePicEntry> pictures) {
        // Builds a fresh adapter on every call and shows the pictures in a horizontal list. The
        // adapter keeps the list reference it is given, so deletions in the adapter change that
        // same list.
        picAdapter = new PicAdapter(this);
        picAdapter.setData(pictures);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picRecyclerView.setLayoutManager(layoutManager);
        picRecyclerView.setAdapter(picAdapter);
    }

    @Override
    public void setGroupBuyingDetail(String richText) {
        // Both an empty string and "[]" count as no detail content, so the row text is cleared.
        if (TextUtils.isEmpty(richText) || "[]".equals(richText)) {
            setRowText(detailRow, R.id.tv_right, "");
        } else {
            setRowText(detailRow, R.id.tv_right, "\u5df2\u7f16\u8f91\u5185\u5bb9");
        }
    }

    @Override
    public void setTitle(String title) {
        // Rebuilds the title bar with the given title and a back action.
        TitleBarHelper.setupTitleBarBackPress(
                titleBar, this, title, null, true);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        ToastUtils2.show(mContext, msg);
        finishActivity();
    }

    @Override
    public void refreshData() {
        // A refresh asks the presenter to add related goods again.
        mPresenter.addRelatedGoods();
    }

    @Override
    public boolean validateForm() {
        if (TextUtils.isEmpty(goodsPriceRow.<EditText>findViewById(R.id.et_input).getText())) {
            showToast("\u8bf7\u8f93\u5165\u5546\u54c1\u539f\u4ef7");
            return false;
        }
        if (TextUtils.isEmpty(groupPriceRow.<EditText>findViewById(R.id.et_input).getText())) {
            showToast("\u8bf7\u8f93\u5165\u62fc\u56e2\u4ef7");
            return false;
        }
        // Type 4 does not require a maximum quantity; onCreate hides that row for type 4.
        if (mPresenter.getRequest().getType() != 4 && TextUtils.isEmpty(maxQuantityRow.<EditText>findViewById(R.id.et_input).getText())) {
            showToast("\u8bf7\u8f93\u5165\u6d3b\u52a8\u5546\u54c1\u6700\u5927\u552e\u5356\u6570");
            return false;
        }
        if (TextUtils.isEmpty(goodsNameRow.<EditText>findViewById(R.id.et_input).getText())) {
            showToast("\u8bf7\u8f93\u5165\u5546\u54c1\u540d\u79f0");
            return false;
        }
        // A null adapter and an empty one are both treated as no picture.
        if (picAdapter == null || picAdapter.getItemCount() == 0) {
            showToast("\u8bf7\u4e0a\u4f20\u5546\u54c1\u56fe\u7247");
            return false;
        }
        // Only the picked time in tv_right counts; the create-mode hint lives in tv_middle and
        // does not pass this check.
        if (TextUtils.isEmpty(startTimeRow.<TextView>findViewById(R.id.tv_right).getText())) {
            showToast("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
            return false;
        }
        if (TextUtils.isEmpty(endTimeRow.<TextView>findViewById(R.id.tv_right).getText())) {
            showToast("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
            return false;
        }
        // Group size and per-user limit are required for every type except 4, which uses the
        // threshold and limit rows instead.
        if (mPresenter.getRequest().getType() != 4) {
            if (TextUtils.isEmpty(groupSizeRow.<EditText>findViewById(R.id.et_input).getText())) {
                showToast("\u8bf7\u8f93\u5165\u6210\u56e2\u4eba\u6570");
                return false;
            }
            if (TextUtils.isEmpty(perUserLimitRow.<EditText>findViewById(R.id.et_input).getText())) {
                showToast("\u8bf7\u8f93\u5165\u6700\u5927\u53c2\u56e2\u6570");
                return false;
            }
        }

        if (mPresenter.getRequest().getType() == 4) {
            if (TextUtils.isEmpty(groupThresholdRow.<EditText>findViewById(R.id.et_input).getText())) {
                showToast("\u8bf7\u8f93\u5165\u6210\u56e2\u95e8\u69db\u6570\u91cf");
                return false;
            }
            // The threshold is compared as a BigDecimal: "1" is rejected and "2" passes.
            if (new BigDecimal(groupThresholdRow.<EditText>findViewById(R.id.et_input).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("\u6210\u56e2\u95e8\u69db\u6570\u91cf\u4e0d\u53ef\u4ee5\u5c0f\u4e8e2");
                return false;
            }


            if (TextUtils.isEmpty(groupLimitRow.<EditText>findViewById(R.id.et_input).getText())) {
                showToast("\u8bf7\u8f93\u5165\u56e2\u8d2d\u6570\u91cf\u4e0a\u9650");
                return false;
            }
            if (new BigDecimal(groupLimitRow.<EditText>findViewById(R.id.et_input).getText().toString()).compareTo(new BigDecimal("2")) < 0) {
                showToast("\u56e2\u8d2d\u4e0a\u9650\u6570\u91cf\u4e0d\u53ef\u4ee5\u5c0f\u4e8e2");
                return false;
            }


            // The threshold may not exceed the limit: threshold 5 with limit 3 is rejected, while
            // 3 with 3 passes.
            if (new BigDecimal(groupThresholdRow.<EditText>findViewById(R.id.et_input).getText().toString())
                    .compareTo(new BigDecimal(groupLimitRow.<EditText>findViewById(R.id.et_input).getText().toString())) > 0) {
                showToast("\u56e2\u8d2d\u4e0a\u9650\u987b\u4e0d\u5c11\u4e8e\u6210\u56e2\u95e8\u69db");
                return false;
            }


            if (TextUtils.isEmpty(perUserBuyRow.<EditText>findViewById(R.id.et_input).getText())) {
                showToast("\u8bf7\u8f93\u5165\u6bcf\u4eba\u6700\u591a\u8d2d\u4e70");
                return false;
            }
        }

        // The list defaults to empty, so for a service type other than 2 or 3 no store can be
        // selected and the store check below fails.
        ArrayList<ShopInfo> sh = new ArrayList<>();
        if (mPresenter.getServiceType() == 2) {
            sh = shopList;
        }else if (mPresenter.getServiceType() == 3) {
            sh = serviceShopList;
        }

        ArrayList<String> shopIds = new ArrayList<>();
        // Only selected shops contribute their store id, in list order.
        for (ShopInfo shopInfo : sh) {
            if (shopInfo.isSelect()) {
                shopIds.add(shopInfo.getStoreid());
            }
        }
        if (shopIds.isEmpty()) {
            showToast("\u8bf7\u9009\u62e9\u95e8\u5e97");
            return false;
        }
        // The selected ids are written into the request before the pickup checks run.
        mPresenter.getRequest().getExtend().setStore_list(shopIds);

        if (TextUtils.isEmpty(pickupStartText.getText())) {
            showToast("\u8bf7\u9009\u62e9\u63d0\u8d27\u5f00\u59cb\u65f6\u95f4");
            return false;
        }
        if (TextUtils.isEmpty(pickupEndText.getText())) {
            showToast("\u8bf7\u9009\u62e9\u63d0\u8d27\u7ed3\u675f\u65f6\u95f4");
            return false;
        }

        // The coupon flag is 2 when the use-coupon switch is on and 1 when it is off.
        if (useCouponView.isOpen()) {
            mPresenter.getRequest().setUse_coupon_flag(2);
        } else {
            mPresenter.getRequest().setUse_coupon_flag(1);
        }

        if (shareEarnView.isOpen()) {
            // An open share-earn block needs a non-zero commission.
            if (shareEarnView.getMoney() == 0) {
                showToast("\u8bf7\u8f93\u5165\u4f63\u91d1\u91d1\u989d");
                return false;
            }
            // The commission is in the smallest unit, so the group price text is multiplied by 100
            // before comparing. With a price of "19.9" the limit is 1990: a commission of 1990 or
            // more is rejected and 1989 passes.
            if (new BigDecimal(shareEarnView.getMoney()).compareTo(
                    new BigDecimal(((EditText) groupPriceRow.findViewById(R.id.et_input)).getText().toString()).multiply(new BigDecimal(100))) >= 0) {
                showToast("\u4f63\u91d1\u91d1\u989d\u4e0d\u80fd\u5927\u4e8e\u62fc\u56e2\u4ef7");
                return false;
            } else {
                mPresenter.getRequest().getExtend().setShare_key_enable(true);
                // The share type string is parsed to an int. Type "5" fills three separate
                // amounts, and every other type stores the single commission value.
                mPresenter.getRequest().getExtend().setShare_key_type(Integer.valueOf(shareEarnView.getType()));
                if (TextUtils.equals(shareEarnView.getType(), "5")) {
                    mPresenter.getRequest().getExtend().setCom(shareEarnView.getFirstEarn());
                    mPresenter.getRequest().getExtend().setEnrol_amount(shareEarnView.getSecondEarn());
                    mPresenter.getRequest().getExtend().setRecruit_amount(shareEarnView.getThirdEarn());
                } else {
                    mPresenter.getRequest().getExtend().setCom(shareEarnView.getMoney());
                }
            }
        } else {
            mPresenter.getRequest().getExtend().setShare_key_enable(false);
        }

        if (cancelOrderView.isOpen()) {
            // The refund flag is 1 when the cancel-order switch is on and 0 when it is off.
            mPresenter.getRequest().setRefund_flag(1);
        } else {
            mPresenter.getRequest().setRefund_flag(0);
        }

        mPresenter.getRequest().setDelivery_type(deliveryType);

        // An open invite block needs invite data with a QR url, which arrives through
        // SaveInviteDataEvent.
        if (inviteDataView.isOpen()) {
            InviteData data = mPresenter.getRequest().getExtend().getInvite_data();
            if (data == null || TextUtils.isEmpty(data.getQr_url())) {
                showToast("\u8bf7\u4e0a\u4f20\u7fa4\u4e8c\u7ef4\u7801");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onHintMessage(String msg) {
    }

    // ── Click handlers ──

    private void onAddGoodsClick(View v) {
        mPresenter.addRelatedGoods();
    }

    private void onChangeGoodsClick(View v) {
        mPresenter.changeRelatedGoods();
    }

    private void onAddPicClick(View v) {
        mPresenter.addPicture();
    }

    // Receives the Unit that RxView click streams emit and opens the recommendation editor.
    private void onRecommendClick(Unit unit) throws Exception {
        openRecommendEditor();
    }

    private void onDetailClick(Unit unit) throws Exception {
        mPresenter.editGoodsDetail();
    }

    private void onServiceTagClick(View v) {
        // Copies the current tags into a new list for the bundle; missing tags are sent as an
        // empty list.
        ArrayList<TagDataBean> resultList = new ArrayList<>();
        if (mPresenter.getRequest().getExtend().getTag_data() != null) {
            resultList.addAll(mPresenter.getRequest().getExtend().getTag_data());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("tag_data", resultList);
        Router.getInstance().build("tag_list")
                .with(bundle)
                .navigation(mContext);
    }

    // Each picker click hides the keyboard, sets pickerTarget and sets the columns: year, month,
    // day, hour and minute here, with no seconds. The picker is then rebuilt, because a column
    // change only takes effect in the next build.
    private void onStartTimeClick(View v) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerTarget = 3;
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    private void onEndTimeClick(View v) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerTarget = 2;
        timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    // The pickup handlers show date-only columns, since the callback itself adds the time of day.
    private void onStartPickerClick(View v) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerTarget = 0;
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    private void onEndPickerClick(View v) {
        DeviceUtil.hideSoftInput(getWindow().getDecorView());
        pickerTarget = 1;
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePicker = timePickerBuilder.build();
        timePicker.show();
    }

    private void onPieceTogetherChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggle writes the request, and the response too when it has an extend block.
        mPresenter.getRequest().getExtend().setPiece_together(isChecked);
        if (mPresenter.getResponse() != null && mPresenter.getResponse().getExtend() != null) {
            mPresenter.getResponse().getExtend().setPiece_together(isChecked);
        }
    }

    private void onAutoGroupChanged(CompoundButton buttonView, boolean isChecked) {
        mPresenter.getRequest().getExtend().setAuto_join(isChecked);
        if (mPresenter.getResponse() != null && mPresenter.getResponse().getExtend() != null) {
            mPresenter.getResponse().getExtend().setAuto_join(isChecked);
        }
    }

    private void onDisplayChanged(CompoundButton buttonView, boolean isChecked) {
        // Display is 1 when on and 2 when off, stored as a long in the request and as a string in
        // the response.
        mPresenter.getRequest().setDisplay(isChecked ? 1L : 2L);
        if (mPresenter.getResponse() != null) {
            mPresenter.getResponse().setDisplay(isChecked ? "1" : "2");
        }
    }

    private void onRobotGroupChanged(CompoundButton buttonView, boolean isChecked) {
        // The robot toggle writes the same auto_join flag as the auto-join toggle.
        mPresenter.getRequest().getExtend().setAuto_join(isChecked);
        if (mPresenter.getResponse() != null && mPresenter.getResponse().getExtend() != null) {
            mPresenter.getResponse().getExtend().setAuto_join(isChecked);
        }
    }

    // ── Navigation ──

    private void openRecommendEditor() {
        Bundle bundle = new Bundle();
        // The recommendation data may be null; the editor's result comes back through
        // SaveRecommendDataEvent.
        bundle.putParcelable("recommend_data", mPresenter.getRequest().getExtend().getRecommend_data());
        Router.getInstance().build("recommend_data")
                .with(bundle)
                .navigation(GroupBuyingActivity.this);
    }

    // ── Date formatting ──

    private String formatDateTime(Date date) {
        // A new formatter is made on every call and uses the default locale and time zone; the
        // pattern gives minutes and no seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private String formatCompactDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    // Milliseconds of the last pick: selectedTime holds the activity start or end time, and
    // buyStartTime and buyEndTime hold the pickup bounds.
    public long selectedTime;
    public long buyStartTime;
    public long buyEndTime;

    // ── Time picker ──

    private void initTimePicker() {
        // Calendar.set with year, month and day keeps the current time of day, so the earliest
        // pickable moment is now.
        final Calendar minDate = Calendar.getInstance();
        minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        final Calendar maxDate = Calendar.getInstance();
        maxDate.set(2100, 12, 31);
        timePickerBuilder = new com.bigkoo.pickerview.builder.TimePickerBuilder(
                this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                // Seconds are zeroed so the activity times stored are whole minutes.
                date.setSeconds(0);
                if (pickerTarget == 0) {
                    pickupStartText.setText(formatDate(date));
                    // The pickup start is the chosen day at 00:00:00, turned into seconds and
                    // written to both request and response extend.
                    buyStartTime = DateUtils.parseDateTime(formatDate(date) + " 00:00:00").getTime();
                    mPresenter.getRequest().getExtend().setBuy_start_time(buyStartTime / 1000);
                    if (mPresenter.getResponse() != null && mPresenter.getResponse().getExtend() != null) {
                        mPresenter.getResponse().getExtend().setBuy_start_time(buyStartTime / 1000);
                    }
                } else if (pickerTarget == 1) {
                    pickupEndText.setText(formatDate(date));
                    // The pickup end is the chosen day at 23:59:59, so the whole last day is
                    // included.
                    buyEndTime = DateUtils.parseDateTime(formatDate(date) + " 23:59:59").getTime();
                    mPresenter.getRequest().getExtend().setBuy_end_time(buyEndTime / 1000);
                    if (mPresenter.getResponse() != null && mPresenter.getResponse().getExtend() != null) {
                        mPresenter.getResponse().getExtend().setBuy_end_time(buyEndTime / 1000);
                    }
                } else if (pickerTarget == 2) {
                    // Targets 2 and 3 show the pick with minutes and store it in seconds, for
                    // example a pick of 1 700 000 000 000 ms is stored as 1 700 000 000.
                    setRowText(endTimeRow, R.id.tv_right, formatDateTime(date));
                    selectedTime = date.getTime();
                    mPresenter.getRequest().setEnd_time(selectedTime / 1000);
                    if (mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setEnd_time(selectedTime / 1000);
                    }
                } else if (pickerTarget == 3) {
                    setRowText(startTimeRow, R.id.tv_right, formatDateTime(date));
                    selectedTime = date.getTime();
                    mPresenter.getRequest().setStart_time(selectedTime / 1000);
                    if( mPresenter.getResponse() != null) {
                        mPresenter.getResponse().setStart_time(selectedTime / 1000);
                    }
                }
            }
        })
                .setDate(minDate)
                .setRangeDate(minDate, maxDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the current wheel values to onTimeSelect before
                                // the picker closes.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, pickerTarget == 2, pickerTarget == 2, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private void updateTagSummary(List<TagDataBean> resultList) {
        // Shows the number of chosen tags, or clears the text when there are none.
        if (resultList != null && resultList.size() > 0) {
            setRowText(serviceRow, R.id.tv_right, String.format("\u5df2\u9009%s\u9879", resultList.size()));
        } else {
            setRowText(serviceRow, R.id.tv_right, "");
        }
    }

    private void updateRecommendRow(RecommendData recommendData) {
        // The recommendation counts as edited when any of avatar, text or video is non-empty.
        if (recommendData != null && (!TextUtils.isEmpty(recommendData.getAvatar())
                || !TextUtils.isEmpty(recommendData.getText())
                || !TextUtils.isEmpty(recommendData.getVideo()))) {
            setRowText(recommendRow, R.id.tv_right, "\u5df2\u7f16\u8f91\u5185\u5bb9");
        } else {
            setRowText(recommendRow, R.id.tv_right, "");
        }
    }

    private void showNetworkErrorDialog() {
        // Only builds the dialog; showErrorDialog shows it later. Confirm closes the activity and
        // cancel does nothing.
        networkErrorDialog = BaseConfirmDialog.createMessageWithCancel("\u7f51\u7edc\u9519\u8bef", false, false, new CancelCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras. An absent or empty activity_id means a new activity and
        // opens product preselection with specs hidden.
        activityId = getIntent().getExtras().getString("activity_id");
        if (TextUtils.isEmpty(activityId)) {
            Router.getInstance().build("prechoiceproduct")
                    .withBoolean("isshowspecs", false)
                    .navigation(mContext);
        }

        // Bind section views
        titleBar = findViewById(R.id.title_bar);
        contentLayout = findViewById(R.id.ll_content);
        goodsSection = findViewById(R.id.ll_section0);
        activitySection = findViewById(R.id.ll_section1);
        activityInfoSection = findViewById(R.id.ll_section2);
        ruleSection = findViewById(R.id.ll_section3);
        groupRuleSection = findViewById(R.id.ll_section3_1);
        shopScopeSection = findViewById(R.id.ll_section4);

        // Activity name row
        goodsNameRow = findViewById(R.id.ll_line_spmc);

        // Section 1 rows
        goodsPicRow = findViewById(R.id.ll_line_sptp);
        picRecyclerView = findViewById(R.id.rv_pic_list);
        goodsPriceRow = findViewById(R.id.ll_line_spyj);
        groupPriceRow = findViewById(R.id.ll_line_ptj);
        isShowRow = findViewById(R.id.ll_line_isshow);
        recommendRow = findViewById(R.id.ll_line_dztj);
        detailRow = findViewById(R.id.ll_line_twxq);
        maxQuantityRow = findViewById(R.id.ll_line_zdsms);
        serviceRow = findViewById(R.id.ll_line_fwts);

        // Section 2 rows
        startTimeRow = findViewById(R.id.ll_line_kssj);
        endTimeRow = findViewById(R.id.ll_line_jssj);
        validPeriodRow = findViewById(R.id.ll_line_ptyxq);
        groupSizeRow = findViewById(R.id.ll_line_ctrs);
        groupThresholdRow = findViewById(R.id.ll_line_ctmk);
        groupLimitRow = findViewById(R.id.ll_line_tgsx);
        perUserLimitRow = findViewById(R.id.ll_line_zdcts);
        perUserBuyRow = findViewById(R.id.ll_line_mrzugm);

        pieceTogetherRow = findViewById(R.id.ll_line_sfkqct);
        robotRow = findViewById(R.id.ll_line_tjjqrct);
        autoGroupRow = findViewById(R.id.ll_line_sfzdct);
        autoGroupDividerRow = findViewById(R.id.ll_line_sfzdct_divider);
        publicShowRow = findViewById(R.id.ll_line_sfsyzs);

        // Participation condition rows
        typeOneRow = findViewById(R.id.ll_type_1);
        participantRow = findViewById(R.id.ll_line_cytj);

        descRow = findViewById(R.id.ll_line_hdsm);

        // Section 4 rows
        pickupShopRow = findViewById(R.id.ll_line_thmd);
        pickupTimeRow = findViewById(R.id.ll_line_thsj);
        pickupStartText = findViewById(R.id.tv_right1);
        pickupEndText = findViewById(R.id.tv_right2);

        // Other views
        collapseText = findViewById(R.id.shouqi);
        expandText = findViewById(R.id.zhankai);
        settingLayout = findViewById(R.id.setting_layout);
        deliveryTypeText = findViewById(R.id.tihuo_type);
        useCouponView = findViewById(R.id.useCouponView);
        sendCouponView = findViewById(R.id.sendCouponView);
        shareEarnView = findViewById(R.id.shareEarnView);
        inviteDataView = findViewById(R.id.inviteDataView);
        cancelOrderView = findViewById(R.id.cancelOrderView);
        xrtLayout = findViewById(R.id.ll_xrt);
        cjtLayout = findViewById(R.id.ll_cjt);
        saveButton = findViewById(R.id.tv_save);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveActivity();
            }
        });

        // Handles picking and uploading images; it receives every result in onActivityResult and
        // is released in onDestroy.
        batchImageUtils = new BatchImageUtils(this, this, this);
        batchImageUtils.init();

        // Subscribers are registered before the presenter starts loading, so events sent while it
        // loads are caught.
        EventBusHelper.register(this);
        initView();
        // The shop list and config rules arrive later through onShopListLoaded and
        // applyConfigRules.
        mPresenter.getShopList();
        mPresenter.getConfigInfo();
        mPresenter.setBundle(getIntent().getExtras());
        StatusBarUtil.setStatusBar(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "\u521b\u5efa\u62fc\u56e2\u6d3b\u52a8", null, true);
        initTimePicker();
        // Builds the network error dialog now so that showErrorDialog has one to show.
        showNetworkErrorDialog();

        bindSections();

        // Type 1 shows a notice dialog whose buttons only close it.
        if (mPresenter.getRequest().getType() == 1) {
            BaseConfirmDialog d = BaseConfirmDialog.createMessageFull("\u5728\u7ebf\u4ed8\u6d3b\u52a8\u7684\u7528\u6237\u53c2\u4e0e\u53ca\u5230\u5e97\u4f7f\u7528\u7387\u8fdc\u9ad8\u4e8e\u5230\u5e97\u4ed8\uff0c\u5728\u7ebf\u652f\u4ed8\u66f4\u4fbf\u6377\u3002\u5f53\u524d\u5230\u5e97\u4ed8\u5de5\u5177\u5c06\u5728\u8fd1\u671f\u4e0b\u7ebf\uff0c\u63a8\u8350\u4f7f\u7528\u5728\u7ebf\u4ed8\u5de5\u5177", false, false, "", "\u6211\u77e5\u9053\u4e86", new CancelCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                }
            });
            d.show(getSupportFragmentManager(), null);
        }

        // The block shown first is the one for other types; type 4 swaps it for the second block
        // below.
        xrtLayout.setVisibility(View.VISIBLE);
        cjtLayout.setVisibility(View.GONE);

        // Type 1 has no coupon-giving block.
        if (TextUtils.equals("" + mPresenter.getRequest().getType(), "1")) {
            sendCouponView.setVisibility(View.GONE);
        }
        // Type 4 hides the maximum quantity row, which matches validateForm skipping that field
        // for type 4.
        if (TextUtils.equals("" + mPresenter.getRequest().getType(), "4")) {
            xrtLayout.setVisibility(View.GONE);
            cjtLayout.setVisibility(View.VISIBLE);
            maxQuantityRow.setVisibility(View.GONE);
            isShowRow.setVisibility(View.GONE);
        }
    }

    @Override
    public GroupBuyingPresenter createPresenter() {
        return new GroupBuyingPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 carries rich text from the detail editor in the "data" extra; a null
        // intent skips that step.
        if (data != null) {
            if (requestCode == 5) {
                String richStr = data.getStringExtra("data");
                mPresenter.setRichText(richStr);
            }
        }
        // Every result, including those with null data, is passed on so the image helper sees its
        // own pick and crop results.
        batchImageUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    // Empty base, so each watcher below overrides only afterTextChanged.
    public class NoOpTextWatcher implements TextWatcher {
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

    private class GoodsNameWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            // The name is mirrored into the response when editing.
            mPresenter.getRequest().setGoods_name(s.toString());
            if (mPresenter.getResponse() != null) {
                mPresenter.getResponse().setGoods_name(s.toString());
            }
        }
    }

    // Prices are stored in the smallest unit, the entered value moved two decimal places. For
    // example, "19.9" becomes 1990. The request stores an int and the response stores a long.
    // Empty text or a lone "." leaves the previous value unchanged.
    private class OriginalPriceWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s) && !".".equals(s.toString().trim())) {
                mPresenter.getRequest().setOriginal_price(new BigDecimal(s.toString().trim()).movePointRight(2).intValue());
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setOriginal_price(new BigDecimal(s.toString().trim()).movePointRight(2).longValue());
                }
            }
        }
    }

    private class FloorPriceWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s) && !".".equals(s.toString().trim())) {
                mPresenter.getRequest().setFloor_price(new BigDecimal(s.toString().trim()).movePointRight(2).intValue());
                if (mPresenter.getResponse() != null) {
                    mPresenter.getResponse().setFloor_price(new BigDecimal(s.toString().trim()).movePointRight(2).longValue());
                }
            }
        }
    }

    // Empty text leaves the previous value unchanged, as for the prices. The response copy keeps
    // the string form.
    private class GoodsStockWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // Integer.valueOf needs digits only, which the number input type provides; a value
            // beyond int range throws NumberFormatException.
            mPresenter.getRequest().setGoods_stock(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setGoods_stock(s.toString());
            }
        }
    }

    private class UserNumWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // The group size is an int in the request and a string in the response.
            mPresenter.getRequest().setUser_num(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setUser_num(s.toString());
            }
        }
    }

    private class FloorGoodsStockWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // Threshold and limit feed the type 4 checks in validateForm.
            mPresenter.getRequest().setFloor_goods_stock(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setFloor_goods_stock(s.toString());
            }
        }
    }

    private class CeilingGoodsStockWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            mPresenter.getRequest().setCeiling_goods_stock(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setCeiling_goods_stock(s.toString());
            }
        }
    }

    private class UserGoodsLimitWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            mPresenter.getRequest().setUser_goods_limit(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setUser_goods_limit(s.toString());
            }
        }
    }

    private class PresetNumberWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // Fed from the per-user limit field, so preset_number always follows user_goods_limit
            // there.
            mPresenter.getRequest().setPreset_number(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setPreset_number(s.toString());
            }
        }
    }

    private class PerUserBuyLimitWatcher extends NoOpTextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) return;
            // Writes the same field as UserGoodsLimitWatcher, so whichever field was edited last
            // decides the stored limit.
            mPresenter.getRequest().setUser_goods_limit(Integer.valueOf(s.toString()));
            if( mPresenter.getResponse() != null) {
                mPresenter.getResponse().setUser_goods_limit(s.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry into onResume to Monitor with the class name and the refer url from the
        // intent, or null when there is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,
                "com.quarinex.decoration.marketing.activity.GroupBuyingActivity",
                "com.quarinex.decoration.marketing.activity.GroupBuyingActivity",
                "onResume", false, new Object[0], null, void.class, 0, null, null, "",
                null, null, null, referUrl);
    }

    // ── RecyclerView Adapter ──

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView shareImage;
        public TextView uploadStatusText;
        public ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            // Holds the image, the upload status label and the delete button of one picture item.
            shareImage = itemView.findViewById(R.id.share_pic);
            uploadStatusText = itemView.findViewById(R.id.tv_upload_status);
            deleteButton = itemView.findViewById(R.id.share_pic_del);
        }
    }

    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<BBSSharePicEntry> pictures;
        private LayoutInflater inflater;

        public PicAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public void setData(List<BBSSharePicEntry> pictures) {
            this.pictures = pictures;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.decoration_yingxiao_pic_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PicViewHolder vh = (PicViewHolder) holder;
            final BBSSharePicEntry entity = this.pictures.get(position);
            // A local raw uri wins; with none, the uploaded web url is loaded.
            String uri = entity.rawUri != null ? entity.rawUri.toString() : "";
            if (TextUtils.isEmpty(uri)) {
                uri = entity.picWebUrl;
            }
            com.bumptech.glide.Glide.with(mContext)
                    .load(uri).placeholder(R.drawable.ls_default_icon)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).centerCrop()
                    .into(vh.shareImage);
            vh.deleteButton.setVisibility(View.VISIBLE);
            vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry from the shared list and redraws all rows; the list given
                    // to setData loses the entry too.
                    pictures.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.pictures.size();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        // Removes the first coupon whose c_bmd5 matches, from couponList and then from
        // ticket_list. The break after each remove ends the for-each loop before it could throw
        // ConcurrentModificationException.
        if (event != null && event.getInfo() != null) {
            if (couponList != null) {
                for (CouponDetailsInfo info : couponList) {
                    if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                        couponList.remove(info);
                        break;
                    }
                }
            }

            if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
                return;
            }
            for (CouponInRequestInfo info : mPresenter.getRequest().getExtend().getTicket_list()) {
                if (TextUtils.equals(info.getCoupon_code(), event.getInfo().getC_bmd5())) {
                    mPresenter.getRequest().getExtend().getTicket_list().remove(info);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> pList = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int i = 0; i < event.getList().size(); i++) {
                boolean isExist = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(i).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    pList.add(event.getList().get(i));
                }
            }
            couponList.addAll(pList);
            if (couponList.size() > 10) {
                pList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    pList.add(couponList.get(i));
                }
                couponList = pList;
                showToast("\u6700\u591a\u53ef\u9009\u62e910\u5f20\u4f18\u60e0\u5238");
            }
            sendCouponView.setData(1, couponList);
        }

        // The request's ticket list is rebuilt from couponList as coupon codes; without a ticket
        // list the coupons stay shown but are not written into the request.
        if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
            return;
        }
        mPresenter.getRequest().getExtend().getTicket_list().clear();
        for (CouponDetailsInfo info : couponList) {
            CouponInRequestInfo requestInfo = new CouponInRequestInfo();
            requestInfo.setCoupon_code(info.getC_bmd5());
            mPresenter.getRequest().getExtend().getTicket_list().add(requestInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HideProductEvent event) {
        goodsSection.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishEvent event) {
        // Lets other screens close this activity.
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductListEvent event) {
        // Stores the SKU name and picture for the goods card, then lets the presenter bind the
        // rest of the SKU.
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getSkuName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPicUrl());
        mPresenter.bindSkuInfo(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsIdEvent event) {
        // Same as above for a package: its name and picture are stored, then the presenter binds
        // it.
        mPresenter.getRequest().setRel_goods_name(event.getInfo().getPkgName());
        mPresenter.getRequest().setRel_goods_img(event.getInfo().getSkuPic());
        mPresenter.bindPackageInfo(event.getInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSRichTextEvent event) {
        // Rich text from the editor goes to the presenter, as with request code 5 in
        // onActivityResult.
        mPresenter.setRichText(event.getRichString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        // Null or empty lists are ignored, so a failed pick keeps the previous shops.
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }

        shopList = event.getShopList();
        // The first selected shop fills the coupon view's second slot.
        for (ShopInfo info : shopList) {
            if (info.isSelect()) {
                sendCouponView.setSecondShopInfo(info);
                break;
            }
        }

        refreshShopSummaryView(shopList);
    }

    private void refreshShopSummaryView(ArrayList<ShopInfo> shopList) {
        // Walks the list backwards, so the name kept is that of the first selected shop in list
        // order. One selection shows that name, more show the count, and none shows the
        // placeholder.
        String shopStr = "";
        int count = 0;
        for (int i = shopList.size() - 1; i >= 0; i--) {
            if (shopList.get(i).isSelect()) {
                shopStr = shopList.get(i).getStorename();
                count++;
            }
        }
        if (count == 1) {
            setRowText(pickupShopRow, R.id.tv_right, shopStr);
        } else if (count > 1) {
            setRowText(pickupShopRow, R.id.tv_right, "\u5df2\u9009\u62e9" + count + "\u5bb6\u95e8\u5e97");
        } else {
            setRowText(pickupShopRow, R.id.tv_right, "\u8bf7\u9009\u62e9\u95e8\u5e97");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectedEvent event) {
        // Fills the coupon view's first shop slot from the event's name and code.
        if (event == null) return;
        ShopInfo info = new ShopInfo();
        info.setStorename(event.getName());
        info.setStoreid(event.getCode());
        sendCouponView.setFirstShopInfo(info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TicketSendTimeEvent event) {
        // An empty value is ignored. A value equal to the fixed label gives send time 1, and any
        // other value gives 2.
        if (event != null && !TextUtils.isEmpty(event.getValue())) {
            if (TextUtils.equals(event.getValue(), "\u7528\u6237\u62fc\u56e2\u6210\u529f\u540e\u8d60\u9001")) {
                mPresenter.getRequest().getExtend().setTicket_send_time(1);
            } else {
                mPresenter.getRequest().getExtend().setTicket_send_time(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkuSelectEvent event) {
        // Hands the SKU data to the presenter.
        if (event != null && event.getData() != null) {
            mPresenter.applySkuData(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopSelectEvent event) {
        // Hands the shop data to the presenter.
        if (event == null || event.getData() == null) {
            return;
        }
        mPresenter.applyShopData(event.getData());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (event == null) return;
        // A refresh asks the presenter to pick goods from the channel again.
        mPresenter.selectGoodsFromChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) return;
        // Type 1 clears the coupons, and the request's ticket list when it exists; other types
        // change nothing.
        if (event.getType() == 1) {
            couponList.clear();
            if (mPresenter.getRequest().getExtend() == null || mPresenter.getRequest().getExtend().getTicket_list() == null) {
                return;
            }
            mPresenter.getRequest().getExtend().getTicket_list().clear();
        } else if (event.getType() == 2) {
            // Other types leave the coupon list unchanged
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(com.quarinex.decoration.marketing.event.ChooseTagEvent event) {
        if (event == null) return;
        // The result list is cast to ArrayList to fit the setter; it is mirrored into the response
        // and the tag count is redrawn.
        mPresenter.getRequest().getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        if (mPresenter.getResponse() != null && mPresenter.getResponse().getExtend() != null) {
            mPresenter.getResponse().getExtend().setTag_data((ArrayList<TagDataBean>) event.getResultList());
        }
        updateTagSummary(event.getResultList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveRecommendDataEvent event) {
        if (event == null) return;
        // Stores the recommendation, which may be null, and redraws the row's edited mark.
        RecommendData recommendData = event.getRecommendData();
        mPresenter.getRequest().getExtend().setRecommend_data(recommendData);
        updateRecommendRow(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveInviteDataEvent event) {
        if (event == null) return;
        // Stores the invite data and shows it in the invite view.
        InviteData recommendData = event.getRecommendData();
        mPresenter.getRequest().getExtend().setInvite_data(recommendData);
        inviteDataView.setInviteData(recommendData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseInviteDataEvent event) {
        // Clears the invite data in both the request and the view.
        mPresenter.getRequest().getExtend().setInvite_data(null);
        inviteDataView.setInviteData(null);
    }

    @Override
    public void loadShopsFromDetail(SalableMarketingDetail pkgDetailInfo) {
        // Builds a new service shop list from the package's stores, with every store selected; the
        // read-only shop dialog and validateForm use it for service type 3.
        List<SalableMarketingDetail.UseStoreListBean> useStoreList = pkgDetailInfo.getUseStoreList();
        serviceShopList = new ArrayList<>();
        for (SalableMarketingDetail.UseStoreListBean shop : useStoreList) {
            ShopInfo shopInfo = new ShopInfo();

            shopInfo.setStoreid(shop.getUseStoreCode());
            shopInfo.setStorename(shop.getUseStoreName());
            shopInfo.setSelect(true);

            serviceShopList.add(shopInfo);
        }
    }
}
