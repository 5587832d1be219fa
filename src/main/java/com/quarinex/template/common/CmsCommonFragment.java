/*
 * Base fragment for a cms4 page. It inflates the subclass's layout, then in onViewCreated builds a
 * Cms4Adapter with itself as the callback listener and the subclass's root view as the
 * float-button host. It also puts a vertical list layout on the subclass's RecyclerView.
 * setCmsData only works after onViewCreated has built the adapter.
 */
package com.quarinex.template.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;

/**
 * Base of a screen that shows one old (cms4) CMS page: inflates the subclass's layout, puts a
 * Cms4Adapter on its list (float buttons over its root view) and shows the data it is given.
 * The subclass answers the module views' callbacks.
 */
public abstract class CmsCommonFragment extends Fragment implements CmsFloatViewClickListener {

    /** The screen this page is shown in (links open and images load from it). */
    protected Activity recyclerGoodsList;
    private Cms4Adapter adapter;

    public abstract int getLayoutId();

    public abstract RecyclerView getRecyclerView();

    public abstract ViewGroup getRootView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached on attach, from the activity that hosts this fragment.
        recyclerGoodsList = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment framework attaches the returned
        // view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        // Built here and not earlier, because getRecyclerView and getRootView read the inflated
        // views. A new adapter is made each time the view is recreated, so data must be set again.
        adapter = new Cms4Adapter(getContext(), this, getRootView());
        // Without a RecyclerView the adapter still exists, and float buttons still show on the
        // root view.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    public Cms4Adapter getAdapter() {
        return adapter;
    }

    public void setCmsData(CmsData cmsData) {
        // Before onViewCreated the adapter is null and the data is dropped, not kept for later.
        if (adapter != null) {
            adapter.setCmsData(cmsData);
        }
    }
}
