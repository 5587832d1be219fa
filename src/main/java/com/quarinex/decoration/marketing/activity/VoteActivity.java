/*
 * Drives a screen for creating or editing a vote campaign. It gathers the cover image, title,
 * organizer, shops, music, vote limits, times, coupons, prizes, sign-up rules and options into one
 * VoteRequest, which the presenter saves or commits. Loading runs as a chain: onCreate asks the
 * presenter for shops, onShopListLoaded requests a vote or activity detail when an id was passed,
 * and the detail callback fills the form. Shops must arrive first because the detail is matched
 * against them by store code. Sub-screens report back through EventBus events and
 * onActivityResult, and validateAndCollectInput copies the collected state into voteRequest,
 * strictly for commit and loosely for save.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumPicker;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.dialog.ShopChoiceDialog;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.model.CouponInRequestInfo;
import com.quarinex.decoration.marketing.model.CoverImgBean;
import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.decoration.marketing.model.PrizeInfo;
import com.quarinex.decoration.marketing.model.VoteExtend;
import com.quarinex.decoration.marketing.model.VoteRequest;
import com.quarinex.decoration.marketing.presenter.VoteContract;
import com.quarinex.decoration.marketing.presenter.VotePresenter;
import com.quarinex.decoration.marketing.utils.BatchImageUtils;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.model.BBSSharePicEntry;
import com.quarinex.material.api.MaterialApi;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialContent;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.theartofdev.edmodo.cropper.CropImage;

import app.format.DateUtils;
import app.format.ToastUtils2;

import marketingutil.RangeInputFilter;

import transform.ImageTransformation;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import musicevent.MusicSelectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import route.Route;

import goodsevent.ShopListEvent;

import shopevent.ShopSelectedEvent;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.OptionListEvent;
import marketingevent.PrizeListEvent;
import marketingevent.ToggleEvent;

@Route(path = "createvote")
public class VoteActivity extends BSBaseActivity<VoteContract.View, VotePresenter> implements VoteContract.View, BatchImageUtils.ImageUploadCallback {
    public TitleBarLayout titleBar;
    public ImageView editPic;
    public ImageView defaultPic;
    public EditText activeTitle;
    public EditText activeCompany;
    public TextView activeShop;
    public TextView activeRichTextStatus;
    public TextView activeMusic;
    public ImageView showMini;
    public TextView voteLimit;
    public EditText voteNumber;
    public TextView voteStartTime;
    public TextView voteEndTime;
    public ImageView completeInfo;
    public SendCouponView sendCouponView;
    public TextView prize;
    public TextView cashPrize;
    public TextView cashPrizeStartTime;
    public TextView cashPrizeEndTime;
    public ImageView userJoin;
    public LinearLayout ruleLayout;
    public TextView rule;
    private BatchImageUtils batchImageUtils;

    public TextView option;

    public TextView saveButton;
    public TextView commitButton;

    /**
     * Single request object for the whole screen, created in onCreate. Event handlers edit its
     * cover and coupon lists directly, and validateAndCollectInput writes every other field just
     * before save or commit.
     */
    private VoteRequest voteRequest;
    /**
     * Sign-up rule settings. They start empty in onCreate, are replaced by the rule editor result
     * (request code 100), and are rebuilt from config_group when a detail loads.
     */
    private AddRuleInfo applyRuleInfo;
    /**
     * Read from the intent extras. When it is non-empty it is parsed with Long.valueOf into
     * voteRequest and used to load an existing vote after the shops arrive.
     */
    private String uuid;
    /**
     * Used only when uuid is empty; it selects the activity-detail load instead of the vote-detail
     * load.
     */
    private String activeId;
    private MusicInfo bgMusic;

    /**
     * Toggle flags use 1 for checked and 2 for unchecked, matching the check and uncheck icons set
     * in the click handlers and in onVoteDetailLoaded. display and userSignFlag start checked, and
     * extraChance starts unchecked.
     */
    private int display = 1;
    private int limitChanceType = 1;
    /**
     * Vote and grant times are held in milliseconds, and 0 means not chosen yet. They are divided
     * by 1000 only when copied into voteRequest, which stores seconds.
     */
    private long startTime;
    private long endTime;
    private int extraChance = 2;
    private long grantStartTime;
    private long grantEndTime;
    private int userSignFlag = 1;
    public final int initialFlag = 1;

    /**
     * Menu entries for the choice dialogs, filled once in initData. The click handlers branch on
     * their string ids.
     */
    private ArrayList<BaseMenuInfo> coverMenuItems = new ArrayList<>();
    private ArrayList<ShopInfo> shopList = new ArrayList<>();
    private ArrayList<BaseMenuInfo> limitMenuItems = new ArrayList<>();
    private ArrayList<BaseMenuInfo> redeemMenuItems = new ArrayList<>();
    /**
     * Coupons shown in sendCouponView, keyed by their batch md5. CouponSelectEvent caps the list
     * at 10, and the request-side coupon list is rebuilt from it.
     */
    private ArrayList<CouponDetailsInfo> couponList = new ArrayList<>();
    private ArrayList<PrizeInfo> prizeList = new ArrayList<>();
    private ArrayList<OptionInfo> optionList = new ArrayList<>();

    /**
     * Rebuilt from pickerBuilder on every time-field click, so the finish button in the custom
     * layout always acts on the picker that is currently showing.
     */
    private TimePickerView pickerView;
    private TimePickerBuilder pickerBuilder;
    // 0: vote start, 1: vote end, 2: grant start, 3: grant end
    private int pickerType;


    /**
     * Fills the three menus and sets the default labels. The default vote limit is the id "1"
     * entry, which matches limitChanceType starting at 1, and the only redeem entry is used as the
     * cash prize label.
     */
    private void initData() {

        BaseMenuInfo limitA = new BaseMenuInfo();
        limitA.setName("每天可投");
        limitA.setId("1");

        BaseMenuInfo limitB = new BaseMenuInfo();
        limitB.setName("活动期间可投");
        limitB.setId("2");

        // Order matters here: the ids "1" and "2" are parsed into limitChanceType, and
        // onVoteDetailLoaded maps type 1 back to the first label and anything else to the second.
        limitMenuItems.add(limitA);
        limitMenuItems.add(limitB);
        voteLimit.setText(limitA.getName());

        BaseMenuInfo cashA = new BaseMenuInfo();
        cashA.setName("到店兑换");
        cashA.setId("1");

        redeemMenuItems.add(cashA);
        cashPrize.setText(cashA.getName());

        BaseMenuInfo coverA = new BaseMenuInfo();
        coverA.setName("从手机相册选择");
        coverA.setId("1");

        BaseMenuInfo coverB = new BaseMenuInfo();
        coverB.setName("从投票素材库选择");
        coverB.setId("2");

        // Id "1" opens the album picker and any other id opens the material library, as checked in
        // the cover click handlers.
        coverMenuItems.add(coverA);
        coverMenuItems.add(coverB);

    }

    /**
     * Requires the views from onCreate. It also builds pickerBuilder, which the time-field click
     * handlers use later.
     */
    private void initView() {
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.configureTitleBarThemed(titleBar,
                this, "创建投票活动", null, true);
        // Passes the bounds 1 and 10000 to the range filter for the votes-per-user field.
        voteNumber.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});
        sendCouponView.setData(4, couponList, true);
        initPickerView();
    }

    private void bindClickListeners() {
        // Every click stream is throttled with throttleFirst(1500 ms): the first tap is handled
        // and further taps in the next 1.5 seconds are dropped. This stops, for example, two
        // dialogs opening or a save being sent twice.
        RxView.clicks(defaultPic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(coverMenuItems, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            openAlbumPicker();
                        } else {
                            openMaterialPicker();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        // The edit-cover view, shown once a cover exists, opens the same menu as the empty
        // placeholder, so replacing a cover follows the same album or material path.
        RxView.clicks(editPic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(coverMenuItems, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            openAlbumPicker();
                        } else {
                            openMaterialPicker();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(activeShop).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Hands the current shopList to the dialog. The selection comes back through the
                // shared ShopInfo select flags, which updateShopText and validateAndCollectInput
                // read.
                ShopChoiceDialog.newInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
            }
        });

        RxView.clicks(activeRichTextStatus).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                // Passes the current description, or an empty string when there is no request or
                // description. The editor's result comes back in onActivityResult under request
                // code 5.
                bundle.putString("data", voteRequest != null && !TextUtils.isEmpty(voteRequest.getDesc()) ? voteRequest.getDesc() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle).navigation(VoteActivity.this, 5);
            }
        });

        RxView.clicks(activeMusic).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens the music screen with the current music, which may be null. The choice
                // arrives later as a MusicSelectEvent rather than through an activity result.
                Router.getInstance().build("mateial_add_music").
                        withSerializable("music", bgMusic).
                        navigation(mContext);
            }
        });

        RxView.clicks(showMini).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Flips between 1 (checked) and 2 (unchecked). The value is copied into
                // voteRequest.display only at save or commit time.
                if (display == 1) {
                    display = 2;
                    showMini.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    display = 1;
                    showMini.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(voteLimit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(limitMenuItems, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        voteLimit.setText(info.getName());
                        // The menu ids are "1" or "2", so Integer.valueOf always gets a numeric
                        // string here.
                        limitChanceType = Integer.valueOf(info.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(voteStartTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                // All four time fields share one builder. Each handler resets the type array
                // (year, month, day, hour and minute shown, seconds hidden), sets pickerType, and
                // builds a fresh view so the shared select listener knows which field to fill.
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

                pickerType = 0;
                pickerView = pickerBuilder.build();
                pickerView.show();
            }
        });

        RxView.clicks(voteEndTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                // pickerType 1 routes the selection into endTime and the vote end label.
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

                pickerType = 1;
                pickerView = pickerBuilder.build();
                pickerView.show();
            }
        });

        // Starts unchecked (2). The first tap sets 1 and shows the check icon.
        RxView.clicks(completeInfo).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (extraChance == 1) {
                    extraChance = 2;
                    completeInfo.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    extraChance = 1;
                    completeInfo.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(prize).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The prize editor gets the current list and returns the edited one through
                // PrizeListEvent.
                Router.getInstance().build("addprize").
                        withSerializable("list", prizeList).
                        navigation(mContext);
            }
        });

        RxView.clicks(cashPrize).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(redeemMenuItems, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // Changes only the label. The request always gets grant type 2 in
                        // validateAndCollectInput, whatever this text says.
                        cashPrize.setText(info.getName());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });

        RxView.clicks(cashPrizeStartTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                // pickerType 2 and 3 fill grantStartTime and grantEndTime, which are checked only
                // when prizes exist.
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

                pickerType = 2;
                pickerView = pickerBuilder.build();
                pickerView.show();
            }
        });

        RxView.clicks(cashPrizeEndTime).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideKeyboard(getWindow().getDecorView());
                pickerBuilder.setType(new boolean[]{true, true, true, true, true, false});

                pickerType = 3;
                pickerView = pickerBuilder.build();
                pickerView.show();
            }
        });

        RxView.clicks(userJoin).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Turning sign-up off (2) hides the rule row. validateAndCollectInput then skips
                // all rule checks and the copying of rule fields.
                if (userSignFlag == 1) {
                    userSignFlag = 2;
                    userJoin.setImageResource(R.drawable.decoration_icon_uncheck);
                    ruleLayout.setVisibility(View.GONE);
                } else {
                    userSignFlag = 1;
                    userJoin.setImageResource(R.drawable.decoration_icon_check);
                    ruleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(rule).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The rule editor result returns through onActivityResult with request code 100
                // under the "ruleinfo" extra.
                Router.getInstance().build("addrule").
                        withInt("form", 0).
                        withSerializable("ruleinfo", applyRuleInfo).
                        navigation(VoteActivity.this, 100);
            }
        });

        RxView.clicks(option).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The option editor returns its list through OptionListEvent.
                Router.getInstance().build("addoption").
                        withSerializable("list", optionList).
                        navigation(mContext);
            }
        });

        RxView.clicks(saveButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Save runs the loose validation and sends only when it passes. Commit below sends
                // only when the strict check passes.
                if (validateAndCollectInput(false)) {
                    mPresenter.saveVote(voteRequest);
                }
            }
        });

        // Commit uses the strict pass, which requires cover, title, shop, vote count, both vote
        // times and, when enabled, the prize and sign-up details.
        RxView.clicks(commitButton).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                boolean state = validateAndCollectInput(true);
                if (state) {
                    mPresenter.commitVote(voteRequest);
                }
            }
        });

    }

    private void initPickerView() {

        // Calling set() with only year, month and day keeps the current hour and minute. The
        // earliest selectable moment is therefore about now, not midnight.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        // One listener serves all four time fields, and pickerType decides which label and
        // millisecond field get the chosen date.
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Clears seconds so stored times sit on whole minutes, matching the minute-level
                // labels. For example, a pick at 10:05:42 is kept as 10:05:00.
                date.setSeconds(0);
                if (pickerType == 0) {
                    voteStartTime.setText(formatDateMinute(date));
                    startTime = date.getTime();
                } else if (pickerType == 1) {
                    voteEndTime.setText(formatDateMinute(date));
                    endTime = date.getTime();
                } else if (pickerType == 2) {
                    cashPrizeStartTime.setText(formatDateMinute(date));
                    grantStartTime = date.getTime();
                } else if (pickerType == 3) {
                    cashPrizeEndTime.setText(formatDateMinute(date));
                    grantEndTime = date.getTime();
                }
            }
        })
                .setDate(startDate)
                .setRangeDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The layout's finish button pushes the wheel selection into
                                // onTimeSelect and then closes the picker. Outside taps do not
                                // cancel it, because of setOutSideCancelable(false) below.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));

    }


    /**
     * flag true is the strict commit check and false is the loose save check. Both always enforce
     * the time ordering rules and then copy the form into voteRequest. Fields written before a
     * later check fails stay on voteRequest, and the method returns false right after the toast.
     */
    private boolean validateAndCollectInput(boolean flag) {
        // Only shops whose select flag is set become store entries. With no selection the list is
        // empty, which the strict pass rejects.
        ArrayList<VoteExtend.VoteShopInfo> shopInfos = new ArrayList<>();
        for (ShopInfo shop : shopList) {
            if (shop.isSelect()) {
                VoteExtend.VoteShopInfo shopA = new VoteExtend.VoteShopInfo();
                shopA.setStore_code(shop.getStoreid());
                shopA.setStore_name(shop.getStorename());
                shopInfos.add(shopA);
            }
        }

        if (flag) {
            // These required-field checks run only on commit, so a draft save may omit any of
            // them.
            if (voteRequest.getCover_img() == null || voteRequest.getCover_img().isEmpty()) {
                showToast("请选择活动封面");
                return false;
            }
            if (TextUtils.isEmpty(activeTitle.getText().toString())) {
                showToast("请输入活动标题");
                return false;
            }
            if (shopInfos.isEmpty()) {
                showToast("请选择活动门店");
                return false;
            }
            if (TextUtils.isEmpty(voteNumber.getText().toString())) {
                showToast("请输入可投票数");
                return false;
            }
            if (startTime <= 0) {
                showToast("请输入投票开始时间");
                return false;
            }
            if (endTime <= 0) {
                showToast("请输入投票结束时间");
                return false;
            }
        }
        // This runs in both modes. With both times unset (0 and 0) it passes, but a start time
        // with no end time (start > 0, end 0) is rejected even on save.
        if (startTime > endTime) {
            showToast("投票结束时间必须晚于投票开始时间");
            return false;
        }

        voteRequest.setTitle(activeTitle.getText().toString());
        voteRequest.setOrganizer(activeCompany.getText().toString());
        voteRequest.getExtend().setStore_list(shopInfos);
        if (bgMusic != null) {
            voteRequest.getExtend().setBg_music_link(bgMusic);
        }
        voteRequest.setDisplay(display);
        voteRequest.setLimit_chance_type(limitChanceType);
        // Guarded because the field may be empty on a save. In that case the previous limit number
        // stays on the request.
        if (!TextUtils.isEmpty(voteNumber.getText().toString())) {
            voteRequest.setLimit_chance_num(Integer.valueOf(voteNumber.getText().toString()));
        }
        // Milliseconds become whole seconds by integer division. For example, 90,500 ms becomes 90
        // s, and an unset 0 stays 0.
        voteRequest.setStart_time(startTime / 1000);
        voteRequest.setEnd_time(endTime / 1000);
        voteRequest.setExtra_chance(extraChance);

        // The flag follows the coupon list already on the request: 1 when it has entries,
        // otherwise 2.
        if (voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            voteRequest.setSend_coupon_flag(1);
        } else {
            voteRequest.setSend_coupon_flag(2);
        }

        // Grant fields are checked and copied only when prizes exist. Without prizes the grant
        // times and type are not touched.
        if (prizeList != null && !prizeList.isEmpty()) {
            voteRequest.setRewards(prizeList);
            if (flag) {
                if (TextUtils.isEmpty(cashPrize.getText().toString())) {
                    showToast("请选择兑奖方式");
                    return false;
                }

                if (grantStartTime <= 0) {
                    showToast("请输入兑奖开始时间");
                    return false;
                }
                if (grantEndTime <= 0) {
                    showToast("请输入兑奖结束时间");
                    return false;
                }
                if (grantStartTime > grantEndTime) {
                    showToast("兑奖结束时间必须晚于兑奖开始时间");
                    return false;
                }
                // Redemption may not start before voting ends. For example, with voteEnd at
                // 500,000 ms and grantStart at 400,000 ms the commit is refused.
                if (endTime > grantStartTime) {
                    showToast("兑奖开始时间必须晚于投票结束时间");
                    return false;
                }
            }


            // The grant type is always 2 here, whatever the cash prize label shows.
            voteRequest.setGrant_reward_type(2);
            voteRequest.setGrant_start_time(grantStartTime / 1000);
            voteRequest.setGrant_end_time(grantEndTime / 1000);
        }

        if (optionList != null && !optionList.isEmpty()) {
            voteRequest.setOptions(optionList);
        }

        voteRequest.setUser_sign_flag(userSignFlag);

        // Sign-up rules apply only when sign-up is on (1). Only the strict pass demands at least
        // one fill-in rule.
        if (userSignFlag == 1) {
            if (flag) {
                if (applyRuleInfo == null || applyRuleInfo.getApply_fill_info() == null || applyRuleInfo.getApply_fill_info().isEmpty()) {
                    showToast("请添加报名规则");
                    return false;
                }
            }
            // The deadline is compared in seconds. With the vote running from 100,000 ms to
            // 500,000 ms (100 to 500 s), a deadline of 600 is too late and 50 is too early. A
            // deadline of 0 falls back to the vote end time.
            if (applyRuleInfo.getApply_end_time() > 0) {
                if (applyRuleInfo.getApply_end_time() > endTime / 1000) {
                    showToast("报名截止日期不能晚于活动截止日期");
                    return false;
                }
                if (applyRuleInfo.getApply_end_time() < startTime / 1000) {
                    showToast("报名截止日期不能早于活动开始日期");
                    return false;
                }
                voteRequest.setSubmit_end_time(applyRuleInfo.getApply_end_time());
            } else {
                voteRequest.setSubmit_end_time(endTime / 1000);
            }

            voteRequest.setVerify_flag(applyRuleInfo.getApply_review());
            voteRequest.setLimit_user_num(applyRuleInfo.getApply_num());

            voteRequest.getExtend().setSubmit_notice(applyRuleInfo.getApply_des());

            // Cleared before filling so repeated saves do not add the same rules twice. Only rules
            // marked selected are sent.
            voteRequest.getConfig_group().clear();
            for (AddRuleInfo.SingleRuleInfo rule : applyRuleInfo.getApply_fill_info()) {
                if (rule.isSelect()) {
                    voteRequest.getConfig_group().add(rule);
                }
            }
        }
        return true;
    }


    private String formatDay(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats to minute precision, which matches the seconds-free values stored by the time
     * picker.
     */
    private String formatDateMinute(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public CropImage.ActivityBuilder configureCropOptions(CropImage.ActivityBuilder builder) {
        // Huawei devices get the 2:1 ratio as large values
        int aspectX = Build.BRAND.contains("HUAWEI")
                || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI") ? 9998 : 2;
        int aspectY = Build.BRAND.contains("HUAWEI")
                || Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.contains("HUAWEI") ? 4999 : 1;
        builder.setAspectRatio(aspectX, aspectY);
        return builder;

    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_vote;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Assumes the launching intent carries extras, because getExtras() is used without a null
        // check.
        uuid = bundle.getString("uuid");
        activeId = bundle.getString("activeid");

        titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        editPic = (ImageView) findViewById(R.id.edit_pic);
        defaultPic = (ImageView) findViewById(R.id.default_pic);
        activeTitle = (EditText) findViewById(R.id.et_active_title);
        activeCompany = (EditText) findViewById(R.id.et_active_company);
        activeShop = (TextView) findViewById(R.id.active_shop);
        activeRichTextStatus = (TextView) findViewById(R.id.active_richtext_status);
        activeMusic = (TextView) findViewById(R.id.active_music);
        showMini = (ImageView) findViewById(R.id.show_mini);
        voteLimit = (TextView) findViewById(R.id.vote_limit);
        voteNumber = (EditText) findViewById(R.id.et_vote_number);
        voteStartTime = (TextView) findViewById(R.id.vote_start_time);
        voteEndTime = (TextView) findViewById(R.id.vote_end_time);
        completeInfo = (ImageView) findViewById(R.id.complete_info);
        sendCouponView = (SendCouponView) findViewById(R.id.sendCouponView);
        prize = (TextView) findViewById(R.id.prize);
        cashPrize = (TextView) findViewById(R.id.cashprize);
        cashPrizeStartTime = (TextView) findViewById(R.id.cashprize_start_time);
        cashPrizeEndTime = (TextView) findViewById(R.id.cashprize_end_time);
        userJoin = (ImageView) findViewById(R.id.user_join);
        ruleLayout = (LinearLayout) findViewById(R.id.rule_layout);
        rule = (TextView) findViewById(R.id.rule);
        option = (TextView) findViewById(R.id.option);
        saveButton = (TextView) findViewById(R.id.tv_save);
        commitButton = (TextView) findViewById(R.id.tv_commit);

        // Initialised here and released in onDestroy. onActivityResult forwards every result to it
        // so album picks (request code 2) are processed.
        batchImageUtils = new BatchImageUtils(VoteActivity.this, this, this);
        batchImageUtils.init();
        EventBusHelper.register(this);

        voteRequest = new VoteRequest();
        if (!TextUtils.isEmpty(uuid)) {
            // Long.valueOf throws on a non-numeric uuid, so callers must pass digits.
            voteRequest.setUuid(Long.valueOf(uuid));
        }

        // initView must run before bindClickListeners because the time-field handlers use the
        // pickerBuilder it creates.
        initView();
        initData();
        bindClickListeners();

        // Created after the listeners are bound but before any click can reach them, so the rule
        // editor and validation start from an empty rule set.
        applyRuleInfo = new AddRuleInfo();

        showLoadingProgress();
        mPresenter.getShopList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        batchImageUtils.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event == null || event.getShopList() == null || event.getShopList().isEmpty()) {
            return;
        }
        shopList.clear();
        shopList.addAll(event.getShopList());
        for (ShopInfo shop : shopList) {
            if (shop.isSelect()) {
                sendCouponView.setSecondShopInfo(shop);
                break;
            }
        }
        updateShopText(shopList);
    }

    public void openAlbumPicker() {
        // Allows one cropped image with a camera option. The result arrives under request code 2
        // and is handled by batchImageUtils, which reports back through onCoverPicSelected.
        AlbumMediaOptions options = new AlbumMediaOptions
                .Builder()
                .imageOnly()
                .enableCrop()
                .showCamera(true)
                .setMaxCount(1)
                .build();
        AlbumPicker.getInstance().setOptions(options).startForResult(this, 2);

    }

    public void openMaterialPicker() {
        MaterialApi.select(this, "4", new MaterialApi.MaterialCallback() {
            @Override
            public void onMaterialSelected(Material material) {
                MaterialContent content = material.getMaterialContent();
                // Only picture material becomes a cover. Any other content type leaves the cover
                // unchanged.
                if (content instanceof MaterialPicContent) {
                    MaterialPicContent imageConent = (MaterialPicContent) content;
                    defaultPic.setVisibility(View.GONE);
                    editPic.setVisibility(View.VISIBLE);
                    CoverImgBean coverImgBean = new CoverImgBean();

                    // Width and height are copied only when positive, so unknown sizes stay at the
                    // bean's defaults.
                    if (imageConent.width > 0) {
                        coverImgBean.setWidth(imageConent.width);
                    }
                    if (imageConent.height > 0) {
                        coverImgBean.setHeight(imageConent.height);
                    }
                    coverImgBean.setUrl(imageConent.image);

                    // The cover list always holds a single image: any earlier cover is dropped
                    // first.
                    voteRequest.getCover_img().clear();
                    voteRequest.getCover_img().add(coverImgBean);

                    // The corner radius is 3.
                    Glide.with(mContext).load(coverImgBean.getUrl()).transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new ImageTransformation(), new RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(editPic);
                }
            }
        });

    }

    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter();
    }

    @Override
    public void onVoteDetailLoaded(VoteRequest vote) {
        hideLoadingProgress();

        if (vote.getCover_img() != null && !vote.getCover_img().isEmpty()) {
            voteRequest.getCover_img().clear();
            voteRequest.getCover_img().addAll(vote.getCover_img());
            defaultPic.setVisibility(View.GONE);
            editPic.setVisibility(View.VISIBLE);
            if (vote.getCover_img() != null && !vote.getCover_img().isEmpty()) {
                Glide.with(mContext).load(vote.getCover_img().get(0).getUrl()).transition(DrawableTransitionOptions.withCrossFade())
                        .transform(new ImageTransformation(), new RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(editPic);
            }
        }

        if (!TextUtils.isEmpty(vote.getTitle())) {
            activeTitle.setText(vote.getTitle());
        }
        if (!TextUtils.isEmpty(vote.getOrganizer())) {
            activeCompany.setText(vote.getOrganizer());
        }


        // Marks matching local shops as selected by comparing store code with store id. A stored
        // shop missing from shopList is ignored, which is why the shop list has to be loaded
        // first.
        if (vote.getExtend() != null && vote.getExtend().getStore_list() != null) {
            for (int k = 0; k < vote.getExtend().getStore_list().size(); k++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(vote.getExtend().getStore_list().get(k).getStore_code(), shopList.get(j).getStoreid())) {
                        shopList.get(j).setSelect(true);
                    }
                }
            }
        }
        for (ShopInfo shop : shopList) {
            if (shop.isSelect()) {
                sendCouponView.setSecondShopInfo(shop);
                break;
            }
        }
        updateShopText(shopList);

        // A description of "[]" is treated as empty, the same way as in the editor result handler.
        if (!TextUtils.isEmpty(vote.getDesc()) && !"[]".equals(vote.getDesc())) {
            voteRequest.setDesc(vote.getDesc());
            activeRichTextStatus.setText("已编辑内容");
        }

        if (vote.getExtend() != null && vote.getExtend().getBg_music_link() != null) {
            bgMusic = vote.getExtend().getBg_music_link();
            activeMusic.setText(bgMusic.getMusic_title());
        }

        display = vote.getDisplay();
        showMini.setImageResource(display == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);

        limitChanceType = vote.getLimit_chance_type();
        voteLimit.setText(limitChanceType == 1 ? "每天可投" : "活动期间可投");
        // Concatenation with an empty string prints the number, so a stored 0 shows as "0".
        voteNumber.setText(vote.getLimit_chance_num() + "");

        if (vote.getStart_time() > 0) {
            startTime = vote.getStart_time() * 1000;
            voteStartTime.setText(DateUtils.format(startTime));
        }
        if (vote.getEnd_time() > 0) {
            endTime = vote.getEnd_time() * 1000;
            voteEndTime.setText(DateUtils.format(endTime));
        }
        extraChance = vote.getExtra_chance();
        completeInfo.setImageResource(extraChance == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);

        // Converts each request coupon back into the display form: batch md5 to c_bmd5, name to
        // c_name and code to c_bid. The request keeps its own copy of the original list so that
        // removals can match by md5.
        if (vote.getExtend() != null && vote.getExtend().getCoupon_list() != null && !vote.getExtend().getCoupon_list().isEmpty()) {
            couponList.clear();
            for (CouponInRequestInfo info : vote.getExtend().getCoupon_list()) {
                CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                detailsInfo.setC_bmd5(info.getResource_batch_md5());
                detailsInfo.setC_name(info.getCoupon_name());
                detailsInfo.setC_bid(info.getCoupon_code());
                couponList.add(detailsInfo);
            }
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>(vote.getExtend().getCoupon_list()));
            sendCouponView.setData(4, couponList, true);
            sendCouponView.refresh();
            for (ShopInfo shop : shopList) {
                if (shop.isSelect()) {
                    sendCouponView.setSecondShopInfo(shop);
                    break;
                }
            }
        }

        // A non-null but empty reward list clears prizes and resets the label. A null list leaves
        // the current prizes alone.
        if (vote.getRewards() != null) {
            prizeList.clear();
            prizeList.addAll(vote.getRewards());
            if (prizeList != null && prizeList.size() > 0) {
                prize.setText("已添加" + prizeList.size() + "个奖品");
            } else {
                prize.setText("添加奖品");
            }
        }

        // The label is always reset to the single redeem option, whatever the stored grant type
        // is.
        cashPrize.setText("到店兑换");
        if (vote.getGrant_start_time() > 0) {
            grantStartTime = vote.getGrant_start_time() * 1000;
            cashPrizeStartTime.setText(DateUtils.format(grantStartTime));
        }
        if (vote.getGrant_end_time() > 0) {
            grantEndTime = vote.getGrant_end_time() * 1000;
            cashPrizeEndTime.setText(DateUtils.format(grantEndTime));
        }

        userSignFlag = vote.getUser_sign_flag();
        // Only 2 hides the rules. Any other stored value shows them as enabled.
        if (userSignFlag == 2) {
            userJoin.setImageResource(R.drawable.decoration_icon_uncheck);
            ruleLayout.setVisibility(View.GONE);
        } else {
            userJoin.setImageResource(R.drawable.decoration_icon_check);
            ruleLayout.setVisibility(View.VISIBLE);
        }

        // Stored rules are marked selected because validateAndCollectInput sends only selected
        // rules back. Without this a re-save would drop them all.
        if (vote.getConfig_group() != null && vote.getConfig_group().size() > 0) {
            for (AddRuleInfo.SingleRuleInfo ruleInfo : vote.getConfig_group()) {
                ruleInfo.setSelect(true);
            }
            applyRuleInfo.getApply_fill_info().clear();
            applyRuleInfo.getApply_fill_info().addAll(vote.getConfig_group());
            applyRuleInfo.setApply_end_time(vote.getSubmit_end_time());
            applyRuleInfo.setApply_review(vote.getVerify_flag());
            applyRuleInfo.setApply_num(vote.getLimit_user_num());
            if (vote.getExtend() != null) {
                applyRuleInfo.setApply_des(vote.getExtend().getSubmit_notice());
            }
            rule.setText("已编辑");
        }

        if (vote.getOptions() != null && !vote.getOptions().isEmpty()) {
            optionList.clear();
            optionList.addAll(vote.getOptions());
            option.setText("已添加" + optionList.size() + "个选项");
        }
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> list = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            for (int k = 0; k < event.getList().size(); k++) {
                boolean flag = false;
                for (int j = 0; j < couponList.size(); j++) {
                    if (TextUtils.equals(event.getList().get(k).getC_bmd5(), couponList.get(j).getC_bmd5())) {
                        flag = true;
                    }
                }
                if (!flag) {
                    list.add(event.getList().get(k));
                }
            }
            couponList.addAll(list);
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> firstTenCoupons = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    firstTenCoupons.add(couponList.get(i));
                }
                // This replaces the list reference. The coupon view is then given the new list in
                // the setData call that follows.
                couponList = firstTenCoupons;
                showToast("最多可选择10张优惠券");
            }

            sendCouponView.setData(4, couponList, true);
        }

        // This runs even for a null or empty event, so the request list is always rebuilt from
        // couponList, converting c_bid, c_name and c_bmd5 back into request fields.
        if (voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<CouponInRequestInfo>());
        }
        voteRequest.getExtend().getCoupon_list().clear();
        for (CouponDetailsInfo info : couponList) {
            CouponInRequestInfo requestInfo = new CouponInRequestInfo();
            requestInfo.setCoupon_code(info.getC_bid());
            requestInfo.setCoupon_name(info.getC_name());
            requestInfo.setResource_batch_md5(info.getC_bmd5());
            voteRequest.getExtend().getCoupon_list().add(requestInfo);
        }
    }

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

        if (voteRequest.getExtend() != null && voteRequest.getExtend().getCoupon_list() != null) {
            for (CouponInRequestInfo info : voteRequest.getExtend().getCoupon_list()) {
                if (TextUtils.equals(info.getResource_batch_md5(), event.getInfo().getC_bmd5())) {
                    voteRequest.getExtend().getCoupon_list().remove(info);
                    break;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSelectEvent event) {
        if (event == null) {
            return;
        }
        bgMusic = event.getMusic();
        if (bgMusic != null) {
            activeMusic.setText(bgMusic.getMusic_title());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrizeListEvent event) {
        if (event == null) {
            return;
        }
        prizeList = event.getList();
        if (prizeList != null && prizeList.size() > 0) {
            prize.setText("已添加" + prizeList.size() + "个奖品");
        } else {
            prize.setText("添加奖品");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionListEvent event) {
        if (event == null) {
            return;
        }
        optionList = event.getList();
        if (optionList != null && optionList.size() > 0) {
            option.setText("已添加" + optionList.size() + "个选项");
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            couponList.clear();
            if (voteRequest.getExtend().getCoupon_list() != null) {
                voteRequest.getExtend().getCoupon_list().clear();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && requestCode == 5) {
            String value = intent.getStringExtra("data");
            voteRequest.setDesc(value);
            // An empty value or "[]" counts as no description and clears the status text.
            if (TextUtils.isEmpty(value) || "[]".equals(value)) {
                activeRichTextStatus.setText("");
            } else {
                activeRichTextStatus.setText("已编辑内容");
            }
        } else if (intent != null && requestCode == 100) {
            applyRuleInfo = (AddRuleInfo) intent.getSerializableExtra("ruleinfo");
            if (applyRuleInfo == null) {
                return;
            }
            rule.setText("已编辑");
        }

        batchImageUtils.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Shows the edit view and sets a single cover, copying width and height only when they are
     * positive, the same way as the material path.
     */
    public void onCoverPicLoaded(BBSSharePicEntry entry) {
        defaultPic.setVisibility(View.GONE);
        editPic.setVisibility(View.VISIBLE);
        CoverImgBean coverImg = new CoverImgBean();

        if (entry.width > 0) {
            coverImg.setWidth(entry.width);
        }
        if (entry.height > 0) {
            coverImg.setHeight(entry.height);
        }
        coverImg.setUrl(entry.picWebUrl);

        voteRequest.getCover_img().clear();
        voteRequest.getCover_img().add(coverImg);

        // The radius is converted from dp by the display density. For example, a density of 2.0
        // gives RoundedCorners(6) pixels.
        Glide.with(mContext).load(coverImg.getUrl()).transition(DrawableTransitionOptions.withCrossFade())
                .transform(new ImageTransformation(), new RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(editPic);
    }

    @Override
    public void onCoverPicSelected(BBSSharePicEntry entry) {
        onCoverPicLoaded(entry);
    }

    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> shopList) {
        this.shopList = shopList;
        updateShopText(shopList);
        sendCouponView.setSecondShopInfo(this.shopList.get(0));
        if (!TextUtils.isEmpty(uuid)) {
            mPresenter.loadVoteDetail(uuid);
        } else if (!TextUtils.isEmpty(activeId)) {
            mPresenter.loadActiveDetail(activeId);
        } else {
            hideLoadingProgress();
        }
    }

    @Override
    public void onDetailLoadFailed(String msgError) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    @Override
    public void onSubmitSuccess(String msgSuc) {
        ToastUtils2.show(mContext, msgSuc);
        finishActivity();
    }

    /**
     * Counts selected shops and shows one name, a count label, or the prompt. Scanning backwards
     * leaves currentName on the earliest selected shop, though the name is shown only when exactly
     * one is selected.
     */
    private void updateShopText(ArrayList<ShopInfo> shopList) {
        int count = 0;
        String currentName = "";
        for (int k = shopList.size() - 1; k >= 0; k--) {
            if (shopList.get(k).isSelect()) {
                count++;
                currentName = shopList.get(k).getStorename();
            }
        }
        if (count == 1) {
            activeShop.setText(currentName);
        } else if (count > 1) {
            activeShop.setText("已选择" + count + "家门店");
        } else {
            activeShop.setText("请选择门店");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refer URL extra is null when the intent or the extra is missing, and it is passed
        // along with the class and method names on every resume.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.VoteActivity",
                "com.quarinex.decoration.marketing.activity.VoteActivity", "onResume", false, new Object[]{}, null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
