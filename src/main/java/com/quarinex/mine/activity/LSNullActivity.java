/*
 * Shows an otherwise empty screen that has only a title bar, reached through the "empty" route.
 * initTitleBar reads the title from the "title" query parameter of a URI string carried in an
 * intent extra. It then styles the status bar and wires the back button. LSNullPresenter is
 * supplied through createPresenter, and onResume reports the screen's entry to Monitor with the
 * referrer URL.
 */
package com.quarinex.mine.activity;

import android.net.Uri;
import android.os.Bundle;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.presenter.LSNullContract;
import com.quarinex.mine.presenter.LSNullPresenter;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "empty")
public class LSNullActivity extends BSBaseActivity<LSNullContract.View, LSNullPresenter> implements LSNullContract.View {

    private String title;
    public TitleBarLayout titleBar;

    private void initTitleBar() {
        titleBar = findViewById(R.id.title_bar);
        if (getIntent() != null) {
            title = Uri.parse(getIntent().getStringExtra("UkFXX1BBVEg")).getQueryParameter("title");
        }
        StatusBarUtil.setStatusBarBackground(this, titleBar,
                com.quarinex.mine.R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, LSNullActivity.this, title, null, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is set up after super.onCreate, so the base activity has finished its own
        // creation first.
        initTitleBar();
    }

    @Override
    public LSNullPresenter createPresenter() {
        return new LSNullPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer is null when there is no intent or no "key_refer_url" extra, and it is
        // passed to Monitor as is.
        String refereUrl = null;
        if (getIntent() != null) {
            refereUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSNullActivity", "com.quarinex.mine.activity.LSNullActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, refereUrl);
    }
}
