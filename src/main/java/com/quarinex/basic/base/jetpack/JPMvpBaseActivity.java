/*
 * Screen base that sets its layout through data binding and drives its set-up steps in order.
 * setContentLayout requests window features first and then creates the binding, falling back to a
 * plain content view. onViewsCreated then hands the intent extras, the root view and the saved
 * state to the three set-up hooks. A lazily made helper does the binding, the view-model lookup
 * and the LiveData observing.
 */
package com.quarinex.basic.base.jetpack;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.base.BSBaseActivity;

import mvvm.MvvmHost;

/**
 * A data-binding screen: its layout is bound through {@link #initDataBindConfig()} (the binding
 * is {@link #getBinding()}), its view model's requests drive the loading, messages, login and
 * close of the screen, then {@link #initData(Bundle, Bundle)}, {@link #initView(View)} and
 * {@link #bindData(Bundle)} run in that order.
 */
public abstract class JPMvpBaseActivity<B extends ViewDataBinding, V extends ExBaseView, P extends ExBasePresenter<V>>
        extends BSBaseActivity<V, P> implements MvvmHost {

    private JPMvvmHelper<B> mvvmHelper;
    private B binding;

    @Override
    protected void setContentLayout(int layoutId) {
        // Runs first because window features have to be requested before the content view is set.
        addWindowFeatures();
        binding = helper().createBinding(layoutId, getLayoutInflater(), null);
        // With no binding the layout is set as plain content, and getBinding returns null for this
        // screen.
        if (binding == null) {
            setContentView(layoutId);
        }
    }

    private JPMvvmHelper<B> helper() {
        // Made on first use and then reused, so binding, view models and observers all go through
        // one helper per screen.
        if (mvvmHelper == null) {
            mvvmHelper = new JPMvvmHelper<>(this);
        }
        return mvvmHelper;
    }

    @Override
    protected void onViewsCreated(@Nullable Bundle savedInstanceState) {
        // A screen started without an intent gets null here instead of extras.
        initData(getIntent() != null ? getIntent().getExtras() : null, savedInstanceState);
        // Screens without a binding get the window's decor view as the root, so initView can still
        // find views by id.
        initView(binding != null ? binding.getRoot() : getWindow().getDecorView());
        bindData(savedInstanceState);
    }

    /** Window features, asked before the layout is set. */
    public void addWindowFeatures() {
    }

    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initView(View rootView) {
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        // Null means the screen declares no view models of its own.
        return null;
    }

    /** The page the screen shows now, for screens of several pages (tabs); null otherwise. */
    public Fragment getCurrentFragment() {
        return null;
    }

    public B getBinding() {
        return binding;
    }

    /** The view model of this screen's class, shared by its fragments. */
    @NonNull
    public <T extends JPBaseViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        return helper().getActivityViewModel(modelClass);
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        helper().observeLiveData(liveData, observer);
    }

    public <T> void setLiveDataObserver(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        // An alias that only forwards to observeLiveData.
        observeLiveData(liveData, observer);
    }
}
