/*
 * Base for data-binding dialogs shown in the middle of the screen. A JPMvvmHelper, made on first
 * use, builds the binding from bindLayoutId and hands out the dialog's view models; when no
 * binding is made, onCreateView falls back to a plain inflate or to the parent's view.
 * onViewCreated then runs the three set-up hooks. onStart, once the dialog exists, applies the
 * outside-touch rule and calls configureWindow, which subclasses override to place the window
 * differently.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.JPMvvmHelper;
import com.quarinex.common.R;
import com.quarinex.component.dialog.KidDialogFragment;

import databind.DataBindConfig;
import mvvm.MvvmHost;

/**
 * A data-binding dialog in the middle of the screen. Its layout ({@link #bindLayoutId()}) is bound
 * through {@link #initDataBindConfig()} after {@link #initViewModel()} made its view model (whose
 * requests' loading, toast and re-login events the hosting screen performs); then
 * {@link #initData(Bundle, Bundle)} (with the arguments), {@link #initView(View)} and
 * {@link #bindData(Bundle)} run in that order. Once shown, its window is placed by
 * {@link #configureWindow(Dialog, Window)} and a touch outside closes it only when
 * {@link #isCancelableOnTouchOutside()} says so.
 */
public abstract class BaseCenterDialogFragment<B extends ViewDataBinding> extends KidDialogFragment
        implements MvvmHost {

    /**
     * Made by helper() on first use and kept for the dialog's life; every binding and view-model
     * call goes through it.
     */
    private JPMvvmHelper<B> mvvmHelper;
    private B binding;

    private JPMvvmHelper<B> helper() {
        if (mvvmHelper == null) {
            mvvmHelper = new JPMvvmHelper<>(this);
        }
        return mvvmHelper;
    }

    public abstract int bindLayoutId();

    @Override
    public abstract DataBindConfig initDataBindConfig();

    @Override
    public abstract JPBaseViewModel initViewModel();

    @Override
    public JPBaseViewModel[] initViewModels() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets no title and the DialogNoFrame style here in onCreate, before the dialog is made.
        setStyle(STYLE_NO_TITLE, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A null binding falls back: a positive id is inflated plainly, otherwise the parent's
        // view is used.
        binding = helper().createBinding(bindLayoutId(), inflater, container);
        if (binding != null) {
            return binding.getRoot();
        }
        return bindLayoutId() > 0 ? inflater.inflate(bindLayoutId(), container, false)
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments may be null when the dialog was created without them.
        initData(getArguments(), savedInstanceState);
        initView(view);
        bindData(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog, as when shown as a plain fragment, the window is left untouched.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window window = dialog.getWindow();
        // Runs on every onStart, so the window is placed again each time the dialog comes back.
        if (window != null) {
            configureWindow(dialog, window);
        }
    }

    /** Arguments of the dialog and its saved state. */
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
    }

    public void initView(@Nullable View rootView) {
    }

    public void bindData(@Nullable Bundle savedInstanceState) {
    }

    /** The binding of {@link #bindLayoutId()} (null before the view is made). */
    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        // Unchecked cast to the caller's type; a wrong type fails only where the result is used.
        return (T) binding;
    }

    /** This dialog's own view model. */
    @NonNull
    public <T extends JPBaseViewModel> T obtainViewModel(@NonNull Class<T> modelClass) {
        return helper().getFragmentViewModel(modelClass);
    }

    @NonNull
    public <T extends JPBaseViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
        // Returns the same view model as obtainViewModel.
        return obtainViewModel(modelClass);
    }

    /** Whether a touch outside the dialog closes it (default: no). */
    public boolean isCancelableOnTouchOutside() {
        // Defaults to isOutsideDismissEnabled, so a subclass may override either one.
        return isOutsideDismissEnabled();
    }

    public boolean isOutsideDismissEnabled() {
        return false;
    }

    /** Places the window: in the middle, 80% of the screen wide, as high as its content. */
    public void configureWindow(@NonNull Dialog dialog, @NonNull Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Multiplied before dividing so the integer math keeps precision: a screen 1080 pixels
        // wide gives 864.
        params.width = getResources().getDisplayMetrics().widthPixels * 80 / 100;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
