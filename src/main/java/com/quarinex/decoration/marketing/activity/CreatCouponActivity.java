/*
 * Runs a screen that creates a new coupon or edits an existing one, depending on whether a coupon
 * id arrives in the intent. In create mode onCreate requests the shop list. In edit mode it
 * requests the coupon details first, and onCouponDetailsLoaded then requests the shop list. When
 * the list arrives, onShopListLoaded calls initView, which wires or fills the form for the current
 * mode. The submit click runs validateForm, then builds CommitCouponInfo or ChangeCouponInfo as
 * JSON for the presenter. The click handler, the shared time picker and the shop adapter share the
 * mode fields, the picked millisecond times and the select flags on the shop list.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.DialogEventListener;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayoutAdapter;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ChangeCouponInfo;
import com.quarinex.decoration.marketing.model.CommitCouponInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.presenter.CreatCouponContract;
import com.quarinex.decoration.marketing.presenter.CreatCouponPresenter;
import com.quarinex.monitor.Monitor;

import app.format.AmountFormatter;
import app.format.DateUtils;
import app.format.ToastUtils2;

import marketingutil.EmojiInputFilter;
import marketingutil.NameInputFilter;
import marketingutil.RangeInputFilter;
import marketingutil.TextInputFilter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import pagetype.PageType;
import constants.MenuConstants;

import route.Route;

/**
 * @desc 新建和修改优惠劵
 */
@Route(path = "createcoupon")
public class CreatCouponActivity extends BSBaseActivity<CreatCouponContract.View, CreatCouponPresenter>
        implements CreatCouponContract.View, View.OnClickListener {

    //0 是满减券 1是无门槛券
    private int couponType = 0;
    //0 时间段，1，天数
    private int validityType = 0;

    //0 开始时间，1.结束时间，2.最晚领券时间
    private int pickTarget = 0;
    /**
     * Share flag, sent as 1 or 0 by both submit paths. The toggle click flips it, and edit mode
     * seeds it from the loaded details.
     */
    private boolean canShare = true;
    /**
     * 0 means the shop list is collapsed with the adapter capped at three rows. 1 means it is
     * expanded, with adapter limit 0, which getCount treats as no cap.
     */
    private int moreExpanded = 0;
    /**
     * 0 for create and 1 for edit, fixed in onCreate. It picks the initView branch, the submit
     * method, the success toast, whether shop rows react to taps, and whether the end-after-start
     * check runs.
     */
    private int editMode;
    private String couponId;
    public TitleBarLayout titleBar;
    public ImageView manjianIcon;
    public ImageView wumenkanIcon;
    public EditText couponName;
    public TextView couponNameLimit;
    public EditText price;
    public RelativeLayout manjianLayout;
    public EditText limitPrice;
    public EditText couponNumber;
    public EditText canReceive;
    public TextView typeTimeView;
    public TextView typeDaysView;
    public RelativeLayout limitTimeLayout;
    public TextView startTimeView;
    public TextView endTimeView;
    public LinearLayout limitDaysLayout;
    public EditText days;
    public TextView lastDayView;
    public ImageView toggleWeichat;
    public EditText explain;
    public TextView activeDescLimit;
    public TextView storeTotal;
    public TextView storeChoice;
    public XLinearLayout shopListView;
    public TextView moreView;
    public TextView creatView;
    public View llChooseAllView,cbChooseAllView;
    /**
     * Set only in edit mode, by onCouponDetailsLoaded, before the shop list is requested, so
     * initView can read it. It stays null in create mode.
     */
    private CouponDetailsInfo couponDetails;
    /**
     * Each ShopInfo's select flag is the only record of which stores are chosen. getCheckCount,
     * isAllChoose and submitCreate all read the flags from this list.
     */
    private ArrayList<ShopInfo> shops = new ArrayList<>();
    private ShopAdapter shopAdapter;
    /**
     * Epoch milliseconds set by onTimeSelect and zero until a time is picked. Edit mode only
     * writes the loaded times as text, so these fields stay zero there.
     */
    public long startTimeMillis;
    public long endTimeMillis;
    public long sendEndTimeMillis;
    /**
     * One picker serves all three time fields. pickTarget, set in onClick just before show,
     * decides which field receives the result.
     */
    private TimePickerView timePicker;
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Read only in create mode. It decides which event onSubmitSuccess posts.
     */
    private String callbackUrl;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_creat_coupon2;
    }

    /**
     * Number of selected shops. refreshChoice writes it into storeChoice, whose "0" text makes
     * validateForm reject the form.
     */
    private int getCheckCount() {
        int count = 0;
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Built once in onCreate. The default and the earliest selectable value are the current time,
     * so past times cannot be chosen in the picker.
     */
    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Routes the date by pickTarget. 0 and 1 also switch the start and end views from
                // placeholder color to the normal text color. The last-day view already got that
                // color in initView.
                if (pickTarget == 0) {
                    startTimeView.setTextColor(Color.parseColor("#333333"));
                    startTimeView.setText(formatDate(date));
                    startTimeMillis = date.getTime();
                } else if (pickTarget == 1) {
                    endTimeView.setTextColor(Color.parseColor("#333333"));
                    endTimeView.setText(formatDate(date));
                    endTimeMillis = date.getTime();
                } else if (pickTarget == 2) {
                    lastDayView.setText(formatDate(date));
                    sendEndTimeMillis = date.getTime();
                }

            }
        }).setDate(calendar)//默认选中时间
                .setRangeDate(calendar, endDate)//设置起始终止时间
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView ivCancel = v.findViewById(R.id.tv_finish);
                        ivCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData is what passes the current wheel value to
                                // onTimeSelect above; dismiss then closes the picker.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).isCyclic(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setDividerColor(getResources().getColor(R.color.line_color)).build();
    }

    /**
     * Uses the default locale and time zone. validateForm parses the last-day text back with the
     * same pattern, so the two patterns must stay identical.
     */
    private String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Expects validateForm to have passed, because the parses below assume non-empty numeric text.
     * It copies the form into CommitCouponInfo and hands the JSON to the presenter.
     */
    private void submitCreate() {
        CommitCouponInfo info = new CommitCouponInfo();
        info.setC_name(couponName.getText().toString());
        // Amounts are sent as integer cents: "12.5" becomes 1250. The float is truncated, not
        // rounded, so an input like "0.29" whose float product lands just under 29 is sent as 28.
        // validateForm rejects empty, non-numeric and non-positive price text before this runs.
        info.setC_amt((int) (Float.valueOf(price.getText().toString()) * 100));
        if (couponType == 0) {
            // Only full-reduction coupons carry a threshold amount. For type 1 the field is left
            // at whatever CommitCouponInfo holds by default.
            info.setC_saleamt((int) (Float.valueOf(limitPrice.getText().toString()) * 100));
        }
        // Sends couponType as-is (0 or 1). Edit mode reads the same field back to restore the type
        // icons.
        info.setC_iscash(couponType);

        // Time-range mode sends c_type 1 with start and end in seconds and zero relative fields.
        // Days mode sends c_type 3 with a validity span and a last-claim time, and zero start and
        // end.
        if (validityType == 0) {
            info.setC_type(1);
            // Milliseconds to whole seconds by integer division before the int cast.
            info.setC_starttime((int) (startTimeMillis / 1000));
            info.setC_endtime((int) (endTimeMillis / 1000));
            info.setC_validtime(0);
            info.setC_sendendtime(0);
        } else {
            info.setC_type(3);
            info.setC_starttime(0);
            info.setC_endtime(0);
            // Days become seconds. For example, 7 days gives 7 * 24 * 3600 = 604800. The 1 to 999
            // input filter keeps the product within int range (999 days = 86,313,600).
            info.setC_validtime(Integer.parseInt(days.getText().toString()) * 24 * 3600);
            info.setC_sendendtime((int) (sendEndTimeMillis / 1000));
        }
        info.setC_delaytime(0);
        info.setC_canshare(canShare ? 1 : 0);
        info.setC_canreceive(1);
        // Non-empty by validateForm. Its input filter set in initView is the 1 to 10000 range.
        info.setC_issuenum(Integer.parseInt(couponNumber.getText().toString()));

        // Joins selected store ids with commas and strips the trailing comma. With ids A and B
        // selected, "A,B," becomes "A,B". No selection gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (ShopInfo shopInfo : shops) {
            if (shopInfo.isSelect()) {
                sb.append(shopInfo.getStoreid());
                sb.append(",");
            }

        }
        info.setC_rangestore(sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
        info.setC_coupondesc(explain.getText().toString());
        // An empty per-person limit is sent as 0. Edit mode shows 0 or empty as the unlimited
        // text.
        if (TextUtils.isEmpty(canReceive.getText().toString())) {
            info.setC_limitnum(0);
        } else {
            info.setC_limitnum(Integer.parseInt(canReceive.getText().toString()));
        }

        info.setC_rangetype(0);
        info.setC_rangegoods("");
        info.setC_creater(BSInternal.getInstance().getLsLoginInfoModel().getName());
        info.setC_iconurl("");
        String json = JSON.toJSONString(info);
        mPresenter.commitCoupon(json);
    }

    /**
     * Sends only the fields edit mode leaves editable: name, share flag, description and issue
     * count, keyed by couponId. Amounts, validity and stores are not resent.
     */
    private void submitChange() {
        ChangeCouponInfo info = new ChangeCouponInfo();
        info.setC_bmd5(couponId);
        info.setC_name(couponName.getText().toString());
        info.setC_canshare(canShare ? 1 : 0);
        info.setC_coupondesc(explain.getText().toString());
        if (TextUtils.isEmpty(couponNumber.getText().toString())) {
            info.setC_issuenum(0);
        } else {
            info.setC_issuenum(Integer.parseInt(couponNumber.getText().toString()));
        }
        info.setC_operator(BSInternal.getInstance().getLsLoginInfoModel().getName());
        info.setC_sceneid(0);

        String json = JSON.toJSONString(info);
        mPresenter.changeCoupon(json);
    }

    /**
     * Without a callback URL it posts a refresh event for the coupon page. Otherwise it posts a
     * menu-add event carrying that URL. It then closes the screen.
     */
    @Override
    public void onSubmitSuccess() {
        ToastUtils2.show(this, editMode == 0 ? "创建成功" : "修改成功");
        if (TextUtils.isEmpty(callbackUrl)) {
            EventBusHelper.post(new LSPageRefreshEvent(PageType.COUPON));
        } else {
            EventBusHelper.post(new LSMenuAddEvent(MenuConstants.COUPON_MENU, callbackUrl));
        }
        finishActivity();
    }

    @Override
    public void showMessage(String s) {
        ToastUtils2.show(this, s);
    }

    @Override
    public CreatCouponPresenter createPresenter() {
        return new CreatCouponPresenter();
    }

    /**
     * Called before each picker is shown so the soft keyboard is closed first. It does nothing
     * when no view has focus or the focused view has no window token.
     */
    public void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //得到InputMethodManager
        if (imm.isActive() && getCurrentFocus() != null) { //如果开启
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); //关闭软键盘
            }
        }
    }

    /**
     * The checks run in on-screen order, and the first failure shows a toast and stops. Each
     * Float/Integer parse relies on the empty check just above it. Outside the price field, text
     * that is not a number, such as a lone ".", throws instead of returning false.
     */
    public boolean validateForm() {
        if (TextUtils.isEmpty(couponName.getText().toString())) {
            showToast("请输入优惠券名称");
            return false;
        }
        if (TextUtils.isEmpty(price.getText().toString())) {
            showToast("请输入优惠金额");
            return false;
        }
        float priceValue;
        try {
            priceValue = Float.valueOf(price.getText().toString());
        } catch (NumberFormatException e) {
            showToast("请输入优惠金额");
            return false;
        }
        if (priceValue <= 0) {
            showToast("优惠券金额需大于0");
            return false;
        }
        if (couponType == 0 && TextUtils.isEmpty(limitPrice.getText().toString())) {
            showToast("请输入满减金额");
            return false;
        }
        // The threshold must not be below the discount. Limit 100 with price 20 passes, limit 10
        // with price 20 fails, and equal values pass because the comparison is strict.
        if (couponType == 0 && Float.valueOf(limitPrice.getText().toString()) <= 0) {
            showToast("满减金额需大于0");
            return false;
        }
        if (couponType == 0 &&
                Float.valueOf(limitPrice.getText().toString()) < Float.valueOf(price.getText().toString())) {
            showToast("满减金额需大于优惠金额");
            return false;
        }
        if (TextUtils.isEmpty(couponNumber.getText().toString())) {
            showToast("请输入券数量");
            return false;
        }
        if (TextUtils.equals(couponNumber.getText().toString(), "0")) {
            showToast("券总量不可少于0");
            return false;
        }
        // Edit mode puts the unlimited text in canReceive, so that text is excluded before
        // Integer.valueOf would be reached.
        if (!TextUtils.isEmpty(canReceive.getText().toString()) && !TextUtils.equals(canReceive.getText().toString(),"不限")&& Integer.valueOf(canReceive.getText().toString()) >
                Integer.valueOf(couponNumber.getText().toString())) {
            showToast("券总量不可小于每人可领取数");
            return false;
        }
        if (validityType == 0) {
            // The time views show placeholder text until a time is picked, so both empty text and
            // placeholder text count as not chosen.
            if (TextUtils.isEmpty(startTimeView.getText().toString()) || TextUtils.equals(startTimeView.getText().toString(), "开始时间")) {
                showToast("请选择优惠券开始时间");
                return false;
            }
            if (TextUtils.isEmpty(endTimeView.getText().toString()) || TextUtils.equals(endTimeView.getText().toString(), "结束时间")) {
                showToast("请选择优惠券结束时间");
                return false;
            }
            // Create mode needs the end strictly after the start. Edit mode skips this check
            // because both millisecond fields stay zero there.
            if (startTimeMillis >= endTimeMillis && editMode == 0) {
                showToast("结束时间不可早于开始时间");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(days.getText().toString())) {
                showToast("请输入有效天数");
                return false;
            }
            if (TextUtils.isEmpty(lastDayView.getText().toString())) {
                showToast("请输入最晚领券日期");
                return false;
            }
            // Parses the displayed last-claim text with the formatDate pattern and requires it to
            // be later than now. A ParseException is only logged, and validation goes on to the
            // store check.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date lastDay = simpleDateFormat.parse(lastDayView.getText().toString());
                Date now = new Date();
                if (lastDay.getTime() <= now.getTime()) {
                    showToast("最晚领券时间必须大于当前时间");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // storeChoice holds the selected-store count written by refreshChoice or initView. "0"
        // means no store is chosen.
        if (TextUtils.equals(storeChoice.getText().toString(), "0")) {
            showToast("请选择门店");
            return false;
        }
        return true;
    }

    /**
     * Replaces the list contents and builds the form. In edit mode couponDetails is already set,
     * because this list is only requested after the details arrive.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> infos) {
        shops.clear();
        shops.addAll(infos);
        initView();
    }

    /**
     * Any way of dismissing the error dialog finishes the activity. The key and show callbacks do
     * nothing.
     */
    @Override
    public void onShopListError(String msg) {
        showErrorDialog("未获取到门店信息", new DialogEventListener() {

            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                finishActivity();
            }
        });

    }

    /**
     * The create branch attaches the type, validity, time and select-all listeners and the input
     * filters. The edit branch fills the form from couponDetails and disables the amount,
     * per-person and days fields. Both branches then set up the name and description counters, the
     * share toggle, the shop adapter and the submit listener. With null details the edit branch
     * returns early and skips all of that shared setup.
     */
    public void initView() {
        if (editMode == 0) {//新增
            manjianIcon.setOnClickListener(this);
            wumenkanIcon.setOnClickListener(this);
            updateTypeIcons();

            price.setFilters(new InputFilter[]{new EmojiInputFilter()});
            price.setTextColor(Color.parseColor("#333333"));

            limitPrice.setFilters(new InputFilter[]{new EmojiInputFilter()});
            limitPrice.setTextColor(Color.parseColor("#333333"));

            couponNumber.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
            couponNumber.setTextColor(Color.parseColor("#333333"));

            canReceive.setFilters(new InputFilter[]{new RangeInputFilter(0, 100)});
            typeTimeView.setOnClickListener(this);
            typeDaysView.setOnClickListener(this);
            updateValidityViews();
            startTimeView.setOnClickListener(this);
            endTimeView.setOnClickListener(this);

            days.setTextColor(Color.parseColor("#333333"));
            days.setFilters(new InputFilter[]{new RangeInputFilter(1, 999)});

            lastDayView.setOnClickListener(this);
            lastDayView.setTextColor(Color.parseColor("#333333"));

            llChooseAllView.setOnClickListener(this);
        } else {//修改
            if (couponDetails == null) {
                return;
            }
            // Restores the type from c_iscash, mirroring what submitCreate sends.
            couponType = couponDetails.getC_iscash();
            updateTypeIcons();
            couponName.setText(couponDetails.getC_name());
            // The counter starts from the loaded name. This setText runs before the watcher below
            // is attached, so the watcher only tracks later edits.
            couponNameLimit.setText(couponDetails.getC_name().length() + "/12");

            price.setEnabled(false);
            price.setText(AmountFormatter.formatLongMoneyOption(couponDetails.getC_amt(), true));
            price.setTextColor(Color.parseColor("#999999"));

            limitPrice.setEnabled(false);
            limitPrice.setText(AmountFormatter.formatLongMoneyOption(couponDetails.getC_saleamt(), true));
            limitPrice.setTextColor(Color.parseColor("#999999"));

            couponNumber.setText(couponDetails.getC_issuenum());
            couponNumber.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});

            canReceive.setEnabled(false);
            // A limit of 0 or empty shows the unlimited text, mirroring submitCreate, which sends
            // 0 for an empty limit.
            if(TextUtils.isEmpty(couponDetails.getC_limitnum())
                    ||TextUtils.equals(couponDetails.getC_limitnum(),"0")){
                canReceive.setText("不限");
            }else {
                canReceive.setText(couponDetails.getC_limitnum() );
            }

            canReceive.setTextColor(Color.parseColor("#999999"));

            // Both times positive means time-range mode, otherwise days mode. This mirrors
            // submitCreate, which sends zero start and end times for days mode.
            if (couponDetails.getC_starttime() > 0 && couponDetails.getC_endtime() > 0) {
                validityType = 0;
            } else {
                validityType = 1;
            }
            updateValidityViews();
            if (couponDetails.getC_starttime() > 0 && couponDetails.getC_endtime() > 0) {
                // Stored seconds are multiplied by 1000 to get milliseconds for display.
                startTimeView.setText(DateUtils.formatDateTime(couponDetails.getC_starttime() * 1000));
                endTimeView.setText(DateUtils.formatDateTime(couponDetails.getC_endtime() * 1000));
                startTimeView.setTextColor(Color.parseColor("#999999"));
                endTimeView.setTextColor(Color.parseColor("#999999"));
            }
            days.setEnabled(false);
            if (couponDetails.getC_validtime() > 0) {
                // Seconds back to whole days: 604800 / 24 / 3600 = 7. A span that is not a whole
                // number of days is truncated.
                days.setText(couponDetails.getC_validtime() / 24 / 3600 + "");
                days.setTextColor(Color.parseColor("#999999"));
            }
            if (couponDetails.getC_sendendtime() > 0) {
                lastDayView.setText(DateUtils.formatDateTime(couponDetails.getC_sendendtime() * 1000));
                lastDayView.setTextColor(Color.parseColor("#999999"));
            }

            explain.setText(couponDetails.getC_coupondesc());
            activeDescLimit.setText(couponDetails.getC_coupondesc().length() + "/120");
            // Any nonzero value counts as shareable.
            canShare = couponDetails.getC_canshare() == 0 ? false : true;
            if (canShare) {
                toggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_open);
            } else {
                toggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_close);
            }

            // Marks every shop whose id appears in the comma-separated store string and counts the
            // matches. Ids with no matching shop are ignored, and a repeated id would be counted
            // twice.
            int checkCount = 0;
            if (!TextUtils.isEmpty(couponDetails.getC_storeid())) {
                String[] storeStr = couponDetails.getC_storeid().split(",");

                for (int i = 0; i < storeStr.length; i++) {
                    for (int j = 0; j < shops.size(); j++) {
                        if (TextUtils.equals(storeStr[i], shops.get(j).getStoreid())) {
                            shops.get(j).setSelect(true);
                            checkCount++;
                        }
                    }
                }
            }

            storeChoice.setText(checkCount + "");

        }
        // The 12-character limit matches the "/12" counter text.
        couponName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new TextInputFilter(), new NameInputFilter()});
        couponName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.length();
                couponNameLimit.setText(num + "/12");
            }
        });
        toggleWeichat.setOnClickListener(this);
        // The 120-character limit matches the "/120" counter text.
        explain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120), new TextInputFilter()});
        explain.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.length();
                activeDescLimit.setText(num + "/120");
            }
        });
        storeTotal.setText(getString(R.string.decoration_store, shops.size()));

        // Starts collapsed, showing only the first three shops.
        shopAdapter = new ShopAdapter(this);
        shopAdapter.setMaxCount(3);
        shopAdapter.setData(shops);
        shopListView.setAdapter(shopAdapter);

        // The expand control appears only when some shops are hidden by the cap of three.
        if (shops.size() > 3) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(getString(R.string.decoration_store_more, shops.size()));
        } else {
            moreView.setVisibility(View.GONE);
        }

        moreView.setOnClickListener(this);
        creatView.setOnClickListener(this);
    }

    /**
     * Returns true for an empty list as well, because the loop then never finds an unselected
     * shop.
     */
    public boolean isAllChoose() {
        for (ShopInfo info : shops) {
            if (!info.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void setAllSelected(boolean select) {
        for (ShopInfo info : shops) {
            info.setSelect(select);
        }
    }

    /**
     * A single dispatcher keyed by view id. The type, validity, time and select-all views only get
     * this listener in create mode, so in edit mode those branches are unreachable.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.manjian) {
            couponType = 0;
            updateTypeIcons();
        } else if (id == R.id.wumenkan) {
            couponType = 1;
            updateTypeIcons();
        } else if (id == R.id.type_time) {
            validityType = 0;
            updateValidityViews();
        } else if (id == R.id.type_days) {
            validityType = 1;
            updateValidityViews();
        } else if (id == R.id.start_time) {
            // pickTarget must be set before show so that onTimeSelect writes to the field that was
            // tapped.
            pickTarget = 0;
            hideKeyboard();
            timePicker.show();
        } else if (id == R.id.end_time) {
            pickTarget = 1;
            hideKeyboard();
            timePicker.show();
        } else if (id == R.id.last_day) {
            pickTarget = 2;
            hideKeyboard();
            timePicker.show();
        } else if (id == R.id.toggle_weichat) {
            if (canShare) {
                canShare = false;
                toggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_close);
            } else {
                canShare = true;
                toggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_open);
            }
        } else if (id == R.id.more) {
            // A max count of 0 lifts the cap in getCount. Going back to 3 re-collapses the list.
            if (moreExpanded == 0) {
                moreExpanded = 1;
                shopAdapter.setMaxCount(0);
                shopAdapter.notifyDataSetChanged();
                moreView.setText("收起");
                moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_yingxiao_icon_arrow_up, 0);
            } else {
                moreExpanded = 0;
                shopAdapter.setMaxCount(3);
                shopAdapter.notifyDataSetChanged();
                moreView.setText(getString(R.string.decoration_store_more, shops.size()));
                moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_yingxiao_icon_arrow_down, 0);
            }
        } else if (id == R.id.creat) {
            // Nothing is sent unless every check passes. editMode then picks full creation or the
            // partial change payload.
            if (validateForm()) {//校验是否合法
                if (editMode == 0) {//提交
                    submitCreate();
                } else {
                    submitChange();
                }
            }
        }  else if (id == R.id.llChooseAll) {
            // The select-all indicator's current state decides the new value: selected clears all
            // shops, unselected selects all. refreshChoice then updates the count and the
            // indicator, and the redraw updates the row icons.
            setAllSelected(!cbChooseAllView.isSelected());
            refreshChoice();
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the coupon id, binds every view, and starts the mode's data request. The form itself
     * is only wired later, in initView, once the shop list arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponId = getIntent().getStringExtra("couponid");
        // An absent or empty couponid extra means create mode.
        editMode = TextUtils.isEmpty(couponId) ? 0 : 1;
        titleBar = findViewById(R.id.title_bar);
        manjianIcon = findViewById(R.id.manjian);
        wumenkanIcon = findViewById(R.id.wumenkan);
        couponName = findViewById(R.id.coupon_name);
        couponNameLimit = findViewById(R.id.coupon_name_limit);
        price = findViewById(R.id.price);
        manjianLayout = findViewById(R.id.manjian_layout);
        limitPrice = findViewById(R.id.limit_price);
        couponNumber = findViewById(R.id.coupon_number);

        canReceive = findViewById(R.id.can_receive);
        typeTimeView = findViewById(R.id.type_time);
        typeDaysView = findViewById(R.id.type_days);
        limitTimeLayout = findViewById(R.id.limit_time_layout);
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        limitDaysLayout = findViewById(R.id.limit_days_layout);
        days = findViewById(R.id.days);
        lastDayView = findViewById(R.id.last_day);
        toggleWeichat = findViewById(R.id.toggle_weichat);
        explain = findViewById(R.id.explain);
        activeDescLimit = findViewById(R.id.active_desc_limit);
        storeTotal = findViewById(R.id.store_total);
        storeChoice = findViewById(R.id.store_choice);
        shopListView = findViewById(R.id.listview);
        moreView = findViewById(R.id.more);
        creatView = findViewById(R.id.creat);
        llChooseAllView = findViewById(R.id.llChooseAll);
        cbChooseAllView = findViewById(R.id.cbChooseAll);
        StatusBarUtil.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        if (editMode == 0) {//新增
            // The callback extra is only read in create mode, so an edit never posts the menu-add
            // event.
            callbackUrl = getIntent().getStringExtra("callback");
            TitleBarHelper.setupTitleBar(titleBar, this, "创建优惠券", null, true);
            creatView.setText("提交");
            mPresenter.getShopList();
        } else {//修改
            TitleBarHelper.setupTitleBar(titleBar, this, "修改优惠券", null, true);
            creatView.setText("提交修改");
            // Only the details are requested here. onCouponDetailsLoaded chains the shop list
            // request, so initView gets both.
            mPresenter.getCouponDetails(couponId);
        }
        initTimePicker();
    }

    /**
     * Keeps the details and then requests the shops. Running these in this order is what lets
     * initView find couponDetails set.
     */
    @Override
    public void onCouponDetailsLoaded(CouponDetailsInfo detailsInfo) {
        couponDetails = detailsInfo;
        mPresenter.getShopList();
    }

    @Override
    public void onCouponOperated() {
    }

    @Override
    public void onCouponOperateFailed(String message) {
    }

    @Override
    public void onCouponDetailsFailed(String message) {
    }

    /**
     * Reports the page entry to Monitor, passing the refer URL extra when the intent carries one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // page entry tracking
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.CreatCouponActivity",
                "com.quarinex.decoration.marketing.activity.CreatCouponActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }


    /**
     * Looks up the choice icon and name view of one shop row. getView creates a new holder each
     * time.
     */
    public class ShopViewHolder {
        public ImageView choiceIcon;
        public TextView nameText;

        public ShopViewHolder(View view) {
            choiceIcon = view.findViewById(R.id.choice);
            nameText = view.findViewById(R.id.name);
        }
    }

    /**
     * Renders the shop rows. getCount caps the number of rows shown according to maxCount.
     */
    public class ShopAdapter extends XLinearLayoutAdapter<ShopInfo> {

        private int maxCount;

        public ShopAdapter(Context mContext) {

            super(mContext, R.layout.decoration_shop_item2);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean layoutLoaded) {
            ShopViewHolder viewHolder = new ShopViewHolder(convertView);
            ShopInfo info = dataList.get(position);
            viewHolder.nameText.setText(info.getStorename());
            viewHolder.choiceIcon.setImageResource(info.isSelect() ? R.drawable.decoration_yingxiao_icon_choose_on :
                    R.drawable.decoration_yingxiao_icon_choose_off);
            // Edit-mode rows get no listener, so the store selection loaded from the details
            // cannot be changed.
            if (editMode == 0) {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips this shop, then refreshChoice updates the count and the select-all
                        // indicator, and notifyDataSetChanged redraws the rows.
                        info.setSelect(!info.isSelect());
                        refreshChoice();
                        notifyDataSetChanged();
                    }
                };
                viewHolder.nameText.setOnClickListener(clickListener);
                viewHolder.choiceIcon.setOnClickListener(clickListener);
            }
            return convertView;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        /**
         * Applies the cap only when it is positive and smaller than the data size. For example, 5
         * shops with cap 3 gives 3, cap 0 gives 5, and 2 shops with cap 3 gives 2.
         */
        @Override
        public int getCount() {
            if (getDataSize() > maxCount && maxCount > 0) {
                return maxCount;
            }
            return getDataSize();
        }
    }

    /**
     * Must run after any change to the select flags, so that storeChoice, which validateForm
     * checks, matches the list.
     */
    private void refreshChoice() {
        storeChoice.setText(getCheckCount() + "");
        cbChooseAllView.setSelected(isAllChoose());
    }

    /**
     * Shows the threshold row only for type 0, the only type for which validateForm and
     * submitCreate read limitPrice.
     */
    private void updateTypeIcons() {
        if (couponType == 0) {
            manjianIcon.setImageResource(R.drawable.decoration_yingxiao_icon_choice_manjian);
            wumenkanIcon.setImageResource(R.drawable.decoration_yingxiao_icon_choice_no_wumenkan);
            manjianLayout.setVisibility(View.VISIBLE);
        } else {
            manjianIcon.setImageResource(R.drawable.decoration_yingxiao_icon_choice_no_manjian);
            wumenkanIcon.setImageResource(R.drawable.decoration_yingxiao_icon_choice_wumenkan);
            manjianLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time-range layout or the days layout. Validation and submission read only the
     * fields of the mode chosen here.
     */
    private void updateValidityViews() {
        if (validityType == 0) {
            typeTimeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_on, 0, 0, 0);
            typeDaysView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_off, 0, 0, 0);
            limitTimeLayout.setVisibility(View.VISIBLE);
            limitDaysLayout.setVisibility(View.GONE);
        } else {
            typeTimeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_off, 0, 0, 0);
            typeDaysView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_on, 0, 0, 0);
            limitTimeLayout.setVisibility(View.GONE);
            limitDaysLayout.setVisibility(View.VISIBLE);
        }
    }
}
