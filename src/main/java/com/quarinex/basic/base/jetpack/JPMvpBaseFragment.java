/*
 * Fragment base that sets its layout through data binding and runs its set-up hooks in order.
 * onCreateView reads the arguments through initData and then creates the binding, falling back to
 * the superclass view. onViewCreated hands the saved state to bindData. A lazily made helper gives
 * the fragment its own view models, the host screen's shared view models and lifecycle-aware
 * observing.
 */
package com.quarinex.basic.base.jetpack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.common.base.BSBaseFragment;

import mvvm.MvvmHost;

/**
 * A data-binding fragment: its layout is bound through {@link #initDataBindConfig()} (the binding
 * is {@link #getBinding()}), its view model's requests drive its screen.
 * {@link #initData(Bundle, Bundle)} reads the arguments before the view models are made (a view
 * model may take what they carry), then {@link #initView(View)} and {@link #bindData(Bundle)} run
 * in that order once its view is made.
 */
public abstract class JPMvpBaseFragment<B extends ViewDataBinding, V extends ExBaseView, P extends ExBasePresenter<V>>
        extends BSBaseFragment<V, P> implements MvvmHost {

    private JPMvvmHelper<B> mvvmHelper;
    private B binding;

    private JPMvvmHelper<B> helper() {
        // Made on first use, so initData and onCreateView share the same helper as later
        // view-model lookups.
        if (mvvmHelper == null) {
            mvvmHelper = new JPMvvmHelper<>(this);
        }
        return mvvmHelper;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs before the binding is created, so values read from the arguments are ready by the
        // time the helper sets up the layout and view models.
        initData(getArguments(), savedInstanceState);
        // Uses the layout from bindLayoutId and the fragment's container, so the root gets that
        // parent's layout params.
        binding = helper().createBinding(bindLayoutId(), inflater, container);
        if (binding != null) {
            return binding.getRoot();
        }
        // When no binding was created, the superclass makes the view, and getBinding stays null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super runs first, so bindData sees a fully created view.
        bindData(savedInstanceState);
    }

    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
    }

    public void bindData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        // Null means the fragment declares no view models of its own.
        return null;
    }

    public B getBinding() {
        return binding;
    }

    /** The view model of the hosting screen, shared with it and its other fragments. */
    @NonNull
    public <T extends JPBaseViewModel> T getActivityViewModel(@NonNull Class<T> modelClass) {
        return helper().getActivityViewModel(modelClass);
    }

    /** This fragment's own view model. */
    @NonNull
    public <T extends JPBaseViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        return helper().getFragmentViewModel(modelClass);
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        helper().observeLiveData(liveData, observer);
    }

    public <T> void setLiveDataObserver(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        // An alias that only forwards to observeLiveData.
        observeLiveData(liveData, observer);
    }
}
