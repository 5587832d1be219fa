/*
 * Shows a paged list of notice messages for the current user on top of RecyclerBaseActivity.
 * Intent extras supply the title, message types and notice type. initParams creates a
 * NoticeListPresenter and attaches this view. requestData and loadMore ask the presenter for pages
 * of 15 using the user id and app code from AppContextHolder, and the presenter answers through
 * onLoadSuccess or onLoadError. The presenter is detached in onDestroy.
 */
package com.quarinex.kidim.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.component.base.adapter.BaseRecyclerAdapter;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.ui.ktailnoticemsg.ui.RecyclerBaseActivity;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;

import imsdk.AppContextHolder;

import noticelist.NoticeListView;
import noticelist.NoticeListPresenter;

/**
 * 通知消息列表
 */

public class KWNewNoticeMessageListActivity extends RecyclerBaseActivity<NoticeMessage> implements NoticeListView{

    /**
     * Filled from intent extras in initParams; each stays null when the intent lacks that extra.
     */
    private String pageTitle;
    private String msgTypes;
    private String noticeType;
    @Override
    public int getLayoutId() {
        return R.layout.kidim_activity_notice_msg_detail;
    }

    /**
     * setupTitleBar reads pageTitle, so the extras need to be read before the title bar is built.
     */
    @Override
    public void initParams(Bundle params) {
        Intent body = getIntent();
        if(body != null){
            pageTitle = body.getStringExtra("ptitle");
            msgTypes = body.getStringExtra("msgTypes");
            noticeType = body.getStringExtra("type");
        }

        // presenter is an inherited field; attaching this view lets the load callbacks reach
        // onLoadSuccess and onLoadError.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

    }

    @Override
    public void initView(View mRootView) {
        setupTitleBar(mRootView);
        super.initView(mRootView);
        // Adds bottom padding to the list equal to R.dimen.chat_common_vertical_margin in pixels.
        recyclerView.setPadding(0,0,0,getResources().getDimensionPixelSize(R.dimen.chat_common_vertical_margin));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    protected void setupTitleBar(View root) {
        initTitleBar(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightActionVisibility(View.GONE);
        titleBar.setRightTvVisibility(View.GONE);
        // Falls back to a fixed default title when the ptitle extra is missing or empty.
        titleBar.setTitleStr(TextUtils.isEmpty(pageTitle)?"消息":pageTitle);
    }



    /**
     * First page: offset "0" and size "15", both passed as strings along with the message and
     * notice types.
     */
    @Override
    protected void requestData() {
        String uid = AppContextHolder.getInstance().getUserId();
        String koudaiId = AppContextHolder.getInstance().getAppCode();
        ((NoticeListPresenter)presenter).loadNoticeList(uid,koudaiId,msgTypes,"0",15+"",noticeType);
    }

    /**
     * ChatHost, built with mContext, serves as the list's adapter.
     */
    @Override
    protected BaseRecyclerAdapter<NoticeMessage> createAdapter() {
        ChatHost chatHost =  new ChatHost(mContext);
        return chatHost;
    }

    @Override
    public Presenter createPresenter() {
        return new NoticeListPresenter();
    }

    /**
     * Shows the loaded page, then ends the loading state.
     */
    @Override
    public void onLoadSuccess(ArrayList<NoticeMessage> list) {
        showData(list);
        finishLoading();
    }

    @Override
    protected void loadMore() {
        String uid = AppContextHolder.getInstance().getUserId();
        String koudaiId = AppContextHolder.getInstance().getAppCode();
        // Offset is pageIndex times the page size 15, so pageIndex 2 requests items starting at
        // 30.
        String strpageIndex = (pageIndex*15)+"";
        ((NoticeListPresenter)presenter).loadNoticeList(uid,koudaiId,msgTypes,strpageIndex,15+"",noticeType);
    }

    /**
     * Shows the message as a toast, switches the list to its error state and ends loading.
     */
    @Override
    public void onLoadError(String msg) {

        ToastUtil.show(mContext, msg);
        showError(null);
        finishLoading();
    }

    /**
     * Treats the user as logged in only when the AppContextHolder user id is neither null nor
     * empty.
     */
    @Override
    protected boolean checkLogin() {
        String uid = AppContextHolder.getInstance().getUserId();
        boolean isLogged = false;
        if(!TextUtils.isEmpty(uid)){
            isLogged = true;
        }
        return isLogged;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initParams.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
