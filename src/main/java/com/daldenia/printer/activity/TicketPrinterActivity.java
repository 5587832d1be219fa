/*
 * Hosts the ticket printer's home screen: a title bar with a settings action, two tabs for waiting
 * and finished orders, and a banner shown when a Bluetooth printer is not connected. bindData uses
 * views that initView looks up, so initView has to run first. The banner is driven from three
 * places. bindData hides it for printers without Bluetooth. onResume shows it when no Bluetooth
 * address is saved. The connection callback registered in initView hides it on success and shows
 * it, with a toast, on failure. onDestroy unregisters that callback and, when the presenter
 * reports printing disabled, shuts printing down.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.base.AppViewPagerTabLayoutFragment;
import com.quarinex.component.base.AppViewPagerTopTabLayoutActivity;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarActionItem;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.printer.luanch.PrinterManager2;
import com.daldenia.printer.databinding.ActivityTicketPrinterBinding;
import com.daldenia.printer.presenter.TicketPrinterContract;
import com.daldenia.printer.presenter.TicketPrinterPresenter;

import java.util.ArrayList;
import java.util.List;

import zf.PrinterSettings;

import printing.PrinterConnectionCallback;
import printing.Printer;

import route.Route;

/**
 * 小票打印机首页
 */
@Route(path = "orderautoprint")
public class TicketPrinterActivity extends AppViewPagerTopTabLayoutActivity<ActivityTicketPrinterBinding,
        TicketPrinterContract.View, TicketPrinterContract.Presenter>
        implements TicketPrinterContract.View {
    /**
     * These public view fields are filled in initView.
     */
    public TitleBarLayout titleBar;
    public TabLayout mTabLayout;
    public ViewPager viewPager;
    public ViewGroup bleConnectStatusLayout;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initView registered.
     */
    public PrinterConnectionCallback printerConnectionCallback;

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // For printers without Bluetooth the banner never applies, so it is hidden at the start.
        if (!PrinterManager2.isBlueDevice()) {
            bleConnectStatusLayout.setVisibility(View.GONE);
        }
        initTitleBar();
        //初始化Adapter，以及TabLayout设置
        initViewPagerAdapterAndSetupTabLayout();
    }

    private void initTitleBar() {
        // Tints the status bar with the same gradient drawable used behind the title bar.
        StatusBarUtil.setStatusBarBackground(this, titleBar, com.daldenia.printer.R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "订单打印", null, true);
        // The label from getPrintActionText is used both for the action item and for the custom
        // view it builds.
        TitleBarActionItem item = new TitleBarActionItem(getPrintActionText()) {
            @Override
            public View getActionView(ViewGroup parent) {
                // Replaces the default action view with a single-line, centred white text; the
                // text size is in sp and the padding is in raw pixels.
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setTextColor(ContextCompat.getColor(mContext, com.daldenia.printer.R.color.ls_color_fffffff));
                textView.setTextSize(12);
                textView.setPadding(15, 10, 15, 10);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setText(getPrintActionText());
                return textView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action is fixed at 80dp wide, converted to pixels, and fills the title bar's
                // height.
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(mContext, 80), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // Tapping the action opens the "setup" route.
                KWInternal.getInstance().getRouter().kwOpenRouter(mContext, "setup");
            }
        };
        titleBar.addAction(item);
    }

    @Override
    public int getLayoutId() {
        return com.daldenia.printer.R.layout.activity_ticket_printer;
    }

    @Override
    public TicketPrinterContract.Presenter createPresenter() {
        return new TicketPrinterPresenter();
    }

    @Override
    public List<AppViewPagerTabLayoutFragment.TabViewInfo> createTabViewInfoList() {
        // The order of insertion sets the tab order: waiting orders at index 0, finished orders at
        // index 1.
        List<AppViewPagerTabLayoutFragment.TabViewInfo> mTabViewInfoList = new ArrayList<>();
        // TabLayout 未打印部分
        AppViewPagerTabLayoutFragment.TabViewInfo info1 = new AppViewPagerTabLayoutFragment.TabViewInfo();
        mTabViewInfoList.add(info1);
        info1.fragment = TicketWaittingPrinterFragment.getInstance();
        info1.title = "未打印";
        info1.unselectedTextColor = com.daldenia.printer.R.color.app_common_theme_text_color_1;
        info1.unselectedBackgroundRes = com.daldenia.printer.R.drawable.titlebar_transparent_bg;
        info1.selectedTextColor = com.daldenia.printer.R.color.theme_primary_color;
        info1.selectedBackgroundRes = com.daldenia.printer.R.drawable.theme_tab_indicator_gradient_bg;

        // TabLayout 已打印部分
        AppViewPagerTabLayoutFragment.TabViewInfo info2 = new AppViewPagerTabLayoutFragment.TabViewInfo();
        mTabViewInfoList.add(info2);
        info2.fragment = TicketFinishPrinterFragment.getInstance();
        info2.title = "已打印";
        info2.unselectedTextColor = com.daldenia.printer.R.color.app_common_theme_text_color_2;
        // The finished tab reuses the waiting tab's backgrounds and selected colour; only the
        // unselected text colour differs.
        info2.unselectedBackgroundRes = info1.unselectedBackgroundRes;
        info2.selectedTextColor = info1.selectedTextColor;
        info2.selectedBackgroundRes = info1.selectedBackgroundRes;
        return mTabViewInfoList;
    }

    /**
     * Switching tabs needs no handling on this screen.
     */
    @Override
    public void onFragmentSelected(int position, Fragment fragment) {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBar = findViewById(com.daldenia.printer.R.id.title_bar);
        mTabLayout = findViewById(com.daldenia.printer.R.id.tab_layout);
        bleConnectStatusLayout = findViewById(com.daldenia.printer.R.id.ble_connect_status_layout);
        viewPager = findViewById(com.daldenia.printer.R.id.view_pager);
        // Tapping the banner opens the "printersetting" route so the user can connect a printer.
        bleConnectStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build("printersetting").navigation(mContext);
            }
        });

        printerConnectionCallback = new PrinterConnectionCallback() {
            @Override
            public void onConnectionSuccess(Printer printer) {
                bleConnectStatusLayout.setVisibility(View.GONE);
            }

            @Override
            public void onConnectionFailure(int code, String message) {
                // A failure on a printer without Bluetooth hides the banner and shows no toast.
                if (!PrinterManager2.isBlueDevice()) {
                    bleConnectStatusLayout.setVisibility(View.GONE);
                    return;
                }
                bleConnectStatusLayout.setVisibility(View.VISIBLE);
                showToast("打印机连接已断开");

            }
        };
        // Matched by the unregister call in onDestroy; without it the callback would stay
        // registered after the activity is gone.
        PrinterManager2.getPrinter().registerPrinterConnectionCallback(printerConnectionCallback);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Printing is shut down only when the presenter reports it disabled; if it is enabled, it
        // keeps running after this screen closes.
        if (!mPresenter.isEnablePrint()) {
            mPresenter.shutdownPrint();
        }
        PrinterManager2.getPrinter().unregisterPrinterConnectionCallback(printerConnectionCallback);
    }

    @Override
    public void onResume() {
        /*
         *页面回到前台需要更新打印机状态
         * */
        super.onResume();
        // The banner is only ever made visible here, never hidden; hiding it is left to the
        // connection callback and bindData.
        if (PrinterManager2.isBlueDevice()) {
            //未保存蓝牙打印机地址时显示连接提示
            if (TextUtils.isEmpty(PrinterSettings.getBluetoothAddress())) {
                bleConnectStatusLayout.setVisibility(View.VISIBLE);
            }
        }
        // Asks the printer to recheck its connection each time the screen returns to the
        // foreground.
        PrinterManager2.getPrinter().checkPrinterConnection();
        // Reports entry to this screen to the monitor, passing the "key_refer_url" intent extra
        // when an intent exists and null otherwise.
        Monitor.onMonitorEnter(this, "com.daldenia.printer.activity.TicketPrinterActivity", "com.daldenia.printer.activity.TicketPrinterActivity", "onResume",
                false, new Object[0], null, void.class, 0, null, null, "", null, null, null,
                getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);

    }

    /**
     * 开始打印
     */
    @Override
    public void startPrintSuccess() {

    }

    /**
     * A failure to start printing is not shown on this screen.
     */
    @Override
    public void startPrintFailed() {

    }

    /**
     * 小票机处于关闭打印
     */
    @Override
    public void stopPrint() {

    }


    /**
     * 标题栏按钮的文案
     */
    private String getPrintActionText() {
        // A fixed label meaning "go to settings", shared by the action item and its view.
        return "去设置";
    }
}
