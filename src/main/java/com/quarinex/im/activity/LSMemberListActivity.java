/*
 * Lists the members for the "memberid" extra in a refreshable RecyclerView, with rows supplied by
 * LSMemberListPresenter and LSMemberListAdapter. The adapter gets this activity as its view, and a
 * member chosen there comes back through linkMember. linkMember saves the member in LinkManStore
 * and posts LSMailLinkEvent so that the address book screen reloads. The store is opened in
 * onCreate and closed in onDestroy.
 */
package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.im.R;
import com.quarinex.im.adapetr.LSMemberListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMemberListContact;
import com.quarinex.im.presenter.LSMemberListPresenter;
import com.quarinex.monitor.Monitor;

import constants.MailConstants;

import route.Route;

import store.LinkManStore;

@Route(path = "lsmemberlist")
public class LSMemberListActivity extends BaseRecyclerRefreshActivity<LSMemberListContact.View,LSMemberListPresenter,LSMemberModel> implements LSMemberListContact.View {
    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Passing this gives the adapter the LSMemberListContact.View callbacks, including
        // linkMember.
        return new LSMemberListAdapter(mContext,this);
    }

    private LinkManStore linkManStore;
    private String memberId;

    @Override
    public LSMemberListPresenter createPresenter() {
        return new LSMemberListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId=getIntent().getStringExtra("memberid");
        mPresenter.getMemberList(memberId);

        // Only linkMember uses the store, so it has to be open before any member can be chosen.
        linkManStore = new LinkManStore(this);
        StatusBarUtil.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255,
                true);
        TitleBarHelper.setupTitleBarBackPress(getTitleBarLayout(), this, "人员列表", null, true);

    }

    @Override
    public void linkMember(LSMemberModel mailMemberModel) {
        // When find returns a stored entry, it is deleted first so that save puts the member in
        // again instead of next to the old entry.
        if(linkManStore.find(mailMemberModel)!=null){
            linkManStore.delete(mailMemberModel);
        }
        linkManStore.save(mailMemberModel);

        // LSMailListActivity reloads on any LSMailLinkEvent; this one carries
        // MailConstants.LINK_CHANGED.
        EventBusHelper.post(new LSMailLinkEvent(MailConstants.LINK_CHANGED));
    }

    @Override public void onDestroy() {
        // Closed before super.onDestroy, matching the open in onCreate. Nothing in the shown code
        // reopens it.
        linkManStore.close();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSMemberListActivity",
                "com.quarinex.im.activity.LSMemberListActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, url);
    }
}
