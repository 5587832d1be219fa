/*
 * Shows a paged, pull-to-refresh list of the contacts in one group send and connects the base
 * refresh list to a presenter. onViewCreated reads the send id, scene type and send type from the
 * arguments. The page service passes them with each page request to the presenter, which answers
 * through onContactsLoaded or onLoadError using the callback it was given. Those two methods hand
 * results back to the list and set the state of the empty layout built in createEmptyView. Tapping
 * a contact opens that contact's page through the router.
 */
package com.quarinex.kidim.bi.massend.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.PageCallback;
import com.quarinex.component.base.PageService;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.massend.model.MassContactPersonModel;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;

import imsdk.AppContextHolder;

import tools.AnalyticsTracker;
import tools.KwimRouter;

import massadapter.MassContactPersonAdapter;

import massmvp.MassContactPersonPresenter;
import massmvp.MassContactPersonView;

public class KWMassContactPersonListFragment extends RefreshListFragment implements MassContactPersonView {

    /**
     * Built only when an activity is attached, so it may stay null and every use checks it first.
     */
    private EmptyLayout emptyLayout;

    private String groupSendId;
    private String sceneType;
    private int sendType;

    private MassContactPersonPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached here and detached in onDestroy; the page service in createService calls it
        // whenever a page is requested.
        presenter = new MassContactPersonPresenter();
        presenter.attachView(this);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackPageStart("");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.trackPageEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local once, so the null check and the detach use the same reference.
        MassContactPersonPresenter presenter = this.presenter;
        if(presenter != null){
            presenter.detachView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing string arguments fall back to empty strings, and getArguments() must not be null
        // here. All three fields are passed unchanged to every page request in createService.
        groupSendId = getArguments().getString("group_send_id", "");
        sceneType = getArguments().getString("scene_type", "");
        sendType = getArguments().getInt("");

    }

    @Override
    public void onPageReset() {
    }

    @Override
    protected View createEmptyView(LinearLayout parent) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The empty layout fills the parent and also acts as a retry control: tapping it calls
            // onRefresh to reload the list.
            emptyLayout = new EmptyLayout(activity);
            emptyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
            parent.addView(emptyLayout);
            // Returns the parent container, which now holds the empty layout, rather than the
            // layout itself.
            return parent;
        } else {
            // Without an activity there is no context for the layout, so the base empty view is
            // used and emptyLayout stays null.
            return super.createEmptyView(parent);
        }
    }

    @Override
    protected ItemAdapter createAdapter() {
        return new MassContactPersonAdapter(getActivity());
    }

    @Override
    protected PageService createService() {
        return new PageService<MassContactPersonModel>() {
            @Override
            public void getPageData(final int pageIndex, int pageSize, final PageCallback<MassContactPersonModel> callback) {
                // Indices start at zero (see isIndexFromOne), so the offset is pageIndex *
                // pageSize. With the page size of 20, page 0 starts at 0 and page 2 at 40. The
                // callback is passed through so the presenter's reply can complete this page.
                presenter.loadContacts(sendType, groupSendId, sceneType, pageIndex, (pageIndex * pageSize), pageSize, callback);
            }
        };
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    @Override
    protected boolean isIndexFromOne() {
        return false;
    }

    @Override
    protected void onListItemClick(int position, Object item) {
        if (item instanceof MassContactPersonModel) {
            MassContactPersonModel contact = (MassContactPersonModel) item;
            // The member page depends on the app code
            String uri;
            // Both templates are filled with the contact's uid. String.replace swaps every
            // placeholder, so the second template gets the uid twice.
            if("".equals(AppContextHolder.getInstance().getAppCode())){
                uri = "https://member.example/member/detail-filter.html?uid=%@".replace("%@",contact.getUid());
            }else{
                uri = "https://community.example/dynamic/feed/user/%@?cmd=usercard&userid=%@&userType=-1".replace("%@",contact.getUid());
            }
            KwimRouter.open(getActivity(), uri);
            AnalyticsTracker.trackEvent("");
        }
    }

    @Override
    public void onContactsLoaded(ArrayList<MassContactPersonModel> contacts, PageCallback callback, int startIndex, int pageSize, int total) {
        // An empty first page switches the empty layout to its no-data text and state before the
        // empty page is reported.
        if ((contacts == null || contacts.size() == 0) && startIndex == 0) {
            if (emptyLayout != null) {
                emptyLayout.setNoDataContent(getString(R.string.im_tip_no_contact_info));
                emptyLayout.setErrorType(3);
            }
            callback.onPageLoaded(startIndex,startIndex,contacts);
        } else {
            // The second index depends on whether this batch holds fewer items than total. With
            // startIndex 0, 20 contacts and a total of 50 it reports (0, 0); with a total of 20 it
            // reports (0, 1).
            if(contacts.size() < total){
                callback.onPageLoaded(startIndex,startIndex,contacts);
            }else{
                callback.onPageLoaded(startIndex,startIndex + 1,contacts);
            }
        }
    }

    @Override
    public void onLoadError(KidException exception, PageCallback callback) {
        // The list callback fails with a new exception, not the one received. The received
        // exception's message is shown only as a toast, and only when it has text.
        callback.onFail(new KidException());
        if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
            ToastUtil.showToast(getActivity(), exception.getMessage());
        }
        if (emptyLayout != null) {
            emptyLayout.setErrorType(4);
        }
    }
}
