/*
 * Lets the user bind a cloud printer by choosing a brand and entering a device id and password,
 * and can find the printer over Bluetooth to set up its Wi-Fi. On create it restores a PrinterInfo
 * saved as JSON in preferences, fills the inputs, asks for the printer's online status and loads
 * the brand list in the background. Three requests (brands, bind, status) build the same
 * pid/time/sign/params form and show a loading indicator while they run. Bluetooth discovery
 * registers discoveryReceiver, which matches found device names against deviceName, writes id and
 * address into printerInfo and may then open the Wi-Fi setup page. The static accessors let the
 * anonymous callbacks reach the activity's private state.
 */
package com.quarinex.cloudprinter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.quarinex.basic.utils.preferences.PreferencesUtil;
import com.quarinex.cloudprinter.R;
import com.quarinex.cloudprinter.base.BaseCloudPrintDataEntity;
import com.quarinex.cloudprinter.dialog.CloudBrandListDialog;
import com.quarinex.cloudprinter.model.BindPrinterRequest;
import com.quarinex.cloudprinter.model.CloudPrintBrandModel;
import com.quarinex.cloudprinter.model.PrinterInfo;
import com.quarinex.cloudprinter.model.PrinterStateRequest;
import com.quarinex.cloudprinter.model.PrinterStatusModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.CloudPrintApi;
import digest.DigestUtils;
import network.ServiceFactory;
import route.Route;

@Route(path = "settingcloudprint")
public class SettingCloudPrintActivity extends BSBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> implements BSBaseView {

    /**
     * Holds brand, device id, password and Bluetooth address; initData makes it non-null, and it
     * is written back to preferences only after a successful bind.
     */
    private PrinterInfo printerInfo;
    public TitleBarLayout titleBar;
    public LinearLayout scanAddLayout;
    public TextView brandView;
    public EditText deviceIdInput;
    public EditText passwordInput;
    public TextView printNetStatusView;


    /**
     * A plain base presenter; this screen makes its network calls itself rather than through the
     * presenter.
     */
    @Override
    public BSBasePresenterImpl<BSBaseView> createPresenter() {
        return new BSBasePresenterImpl<>();
    }


    /**
     * True from registering discoveryReceiver in startBluetoothScan until it is unregistered, so
     * onStop unregisters only a registered receiver; unregistering one twice throws
     * IllegalArgumentException.
     */
    private boolean discovering = false;
    /**
     * Cache filled by loadBrandList; it is replaced only when the server returns a non-empty list,
     * so a failed reload keeps the previous entries.
     */
    private List<CloudPrintBrandModel> brandList = new ArrayList<>();

    /**
     * Clears navigateAfterScan so a Bluetooth search started from the scan result only fills the
     * device id and does not open Wi-Fi setup; the result comes back to onActivityResult under
     * request code 10086.
     */
    public void openScanner() {
        navigateAfterScan = false;
        Router.getInstance().build("printscan").navigation(SettingCloudPrintActivity.this, 10086);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_printer;
    }

    /**
     * A non-empty cache opens the dialog at once; otherwise the list is fetched with showDialog
     * true, so the dialog opens when loading ends and errors are shown as toasts.
     */
    public void onBrandClick() {
        if (brandList.size() > 0) {
            showBrandListDialog();
            return;
        }
        loadBrandList(true);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; the scanned print_name becomes deviceName, the prefix that
        // ACTION_FOUND compares Bluetooth device names against, and an empty name shows a toast
        // instead of searching.
        if (requestCode == 10086 && resultCode == -1) {
            String stringExtra = intent.getStringExtra("print_name");
            this.deviceName = stringExtra;
            if (TextUtils.isEmpty(stringExtra)) {
                showToast("");
            } else {
                startBluetoothScan();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views are looked up before initData runs, because initData writes into them and attaches
        // the device-id watcher.
        titleBar = (TitleBarLayout)findViewById(R.id.title_bar);
        scanAddLayout = (LinearLayout)findViewById(R.id.ll_scan_add);
        brandView = (TextView)findViewById(R.id.tv_brand);
        deviceIdInput = (EditText)findViewById(R.id.et_device_id);
        passwordInput = (EditText)findViewById(R.id.et_pwd);
        printNetStatusView = (TextView)findViewById(R.id.tv_print_net);
        findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openScanner();
            }
        });
        findViewById(R.id.tv_set_net).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWifiSetup();
            }
        });
        findViewById(R.id.tv_brand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBrandClick();
            }
        });
        findViewById(R.id.tv_select_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmBinding();
            }
        });
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });


        StatusBarUtil.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "", null, true);
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the page stops mid-search, the receiver is removed here and the flag cleared, so no
        // finished broadcast will arrive to hide the loading indicator; it is hidden here instead.
        if (discovering) {
            unregisterReceiver(discoveryReceiver);
            discovering = false;
            hideLoadingProgress();
        }
        // Discovery is cancelled even when the flag is false, since the adapter may still be
        // searching after the receiver is gone.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    }

    /**
     * 绑定打印机
     */

    @SuppressLint("CheckResult")
    private void bindPrinter() {
        // Raw map of form fields: pid, the current time, a signature over that time, and params as
        // the request's JSON.
        Map hashMap = new HashMap();
        long currentTimeMillis = System.currentTimeMillis();
        hashMap.put("pid", "YOUR_PID");
        hashMap.put("time", "" + currentTimeMillis);
        // The signature is computed from the same millisecond value sent as time, so both fields
        // describe one moment.
        hashMap.put("sign", DigestUtils.sign("" + currentTimeMillis + ""));
        BindPrinterRequest request = new BindPrinterRequest();
        // Requires a brand on printerInfo; confirmBinding checks this before calling, otherwise
        // getPid would be called on null.
        request.setDevicePid(printerInfo.getBrandModel().getPid());
        request.setDeviceId(deviceIdInput.getText().toString());
        request.setPassword(passwordInput.getText().toString());
        request.setUserId(BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        hashMap.put("params", JSON.toJSONString(request));
        // Work runs on the io scheduler and results return on the main thread so the callbacks may
        // touch views; doOnSubscribe and doFinally pair showing and hiding the progress on
        // success, error or disposal.
        ServiceFactory.create(CloudPrintApi.class).bindCloudPrinter("http://cloud.fhd001.com/third/bindCloudPrinter.do", hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                showLoadingProgress();
            }
        }).doFinally(new Action() {
            public void run() throws Exception {
                hideLoadingProgress();
            }
        }).subscribe(new Consumer<BaseCloudPrintDataEntity<String>>() {
            public void accept(BaseCloudPrintDataEntity<String> baseDataEntity) throws Exception {
                // A null or unsuccessful reply shows the server's message, or an empty toast when
                // there is no reply body.
                if (baseDataEntity == null || !baseDataEntity.isSuccessful()) {
                    showToast(baseDataEntity != null ? baseDataEntity.getMessage() : "");
                    return;
                }
                // The id and password are read again from the inputs when the reply arrives,
                // copied into printerInfo, and the whole object is stored as JSON under the key
                // initData later reads with Gson; then the status is refreshed.
                setDeviceName(SettingCloudPrintActivity.this, deviceIdInput.getText().toString());
                getPrinterInfo(SettingCloudPrintActivity.this).setDeviceId(deviceIdInput.getText().toString());
                getPrinterInfo(SettingCloudPrintActivity.this).setPasswd(passwordInput.getText().toString());
                PreferencesUtil.putString("key_cloud_printer", JSON.toJSONString(getPrinterInfo(SettingCloudPrintActivity.this)));
                refreshPrinterStatus(SettingCloudPrintActivity.this);
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                showToast(throwable != null ? throwable.getMessage() : "");
            }
        });
    }

    /**
     * 获取打印机状态
     */

    @SuppressLint("CheckResult")
    private void fetchPrinterStatus() {

        // Same signed form as bindPrinter; params carry the device id typed in the input, not the
        // stored one.
        Map hashMap = new HashMap();
        long currentTimeMillis = System.currentTimeMillis();
        hashMap.put("pid", "YOUR_PID");
        hashMap.put("time", "" + currentTimeMillis);
        hashMap.put("sign", DigestUtils.sign("" + currentTimeMillis + ""));
        PrinterStateRequest request = new PrinterStateRequest();
        request.setDeviceId(deviceIdInput.getText().toString());
        request.setDevicePid(printerInfo.getBrandModel().getPid());
        request.setUserId(BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        hashMap.put("params", JSON.toJSONString(request));
        ServiceFactory.create(CloudPrintApi.class).getCloudPrinterStatus("http://cloud.fhd001.com/third/getCloudPrinterStatus.do", hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                showLoadingProgress();
            }
        }).doFinally(new Action() {
            public void run() throws Exception {
                hideLoadingProgress();
            }
        }).subscribe(new Consumer<BaseCloudPrintDataEntity<PrinterStatusModel>>() {
            public void accept(BaseCloudPrintDataEntity<PrinterStatusModel> baseDataEntity) throws Exception {
                // Every outcome only sets the network-status label, failures and errors included,
                // so this call never shows a toast; status 12 gets its own branch.
                if (baseDataEntity == null || !baseDataEntity.isSuccessful()) {
                    printNetStatusView.setText("");
                } else if (baseDataEntity.getData().getStatus() == 12) {
                    printNetStatusView.setText("");
                } else {
                    printNetStatusView.setText("");
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                printNetStatusView.setText("");
            }
        });
    }

    /**
     * 获取打印机品牌列表
     */

    @SuppressLint("CheckResult")
    private void loadBrandList(boolean showDialog) {

        Map hashMap = new HashMap();
        long currentTimeMillis = System.currentTimeMillis();
        hashMap.put("pid", "YOUR_PID");
        hashMap.put("time", "" + currentTimeMillis);
        hashMap.put("sign", DigestUtils.sign("" + currentTimeMillis + ""));
        // No filter is sent, so params is an empty JSON object.
        hashMap.put("params", "{}");
        ServiceFactory.create(CloudPrintApi.class).getDeviceProducers("http://cloud.fhd001.com/third/getDeviceProducers.do", hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            public void accept(Disposable disposable) throws Exception {
                showLoadingProgress();
            }
        }).doFinally(new Action() {
            public void run() throws Exception {
                hideLoadingProgress();
            }
        }).subscribe(new Consumer<BaseCloudPrintDataEntity<List<CloudPrintBrandModel>>>() {
            public void accept(BaseCloudPrintDataEntity<List<CloudPrintBrandModel>> baseDataEntity) throws Exception {
                // Only a successful reply with at least one brand replaces the cache; anything
                // else leaves the old entries in place.
                if (!(baseDataEntity == null || !baseDataEntity.isSuccessful() || baseDataEntity.getData() == null || baseDataEntity.getData().size() <= 0)) {
                    getBrandList(SettingCloudPrintActivity.this).clear();
                    getBrandList(SettingCloudPrintActivity.this).addAll(baseDataEntity.getData());
                }
                // The check runs on the cache, not the reply, so a failed reload still opens the
                // dialog with earlier brands; an empty cache shows a toast whatever showDialog is.
                if (getBrandList(SettingCloudPrintActivity.this).size() > 0) {
                    if (showDialog) {
                        openBrandList(SettingCloudPrintActivity.this);
                    }
                } else {
                    showToast("");
                }
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable throwable) throws Exception {
                // The silent background load from initData passes false, so its network errors
                // show nothing.
                if (showDialog) {
                    showToast(throwable != null ? throwable.getMessage() : "");
                }
            }
        });
    }

    private void initData() {
        PrinterInfo savedInfo = null;
        // Gson returns null for a missing value and throws on malformed JSON, which is ignored;
        // both leave savedInfo null.
        String json = PreferencesUtil.getString("key_cloud_printer");
        try {
            savedInfo = new Gson().fromJson(json, PrinterInfo.class);
        } catch (Exception ignored) {

        }
        this.printerInfo = savedInfo;
        if (printerInfo != null) {
            // Seeds deviceName with the saved id, so a later Bluetooth search matches names that
            // start with it.
            this.deviceName = printerInfo.getDeviceId();
            deviceIdInput.setText(printerInfo.getDeviceId());
            passwordInput.setText(printerInfo.getPasswd());
            if (printerInfo.getBrandModel() != null) {
                brandView.setText(printerInfo.getBrandModel().getPname());
            }
            // The status is queried only when a saved printer exists.
            fetchPrinterStatus();
        } else {
            // A fresh empty PrinterInfo keeps printerInfo non-null for the brand dialog,
            // validation and the receiver.
            this.printerInfo = new PrinterInfo();
        }
        deviceIdInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Keeps deviceName equal to the typed id, so typing changes the prefix used by the
            // next Bluetooth search.
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    setDeviceName(SettingCloudPrintActivity.this, "");
                } else {
                    setDeviceName(SettingCloudPrintActivity.this, editable.toString());
                }
            }
        });
        // Background load: the cache is filled for the first brand tap, with no dialog and no
        // error toast.
        loadBrandList(false);
    }

    /**
     * Prefix that Bluetooth device names are matched against; set from the scan result, the saved
     * id or the id input.
     */
    private String deviceName = "";
    /**
     * Set true only by openWifiSetup when no Bluetooth address is known, so finishing discovery
     * routes straight to Wi-Fi setup; openScanner clears it.
     */
    private boolean navigateAfterScan = false;
    public BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // Arrives both when discovery times out and after cancelDiscovery on a match; the
                // receiver is removed and the flag cleared here so onStop does not unregister a
                // second time.
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:

                    Log.e("xxx", "");
                    hideLoadingProgress();
                    unregisterReceiver(discoveryReceiver);    //注销监听
                    setDiscovering(SettingCloudPrintActivity.this, false);
                    // A device id in printerInfo means a match was recorded, or an id was stored
                    // earlier; it is copied into the input, which also updates deviceName through
                    // the watcher.
                    if (!TextUtils.isEmpty(getPrinterInfo(SettingCloudPrintActivity.this).getDeviceId())) {
                        deviceIdInput.setText(getPrinterInfo(SettingCloudPrintActivity.this).getDeviceId());
                        if (isNavigateAfterScan(SettingCloudPrintActivity.this)) {
                            // Hands the printer id and Bluetooth address to the Wi-Fi setup page
                            // as string extras.
                            Router.getInstance().build("cloudprintsetwifi")
                                    .withString("printer_name", getPrinterInfo(SettingCloudPrintActivity.this).getDeviceId())
                                    .withString("bluetooth_device", getPrinterInfo(SettingCloudPrintActivity.this).getBluetoothAddress())
                                    .navigation(getActivity(SettingCloudPrintActivity.this));
                        }
                    } else {
                        showToast("");
                    }

                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:

                    Log.e("xxx", "开始搜索蓝牙");
                    showLoadingProgress("");
                    break;

                case BluetoothDevice.ACTION_FOUND:

                    // getName can be null for some devices, so it is checked with isEmpty before
                    // startsWith.
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Log.e("xxx", bluetoothDevice.getName() + ": " + bluetoothDevice.getAddress() + "\n");
                    if (!TextUtils.isEmpty(bluetoothDevice.getName()) && bluetoothDevice.getName().startsWith(getDeviceName(SettingCloudPrintActivity.this))) {
                        getPrinterInfo(SettingCloudPrintActivity.this).setDeviceId(bluetoothDevice.getName().substring(0, bluetoothDevice.getName().indexOf("")));
                        getPrinterInfo(SettingCloudPrintActivity.this).setBluetoothAddress(bluetoothDevice.getAddress());
                        // Stopping the search after a match triggers ACTION_DISCOVERY_FINISHED,
                        // which handles the result.
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    }
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:

                    // Covers the case where startBluetoothScan had to call enable():
                    // startDiscovery does nothing useful until the adapter is on, so discovery
                    // starts again once the adapter reports STATE_ON.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                        BluetoothAdapter.getDefaultAdapter().startDiscovery();
                    }
                    break;

                default:
                    break;
            }

        }
    };

    private void startBluetoothScan() {

        Log.e("xxx", "");
        showLoadingProgress("\u6b63\u5728\u641c\u7d22\u6253\u5370\u673a");
        // A null default adapter means the device has no Bluetooth, so the progress is hidden and
        // a toast shown instead of searching.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            hideLoadingProgress();
            showToast("\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259\uff0c\u8bf7\u624b\u52a8\u6dfb\u52a0");
            return;
        }
        // enable() returns before the adapter is on; the ACTION_STATE_CHANGED case restarts
        // discovery when it is.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            BluetoothAdapter.getDefaultAdapter().enable();
        }
        //注册监听
        IntentFilter discoveryFilter = new IntentFilter();
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is registered and the flag set before discovery starts, so the started
        // broadcast and early found devices are not missed and onStop knows to unregister.
        registerReceiver(discoveryReceiver, discoveryFilter);
        this.discovering = true;
        BluetoothAdapter.getDefaultAdapter().startDiscovery();

    }

    private void showBrandListDialog() {
        // The chosen brand goes into printerInfo and the label only; it is saved to preferences by
        // the next successful bind.
        new CloudBrandListDialog(brandList, new CloudBrandListDialog.OnBrandSelectedListener() {
            @Override
            public void onBrandSelected(CloudPrintBrandModel brandModel) {
                getPrinterInfo(SettingCloudPrintActivity.this).setBrandModel(brandModel);
                brandView.setText(getPrinterInfo(SettingCloudPrintActivity.this).getBrandModel().getPname());
            }
        }).show(getSupportFragmentManager(), "dialog_brand_list");
    }

    /**
     * Static accessors such as this one let the anonymous receiver and callbacks read and write
     * private fields through an explicit activity reference.
     */
    public static String setDeviceName(SettingCloudPrintActivity activity, String deviceName) {
        activity.deviceName = deviceName;
        return deviceName;
    }


    public static PrinterInfo getPrinterInfo(SettingCloudPrintActivity activity) {
        return activity.printerInfo;
    }

    public static void refreshPrinterStatus(SettingCloudPrintActivity activity) {
        activity.fetchPrinterStatus();
    }


    public static List getBrandList(SettingCloudPrintActivity activity) {
        return activity.brandList;
    }


    public static void openBrandList(SettingCloudPrintActivity activity) {
        activity.showBrandListDialog();
    }


    public static boolean setDiscovering(SettingCloudPrintActivity activity, boolean value) {
        activity.discovering = value;
        return value;
    }

    public static boolean isNavigateAfterScan(SettingCloudPrintActivity activity) {
        return activity.navigateAfterScan;
    }

    /**
     * Returns the base activity's mContext, used as the context for navigation from the receiver.
     */
    public static Activity getActivity(SettingCloudPrintActivity activity) {
        return activity.mContext;
    }

    public static String getDeviceName(SettingCloudPrintActivity activity) {
        return activity.deviceName;
    }

    /**
     * Checks brand, then device id, then password; the first missing one shows a toast and stops,
     * and bindPrinter runs only when all three are present.
     */
    public void confirmBinding() {
        if (printerInfo.getBrandModel() == null) {
            showToast("");
        } else if (TextUtils.isEmpty(this.deviceIdInput.getText().toString())) {
            showToast("");
        } else if (TextUtils.isEmpty(this.passwordInput.getText().toString())) {
            showToast("");
        } else {
            bindPrinter();
        }
    }

    public void openWifiSetup() {
        // A device id is needed first, since the Bluetooth search and the Wi-Fi page both use it.
        if (TextUtils.isEmpty(this.deviceIdInput.getText().toString())) {
            showToast("");
        } else if (TextUtils.isEmpty(printerInfo.getBluetoothAddress())) {
            // With no known address, a search is started with navigateAfterScan true, so the
            // receiver opens Wi-Fi setup once the printer is found.
            this.navigateAfterScan = true;
            startBluetoothScan();
        } else if (BluetoothAdapter.getDefaultAdapter() == null) {
            showToast("\u8bbe\u5907\u4e0d\u652f\u6301\u84dd\u7259\uff0c\u65e0\u6cd5\u8bbe\u7f6e\u6253\u5370\u673a\u7f51\u7edc\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u8bbe\u5907\u8bbe\u7f6e");
        } else {
            // With a known address the Wi-Fi page opens directly with the stored id and address.
            Router.getInstance().build("cloudprintsetwifi")
                    .withString("printer_name", printerInfo.getDeviceId())
                    .withString("bluetooth_device", printerInfo.getBluetoothAddress())
                    .navigation(this.mContext);
        }
    }


    public void finishPage() {
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the optional refer url extra, guarding against a null intent, and reports entry to
        // this page to Monitor with it.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.cloudprinter.activity.SettingCloudPrintActivity",
                "com.quarinex.cloudprinter.activity.SettingCloudPrintActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
