/*
 * Lists contact users page by page for a list base class, and sends each request only after a
 * location lookup so it can include coordinates. userType and an optional query type come in as
 * arguments. userType also picks the adapter's display type and decides whether the current city
 * code is sent. Unlike the group list, the start and limit supplied by the base class go straight
 * into the request and back into onPageLoaded.
 */
package com.quarinex.kidim.bi.connmap.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.PageCallback;
import com.quarinex.component.base.PageService;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.module.ContactUserItem;
import com.quarinex.kidim.bi.connmap.module.ContactUserRequest;
import com.quarinex.kidim.bi.connmap.module.ContactUserResponse;

import location.LocationCallback;
import location.LocationHelper;
import location.LocationInfo;

import java.util.List;

import helper.CityManager;

import adapter.ContactUserAdapter;

import api.RequestModel;

import imsdk.AppContextHolder;

public class KWIMContactUserListFragment extends RefreshListFragment {


    private String userType;

    private String queryType;

    private RequestModel requestService;


    public static KWIMContactUserListFragment newInstance(String userType) {
        KWIMContactUserListFragment fragment = new KWIMContactUserListFragment();

        Bundle args = new Bundle();
        args.putString("userType", userType);

        fragment.setArguments(args);

        return fragment;
    }


    /**
     * Stores the query type under "querType", the same key onCreate reads. Instances built by
     * newInstance have no query type and send none.
     */
    public static KWIMContactUserListFragment newInstanceWithQuery(String userType, String queryType) {
        KWIMContactUserListFragment fragment = new KWIMContactUserListFragment();

        Bundle args = new Bundle();
        args.putString("userType", userType);
        args.putString("querType", queryType);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (getArguments() != null) {
            userType = getArguments().getString("userType");
            // Both fields are read before super.onCreate, so they are set before the base class's
            // creation code runs.
            queryType = getArguments().getString("querType");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isIndexFromOne() {
        return true;
    }

    @Override
    protected boolean isRefreshEnable() {
        return false;
    }


    @Override
    protected ItemAdapter createAdapter() {
        return new ContactUserAdapter(getContext(), parseUserType());
    }

    /**
     * Falls back to 4 when userType is null, empty or contains a non-digit: "2" gives 2 and "a1"
     * gives 4. A digit string too large for an int makes parseInt throw.
     */
    private int parseUserType() {
        int type = 4;
        if (!TextUtils.isEmpty(userType) && TextUtils.isDigitsOnly(userType)) {
            type = Integer.parseInt(userType);
        }
        return type;
    }

    @Override
    protected View createEmptyView(LinearLayout listvViewContainer) {
        // attachToRoot is true, so the returned view is the container that holds the inflated
        // empty layout.
        View emptyView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.im_contact_map_user_list_empty, listvViewContainer, true);
        return emptyView;
    }


    @Override
    protected PageService createService() {
        return new PageService<ContactUserItem>() {
            @Override
            public void getPageData(int start, int count, PageCallback<ContactUserItem> callback) {
                // Hands the base class's start and count on to loadUsers unchanged.
                loadUsers(start, count, callback);
            }
        };
    }

    private void loadUsers(int start, int limit, PageCallback<ContactUserItem> callback) {

        if (requestService == null) {
            requestService = new RequestModel();
        }

        final PageCallback<ContactUserItem> pageCallback = callback;

        // The request is built and sent inside the location callback. A location error fails the
        // page without contacting the server.
        LocationHelper.obtain(getContext()).request(new LocationCallback() {

            @Override
            public void onLocation(LocationInfo info) {
                ContactUserRequest request = new ContactUserRequest();
                request.setUserId(AppContextHolder.getInstance().getUserId());
                request.setUserType(userType);

                // Left unset when no query type was given.
                if (!TextUtils.isEmpty(queryType)) {
                    request.setQueryType(queryType);
                }

                request.setStart(start);
                request.setLimit(limit);

                // Each coordinate is set only when non-empty, so a failed or partial fix sends the
                // request without it.
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getLongitude())) {
                        request.setLng(info.getLongitude());
                    }
                    if (!TextUtils.isEmpty(info.getLatitude())) {
                        request.setLat(info.getLatitude());
                    }
                }

                String cityCode = CityManager.getCityCode();

                // Compares the raw string, so a null userType still gets adapter type 4 from
                // parseUserType but sends no city code.
                if (!TextUtils.isEmpty(cityCode)&&TextUtils.equals(userType,"4")){
                    request.setCityCode(cityCode);
                }



                requestService.requestUsers(request, new NetCallback<ContactUserResponse>() {
                    @Override
                    public void onSuccess(ContactUserResponse response) {
                        if (response != null && response.getContent() != null && response.getContent().getResult() != null && response.getContent().getResult().getRows() != null) {
                            List<ContactUserItem> data = response.getContent().getResult().getRows();
                            // Only an empty first page ends loading with the empty state. An empty
                            // later page is passed to onPageLoaded with no rows.
                            if (data.isEmpty() && start == 0) {
                                beforeLoadDone(false);
                                loadDone();
                            } else {

                                pageCallback.onPageLoaded(start, limit, data);
                            }
                        } else {
                            // A response missing any level down to the rows is treated as an empty
                            // result.
                            beforeLoadDone(false);
                            loadDone();
                        }

                    }

                    @Override
                    public void onFail(KidException e) {
                        // A null exception is dropped, so the paging callback hears nothing for
                        // that failure.
                        if (pageCallback != null && e != null) {
                            pageCallback.onFail(e);
                        }
                    }
                });
            }

            @Override
            public void onLocationError(String error) {

                // Wraps the location error text so the list fails the page the same way it does
                // for a network error.
                if (pageCallback != null) {
                    pageCallback.onFail(new KidException(error));
                }

            }
        });


    }

}
