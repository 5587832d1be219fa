/*
 * Lists notice messages of one type page by page, using a NoticeListPresenter for the queries and
 * a ChatHost adapter for the rows on top of RecyclerBaseActivity's paging screen. The type name
 * and message type come from the launching intent in initData, where the presenter is also created
 * and attached. The base class triggers requestData for page 0 and loadMore for each later page,
 * and results come back through onLoadSuccess or onLoadError. The user id sent with each query,
 * and checked by checkLogin, is the chat user id taken from AppContextHolder's chat params. Every
 * query asks for 15 rows.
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

public class KWIMNoticeMsgDetailActivityWithLSGC extends RecyclerBaseActivity<NoticeMessage> implements NoticeListView {

    /**
     * Title from the "typeName" extra; when it is null or empty a fixed default title is shown
     * instead.
     */
    private String typeName;
    /**
     * The "msgType" extra, forwarded as-is in every presenter query.
     */
    private String msgType;

    @Override
    public void initData(Bundle savedInstanceState) {
        typeName = getIntent().getStringExtra("typeName");
        msgType = getIntent().getStringExtra("msgType");
        // createPresenter returns a NoticeListPresenter, so assigning it here makes the later
        // casts to that type hold.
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
        setupTitleBar(contentView);
        // super.initView assigns recyclerView, so the padding call cannot move above it.
        super.initView(contentView);
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.chat_common_vertical_margin));
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        super.loadInitialData(savedInstanceState);
    }

    protected void setupTitleBar(View contentView) {
        // The bar is bound once, with back mapped to onBackPressed, and its right action and right
        // text are hidden.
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
        // Login is judged by a non-empty chat user id from the chat params.
        String userId = AppContextHolder.getInstance().getChatParams().getChatUserId();
        return !TextUtils.isEmpty(userId);
    }

    @Override
    protected BaseRecyclerAdapter<NoticeMessage> createAdapter() {
        return new ChatHost(mContext);
    }

    @Override
    protected void requestData() {
        String userId = AppContextHolder.getInstance().getChatParams().getChatUserId();
        String appCode = AppContextHolder.getInstance().getAppCode();
        String msgType = this.msgType;
        // Page 0 always begins at offset 0; refresh and retry reset pageIndex to 0 before reaching
        // here.
        String start = "0";
        String rows = "15";
        ((NoticeListPresenter) presenter).queryNotices(userId, appCode, msgType, start, rows);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Ends the presenter link set up in initData.
            presenter.detachView();
        }
    }

    @Override
    protected void loadMore() {
        String userId = AppContextHolder.getInstance().getChatParams().getChatUserId();
        String appCode = AppContextHolder.getInstance().getAppCode();
        String msgType = this.msgType;
        // pageIndex was already incremented by the scroll listener. For example, pageIndex 2 gives
        // start "30", with the rows still "15".
        String start = pageIndex * 15 + "";
        String rows = 15 + "";
        ((NoticeListPresenter) presenter).queryNotices(userId, appCode, msgType, start, rows);
    }

    @Override
    public void onLoadSuccess(ArrayList<NoticeMessage> notice_msg) {
        // showData clears the list on page 0 and appends on later pages; finishLoading resets
        // loadState so that the next load can start.
        showData(notice_msg);
        finishLoading();
    }

    @Override
    public void onLoadError(String error) {
        // After the toast, showError decides between the full-screen error and rolling back the
        // page. finishLoading is still required to clear loadState.
        ToastUtil.showToast(mContext, error);
        showError(null);
        finishLoading();
    }

}
