/*
 * Shows the address book as a refreshable RecyclerView list. Its rows come from
 * LSMailListPresenter through LSMailListAdapter, and loading and refreshing are handled by
 * BaseRecyclerRefreshActivity. The activity subscribes to LSMailLinkEvent from onCreate until
 * onDestroy and reloads the list whenever a contact is saved on another screen. The title bar gets
 * a search action that opens the "lssearchlinkman" route.
 */
package com.quarinex.im.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarAction;
import com.quarinex.im.adapetr.LSMailListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMailListContract;
import com.quarinex.im.presenter.LSMailListPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.util.TextUtils;

import config.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

@Route(path = "lsmaillist")
public class LSMailListActivity
        extends BaseRecyclerRefreshActivity<LSMailListContract.View, LSMailListPresenter, LSMemberModel>
        implements LSMailListContract.View {
    @Override public LSMailListPresenter createPresenter() {
        return new LSMailListPresenter();
    }

    @Override public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSMailListAdapter(mContext);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so events are received only while this activity
        // exists.
        EventBusHelper.register(this);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(),
                com.quarinex.im.R.drawable.bzui_titlebar_background, 255, true);
        // Dark status bar mode is set only when a title bar style is configured; with an empty
        // style the default is kept.
        if (!TextUtils.isEmpty(AppConfig.getTitleBarStyle())) {
            StatusBarUtil.setDarkMode(this);
        }
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, "通讯录",
                new TitleBarAction(com.quarinex.im.R.drawable.ls_ss) {
                    @Override public ViewGroup.LayoutParams getLayoutParams() {
                        // Gives the search button a fixed width of 50dp, converted to pixels, and
                        // the full height of the title bar.
                        return new ViewGroup.LayoutParams(DensityUtil.dip2px(50), ViewGroup.LayoutParams.MATCH_PARENT);
                    }

                    @Override public void performAction(View view) {
                        Router.getInstance()
                                .build("lssearchlinkman")
                                .navigation(mContext);
                    }
                }, true);

    }

    @Override public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN mode delivers the event on the UI thread, so the refresh starts there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSMailLinkEvent event) {
        mPresenter.refreshMailList();
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSMailListActivity",
                "com.quarinex.im.activity.LSMailListActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "01", null, null, null, url);
    }

}
