/*
 * Shared setup for the online-ops tab fragments: a paged BBSRecyclerView wired to a subclass
 * adapter, a layout manager and an item decoration, with OnlineOpsTabsPresenter fetching the data.
 * Subclasses supply createAdapter and the request hooks of OnRequestListener. The presenter's
 * results come back through onDataLoaded or showError, which hand them to the recycler view's
 * execute listener. doLazyRequest starts the first load by refreshing the recycler view.
 */
package com.daldenia.onlineops.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.utils.preferences.PreferencesUtil;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.util.DensityUtil;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerPresenter;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.mvp.OnlineOpsTabsContract;
import com.daldenia.onlineops.mvp.OnlineOpsTabsPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OnlineOpsItemBaseFragment<T> extends BSBaseFragment<OnlineOpsTabsContract.View, OnlineOpsTabsPresenter> implements OnlineOpsTabsContract.View<T>, AbsBBSRecyclerView.OnRequestListener {
    public BBSRecyclerView bbsRecyclerView;
    /**
     * Both fields are filled in onViewCreated and read by subclass adapters when rows are bound or
     * clicked.
     */
    public boolean supportMaterialShare = false;
    public String tabName;

    @Override
    public int getLayoutId() {
        return R.layout.sdeer_fragment_recommend_share;
    }

    public abstract KWRecyclerLoadMoreAdapter<T> createAdapter();

    @Override
    public void showError(String message) {
        // Both result paths call onFinish after reporting, so success and failure end the same
        // way.
        bbsRecyclerView.getBbsExecuteListener().onFail(message);
        bbsRecyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void onDataLoaded(List<T> data) {
        bbsRecyclerView.getBbsExecuteListener().onSuccess(data);
        bbsRecyclerView.getBbsExecuteListener().onFinish();
    }

    @NotNull
    @Override
    public OnlineOpsTabsPresenter createPresenter() {
        return new OnlineOpsTabsPresenter();
    }

    @Override
    public void doLazyRequest() {
        // Relies on onViewCreated having run, because bbsRecyclerView is null until then.
        bbsRecyclerView.refresh();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        GradientDrawable drawable = new GradientDrawable();
        // A transparent rectangle 10dp tall serves as the divider, so list rows are separated by
        // empty space only.
        drawable.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setSize(0, DensityUtil.dip2px(mContext, 10));
        itemDecoration.setDrawable(drawable);
        return itemDecoration;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        supportMaterialShare = PreferencesUtil.getBoolean("support_material_share", false);
        // getArguments is used without a null check, so every subclass must be created with an
        // arguments bundle.
        tabName = getArguments().getString("tab_name");
        bbsRecyclerView = view.findViewById(R.id.bbs_recyclerView);
        // Subclasses may override getDividerItemDecoration, as the staggered grid does, and the
        // result is added here before the adapter is created.
        bbsRecyclerView.getRecyclerView().addItemDecoration(getDividerItemDecoration());
        KWRecyclerLoadMoreAdapter<T> kwRecyclerLoadMoreAdapter = createAdapter();
        int cornerWidth = DensityUtil.dip2px(mContext, 10);
        // A 10dp top padding with clipToPadding off leaves space above the first row while still
        // letting rows scroll through the padded area.
        bbsRecyclerView.getRecyclerView().setClipToPadding(false);
        bbsRecyclerView.getRecyclerView().setPadding(0, cornerWidth, 0, 0);
        // Paging starts at page 1 with 20 items per page, and refresh and the no-more footer are
        // off. This fragment is the request listener, so the subclass's sendRequestData and
        // sendRequestLoadMoreData issue the actual requests.
        bbsRecyclerView
                .setAdapter(kwRecyclerLoadMoreAdapter)
                .setStartPage(1)
                .setPageSize(20)
                .setLayoutManager(getLayoutManager())
                .setLoadMoreEnabled(true)
                .setRefreshEnabled(false)
                .setShowNoMoreFooter(false)
                .setOnRequestListener(this)
                .setPresenter(new BBSRecyclerPresenter<>(bbsRecyclerView))
                .build();
    }
}
