/*
 * Builds the settings screen. onCreate looks up the views, shows or hides sections according to
 * ConfigStore flags, restores the saved switches and label-print direction, and wires clicks that
 * mostly open other pages through Router by path string. The voice-push switch is a round trip
 * through the presenter: onCreate asks for the current state only when that row is visible,
 * updateSwitchUi stores the answer, and each click sends the opposite of the stored value. Several
 * handlers report to Monitor with the referrer URL read from the launching intent's
 * "key_refer_url" extra. Two hidden tap gestures open extra pages: five quick taps on hideText, or
 * ten taps within three seconds on a blank title-bar action.
 */
package com.quarinex.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cache.AppCacheCleaner;

import callback.CancelCallback;

import com.billy.cc.core.component.CC;
import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.google.gson.Gson;
import com.quarinex.basic.utils.preferences.PreferencesUtil;
import com.quarinex.cloudprinter.model.PrinterInfo;
import com.quarinex.cms.config.CmsConfigManager;
import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.update.AppUpdateChecker;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.function.behaviortrack.VoiceCallUserInfo;
import com.quarinex.component.util.AppUtil;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TextAction;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.dialog.WifiConfigDialog;
import com.quarinex.mine.presenter.LSSettingContract;
import com.quarinex.mine.presenter.LSSettingPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.printer.luanch.PrinterManager2;
import com.quarinex.router.Router;
import com.daldenia.app.developer.util.DevelopHelper;
import com.daldenia.printer.utils.PrintManagerUtil;

import app.format.ConfigStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import zf.PrinterSettings;

import route.Route;

import storage.SpHelper;

import wifiprinter.WifiPrintConfig;

@Route(path = "setup")
public class LSSettingActivity extends BSBaseActivity<LSSettingContract.View, LSSettingPresenter> implements LSSettingContract.View {
    /**
     * These four fields hold state only for onHideEntryTapped; a lastTapTime of 0 means no timed
     * run is in progress.
     */
    private final int requiredTapCount = 5;//触发点击次数
    private final int tapIntervalMillis = 1000; // 点击间隔时间（毫秒）
    private long lastTapTime = 0; // 上次点击的时间戳
    private int tapCount = 0;//点击次数
    /**
     * Snapshot of the mini program app id taken at the end of onCreate; onBackPressed compares it
     * with the current login info to detect a change made on this screen.
     */
    private String miniProgramAppId;
    public TitleBarLayout titleBar;
    public RelativeLayout addressReturnLayout;
    public TypeFaceTextView submitButton;
    public RelativeLayout updatePassLayout;
    public RadioButton pushSpeakRadio;
    public View pushSpeakLayout;
    public RadioButton printRadio;
    public TypeFaceTextView versionText;
    public TypeFaceTextView wifiIpText;
    public TypeFaceTextView hideText;
    public RelativeLayout cloudPrintLayout;
    public TextView cloudNameText;
    public RelativeLayout printLayout;
    public RelativeLayout bluetoothSettingLayout;
    public RelativeLayout wifiPrintLayout;
    public TypeFaceTextView labelPrinterNameText;
    public RelativeLayout labelPrinterSelectLayout;
    public RelativeLayout labelPrinterDirectionLayout;
    public RadioGroup labelPrinterDirectionGroup;
    private View miniProgressSelectLayout;
    private TextView currentMiniProgressText;

    /**
     * Assigned in initView rather than onCreate; onCreate reads settingPrintContainer after
     * super.onCreate, so it relies on initView having run by then.
     */
    public ViewGroup settingBaseContainer;
    public ViewGroup settingPrintContainer;

    /**
     * Last state reported through updateSwitchUi, where 1 means on; it starts at 0, so a click
     * before the presenter answers requests 1.
     */
    private int voiceSwitchState;

    /**
     * Maps the saved angle in degrees to its radio button, defaulting to 0 when nothing is stored;
     * any other stored value leaves the group unchecked. onCreate calls this before attaching the
     * change listener, so restoring does not trigger a save.
     */
    private void restoreLabelPrinterDirection() {
        int savedDirection = PreferencesUtil.getInt("label_printer_direction", 0);
        switch (savedDirection) {
            case 0:
                labelPrinterDirectionGroup.check(R.id.tv_label_printer_direction_0_name);
                break;
            case 90:
                labelPrinterDirectionGroup.check(R.id.tv_label_printer_direction_90_name);
                break;
            case 180:
                labelPrinterDirectionGroup.check(R.id.tv_label_printer_direction_180_name);
                break;
            case 270:
                labelPrinterDirectionGroup.check(R.id.tv_label_printer_direction_270_name);
                break;
        }
    }

    /**
     * Looks each view up by id again instead of using the fields; every row gets exactly one
     * handler, and the version and wifi texts are clickable too.
     */
    private void bindClickListeners() {
        findViewById(R.id.rl_cloud_print).setOnClickListener(v -> openCloudPrint());
        findViewById(R.id.updatepass).setOnClickListener(v -> updatePassWord());
        findViewById(R.id.addressreturn).setOnClickListener(v -> openFeedback());
        findViewById(R.id.tv_submit).setOnClickListener(v -> exitLogin());
        findViewById(R.id.rl_check_net).setOnClickListener(v -> checkNet());
        findViewById(R.id.rl_clean_cache).setOnClickListener(v -> cleanCache());
        findViewById(R.id.rl_bluetooth_setting).setOnClickListener(v -> openBluetoothSettings());
        findViewById(R.id.tv_version).setOnClickListener(v -> checkVersion());
        findViewById(R.id.tv_wifi_ip).setOnClickListener(v -> showWifiConfigDialog());
        findViewById(R.id.rl_label_printer_select).setOnClickListener(v -> openLabelPrinterSettings());
    }

    /**
     * Reports the voice switch value to Monitor, passing it both as the method argument and as the
     * tracked value, together with the referrer from the intent.
     */
    private void trackSwitchState(String value) {
        // 获取预埋数据
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;

        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity", "com.quarinex.mine.activity.LSSettingActivity", "trackSwitchState", false, new Object[]{value}, new Class[]{String.class}, void.class, 0, null, String.valueOf(20358), "01", null, String.valueOf(value), null, referUrl);
    }

    @Override
    public LSSettingPresenter createPresenter() {
        return new LSSettingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        settingBaseContainer = (ViewGroup) findViewById(R.id.setting_base_container);
        settingPrintContainer = (ViewGroup) findViewById(R.id.setting_print_container);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        addressReturnLayout = findViewById(R.id.addressreturn);
        submitButton = findViewById(R.id.tv_submit);
        updatePassLayout = findViewById(R.id.updatepass);
        pushSpeakRadio = findViewById(R.id.rb_push_speak);
        pushSpeakLayout = findViewById(R.id.pushspeak);
        printRadio = findViewById(R.id.rb_print);
        versionText = findViewById(R.id.tv_version);
        wifiIpText = findViewById(R.id.tv_wifi_ip);
        hideText = findViewById(R.id.tv_hide);
        cloudPrintLayout = findViewById(R.id.rl_cloud_print);
        cloudNameText = findViewById(R.id.tv_cloud_name);
        printLayout = findViewById(R.id.rl_print);
        bluetoothSettingLayout = findViewById(R.id.rl_bluetooth_setting);
        wifiPrintLayout = findViewById(R.id.rl_wifi_print);
        labelPrinterNameText = findViewById(R.id.tv_label_printer_name);
        labelPrinterSelectLayout = findViewById(R.id.rl_label_printer_select);
        labelPrinterDirectionLayout = findViewById(R.id.rl_label_printer_direction_select);
        labelPrinterDirectionGroup = findViewById(R.id.rg_label_printer_direction);
        miniProgressSelectLayout = findViewById(R.id.rl_select_mini_progress);
        currentMiniProgressText = findViewById(R.id.tv_current_mini_progress);

        initOptionalViews();//初始化其他拓展ui
        bindClickListeners();//绑定按钮点击事件

        new DevelopHelper().attach(this, titleBar);
        StatusBarUtil.setStatusBarForTitleBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "设置", null, true);

        // When the flag hides the voice row, the presenter is never queried below; otherwise the
        // radio starts from the local flag, defaulting to true, until updateSwitchUi overwrites
        // it.
        if (ConfigStore.isEnabled("settings_hideSettingVoiceSwitch")) {
            pushSpeakLayout.setVisibility(View.GONE);
        } else {
            pushSpeakLayout.setVisibility(View.VISIBLE);
            pushSpeakRadio.setChecked(SpHelper.getBoolean("extra_open_push_speak", true));
        }
        printRadio.setChecked(PrintManagerUtil.getPrintSwitchState());
        versionText.setText(String.format("v%s", AppUtil.getVersionName(mContext)));

        // printHideAll hides the whole print section. The other two flags can only make rows
        // visible, never hide them, so a row whose flag is off keeps the visibility the layout
        // gives it.
        if (ConfigStore.isEnabled("settings_printHideAll")) {
            settingPrintContainer.setVisibility(View.GONE);
        } else {
            settingPrintContainer.setVisibility(View.VISIBLE);
            if (ConfigStore.isEnabled("settings_printShowSetting")) {
                printLayout.setVisibility(View.VISIBLE);
                bluetoothSettingLayout.setVisibility(View.VISIBLE);
                wifiPrintLayout.setVisibility(View.VISIBLE);
                cloudPrintLayout.setVisibility(View.VISIBLE);
            }

            if (ConfigStore.isEnabled("settings_printShowLabelPrint")) {
                labelPrinterSelectLayout.setVisibility(View.VISIBLE);
                labelPrinterDirectionLayout.setVisibility(View.VISIBLE);
            }
        }

        if (pushSpeakLayout != null && pushSpeakLayout.getVisibility() == View.VISIBLE) {
            mPresenter.getSwitchState();
        }
        // The click does not flip voiceSwitchState itself; it sends the opposite value, for
        // example 1 becomes 0, and the presenter is expected to report the result back through
        // updateSwitchUi.
        pushSpeakRadio.setOnClickListener(v -> mPresenter.setSwitchState(voiceSwitchState == 1 ? 0 : 1));
        // The new state comes from the stored print switch, not from the radio. For example,
        // stored true gives isChecked false: the radio is unchecked, false is saved, and
        // managerPrintService receives false with the source label.
        printRadio.setOnClickListener(v -> {
            boolean isChecked = !PrintManagerUtil.getPrintSwitchState();
            printRadio.setChecked(isChecked);
            PrintManagerUtil.savePrintSwitchState(isChecked);
            PrintManagerUtil.managerPrintService(mContext, "设置", isChecked);
        });
        // The address is shown as ip:port only when a wifi printer is selected; otherwise the text
        // keeps its layout value.
        if (WifiPrintConfig.isSelected()) {
            wifiIpText.setText(WifiPrintConfig.getIp() + ":" + WifiPrintConfig.getPort());
        }
        hideText.setOnClickListener(v -> onHideEntryTapped());

        restoreLabelPrinterDirection();
        // Ignores checkedId and reads the group's current selection; at most one branch matches,
        // and an unknown id writes nothing.
        labelPrinterDirectionGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = group.getCheckedRadioButtonId();
            if (checkedRadioButtonId == R.id.tv_label_printer_direction_0_name) {
                PreferencesUtil.putInt("label_printer_direction", 0);
            }
            if (checkedRadioButtonId == R.id.tv_label_printer_direction_90_name) {
                PreferencesUtil.putInt("label_printer_direction", 90);
            }
            if (checkedRadioButtonId == R.id.tv_label_printer_direction_180_name) {
                PreferencesUtil.putInt("label_printer_direction", 180);
            }
            if (checkedRadioButtonId == R.id.tv_label_printer_direction_270_name) {
                PreferencesUtil.putInt("label_printer_direction", 270);
            }
        });

        View btnTest = findViewById(R.id.btn111111);
        btnTest.setOnClickListener(v -> {
            VoiceCallUserInfo userInfo = new VoiceCallUserInfo();
            userInfo.setPhone("13000000000");
            userInfo.setName("tester");
            userInfo.setLink("http://www.baidu.com");

            CC.obtainBuilder("VoiceCallComponent")
                    .setActionName("openVoiceCallWindow")
                    .setContext(this)
                    .addParam("userInfo", userInfo)
                    .build()
                    .call();
        });

        // An empty-text action, 50dp wide and full height, that acts as an invisible tap target.
        // tapTimes is a sliding window of the last ten uptime stamps, oldest first.
        titleBar.addAction(new TextAction("") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dip2px(mContext, 50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                //把左移
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                //记录当前时间
                tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();
                //如果发现第一个时间不小于3秒前，即3秒内连续点击10次
                if (tapTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    // Resetting to zeros means the next nine taps cannot trigger again. Zero
                    // stamps stay outside the window once uptime is past three seconds.
                    tapTimes = new long[10];
                    // 跳转环境切换页面
                    startActivity(new Intent(LSSettingActivity.this, EnvironmentSwitchActivity.class));
                }
            }
        });

        // Debounced so a quick double tap opens the selector only once.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(miniProgressSelectLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showMiniProgressSelector();
            }
        });

        // The app id is stored for the change check in onBackPressed, while the name is only
        // displayed.
        miniProgramAppId = BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressAppId();
        currentMiniProgressText.setText(BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressName());
    }

    public void initOptionalViews() {}

    @Override
    public void onBackPressed() {
        // TextUtils.equals treats two nulls as equal, so a user who has no mini program on either
        // read does not trigger the refresh. On a change, main is opened with refreshWXAppId
        // before the base back handling runs.
        if (!TextUtils.equals(miniProgramAppId, BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressAppId())) {
            //小程序已变更，需要刷新微信AppId
            Router.getInstance().build("main").withBoolean("refreshWXAppId", true).navigation(mContext);
        }
        super.onBackPressed();
    }

    /**
     * Only refreshes the current mini program label from the login info, showing an empty string
     * when the model or its nickname is missing.
     */
    @Override
    public void showLogoutDialog() {
        AuthAppModel.Data miniProgressModel = BSInternal.getInstance().getLsLoginInfoModel().getMiniProgressModel();
        String miniProgressName = miniProgressModel != null && !TextUtils.isEmpty(miniProgressModel.getNickName()) ? miniProgressModel.getNickName() : "";
        currentMiniProgressText.setText(miniProgressName);
    }

    /**
     * Shared only with the title-bar action above; the newest stamp is kept in the last slot.
     */
    public long[] tapTimes = new long[10];

    /**
     * A slow tap, more than one second after the previous one, counts as the first of a new run
     * and clears lastTapTime, so the tap after it is counted whatever its timing. Example: taps at
     * 10000, 10300, 10600, 10900 and 11200 ms bring tapCount from 1 to 5 and open the page. A 2000
     * ms gap after the second tap resets tapCount to 1 instead.
     */
    public void onHideEntryTapped() {
        long now = android.os.SystemClock.uptimeMillis();
        if (now - lastTapTime > tapIntervalMillis && lastTapTime != 0) {
            tapCount = 1;
            lastTapTime = 0;
        } else {
            lastTapTime = now;
            tapCount++;
            if (tapCount == requiredTapCount) {
                tapCount = 0;
                lastTapTime = 0; // 重置点击状态
                Router.getInstance().build("lshide").navigation(mContext);
            }
        }
    }

    /**
     * Opens the password page first, then reports the click with its event code and the referrer.
     */
    public void updatePassWord() {
        Router.getInstance().build("lsupdate").navigation(mContext);
        // 获取预埋数据
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;

        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity", "com.quarinex.mine.activity.LSSettingActivity", "updatePassWord", false, new Object[0], null, void.class, 0, null, String.valueOf(20355), "01", null, null, null, referUrl);
    }

    /**
     * The Monitor report runs as soon as the dialog is shown, so cancelled attempts are reported
     * too. Only confirming records the behavior-track logout event and then asks the presenter to
     * log out.
     */
    public void exitLogin() {
        BaseConfirmDialog.createMessage("确定退出账号吗?", true, new CancelCallback() {
            @Override
            public void onConfirm() {
                //埋点：退出
                BehaviorTrackManager.Companion.getInstance().handleTrackModel(new BehaviorTrackModel("登出", "", ""));
                mPresenter.logout();
            }

            @Override
            public void onCancel() {

            }
        }).show(this.getSupportFragmentManager(), "logout_dialog");
        // 获取预埋数据
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;

        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity", "com.quarinex.mine.activity.LSSettingActivity", "exitLogin", false, new Object[0], null, void.class, 0, null, String.valueOf(20361), "01", null, null, null, referUrl);
    }

    /**
     * The per-user "_platform" key is built from the user id, so it must be removed before the
     * login model is set to null, and it is skipped when the id is empty. The screen then opens
     * login and finishes itself.
     */
    @Override
    public void clearCache() {
        String sessionId = BSInternal.getInstance().getLsLoginInfoModel().getUserId();
        if (!TextUtils.isEmpty(sessionId)) {
            SpHelper.remove(BSInternal.getInstance().getLsLoginInfoModel().getUserId() + "_platform");
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
        Router.getInstance().build("login").navigation(mContext);
        finish();
    }

    /**
     * On confirm, both cleaners run on the io scheduler inside map, and the toast is shown on the
     * main thread. An exception from either cleaner reaches the error consumer and shows the
     * failure toast. The returned Disposable is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    public void cleanCache() {
        BaseConfirmDialog.createMessage("是否清除缓存?", true, new CancelCallback() {
            @Override
            public void onConfirm() {
                Observable.just("清除缓存")
                        .subscribeOn(Schedulers.io())
                        .map(new Function<String, Boolean>() {
                            @Override
                            public Boolean apply(String string) throws Exception {
                                AppCacheCleaner.clear(mContext);
                                CmsConfigManager.getInstance().clearCache(mContext);
                                return true;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) throws Exception {
                                showToast("清除缓存成功");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showToast("清除缓存失败");
                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        }).show(this.getSupportFragmentManager(), "cache_dialog");
        // 获取预埋数据
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;

        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity", "com.quarinex.mine.activity.LSSettingActivity", "cleanCache", false, new Object[0], null, void.class, 0, null, String.valueOf(20357), "01", null, null, null, referUrl);
    }

    @Override
    public void updateSwitchUi(int state) {
        voiceSwitchState = state;
        pushSpeakRadio.setChecked(state == 1);
        trackSwitchState(String.format(getString(com.quarinex.mine.R.string.track_value), "Voicenotificationtype", String.valueOf(state)));
    }

    /**
     * Navigates first, then reports the click to Monitor with the referrer.
     */
    public void checkNet() {
        Router.getInstance().build("net_check").navigation(mContext);
        // 获取预埋数据
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;

        Monitor.onMonitorMethod(this, "com.quarinex.mine.activity.LSSettingActivity", "com.quarinex.mine.activity.LSSettingActivity", "checkNet", false, new Object[0], null, void.class, 0, null, String.valueOf(20360), "01", null, null, null, referUrl);
    }

    public void checkVersion() {
        AppUpdateChecker.check(this, true);
    }

    /**
     * The dialog opens prefilled with the stored address. In its callback the label is re-read
     * from WifiPrintConfig: it is cleared when both ip and port are empty, otherwise shown as
     * ip:port, so a port of 9100 with an empty ip shows ":9100". The wifi printer instance held by
     * PrinterManager2 is then destroyed.
     */
    public void showWifiConfigDialog() {
        WifiConfigDialog.newInstance(WifiPrintConfig.getIp(), WifiPrintConfig.getPort(), (dialog, which) -> {
            dialog.dismiss();
            if (TextUtils.isEmpty(WifiPrintConfig.getIp()) && TextUtils.isEmpty(WifiPrintConfig.getPort())) {
                wifiIpText.setText("");
            } else {
                wifiIpText.setText(WifiPrintConfig.getIp() + ":" + WifiPrintConfig.getPort());
            }
            PrinterManager2.getWifiPrinter().destroyPrinter();
        }).show(this.getSupportFragmentManager(), "wifi_print");
    }

    public void openBluetoothSettings() {
        Router.getInstance().build("bluetoothsetting").navigation(this);
    }

    /**
     * Opens the shared printer settings page with printer_type set to LABEL.
     */
    public void openLabelPrinterSettings() {
        Router.getInstance().build("printersetting")
                .withString("printer_type", "LABEL")
                .navigation(this);
    }

    public void openFeedback() {
        Router.getInstance().build("feedback").navigation(mContext);
    }

    /**
     * The cloud print page needs fine location. When it is denied, the request uses code 10086 and
     * onRequestPermissionsResult finishes the navigation; otherwise the page opens at once.
     */
    public void openCloudPrint() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10086);
        } else {
            Router.getInstance().build("settingcloudprint").navigation(mContext);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10086) {
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == 0) {
                    Router.getInstance().build("settingcloudprint").navigation(mContext);
                } else {
                    showToast("请授权");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PrinterInfo printerInfo = new Gson().fromJson(PreferencesUtil.getString("key_cloud_printer"), PrinterInfo.class);
        if (printerInfo != null && printerInfo.getBrandModel() != null && !TextUtils.isEmpty(printerInfo.getDeviceId())) {
            cloudNameText.setText(printerInfo.getBrandModel().getPname() + "  " + printerInfo.getDeviceId());
        } else {
            cloudNameText.setText("未配置");
        }
        labelPrinterNameText.setText(PrinterSettings.getLabelPrinterName());
        // 获取预埋数据
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;

        // Reports entry to onResume with the referrer but without an event code, unlike the click
        // reports.
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSSettingActivity", "com.quarinex.mine.activity.LSSettingActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "01", null, null, null, referUrl);
    }
}
