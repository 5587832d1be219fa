/*
 * Lets the user search for contacts and keep the ones they pick. The search button hides the
 * keyboard and passes the typed text to the presenter. Results appear through an
 * LSSearchListAdapter, which reports each pick back through onMemberSelected. Each pick is written
 * to a LinkManStore and then an LSMailLinkEvent is posted on the event bus. The store is opened in
 * onCreate and closed in onDestroy.
 */
package com.quarinex.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.im.R;
import com.quarinex.im.adapetr.LSSearchListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSSearchMailLinkContact;
import com.quarinex.im.presenter.LSSearchMailLinkPresenter;
import com.quarinex.monitor.Monitor;

import constants.MailConstants;
import store.LinkManStore;
import route.Route;

/**
 * 搜索联系人
 */
@Route(path = "lssearchlinkman")
public class LSSearchMailLinkActivity extends BaseRecyclerRefreshActivity<LSSearchMailLinkContact.View, LSSearchMailLinkPresenter, LSMemberModel>
        implements LSSearchMailLinkContact.View {

    public ClearEditText searchInput;
    public LinearLayout titleLayout;
    public LinearLayout backButton;
    public LinearLayout searchButton;
    /**
     * Opened in onCreate and closed in onDestroy; onMemberSelected uses it in between.
     */
    private LinkManStore linkManHelper;

    @Override
    public LSSearchMailLinkPresenter createPresenter() {
        return new LSSearchMailLinkPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The adapter is given this activity as its view, so member picks come back to
        // onMemberSelected.
        return new LSSearchListAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_link_man;
    }


    @Override
    public void onMemberSelected(LSMemberModel id) {
        // A member that is already stored is deleted first, so a repeat pick leaves one entry
        // holding the latest data rather than a duplicate.
        if (linkManHelper.find(id) != null) {
            linkManHelper.delete(id);
        }
        linkManHelper.save(id);
        // The LINK_CHANGED event is posted after every pick, including a repeat pick of a member
        // already stored.
        EventBusHelper.post(new LSMailLinkEvent(MailConstants.LINK_CHANGED));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchInput = (ClearEditText) findViewById(R.id.search_con);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title_layout);
        backButton = (LinearLayout) findViewById(R.id.iv_back);
        searchButton = (LinearLayout) findViewById(R.id.iv_search);
        linkManHelper = new LinkManStore(this);
        StatusBarUtil.setStatusBarBackgroundWithAlpha(this, titleLayout, R.drawable.bzui_titlebar_background, 255, true);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, then the raw text, which may be empty, goes to the
                // presenter unchanged.
                DeviceUtil.hideSoftInput(v);
                mPresenter.searchMember(searchInput.getText().toString());
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The store is closed before the base class runs its own teardown.
        linkManHelper.close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.LSSearchMailLinkActivity",
                "com.quarinex.im.activity.LSSearchMailLinkActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}
