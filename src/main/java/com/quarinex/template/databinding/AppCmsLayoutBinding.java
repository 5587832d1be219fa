/*
 * Declares the typed view fields and the view-model variable of app_cms_layout's data binding.
 * AppCmsLayoutBindingImpl fills the fields from the inflated tree and does the binding. Callers
 * read the views through these final fields and set the model through setViewModel.
 */
package com.quarinex.template.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;

/** Binding of app_cms_layout: the page title, the module list and the container over it. */
public abstract class AppCmsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCmsTitle;
    @NonNull
    public final FrameLayout cmsContentContainer;
    @NonNull
    public final BBSRecyclerView2<CmsModel> recyclerCateList;

    /**
     * Read on each binding pass; it is set only through setViewModel, so that the change is marked
     * dirty.
     */
    @Bindable
    protected AppCmsViewModel mViewModel;

    protected AppCmsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView tvCmsTitle, FrameLayout cmsContentContainer, BBSRecyclerView2<CmsModel> recyclerCateList) {
        // localFieldCount is how many observed fields the subclass registers;
        // AppCmsLayoutBindingImpl passes two.
        super(bindingComponent, root, localFieldCount);
        this.tvCmsTitle = tvCmsTitle;
        this.cmsContentContainer = cmsContentContainer;
        this.recyclerCateList = recyclerCateList;
    }

    public abstract void setViewModel(@Nullable AppCmsViewModel viewModel);

    @Nullable
    public AppCmsViewModel getViewModel() {
        return mViewModel;
    }
}
