/*
 * Shows the phone's bonded Bluetooth devices and lets the user pick one as the receipt printer, or
 * as the label printer when started with printer_type "LABEL". The list is empty after onCreate
 * and is filled in onResume, after asking for BLUETOOTH_CONNECT on Android 12 and later. Tapping a
 * device saves its address and name to PrinterSettings and closes the screen. Tapping the device
 * that is already saved clears the choice and keeps the screen open. Each choice is reported
 * through the current printer's reportResult.
 */
package com.quarinex.printer.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.component.util.helper.PermissionHelper;
import com.quarinex.printer.R;
import com.quarinex.printer.luanch.PrinterManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import route.Route;

import yf.BluetoothDeviceAdapter;

import zf.PrinterSettings;

@Route(path = "printersetting")
public class BluetoothBondListActivity extends Activity {
    private ListView deviceListView;
    private BluetoothDeviceAdapter adapter;


    /**
     * Copies the bonded set into a list so the adapter can index it by position. The set defines
     * no order, so the list order may differ between loads.
     */
    private List<BluetoothDevice> loadBondedDevices(){
        List<BluetoothDevice> mData = new ArrayList<>();
        Set<BluetoothDevice> mBondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        mData.addAll(mBondedDevices);
        return mData;
    }

    /**
     * Starts as an empty string, but a launch without the extra leaves null here. Both null and ""
     * take the receipt-printer branch.
     */
    private String printerType = "";

    /**
     * Starts the screen without printer_type, so it works on the receipt printer.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BluetoothBondListActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到系统蓝牙设置页面
     */
    public void openBluetoothSettings() {
        Intent mIntent = new Intent();
        mIntent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Failures to open settings, including when no activity handles the action, are printed
        // and swallowed, so this screen stays open.
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_bonded);
        //初始化view
        deviceListView = (ListView) findViewById(R.id.lv_content);//初始化显示蓝牙列表的ListView
        if (getIntent() != null) {
            printerType = getIntent().getStringExtra("printer_type");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBluetoothSettings();
            }
        });


        // 初始化已绑定列表适配器
        adapter = new BluetoothDeviceAdapter(this, new ArrayList<BluetoothDevice>(), printerType);
        // The adapter starts with an empty list; onResume supplies the devices.
        deviceListView.setAdapter(adapter);

        // 设置点击监听
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BluetoothDevice d = (BluetoothDevice) adapter.getItem(i);
                String address = d.getAddress();
                // A device without a name is saved and reported under its address.
                String name = TextUtils.isEmpty(d.getName()) ? address : d.getName();

                boolean isSame = false;

                // Example: the label printer is saved as address A. Tapping A clears both saved
                // fields to "" and keeps the screen open; tapping B saves B with its name and
                // finishes.
                if (TextUtils.equals(printerType, "LABEL")) {
                    isSame = TextUtils.equals(address, PrinterSettings.getLabelPrinterAddress());
                    PrinterSettings.setLabelPrinterAddress(isSame ? "" : address);
                    PrinterSettings.setLabelPrinterName(isSame ? "" : name);
                    // Reads the saved values back, so after a clear the report shows an empty
                    // address and name.
                    String result = String.format("选择 标签蓝牙打印机 地址=%s 名称=%s", PrinterSettings.getLabelPrinterAddress(), PrinterSettings.getLabelPrinterName());
                    PrinterManager2.getPrinter().reportResult(result);
                } else {
                    isSame = TextUtils.equals(address, PrinterSettings.getBluetoothAddress());
                    PrinterSettings.setBluetoothAddress(isSame ? "" : address);
                    PrinterSettings.setBluetoothLinkName(isSame ? "" : name);
                    String result = String.format("选择 蓝牙打印机 地址=%s 名称=%s", PrinterSettings.getBluetoothAddress(), PrinterSettings.getBluetoothLinkName());
                    PrinterManager2.getPrinter().reportResult(result);
                }
                // 状态变化时刷新 UI
                adapter.notifyDataSetChanged();

                if (!isSame) {
                    finish();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // From Android 12 (API 31), reading bonded devices needs BLUETOOTH_CONNECT at runtime. If
        // it is denied, nothing is loaded and the list keeps its previous contents, which are
        // empty on first show.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PermissionHelper.Permissions.request(this, new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    adapter.setLists(loadBondedDevices());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onDenied() {
                }
            }, Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            // Older versions load directly. Because this runs in onResume, returning from
            // Bluetooth settings reloads the list and shows newly paired devices.
            adapter.setLists(loadBondedDevices());
            adapter.notifyDataSetChanged();
        }

    }


}
