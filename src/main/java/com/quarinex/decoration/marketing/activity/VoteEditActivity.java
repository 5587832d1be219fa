/*
 * Drives an Android form screen for editing a vote campaign and sending it through VotePresenter.
 * onCreate reads the "uuid" and "activity_id" extras, binds the views, starts an empty
 * VoteRequest, wires the click handlers and asks the presenter for the shop list. onShopListLoaded
 * then requests the campaign detail, and onVoteDetailLoaded copies it into the form and locks
 * fields that may no longer change. Sub-screens report back through onActivityResult and EventBus
 * events, which update the shared lists and voteRequest. Save and commit run
 * validateAndFillRequest, which copies the form into voteRequest (milliseconds become seconds)
 * before the presenter call.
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

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.AlbumPicker;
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

import route.Route;

import shopevent.ShopSelectedEvent;

import goodsevent.ShopListEvent;

import marketingevent.CouponRemoveEvent;
import marketingevent.CouponSelectEvent;
import marketingevent.OptionListEvent;
import marketingevent.PrizeListEvent;
import marketingevent.ToggleEvent;

/**
 * 修改投票活动
 */
@Route(path = "modifyvote")
public class VoteEditActivity extends BSBaseActivity<VoteContract.View, VotePresenter> implements VoteContract.View, BatchImageUtils.ImageUploadCallback {

    /**
     * View references bound by findViewById in onCreate; initView, initData and initListener read
     * them, so binding must come first.
     */
    public TitleBarLayout titleBar;
    public ImageView editPicView;
    public ImageView defaultPicView;
    public EditText activeTitleInput;
    public EditText activeCompanyInput;
    public TextView shopText;
    public TextView richTextStatusText;
    public TextView musicText;
    public ImageView showMiniIcon;
    public TextView voteLimitText;
    public EditText voteNumberInput;
    public TextView voteStartTimeText;
    public TextView voteEndTimeText;
    public ImageView completeInfoIcon;
    public SendCouponView sendCouponView;
    public TextView prizeText;
    public TextView cashPrizeText;
    public TextView cashPrizeStartTimeText;
    public TextView cashPrizeEndTimeText;
    public ImageView userJoinIcon;
    public LinearLayout ruleLayout;
    public TextView ruleText;
    public TextView optionText;
    public TextView saveText;
    public TextView commitText;


    /**
     * Image helper built with this activity as its callback; it receives every onActivityResult
     * and reports uploads through onPicUploaded, and is released in onDestroy.
     */
    private BatchImageUtils imageUtils;
    /**
     * Menu entries for choosing the cover; initData fills it, and the click handlers branch on the
     * entry id "1" (album) or anything else (material library).
     */
    private ArrayList<BaseMenuInfo> mediaMenus;
    /**
     * Shops that can be picked. isSelect() marks the campaign's stores, and validateAndFillRequest
     * turns the selected ones into the request's store list; onShopListLoaded replaces the
     * reference, while ShopListEvent refills it in place.
     */
    private ArrayList<ShopInfo> shopList;
    /**
     * Vote limit choices whose ids "1" and "2" are parsed straight into limitChanceType when
     * picked.
     */
    private ArrayList<BaseMenuInfo> chanceMenus;
    /**
     * Redemption choices; there is a single entry, and picking it only changes cashPrizeText.
     */
    private ArrayList<BaseMenuInfo> redeemMenus;
    /**
     * Coupons shown in sendCouponView, capped at 10 by the CouponSelectEvent handler and matched
     * on batch md5 when adding or removing.
     */
    private ArrayList<CouponDetailsInfo> couponList;
    /**
     * Prizes from the prize sub-screen; may become null when PrizeListEvent carries a null list,
     * which is why validateAndFillRequest checks for null.
     */
    private ArrayList<PrizeInfo> prizeList;
    /**
     * Vote options from the option sub-screen; also replaced wholesale by OptionListEvent.
     */
    private ArrayList<OptionInfo> optionList;
    /**
     * Sign-up rule edited on the "addrule" screen (request code 100) and rebuilt from config_group
     * in onVoteDetailLoaded; onCreate sets it to a fresh object before any detail arrives.
     */
    private AddRuleInfo ruleInfo;
    /**
     * Vote times in milliseconds; 0 means unset. originalEndTime keeps the loaded end time so
     * validateAndFillRequest can refuse an earlier end when editing an own campaign.
     */
    private long startTime, endTime, originalEndTime;
    /**
     * Prize redemption start in milliseconds; 0 means unset.
     */
    private long grantStartTime;
    private long grantEndTime;
    /**
     * Redemption end as loaded from the server, in milliseconds; a new grantEndTime may not be
     * earlier than this when activityId is empty.
     */
    private long originalGrantEndTime;
    /**
     * Background music chosen on the music screen or loaded with the detail; only written to the
     * request when not null.
     */
    private MusicInfo bgMusic;
    /**
     * Request that is built up over the session and sent on save or commit; cover, description and
     * platform id are written straight into it, and the rest is copied from form state at submit
     * time.
     */
    private VoteRequest voteRequest;
    /**
     * Platform campaign id from the "activity_id" extra. When it is set, the platform detail is
     * loaded, more fields are locked, and the end-time checks in validateAndFillRequest are
     * skipped.
     */
    private String activityId;

    //投票展示配置
    private int displayType = 1;
    //投票限制方式
    private int limitChanceType = 1;
    // 1 选中，2 未选中
    private int extraChance = 2;
    // 用户报名 1:需要报名，2:不需要报名
    private int userSignFlag = 1;
    /**
     * Picker built on each time click; its finish button calls back into it, so it must be the
     * instance currently shown.
     */
    private com.bigkoo.pickerview.view.TimePickerView dialogPicker;
    /**
     * Shared between the four time-click handlers and the single OnTimeSelectListener: each
     * handler sets it before building the picker, and the listener uses it to choose which text
     * view and which time field receive the result.
     */
    private int pickerTarget; // 时间选择器，针对的时间项：0投票开始 1投票结束 2兑奖开始 3兑奖结束

    public final int mode = 1;
    /**
     * Campaign uuid from the "uuid" extra; non-empty means the commit updates an existing campaign
     * and the save button is hidden.
     */
    private String uuid;
    /**
     * Builder kept from setupTimePicker; every time click re-applies the column type and calls
     * build() to get a fresh dialog.
     */
    private com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;

    /**
     * Lists are created here so they are never null before the first load.
     */
    public VoteEditActivity() {
        mediaMenus = new ArrayList<>();
        shopList = new ArrayList<>();
        chanceMenus = new ArrayList<>();
        redeemMenus = new ArrayList<>();
        couponList = new ArrayList<>();
        prizeList = new ArrayList<>();
        optionList = new ArrayList<>();
    }

    /**
     * Builds the shared time picker once: years to minutes are shown, seconds are hidden, and its
     * initial value and lower bound come from the current date.
     */
    private void setupTimePicker() {
        //时间选择器 ，自定义布局
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // Upper bound of the selectable range.
        endDate.set(2100, 12, 31);

        // One listener serves all four time fields; pickerTarget, set by the click handler just
        // before build(), chooses the destination.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Drops seconds so the stored milliseconds match the minute shown in the
                // "yyyy-MM-dd HH:mm" text.
                date.setSeconds(0);
                if (pickerTarget == 0) {
                    voteStartTimeText.setText(formatDateTime(date));
                    startTime = date.getTime();
                } else if (pickerTarget == 1) {
                    voteEndTimeText.setText(formatDateTime(date));
                    endTime = date.getTime();
                } else if (pickerTarget == 2) {
                    cashPrizeStartTimeText.setText(formatDateTime(date));
                    grantStartTime = date.getTime();
                } else if (pickerTarget == 3) {
                    cashPrizeEndTimeText.setText(formatDateTime(date));
                    grantEndTime = date.getTime();
                }
            }
        })
                .setDate(startDate)
                .setRangeDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel values to the OnTimeSelectListener
                                // above; dismiss comes after it so the value is delivered before
                                // the dialog closes.
                                dialogPicker.returnData();
                                dialogPicker.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})// 年月日时分秒 的显示与否
                .isCyclic(false)// 是否循环滚动
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));//显示为 DecorView 的子 View
    }

    /**
     * Fills the three menu lists and sets the default labels. The ids set here are the values the
     * click handlers compare or parse, so changing them changes what is sent.
     */
    private void initData() {
        //投票内置数据
        BaseMenuInfo menuInfo0 = new BaseMenuInfo();
        menuInfo0.setName("每天可投");
        menuInfo0.setId("1");

        BaseMenuInfo menuInfo1 = new BaseMenuInfo();
        menuInfo1.setName("活动期间可投");
        menuInfo1.setId("2");
        chanceMenus.add(menuInfo0);
        chanceMenus.add(menuInfo1);
        // Default label matches the initial limitChanceType of 1.
        voteLimitText.setText("每天可投");

        BaseMenuInfo menuInfo3 = new BaseMenuInfo();
        menuInfo3.setName("到店兑换");
        menuInfo3.setId("1");
        redeemMenus.add(menuInfo3);
        cashPrizeText.setText("到店兑换");

        BaseMenuInfo menuInfo = new BaseMenuInfo();
        menuInfo.setName("从手机相册选择");
        menuInfo.setId("1");
        mediaMenus.add(menuInfo);
        BaseMenuInfo menuInfo2 = new BaseMenuInfo();
        menuInfo2.setName("从投票素材库选择");
        menuInfo2.setId("2");
        mediaMenus.add(menuInfo2);
    }

    /**
     * Sets the status bar and title, the vote count filter, the coupon view and the time picker;
     * called from onCreate after the views are bound.
     */
    private void initView() {
        //设置状态栏
        StatusBarUtil.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        //标题
        TitleBarHelper.configureTitleBarThemed(titleBar, this, "修改投票活动", null, true);

        // Passes the bounds 1 and 10000 to RangeInputFilter for the vote count field.
        voteNumberInput.setFilters(new InputFilter[]{new RangeInputFilter(1, 10000)});

        // Binds the coupon view to the same couponList object that the coupon event handlers later
        // change.
        sendCouponView.setData(4, couponList, true);
        setupTimePicker();
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Formats a picked time with minutes and no seconds for the four time labels; a new
     * SimpleDateFormat is created on each call.
     */
    private String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Wires every tappable view. Each stream uses throttleFirst(1500 ms), so only the first tap in
     * any 1.5-second window is acted on; for example, taps at 0 ms and 900 ms open one dialog, and
     * a tap at 1600 ms opens another.
     */
    private void initListener() {
        //选择封面
        RxView.clicks(defaultPicView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(mediaMenus, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // Menu id "1" opens the album; the material-library entry has id "2" and
                        // falls into the else branch.
                        if (TextUtils.equals("1", info.getId())) {
                            pickFromAlbum();
                        } else {
                            pickFromMaterial();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        // The edit view, shown once a cover exists, opens the same cover menu as the placeholder.
        RxView.clicks(editPicView).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(mediaMenus, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        if (TextUtils.equals("1", info.getId())) {
                            pickFromAlbum();
                        } else {
                            pickFromMaterial();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        //选择门店
        RxView.clicks(shopText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog gets the current shopList reference; selection changes come back
                // through ShopListEvent.
                ShopChoiceDialog.getInstance(shopList).show(getSupportFragmentManager(), "shop_dialog");
            }
        });
        //编辑富文本
        RxView.clicks(richTextStatusText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Bundle bundle = new Bundle();
                // Passes the current description, or an empty string when there is none, so the
                // editor opens with the existing content; the result returns with request code 5.
                bundle.putString("data", voteRequest != null && !TextUtils.isEmpty(voteRequest.getDesc())
                        ? voteRequest.getDesc() : "");
                bundle.putString("title", "活动详情描述");
                Router.getInstance().build("decoration_rich_text_editor").with(bundle)
                        .navigation(VoteEditActivity.this, 5);
            }
        });
        //背景音乐
        RxView.clicks(musicText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Passes the current music; the choice comes back as a MusicSelectEvent rather
                // than an activity result.
                Router.getInstance().build("mateial_add_music")
                        .withSerializable("musiclist", bgMusic)
                        .navigation(mContext);
            }
        });
        //展示方式
        RxView.clicks(showMiniIcon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Display flag toggles between 1 (checked icon) and 2 (unchecked icon); the same
                // 1/2 convention is used by extraChance and userSignFlag.
                if (displayType == 1) {
                    displayType = 2;
                    showMiniIcon.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    displayType = 1;
                    showMiniIcon.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });
        //投票次数限制
        RxView.clicks(voteLimitText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(chanceMenus, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        voteLimitText.setText(info.getName());
                        // Parses the menu id, so "1" gives 1 and "2" gives 2, matching the labels
                        // set in onVoteDetailLoaded.
                        limitChanceType = Integer.valueOf(info.getId());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        //投票开始时间
        RxView.clicks(voteStartTimeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Hides the keyboard so it does not cover the picker.
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                // Must be set before build(); the listener reads it when the user confirms.
                pickerTarget = 0;
                dialogPicker = timePicker.build();
                dialogPicker.show();
            }
        });
        //投票结束时间
        RxView.clicks(voteEndTimeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 1;
                dialogPicker = timePicker.build();
                dialogPicker.show();
            }
        });
        // Toggles extraChance between 1 (checked) and 2 (unchecked); the value is copied into the
        // request on submit.
        RxView.clicks(completeInfoIcon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (extraChance == 1) {
                    extraChance = 2;
                    completeInfoIcon.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    extraChance = 1;
                    completeInfoIcon.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });
        //完善投票奖品
        RxView.clicks(prizeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the current prizes; the edited list returns through PrizeListEvent.
                Router.getInstance().build("addprize")
                        .withSerializable("list", prizeList)
                        .navigation(mContext);
            }
        });
        //兑现方式
        RxView.clicks(cashPrizeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                BaseMenuDialogV2.newInstance(redeemMenus, new BaseMenuDialogV2.MenuItemCallback() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // Only the label changes; validateAndFillRequest checks that this label is
                        // not empty and always sends grant_reward_type 2.
                        cashPrizeText.setText(info.getName());
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        //奖品兑现开始时间
        RxView.clicks(cashPrizeStartTimeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 2;
                dialogPicker = timePicker.build();
                dialogPicker.show();
            }
        });
        //奖品兑现结束时间
        RxView.clicks(cashPrizeEndTimeText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                DeviceUtil.hideSoftInput(getWindow().getDecorView());
                timePicker.setType(new boolean[]{true, true, true, true, true, false});
                pickerTarget = 3;
                dialogPicker = timePicker.build();
                dialogPicker.show();
            }
        });
        //是否启用用户报名
        RxView.clicks(userJoinIcon).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Turning sign-up off hides the rule row, and validateAndFillRequest then skips
                // all rule checks and fields.
                if (userSignFlag == 1) {
                    userSignFlag = 2;
                    userJoinIcon.setImageResource(R.drawable.decoration_icon_uncheck);
                    ruleLayout.setVisibility(View.GONE);
                } else {
                    userSignFlag = 1;
                    userJoinIcon.setImageResource(R.drawable.decoration_icon_check);
                    ruleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //报名规则
        RxView.clicks(ruleText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // "form" is 1 without a platform id and 2 with one; the edited rule returns in
                // onActivityResult under request code 100.
                Router.getInstance().build("addrule")
                        .withInt("form", TextUtils.isEmpty(activityId) ? 1 : 2)
                        .withSerializable("ruleinfo", ruleInfo)
                        .navigation(VoteEditActivity.this, 100);
            }
        });
        //活动选项设置
        RxView.clicks(optionText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sends the current options; the edited list returns through OptionListEvent.
                Router.getInstance().build("addoption")
                        .withSerializable("list", optionList)
                        .navigation(mContext);
            }
        });
        RxView.clicks(saveText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Draft save checks only the rules that hold without required fields, then sends
                // what it has.
                if (validateAndFillRequest(false)) {
                    mPresenter.saveVote(voteRequest);
                }
            }
        });
        RxView.clicks(commitText).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (validateAndFillRequest(true)) {
                    // A uuid means an existing campaign, so commit updates it; otherwise a new one
                    // is created.
                    if (!TextUtils.isEmpty(uuid)) {
                        mPresenter.updateVote(voteRequest);
                    } else {
                        mPresenter.createVote(voteRequest);
                    }
                }
            }
        });
    }

    /**
     * Detail load failure: ends the loading shown in onCreate, tells the user and closes the
     * screen, because the form cannot be filled.
     */
    @Override
    public void onGetVoteDetailFail(String message) {
        hideLoadingProgress();
        showToast("获取活动详情失败");
        finishActivity();
    }

    /**
     * Submit succeeded: shows the server message and closes the screen.
     */
    @Override
    public void onSubmitSuccess(String message) {
        ToastUtils2.showToast(mContext, message);
        finishActivity();
    }

    /**
     * Shops must arrive before the detail, because onVoteDetailLoaded marks the campaign's stores
     * inside shopList; the detail call is made here for that reason.
     */
    @Override
    public void onShopListLoaded(ArrayList<ShopInfo> list) {
        shopList = list;
        showShopSelection(list);
        // Until a selected shop is found, the coupon view uses the first shop in the list.
        sendCouponView.setSecondShopInfo(shopList.get(0));
        // Platform campaigns load their detail by activityId; own campaigns load it by uuid.
        if (!TextUtils.isEmpty(activityId)) {
            mPresenter.getPlatformVoteDetail(activityId);
        } else {
            mPresenter.getVoteDetail(uuid);
        }
    }

    /**
     * Makes an uploaded picture the only cover: the cover list is cleared and one bean added, so
     * the request holds at most one cover image.
     */
    public void onUploadSuccess(BBSSharePicEntry entry) {
        defaultPicView.setVisibility(View.GONE);
        editPicView.setVisibility(View.VISIBLE);
        CoverImgBean bean = new CoverImgBean();
        int width = entry.width;
        // Width and height are set only when positive, so a missing size leaves the bean's own
        // defaults.
        if (width > 0) {
            bean.setWidth(width);
        }
        int height = entry.height;
        if (height > 0) {
            bean.setHeight(height);
        }
        bean.setUrl(entry.picWebUrl);
        voteRequest.getCover_img().clear();
        voteRequest.getCover_img().add(bean);
        // Corner radius is 3 dp converted to pixels; for example, a density of 3.0 gives 9 px, and
        // the cast drops any fraction.
        com.bumptech.glide.Glide.with(mContext).load(bean.getUrl()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .transform(new ImageTransformation(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(editPicView);
    }

    /**
     * Crop aspect ratio: devices whose brand, model and manufacturer all lack "HUAWEI" get 2:1; if
     * any of the three contains that exact upper-case text, the else branch applies its own pair
     * of values.
     */
    @Override
    public CropImage.ActivityBuilder setupCropOptions(CropImage.ActivityBuilder builder) {
        int aspectX;
        int aspectY;
        // 华为机型单独设置裁剪比例
        if (!Build.BRAND.contains("HUAWEI") && !Build.MODEL.contains("HUAWEI") && !Build.MANUFACTURER.contains("HUAWEI")) {
            aspectX = 2;
            aspectY = 1;
        } else {
            aspectX = 9998;
            aspectY = 4999;
        }
        builder.setAspectRatio(aspectX, aspectY);
        return builder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_vote;
    }

    /**
     * Upload callback from BatchImageUtils; it only forwards to onUploadSuccess.
     */
    @Override
    public void onPicUploaded(BBSSharePicEntry entry) {
        onUploadSuccess(entry);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the rich-text editor. The text is stored even when empty, while "[]"
        // or empty text clears the status label.
        if (data != null && requestCode == 5) {
            String desc = data.getStringExtra("data");
            voteRequest.setDesc(desc);
            if (!TextUtils.isEmpty(desc) && !"[]".equals(desc)) {
                richTextStatusText.setText("已编辑内容");
            } else {
                richTextStatusText.setText("");
            }
        } else if (data != null && requestCode == 100) {
            ruleInfo = (AddRuleInfo) data.getSerializableExtra("ruleinfo");
            if (ruleInfo == null) {
                // Returning here also skips the imageUtils forwarding below for this result.
                return;
            }
            ruleText.setText("已编辑");
        }
        // Every other result, including the album pick started with code 2, is passed to the image
        // helper.
        imageUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Setup order matters: extras first, then view binding, then the image helper and EventBus,
     * then the request, then the init methods that use the views, and finally the shop load that
     * starts the detail chain.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Both ids are read as strings; when present they are parsed with Long.valueOf, so they
        // must be numeric.
        uuid = extras.getString("uuid");
        activityId = extras.getString("activity_id");
        titleBar = findViewById(R.id.title_bar);
        editPicView = findViewById(R.id.edit_pic);
        defaultPicView = findViewById(R.id.default_pic);
        activeTitleInput = findViewById(R.id.et_active_title);
        activeCompanyInput = findViewById(R.id.et_active_company);
        shopText = findViewById(R.id.active_shop);
        richTextStatusText = findViewById(R.id.active_richtext_status);
        musicText = findViewById(R.id.active_music);
        showMiniIcon = findViewById(R.id.show_mini);
        voteLimitText = findViewById(R.id.vote_limit);
        voteNumberInput = findViewById(R.id.et_vote_number);
        voteStartTimeText = findViewById(R.id.vote_start_time);
        voteEndTimeText = findViewById(R.id.vote_end_time);
        completeInfoIcon = findViewById(R.id.complete_info);
        sendCouponView = findViewById(R.id.sendCouponView);
        prizeText = findViewById(R.id.prize);
        cashPrizeText = findViewById(R.id.cashprize);
        cashPrizeStartTimeText = findViewById(R.id.cashprize_start_time);
        cashPrizeEndTimeText = findViewById(R.id.cashprize_end_time);
        userJoinIcon = findViewById(R.id.user_join);
        ruleLayout = findViewById(R.id.rule_layout);
        ruleText = findViewById(R.id.rule);
        optionText = findViewById(R.id.option);
        saveText = findViewById(R.id.tv_save);
        commitText = findViewById(R.id.tv_commit);
        imageUtils = new BatchImageUtils(this, this, this);
        imageUtils.init();
        // Registered before any sub-screen can post music, prize, option, shop or coupon events.
        EventBusHelper.register(this);
        voteRequest = new VoteRequest();
        if (!TextUtils.isEmpty(uuid)) {
            voteRequest.setUuid(Long.valueOf(uuid));
            // Editing an existing campaign allows only commit (update), so the draft save button
            // is hidden.
            saveText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityId)) {
            voteRequest.setPlatform_uuid(Long.valueOf(activityId));
        }
        initView();
        initData();
        initListener();
        // Replaced later if the detail or the rule editor supplies one; it must not be null when
        // the rule button or validation runs.
        ruleInfo = new AddRuleInfo();
        // Hidden again in onVoteDetailLoaded or onGetVoteDetailFail.
        showLoadingProgress();
        mPresenter.getShopList();
    }

    /**
     * Unregisters from EventBus and releases the image helper, pairing with the setup in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        imageUtils.release();
    }

    /**
     * Applies the shop choice from ShopChoiceDialog by refilling shopList in place; an empty or
     * null list is ignored, so the previous selection stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopListEvent event) {
        if (event != null && event.getShopList() != null && !event.getShopList().isEmpty()) {
            shopList.clear();
            shopList.addAll(event.getShopList());
            // The first selected shop in list order becomes the coupon view's second shop.
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
            showShopSelection(shopList);
        }
    }

    /**
     * Opens the album for one image with camera and crop enabled; the result comes back under
     * request code 2 and is handled by the image helper.
     */
    public void pickFromAlbum() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder().imageOnly().enableCrop().showCamera(true).setMaxSelectCount(1).build();
        AlbumPicker.getInstance().setOptions(options).startForResult(this, 2);
    }

    /**
     * Picks a cover from the material library; only picture content is used, and other content
     * types leave the cover unchanged.
     */
    public void pickFromMaterial() {
        MaterialApi.select(this, "4", new MaterialApi.MaterialCallback() {
            @Override
            public void onMaterialSelected(Material material) {
                MaterialContent materialContent = material.getMaterialContent();
                if (materialContent instanceof MaterialPicContent) {
                    // Same handling as onUploadSuccess, except the URL comes from the material's
                    // image field and no upload step is involved.
                    MaterialPicContent content = (MaterialPicContent) materialContent;
                    defaultPicView.setVisibility(View.GONE);
                    editPicView.setVisibility(View.VISIBLE);
                    CoverImgBean bean = new CoverImgBean();
                    int width = content.width;
                    if (width > 0) {
                        bean.setWidth(width);
                    }
                    int height = content.height;
                    if (height > 0) {
                        bean.setHeight(height);
                    }
                    bean.setUrl(content.image);
                    voteRequest.getCover_img().clear();
                    voteRequest.getCover_img().add(bean);
                    com.bumptech.glide.Glide.with(mContext).load(bean.getUrl()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .transform(new ImageTransformation(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(editPicView);
                }
            }
        });
    }

    /**
     * Fills the form from the loaded detail. Only cover, description and platform id are copied
     * straight into voteRequest; the rest goes into fields and views and returns to the request in
     * validateAndFillRequest.
     */
    @Override
    public void onVoteDetailLoaded(VoteRequest request) {
        hideLoadingProgress();
        // Platform campaign: cover, title, vote limit, vote count, both vote times and the two
        // toggles are locked, and display and verify flags are forced to 1 before they are read
        // further down.
        if (!TextUtils.isEmpty(activityId)) {
            editPicView.setClickable(false);
            lockEditText(activeTitleInput);
            voteLimitText.setClickable(false);
            lockEditText(voteNumberInput);
            voteStartTimeText.setClickable(false);
            voteEndTimeText.setClickable(false);
            completeInfoIcon.setClickable(false);
            userJoinIcon.setClickable(false);
            request.setDisplay(1);
            request.setVerify_flag(1);
        } else {
            // Own campaign: keeps a linked platform id if there is one. Limit, count, shops, start
            // time and the toggles are locked, while the end time stays editable and can only be
            // moved later.
            if (request.getPlatform_uuid() > 0) {
                voteRequest.setPlatform_uuid(request.getPlatform_uuid());
            }
            voteLimitText.setClickable(false);
            lockEditText(voteNumberInput);
            shopText.setClickable(false);
            voteStartTimeText.setClickable(false);
            completeInfoIcon.setClickable(false);
            userJoinIcon.setClickable(false);
        }
        if (request.getCover_img() != null && !request.getCover_img().isEmpty()) {
            // Appended to the request's cover list, which is still empty from onCreate at this
            // point.
            voteRequest.getCover_img().addAll(request.getCover_img());
            defaultPicView.setVisibility(View.GONE);
            editPicView.setVisibility(View.VISIBLE);
            if (request.getCover_img() != null && !request.getCover_img().isEmpty()) {
                com.bumptech.glide.Glide.with(mContext).load(request.getCover_img().get(0).getUrl()).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .transform(new ImageTransformation(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners((int) (3 * getResources().getDisplayMetrics().density)))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(editPicView);
            }
        }
        // Title and organizer are only set when present, so empty server values leave the inputs
        // blank.
        if (!TextUtils.isEmpty(request.getTitle())) {
            activeTitleInput.setText(request.getTitle());
        }
        if (!TextUtils.isEmpty(request.getOrganizer())) {
            activeCompanyInput.setText(request.getOrganizer());
        }
        // 根据活动门店勾选门店列表
        if (request.getExtend() != null && request.getExtend().getStore_list() != null) {
            for (int i = 0; i < request.getExtend().getStore_list().size(); i++) {
                for (int j = 0; j < shopList.size(); j++) {
                    if (TextUtils.equals(request.getExtend().getStore_list().get(i).getStore_code(),
                            shopList.get(j).getStoreid())) {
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
        showShopSelection(shopList);
        if (!TextUtils.isEmpty(request.getDesc()) && !"[]".equals(request.getDesc())) {
            voteRequest.setDesc(request.getDesc());
            richTextStatusText.setText("已编辑内容");
        }
        if (request.getExtend() != null && request.getExtend().getBg_music_link() != null) {
            bgMusic = request.getExtend().getBg_music_link();
            musicText.setText(bgMusic.getMusic_title());
        }
        // Display flag from the server; with a platform id it is 1, because it was forced above.
        displayType = request.getDisplay();
        showMiniIcon.setImageResource(displayType == 1 ? R.drawable.decoration_icon_check
                : R.drawable.decoration_icon_uncheck);
        limitChanceType = request.getLimit_chance_type();
        voteLimitText.setText(limitChanceType == 1 ? "每天可投" : "活动期间可投");
        // Shown as text so the counter round-trips through the input and Integer.valueOf on
        // submit.
        voteNumberInput.setText("" + request.getLimit_chance_num());
        // 时间统一用秒
        if (request.getStart_time() > 0) {
            startTime = request.getStart_time() * 1000;
            voteStartTimeText.setText(DateUtils.formatTime(startTime));
        }
        if (request.getEnd_time() > 0) {
            endTime = request.getEnd_time() * 1000;
            // Kept as the lower bound for the new end time in validateAndFillRequest.
            originalEndTime = request.getEnd_time() * 1000;
            voteEndTimeText.setText(DateUtils.formatTime(endTime));
        }
        extraChance = request.getExtra_chance();
        completeInfoIcon.setImageResource(extraChance == 1 ? R.drawable.decoration_icon_check
                : R.drawable.decoration_icon_uncheck);
        // Server coupons are converted into the view's model (batch md5, name, code) so dedupe and
        // removal can match them; the request's own coupon list is rebuilt only in the
        // CouponSelectEvent handler.
        if (request.getExtend() != null && request.getExtend().getCoupon_list() != null
                && !request.getExtend().getCoupon_list().isEmpty()) {
            couponList.clear();
            for (CouponInRequestInfo info : request.getExtend().getCoupon_list()) {
                CouponDetailsInfo detailsInfo = new CouponDetailsInfo();
                detailsInfo.setC_bmd5(info.getResource_batch_md5());
                detailsInfo.setC_name(info.getCoupon_name());
                detailsInfo.setC_bid(info.getCoupon_code());
                couponList.add(detailsInfo);
            }
            sendCouponView.setData(4, couponList, true);
            sendCouponView.refresh();
            for (ShopInfo info : shopList) {
                if (info.isSelect()) {
                    sendCouponView.setSecondShopInfo(info);
                    break;
                }
            }
        }
        // A non-null reward list replaces the prizes, and the label shows their count.
        if (request.getRewards() != null) {
            prizeList.clear();
            prizeList.addAll(request.getRewards());
            if (prizeList != null && prizeList.size() > 0) {
                prizeText.setText("已添加" + prizeList.size() + "个奖品");
            } else {
                prizeText.setText("添加奖品");
            }
        }
        // Only one redemption method exists, so the label is reset regardless of the server value.
        cashPrizeText.setText("到店兑换");
        if (request.getGrant_start_time() > 0) {
            grantStartTime = request.getGrant_start_time() * 1000;
            cashPrizeStartTimeText.setText(DateUtils.formatTime(grantStartTime));
        }
        if (request.getGrant_end_time() > 0) {
            grantEndTime = request.getGrant_end_time() * 1000;
            // Kept as the lower bound for the new redemption end in validateAndFillRequest.
            originalGrantEndTime = request.getGrant_end_time() * 1000;
            cashPrizeEndTimeText.setText(DateUtils.formatTime(grantEndTime));
        }
        // 2 means no sign-up: the rule row is hidden; any other value shows it.
        userSignFlag = request.getUser_sign_flag();
        if (userSignFlag == 2) {
            userJoinIcon.setImageResource(R.drawable.decoration_icon_uncheck);
            ruleLayout.setVisibility(View.GONE);
        } else {
            userJoinIcon.setImageResource(R.drawable.decoration_icon_check);
            ruleLayout.setVisibility(View.VISIBLE);
        }
        // Loaded rule fields are marked selected because validateAndFillRequest sends only
        // selected items back as config_group.
        if (request.getConfig_group() != null && request.getConfig_group().size() > 0) {
            ruleInfo.getApply_fill_info().clear();
            for (AddRuleInfo.SingleRuleInfo item : request.getConfig_group()) {
                item.setSelect(true);
            }
            ruleInfo.getApply_fill_info().addAll(request.getConfig_group());
            // Sign-up end, review flag, user limit and notice come from the request; the review
            // flag is 1 for platform campaigns because it was forced above.
            ruleInfo.setApply_end_time(request.getSubmit_end_time());
            ruleInfo.setApply_review(request.getVerify_flag());
            ruleInfo.setApply_num(request.getLimit_user_num());
            if (request.getExtend() != null) {
                ruleInfo.setApply_des(request.getExtend().getSubmit_notice());
            }
            ruleText.setText("已编辑");
        }
        // Options are replaced only when the server sends some.
        if (request.getOptions() != null && !request.getOptions().isEmpty()) {
            optionList.clear();
            optionList.addAll(request.getOptions());
            optionText.setText("已添加" + optionList.size() + "个选项");
        }
    }

    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter();
    }

    /**
     * Store picked for coupons; it becomes the coupon view's first shop. Only name and code are
     * filled.
     */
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

    /**
     * Merges picked coupons into couponList, skipping any whose batch md5 is already there;
     * duplicates inside one event are not checked against each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponSelectEvent event) {
        ArrayList<CouponDetailsInfo> newCoupons = new ArrayList<>();
        if (event != null && event.getList() != null && !event.getList().isEmpty()) {
            // 过滤已选过的优惠券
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
            // Caps the list at 10, keeping the earliest entries; for example, 8 existing plus 5
            // new gives 13, and the first 10 are kept, so existing coupons are never dropped
            // before new ones.
            if (couponList.size() > 10) {
                ArrayList<CouponDetailsInfo> limitedList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    limitedList.add(couponList.get(i));
                }
                // couponList now points to a new object, so the view is given it again below.
                couponList = limitedList;
                showToast("最多可选择10张优惠券");
            }
            sendCouponView.setData(4, couponList, true);
        }
        // The request's coupon list is rebuilt from couponList on every event, even when the event
        // brought nothing new.
        if (voteRequest.getExtend().getCoupon_list() == null) {
            voteRequest.getExtend().setCoupon_list(new ArrayList<>());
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

    /**
     * Removes the first coupon with the same batch md5 from both the view list and the request
     * list, so the two stay aligned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponRemoveEvent event) {
        if (event != null && event.getInfo() != null) {
            if (couponList != null) {
                CouponDetailsInfo removed = null;
                for (CouponDetailsInfo info : couponList) {
                    if (TextUtils.equals(info.getC_bmd5(), event.getInfo().getC_bmd5())) {
                        removed = info;
                        break;
                    }
                }
                if (removed != null) {
                    couponList.remove(removed);
                }
            }
            if (voteRequest.getExtend() != null && voteRequest.getExtend().getCoupon_list() != null) {
                CouponInRequestInfo removed = null;
                for (CouponInRequestInfo info : voteRequest.getExtend().getCoupon_list()) {
                    if (TextUtils.equals(info.getResource_batch_md5(), event.getInfo().getC_bmd5())) {
                        removed = info;
                        break;
                    }
                }
                if (removed != null) {
                    voteRequest.getExtend().getCoupon_list().remove(removed);
                }
            }
        }
    }

    /**
     * Takes the music chosen on the music screen; the label changes only when the event carries
     * music.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicSelectEvent event) {
        if (event == null) {
            return;
        }
        bgMusic = event.getMusic();
        if (bgMusic != null) {
            musicText.setText(bgMusic.getMusic_title());
        }
    }

    /**
     * Replaces the prize list with the sub-screen's list and shows its count, or the add prompt
     * when it is empty or null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrizeListEvent event) {
        if (event == null) {
            return;
        }
        prizeList = event.getList();
        if (prizeList != null && prizeList.size() > 0) {
            prizeText.setText("已添加" + prizeList.size() + "个奖品");
        } else {
            prizeText.setText("添加奖品");
        }
    }

    /**
     * Replaces the option list; the label changes only when options remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionListEvent event) {
        if (event == null) {
            return;
        }
        optionList = event.getList();
        if (optionList != null && optionList.size() > 0) {
            optionText.setText("已添加" + optionList.size() + "个选项");
        }
    }

    /**
     * Type 1 clears every coupon from the view list and the request; other types are ignored.
     */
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

    /**
     * Reports the screen's resume to Monitor, passing the referrer URL extra when the intent has
     * one.
     */
    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.VoteEditActivity",
                "com.quarinex.decoration.marketing.activity.VoteEditActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * 门店显示
     *
     * @param shopList
     */
    private void showShopSelection(ArrayList<ShopInfo> shopList) {
        // Counts selected shops while scanning from the end, so storeName ends up as the selected
        // shop with the lowest index; for example, with indices 1 and 3 selected, count is 2.
        int index = shopList.size() - 1;
        int count = 0;
        String storeName = "";
        while (index >= 0) {
            if (shopList.get(index).isSelect()) {
                count++;
                storeName = shopList.get(index).getStorename();
            }
            index--;
        }

        if (count == 1) {
            shopText.setText(storeName);
        } else if (count > 1) {
            shopText.setText("已选择" + count + "家门店");
        } else {
            shopText.setText("请选择门店");
        }
    }

    /**
     * Clearing focusable, enabled and focusable-in-touch-mode together stops both typing and
     * focus.
     */
    private void lockEditText(EditText view) {
        view.setFocusable(false);
        view.setEnabled(false);
        view.setFocusableInTouchMode(false);
    }

    /**
     * @param checkRequired 是否校验必填项
     * @return 校验是否通过
     */
    private boolean validateAndFillRequest(boolean checkRequired) {
        // Selected shops are collected first, because the required check and the request's store
        // list both use them.
        ArrayList<VoteExtend.VoteShopInfo> stores = new ArrayList<>();
        for (ShopInfo shopInfo : shopList) {
            if (shopInfo.isSelect()) {
                VoteExtend.VoteShopInfo vsi = new VoteExtend.VoteShopInfo();
                vsi.setStore_code(shopInfo.getStoreid());
                vsi.setStore_name(shopInfo.getStorename());
                stores.add(vsi);
            }
        }
        // Required checks run only on commit, in screen order, and stop at the first missing item
        // with its own message.
        if (checkRequired) {
            if (voteRequest.getCover_img() == null || voteRequest.getCover_img().isEmpty()) {
                showToast("请选择活动封面");
                return false;
            }
            if (TextUtils.isEmpty(activeTitleInput.getText().toString())) {
                showToast("请输入活动标题");
                return false;
            }
            if (stores.isEmpty()) {
                showToast("请选择活动门店");
                return false;
            }

            if (TextUtils.isEmpty(voteNumberInput.getText().toString())) {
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


        // Runs for drafts as well; two unset times (both 0) pass.
        if (startTime > endTime) {
            showToast("投票结束时间必须晚于投票开始时间");
            return false;
        }
        // For own campaigns the end times may not move earlier than the loaded ones; 0 as the
        // original value means nothing was loaded, so the check is skipped.
        if (TextUtils.isEmpty(activityId)) {
            if (originalEndTime > 0 && endTime < originalEndTime) {
                showToast("投票结束时间必须晚于原投票结束时间");
                return false;
            }

            if (originalGrantEndTime > 0 && grantEndTime < originalGrantEndTime) {
                showToast("兑奖结束时间必须晚于原兑奖结束时间");
                return false;
            }
        }

        // From here on the request is changed even if a later check fails, so a false result can
        // leave part of voteRequest already updated.
        voteRequest.setTitle(activeTitleInput.getText().toString());
        voteRequest.setOrganizer(activeCompanyInput.getText().toString());

        voteRequest.getExtend().setStore_list(stores);
        if (bgMusic != null) {
            voteRequest.getExtend().setBg_music_link(bgMusic);
        }
        voteRequest.setDisplay(displayType);
        voteRequest.setLimit_chance_type(limitChanceType);
        // A blank count leaves the previous limit_chance_num in the request.
        if (!TextUtils.isEmpty(voteNumberInput.getText().toString())) {
            voteRequest.setLimit_chance_num(Integer.valueOf(voteNumberInput.getText().toString()));
        }

        // 时间统一用秒
        voteRequest.setStart_time(startTime / 1000);
        voteRequest.setEnd_time(endTime / 1000);

        voteRequest.setExtra_chance(extraChance);
        // The coupon flag is 1 when the request carries coupons and 2 otherwise.
        if (voteRequest.getExtend().getCoupon_list() != null && !voteRequest.getExtend().getCoupon_list().isEmpty()) {
            voteRequest.setSend_coupon_flag(1);
        } else {
            voteRequest.setSend_coupon_flag(2);
        }

        // Redemption fields are sent only when prizes exist; without prizes the redemption times
        // are neither checked nor written.
        if (prizeList != null && !prizeList.isEmpty()) {
            voteRequest.setRewards(prizeList);
            if (checkRequired) {
                if (TextUtils.isEmpty(cashPrizeText.getText().toString())) {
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

                // Redemption must start no earlier than voting ends; equal times pass.
                if (endTime > grantStartTime) {
                    showToast("兑奖开始时间必须晚于投票结束时间");
                    return false;
                }
            }
            voteRequest.setGrant_reward_type(2);
            // 时间统一用秒
            voteRequest.setGrant_start_time(grantStartTime / 1000);
            voteRequest.setGrant_end_time(grantEndTime / 1000);
        }

        // An empty or null option list leaves the options already in the request unchanged.
        if (optionList != null && !optionList.isEmpty()) {
            voteRequest.setOptions(optionList);
        }

        voteRequest.setUser_sign_flag(userSignFlag);
        //需要报名
        if (userSignFlag == 1) {
            if (checkRequired && (ruleInfo == null || ruleInfo.getApply_fill_info() == null || ruleInfo.getApply_fill_info().isEmpty())) {
                showToast("请添加报名规则");
                return false;
            } else {
                //未选择报名截止日期时，默认至活动截止日期
                if (ruleInfo.getApply_end_time() > 0) {
                    if (ruleInfo.getApply_end_time() > endTime / 1000) {
                        showToast("报名截止日期不能晚于活动截止日期");
                        return false;
                    } else if (ruleInfo.getApply_end_time() < startTime / 1000) {
                        showToast("报名截止日期不能早于活动开始日期");
                        return false;
                    } else {
                        voteRequest.setSubmit_end_time(ruleInfo.getApply_end_time());
                    }
                } else {
                    voteRequest.setSubmit_end_time(endTime / 1000);
                }
            }
            voteRequest.setVerify_flag(ruleInfo.getApply_review());
            voteRequest.setLimit_user_num(ruleInfo.getApply_num());
            voteRequest.getExtend().setSubmit_notice(ruleInfo.getApply_des());
            // config_group is cleared and rebuilt with only the selected rule fields, so
            // deselected fields are dropped from the request.
            voteRequest.getConfig_group().clear();
            for (AddRuleInfo.SingleRuleInfo item : ruleInfo.getApply_fill_info()) {
                if (item.isSelect()) {
                    voteRequest.getConfig_group().add(item);
                }
            }
        }
        return true;
    }
}
