/*
 * Shows a paged list of notice messages of one type, with the type and its display name taken from
 * intent extras. initData creates the presenter and attaches this activity to it. loadData and
 * loadMoreData ask the presenter for 15 rows at a computed offset, using the session's user id and
 * app code. Results come back through onLoadSuccess or onLoadFail, and both end the loading state.
 * The presenter is detached in onDestroy.
 */
package com.quarinex.bbkf.ui.ktailnoticemsg.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.component.base.adapter.ItemAdapter;
import com.quarinex.component.mvp.Presenter;

import noticedetail.DetailView;
import noticedetail.NoticeDetailPresenter;
import session.ContextHolder;

import java.util.ArrayList;
import java.util.List;

public class KWIMNoticeMsgDetailActivity extends RecyclerBaseActivity<NoticeMessage> implements DetailView {

    private String typeName;
    private String msgType;

    @Override
    public void initData(Bundle outState) {
        // Either extra may be missing. A null typeName gives an empty title, and msgType is passed
        // to the presenter unchecked.
        typeName = getIntent().getStringExtra("typeName");
        msgType = getIntent().getStringExtra("msgType");
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_kidim_activity_notice_msg_detail;
    }

    @Override
    public void initView(View rootView) {
        // The title bar is set up before the base class builds the list, then the list gets extra
        // bottom padding so its last item sits clear of the edge.
        initTitleBar(rootView);
        super.initView(rootView);
        mRecyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.chat_common_vertical_margin));
    }

    @Override
    public void bindData(Bundle outState) {
        super.bindData(outState);
    }

    protected void initTitleBar(View contentView) {
        setupTitleBar(R.id.layout_titlebar);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setRightActionVisibility(View.GONE);
        mTitleBar.setRightTvVisibility(View.GONE);
        mTitleBar.setTitleStr(TextUtils.isEmpty(typeName) ? "" : typeName);
    }

    @Override
    public Presenter createPresenter() {
        return new NoticeDetailPresenter();
    }

    @Override
    protected ItemAdapter<NoticeMessage> createAdapter() {
        ChatContext adapter = new ChatContext(mContext);
        return adapter;
    }

    @Override
    protected void loadData() {
        // The session's user id and app code are sent as the user and token arguments.
        String user = ContextHolder.getInstance().getUserId();
        String token = ContextHolder.getInstance().getAppCode();
        // A fresh load always asks for the first 15 rows, starting at offset 0.
        String offset = "0";
        String rows = "15";
        ((NoticeDetailPresenter) mPresenter).loadNoticeMessages(user, token, msgType, offset, rows);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    protected boolean canLoadData() {
        // No request is made while there is no logged-in user id.
        return !TextUtils.isEmpty(ContextHolder.getInstance().getUserId());
    }

    @Override
    protected void loadMoreData() {
        String user = ContextHolder.getInstance().getUserId();
        String token = ContextHolder.getInstance().getAppCode();
        // page size is 15
        String offset = mCurrentPage * 15 + "";
        String rows = 15 + "";
        ((NoticeDetailPresenter) mPresenter).loadNoticeMessages(user, token, msgType, offset, rows);
    }

    @Override
    public void onLoadSuccess(ArrayList<NoticeMessage> data) {
        showData((List<NoticeMessage>) data);
        finishLoading();
    }

    @Override
    public void onLoadFail(String error) {
        ImToastUtils.showToast(mContext, error);
        // The cast picks the String overload of showEmpty. A failure shows the error as a toast,
        // replaces the list with the empty state, and still ends the loading state.
        showEmpty((String) null);
        finishLoading();
    }
}
