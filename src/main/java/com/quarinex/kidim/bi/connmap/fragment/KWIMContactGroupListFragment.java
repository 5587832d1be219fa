/*
 * Lists contact groups page by page for a list base class, and fetches each page only after a
 * location lookup so the request can carry coordinates. Settings arrive as fragment arguments and
 * are read in onCreate. onCreate also joins the event bus, so a join-success event can update the
 * shared adapter. Paging keeps its own row offset in startOffset rather than using the start index
 * supplied by the base class. The empty view changes its text, and shows or hides a jump button,
 * depending on isRecommend and groupType.
 */
package com.quarinex.kidim.bi.connmap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.PageCallback;
import com.quarinex.component.base.PageService;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.module.ContactGroupItem;
import com.quarinex.kidim.bi.connmap.module.ContactGroupRequest;
import com.quarinex.kidim.bi.connmap.module.KWIMContactsGroupResponse;
import com.quarinex.kidim.bi.events.KWIMJoinGroupSuccessEvent;

import location.LocationCallback;
import location.LocationHelper;
import location.LocationInfo;

import java.util.List;

import tools.AnalyticsTracker;
import tools.KwimRouter;

import api.RequestModel;

import adapter.ContactGroupAdapter;

import imsdk.AppContextHolder;

public class KWIMContactGroupListFragment extends RefreshListFragment {


    /**
     * Row offset for the next request. It starts at 0 and grows by the number of rows each
     * non-empty response returns, e.g. 20, then 40.
     */
    private int startOffset = 0;

    private String groupType;
    private String isRecommend;
    private String dealCode;
    private String uid;
    private String businessKey;

    private RequestModel requestService;
    private ContactGroupAdapter groupAdapter;


    /**
     * Keys written here must match those read back in onCreate, including the lowercase
     * "isrecommend" and "dealcode".
     */
    public static KWIMContactGroupListFragment newInstance(String groupType, String isRecommend, String uid, String dealCode, String businessKey) {
        KWIMContactGroupListFragment fragment = new KWIMContactGroupListFragment();

        Bundle args = new Bundle();
        args.putString("groupType", groupType);
        args.putString("isrecommend", isRecommend);
        args.putString("uid", uid);
        args.putString("dealcode", dealCode);
        args.putString("businessKey", businessKey);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected boolean isRefreshEnable() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before anything else and unregistered in onDestroy, so onEventMainThread
        // receives join events for the fragment's whole lifetime.
        BusManager.register(this);

        if (getArguments() != null) {
            groupType = getArguments().getString("groupType");
            isRecommend = getArguments().getString("isrecommend");
            uid = getArguments().getString("uid");
            dealCode = getArguments().getString("dealcode");
            businessKey=getArguments().getString("businessKey");
        }

        // createAdapter returns this same instance, so the event handler updates the adapter the
        // list actually displays.
        groupAdapter = new ContactGroupAdapter(getContext(), groupType, isRecommend);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected ItemAdapter createAdapter() {
        return groupAdapter;
    }

    @Override
    protected View createEmptyView(LinearLayout listvViewContainer) {
        // With attachToRoot true, inflate returns the container itself, so the lookups below
        // search the whole container for the empty-state views.
        View emptyView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.im_group_list_empty, listvViewContainer, true);
        if (emptyView != null) {
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty_group_list);
            TextView tipView = (TextView) emptyView.findViewById(R.id.tv_empty_group_contact_map_tip);
            Button jumpBtn = (Button) emptyView.findViewById(R.id.btn_empty_group_jump_contact_map);

            // The jump button and its tip appear only when isRecommend is exactly "1".
            jumpBtn.setVisibility(TextUtils.equals(isRecommend, "1") ? View.VISIBLE : View.GONE);
            tipView.setVisibility(TextUtils.equals(isRecommend, "1") ? View.VISIBLE : View.GONE);

            jumpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        AnalyticsTracker.trackEvent("");
                        KwimRouter.openUrl(getActivity(), "https://cms.portal.example/publish/97/SocialNetworkMap2018.json?cmd=imsocialnetworkmap&sqtitle=人脉地图&backgroundColor=f1f1ed");
                    }
                }
            });

            // Recommend mode gets its own message. Otherwise groupType "3" selects the age tip,
            // and any other type, null included, gets the default tip.
            if (TextUtils.equals(isRecommend, "1")) {
                textView.setText(getText(R.string.im_no_group_related_with_you));
            } else {
                textView.setText(getText(TextUtils.equals("3", groupType) ? R.string.im_contact_map_empty_group_list_age_tip : R.string.im_contact_map_empty_group_list_default_tip));
            }
        }


        return emptyView;
    }

    @Override
    protected PageService createService() {
        // Bridges the base class's paging calls to loadGroups. The count argument is passed on,
        // but the request sets its own limit.
        return new PageService<ContactGroupItem>() {
            @Override
            public void getPageData(int start, int count, PageCallback<ContactGroupItem> callback) {
                loadGroups(start, count, callback);
            }
        };
    }

    public void onEventMainThread(KWIMJoinGroupSuccessEvent evt) {
        // Events with no business key are ignored, since the adapter matches the joined group by
        // that key.
        if (evt != null && !TextUtils.isEmpty(evt.getmBusinessKey())) {

            if (groupAdapter != null) {
                groupAdapter.onGroupJoined(evt.getmBusinessKey());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusManager.unregister(this);
    }


    /**
     * Location is requested first, and the group request is sent from inside its callback. A
     * location error fails the page without any network call.
     */
    private void loadGroups(int start, int limit, PageCallback<ContactGroupItem> callback) {

        // Created on first use and reused for every later page.
        if (requestService == null) {
            requestService = new RequestModel();
        }

        final PageCallback<ContactGroupItem> pageCallback = callback;

        LocationHelper.obtain(getContext()).request(new LocationCallback() {

            @Override
            public void onLocation(LocationInfo info) {
                ContactGroupRequest request = new ContactGroupRequest();
                request.setUid(AppContextHolder.getInstance().getUserId());
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getLongitude())) {
                        request.setLng(info.getLongitude());
                    }
                    if (!TextUtils.isEmpty(info.getLatitude())) {
                        request.setLat(info.getLatitude());
                    }
                }

                if(!TextUtils.isEmpty(businessKey)){
                     request.setBusinessKey(businessKey);
                }


                // Deal code and user id are sent only in recommend mode.
                if (TextUtils.equals(isRecommend, "1")) {
                    request.setDealcode(dealCode);
                    request.setUserid(uid);
                }
                // startOffset, not the start argument, decides which rows come back, and the limit
                // is fixed at 20 whatever the limit argument is.
                request.setStart(startOffset);
                request.setType(groupType);
                request.setInGroupFlag(false);
                request.setLimit(20);

                requestService.requestGroups(request, new NetCallback<KWIMContactsGroupResponse>() {
                    @Override
                    public void onSuccess(KWIMContactsGroupResponse response) {
                        if (response != null && response.getContent() != null && response.getContent().getResult() != null && response.getContent().getResult().getRows() != null) {
                            List<ContactGroupItem> data = response.getContent().getResult().getRows();
                            // An empty first page ends loading with the empty state. An empty
                            // later page still goes to onPageLoaded with no rows and leaves
                            // startOffset unchanged.
                            if (data.isEmpty() && startOffset == 0) {
                                beforeLoadDone(false);
                                loadDone();
                            } else {
                                startOffset += data.size();
                                // Uses integer division: a count of 45 with a page size of 20
                                // gives 2. Math.max keeps a negative count from producing a
                                // negative total.
                                final int totalPages = Math.max(response.getContent().getResult().getCount() / getPageSize(), 0);

                                pageCallback.onPageLoaded(start, totalPages, data);
                            }
                        } else {
                            // A response missing any level down to the rows is handled like an
                            // empty result.
                            beforeLoadDone(false);
                            loadDone();
                        }

                    }

                    @Override
                    public void onFail(KidException e) {
                        // Lets the base NetCallback handle the failure first, then reports it to
                        // the paging callback.
                        super.onFail(e);
                        if (pageCallback != null) {
                            pageCallback.onFail(e);
                        }
                    }
                });
            }

            @Override
            public void onLocationError(String error) {

                if (pageCallback != null) {
                    pageCallback.onFail(new KidException(error));
                }

            }
        });


    }


}
