/*
 * Shows a paged list of notice messages of one type, fetched through a NoticeListPresenter and
 * drawn by a ChatHost adapter inside the list screen that RecyclerBaseActivity builds. initData
 * reads the type name and message type from the launching intent and attaches this screen to the
 * presenter. The base class then calls requestData for the first page and loadMore when scrolling
 * reaches the bottom, and the presenter answers through onLoadSuccess or onLoadError. Each query
 * sends the user id and app code from AppContextHolder with a start offset and a row count of 15,
 * and the presenter is detached in onDestroy.
 */
package com.quarinex.kidim.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.component.base.adapter.BaseRecyclerAdapter;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;

import imsdk.AppContextHolder;

import noticelist.NoticeListView;
import noticelist.NoticeListPresenter;

/**
 * 消息盒子详情
 */
public class KWIMNoticeMsgDetailActivity extends RecyclerBaseActivity<NoticeMessage> implements NoticeListView {

    /**
     * Title text from the "typeName" intent extra; it may be null, in which case setupTitleBar
     * falls back to a fixed default.
     */
    private String typeName;
    /**
     * Message type from the "msgType" intent extra, sent unchanged with every query.
     */
    private String msgType;

    @Override
    public void initData(Bundle savedInstanceState) {
        typeName = getIntent().getStringExtra("typeName");
        msgType = getIntent().getStringExtra("msgType");
        // The presenter is set here from createPresenter, which returns a NoticeListPresenter, so
        // the casts in requestData and loadMore hold.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_notice_msg_detail;
    }

    @Override
    public void initView(View contentView) {
        // The bottom padding has to come after super.initView, because recyclerView is only
        // assigned there.
        setupTitleBar(contentView);
        super.initView(contentView);
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.chat_common_vertical_margin));
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        super.loadInitialData(savedInstanceState);
    }

    protected void setupTitleBar(View contentView) {
        // initTitleBar binds the bar once and routes its back action to onBackPressed; both
        // right-side controls are then hidden.
        initTitleBar(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightActionVisibility(View.GONE);
        titleBar.setRightTvVisibility(View.GONE);
        titleBar.setTitleStr(TextUtils.isEmpty(typeName) ? "消息" : typeName);
    }

    @Override
    public Presenter createPresenter() {
        return new NoticeListPresenter();
    }

    @Override
    protected boolean checkLogin() {
        // The user counts as logged in when AppContextHolder returns a non-empty user id.
        String userId = AppContextHolder.getInstance().getUserId();
        return !TextUtils.isEmpty(userId);
    }

    @Override
    protected BaseRecyclerAdapter<NoticeMessage> createAdapter() {
        return new ChatHost(mContext);
    }

    @Override
    protected void requestData() {
        String userId = AppContextHolder.getInstance().getUserId();
        String appCode = AppContextHolder.getInstance().getAppCode();
        String msgType = this.msgType;
        // The first page always starts at offset 0. Initial load, pull-to-refresh and retry each
        // reach this point with pageIndex at 0.
        String start = "0";
        String rows = "15";
        ((NoticeListPresenter) presenter).queryNotices(userId, appCode, msgType, start, rows);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching after super.onDestroy undoes the attach made in initData.
            presenter.detachView();
        }
    }

    @Override
    protected void loadMore() {
        String userId = AppContextHolder.getInstance().getUserId();
        String appCode = AppContextHolder.getInstance().getAppCode();
        String msgType = this.msgType;
        // The scroll listener has already raised pageIndex. So page 1 asks for offset 15 and page
        // 2 for offset 30, while the row count stays 15.
        String start = pageIndex * 15 + "";
        String rows = 15 + "";
        ((NoticeListPresenter) presenter).queryNotices(userId, appCode, msgType, start, rows);
    }

    @Override
    public void onLoadSuccess(ArrayList<NoticeMessage> notice_msg) {
        // showData replaces the list on page 0 and appends otherwise. finishLoading then returns
        // loadState to idle so that later refreshes and scroll loads are accepted.
        showData(notice_msg);
        finishLoading();
    }

    @Override
    public void onLoadError(String error) {
        // The error text is toasted, then showError either shows the full-screen error on page 0
        // or rolls pageIndex back. finishLoading must still run so that loading does not stay
        // blocked.
        ToastUtil.showToast(mContext, error);
        showError(null);
        finishLoading();
    }

}
