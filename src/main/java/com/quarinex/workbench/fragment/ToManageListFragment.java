/*
 * Fragment that shows a pull-to-refresh member list. initView finds the BBS recycler view, tags it
 * from the arguments, and then calls initRecyclerView, which wires the adapter, layout manager,
 * presenter and request listener. A refresh request calls the presenter's loadMemberList. The
 * presenter then calls showMemberList or showErrorMessage, and both report to the recycler's
 * execute listener and then finish it.
 */
package com.quarinex.workbench.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.workbench.adapter.ToManageListAdapter;
import com.quarinex.workbench.model.ToManageList;
import com.quarinex.workbench.mvp.ToManageListPresenter;
import com.quarinex.workbench.mvp.ToManageListView;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerPresenter;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import route.Route;

@Route(path = "managelistfragment")
public class ToManageListFragment extends BSBaseFragment<ToManageListView, ToManageListPresenter> implements ToManageListView {

    private BBSRecyclerView recyclerView;

    private ToManageListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initRecyclerView() {
        adapter = new ToManageListAdapter(getActivity());
        // Adds 12dp of spacing between items, with the dp value converted to pixels.
        recyclerView.getRecyclerView().addItemDecoration(new SpacesItemDecoration(0, DensityUtil.dp2px(12.0F)));
        // build() is called last, after the adapter, layout manager, presenter and listener are
        // bound.
        recyclerView.bindAdapter(adapter)
                .bindLayoutManager(new LinearLayoutManager(getActivity()))
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(true)
                .setExecuteListenerType(1)
                .bindPresenter(new BBSRecyclerPresenter<>(recyclerView))
                .setRequestListener(new AbsBBSRecyclerView.RequestListener() {

                    @Override
                    public void sendRequestData(boolean isDrop, int pageOffset) {
                        // isDrop and pageOffset are not passed on; every refresh makes the same
                        // presenter call.
                        getPresenter().loadMemberList();
                    }

                    @Override
                    public void sendRequestLoadMoreData(int pageOffset) {

                    }
                }).build();
    }

    @NotNull
    @Override
    public ToManageListPresenter createPresenter() {
        return new ToManageListPresenter();
    }


    @Override
    public void showErrorMessage(String msg) {
        // onFail reports the message first, and onFinish then ends the load state.
        recyclerView.getBbsExecuteListener().onFail(msg);
        recyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public int getLayoutId() {
        return com.quarinex.workbench.R.layout.fragment_pending_reply_list;
    }

    @Override
    public void initView(@Nullable View contentView) {
        super.initView(contentView);
        // recyclerView has to be assigned before initRecyclerView, which dereferences it.
        recyclerView = (BBSRecyclerView) findViewById(com.quarinex.workbench.R.id.bbs_recyclerView);
        // The tag is read from the fragment's arguments under the wb_recycler_view_tag key.
        recyclerView.setTag(getArguments().getString("wb_recycler_view_tag"));
        initRecyclerView();
    }

    @Override
    public void showMemberList(@NotNull List<? extends ToManageList.MemberListBean> data) {
        // The data goes to onSuccess, the same listener that onFail uses for errors, and onFinish
        // then ends the load.
        recyclerView.getBbsExecuteListener().onSuccess(data);
        recyclerView.getBbsExecuteListener().onFinish();
    }
}
