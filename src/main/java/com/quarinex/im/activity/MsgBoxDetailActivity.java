/*
 * Shows one kind of notice message in a refreshable recycler list. The intent's msgType extra is
 * given to the presenter, and the msgTitle extra sets the title bar. After the title bar and
 * status bar are set up, onCreate asks the presenter to load the messages, and a NoticeMsgAdapter
 * shows them.
 */
package com.quarinex.im.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.im.R;
import com.quarinex.im.adapetr.NoticeMsgAdapter;
import com.quarinex.im.model.NoticeMsgMvpView;
import com.quarinex.im.model.NoticeSessionMsg;
import com.quarinex.im.presenter.NoticeMsgPresenter;
import com.quarinex.monitor.Monitor;

import java.util.List;

import route.Route;

/**
 *  消息列表类
 */
@Route(path = "bimpubliclist")
public class MsgBoxDetailActivity extends BaseRecyclerRefreshActivity<NoticeMsgMvpView, NoticeMsgPresenter, NoticeSessionMsg>
        implements NoticeMsgMvpView {
    private String msgTitle;
    /**
     * Set only in createPresenter, from the msgType extra.
     */
    private String msgType;

    @Override
    public void bindData(Bundle bundle) {
        super.bindData(bundle);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new NoticeMsgAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgTitle = getIntent().getStringExtra("msgTitle");
        // A missing or empty msgTitle extra falls back to the title 消息.
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, TextUtils.isEmpty(msgTitle) ? "消息" : msgTitle, null, true);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, true);
        // Loading starts only after the title bar and status bar are set up.
        getPresenter().loadMessages();
    }

    @Override
    public NoticeMsgPresenter createPresenter() {
        // The type is read from the intent when the presenter is built, so the presenter receives
        // it at construction; it is null if the extra is absent.
        msgType = getIntent().getStringExtra("msgType");
        return new NoticeMsgPresenter(msgType);
    }

    @Override
    public void showMessages(List<NoticeSessionMsg> messageList) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.MsgBoxDetailActivity",
                "com.quarinex.im.activity.MsgBoxDetailActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, referUrl);
    }

}
