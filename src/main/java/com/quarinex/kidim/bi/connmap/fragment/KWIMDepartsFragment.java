/*
 * Shows a department list on the left and the chosen department's sub-departments in a
 * RecyclerView, and loads both cache-first. Cached JSON is read and displayed at once, and then
 * the network is queried. When the cache supplied sub-departments, the fetch runs without the
 * loading view, and a failure leaves the shown data in place. Each successful fetch writes its
 * result back to the cache, and a department fetch goes on to load the first department's
 * sub-departments. Both kinds of request share one RequestModel, which is cancelled before each
 * new request and when the fragment is destroyed.
 */
package com.quarinex.kidim.bi.connmap.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.module.KWIMtDepartmentDetailResponse;
import com.quarinex.kidim.bi.connmap.module.KWIMtDepartmentsResponse;
import com.quarinex.kidim.util.ToastUtil;
import com.quarinex.kidim.util.AudioSettings;

import java.util.List;

import tools.AnalyticsTracker;

import adapter.CategoryAdapter;
import adapter.SubCategoryAdapter;

import api.RequestModel;

public class KWIMDepartsFragment extends KidBaseFragment implements View.OnClickListener{


    RecyclerView subCategoryList;
    ListView categoryList;

    CategoryAdapter categoryAdapter;
    SubCategoryAdapter subCategoryAdapter;
    RequestModel requestService;

    private RelativeLayout loadingView;


    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackPageEnd in onPause so each visible period is tracked.
        AnalyticsTracker.trackPageStart("");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.trackPageEnd();
    }

    View rootView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and handed back on later calls instead of being inflated
        // again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.im_connmap_fragment_departments, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every view creation, including when onCreateView returned the kept rootView.
        // Each time, the adapters and the request model are rebuilt and the data is reloaded.
        initViews(view);

        loadData();

    }

    private void initViews(View view) {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        subCategoryList = (RecyclerView) view.findViewById(R.id.recyclerView_sub_category);
        requestService = new RequestModel();

        subCategoryList.setLayoutManager(manager);

        categoryList = (ListView) view.findViewById(R.id.list_view_category);
        loadingView = (RelativeLayout) view.findViewById(R.id.info_loading);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryList.setAdapter(categoryAdapter);

        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Resets the right-hand list so the new department's rows start from the top.
                subCategoryList.scrollToPosition(0);

                categoryAdapter.setItemSelColor(position);
                // Brings the tapped row to the top of the category list over 500 ms.
                categoryList.smoothScrollToPositionFromTop(position, 0, 500);

                KWIMtDepartmentsResponse.Department department = (KWIMtDepartmentsResponse.Department) categoryAdapter.getItem(position);

                loadSubDepartments(department.getDepartmentsCode());
                AnalyticsTracker.trackEvent("",department.getDepartmentsName());
            }
        });

        subCategoryAdapter = new SubCategoryAdapter(getActivity());
        subCategoryList.setAdapter(subCategoryAdapter);

    }

    private void loadSubDepartments(String departmentsCode) {
        // Whether cached rows were shown decides if the fetch below may skip its loading view and
        // keep errors silent.
        boolean fastLoad = restoreCachedSubDepartments(departmentsCode);

        fetchSubDepartments(departmentsCode, fastLoad);
    }


    // Shows cached sub-departments; returns true if any were restored.
    private boolean restoreCachedSubDepartments(String departmentsCode) {
        boolean fastLoad = false;

        String subJson = AudioSettings.readDepartmentDetail(getContext(), departmentsCode);
        if (!TextUtils.isEmpty(subJson)) {
            try {

                KWIMtDepartmentDetailResponse.DepartmentDetailResult result = com.alibaba.fastjson.JSON.parseObject(subJson, KWIMtDepartmentDetailResponse.DepartmentDetailResult.class);
                // A parse failure, or rows that are null, ends in the catch and leaves fastLoad
                // false. The fetch then shows its loading view and its errors.
                if (result != null && result.getResult() != null && result.getResult().getRows().size() > 0) {
                    subCategoryAdapter.setItems(result.getResult().getRows());
                    fastLoad = true;
                }
            } catch (Exception e) {

            }
        }

        return fastLoad;
    }

    /**
     * ignoreError is true when cached rows are already on screen.
     */
    private void fetchSubDepartments(final String departmentsCode, final boolean ignoreError) {

        NetCallback<KWIMtDepartmentDetailResponse> callback = new NetCallback<KWIMtDepartmentDetailResponse>() {
            @Override
            public void onStart() {
                // The loading view appears only when nothing cached is on screen.
                if (!ignoreError) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(KWIMtDepartmentDetailResponse response) {
                try {
                    subCategoryAdapter.setItems(response.getContent().getResult().getRows());
                    // Stores the content under the department code, where
                    // restoreCachedSubDepartments reads it on the next visit.
                    AudioSettings.saveDepartmentDetail(getContext(), departmentsCode, JSON.toJSONString(response.getContent()));

                } catch (Exception e) {
                    // Any exception here, such as a null content or result, is routed to onFail.
                    // The finally block then hides the loading view.
                    onFail(new KidException(""));
                } finally {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(KidException e) {
                e.printStackTrace();
                if (!ignoreError) {
                    // Without cached rows on screen, the list is cleared and the error shown. With
                    // them, the cached rows stay and the error is only printed.
                    subCategoryAdapter.setItems(null);
                    ToastUtil.showError(getContext(), e);
                }

                loadingView.setVisibility(View.GONE);
            }
        };

        // Calls cancel on the RequestModel that fetchDepartments also uses before sending this
        // request.
        requestService.cancel();
        requestService.requestSubDepartments(departmentsCode,callback);

    }

    private void loadData() {
        initDepartmentList();

    }

    /**
     * The departments cache fills the category list, and the first cached department's
     * sub-departments are restored. fastLoad depends on that second cache, so if departments are
     * cached but the first one has no cached details, the loading view still appears.
     */
    private void initDepartmentList() {

        List<KWIMtDepartmentsResponse.Department> departments = readCachedDepartments();
        boolean fastLoad = false;
        if (departments != null && departments.size() > 0) {

            fastLoad = restoreCachedSubDepartments(departments.get(0).getDepartmentsCode());

        }

        fetchDepartments(fastLoad);

    }


    private void fetchDepartments(final boolean ignoreError) {

        NetCallback<KWIMtDepartmentsResponse> callback = new NetCallback<KWIMtDepartmentsResponse>() {
            @Override
            public void onStart() {
                if (!ignoreError) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(KWIMtDepartmentsResponse response) {
                try {
                    AudioSettings.saveDepartments(getContext(), JSON.toJSONString(response.getContent()));

                    categoryAdapter.setItems(response.getContent().getResult().getRows());

                    // After a successful fetch, always loads the first department. An empty row
                    // list throws here and reaches onFail through the catch.
                    loadSubDepartments((response.getContent().getResult().getRows().get(0)).getDepartmentsCode());

                } catch (Exception e) {
                    onFail(new KidException(""));
                }finally {
                    loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(KidException e) {
                e.printStackTrace();
                // Mirrors the sub-department failure: with nothing cached, the category list is
                // cleared and the error shown.
                if (!ignoreError) {
                    categoryAdapter.setItems(null);
                    ToastUtil.showError(getContext(), e);
                }
                loadingView.setVisibility(View.GONE);
            }
        };

        requestService.cancel();
        requestService.requestDepartments(callback);

    }


    /**
     * When cached rows exist, this also fills categoryAdapter. Returns null when there is no cache
     * or it fails to parse.
     */
    private List<KWIMtDepartmentsResponse.Department> readCachedDepartments() {


        List<KWIMtDepartmentsResponse.Department> departments = null;

        String json = AudioSettings.readDepartments(getContext());
        if (!TextUtils.isEmpty(json)) {
            try {

                KWIMtDepartmentsResponse.DepartmentsResult departmentsResult = com.alibaba.fastjson.JSON.parseObject(json, KWIMtDepartmentsResponse.DepartmentsResult.class);
                departments = departmentsResult.getResult().getRows();
                if (departments != null && departments.size() > 0) {
                    categoryAdapter.setItems(departments);
                }


            } catch (Exception e) {

            }

        }

        return departments;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (requestService != null) {
            // Cancels whatever is pending on the model and then drops it.
            requestService.cancel();
            requestService = null;
        }

    }

    @Override
    public void onClick(View v) {

    }
}
