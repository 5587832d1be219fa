/*
 * Turns the centred data-binding dialog into one anchored at the bottom by overriding only its
 * window placement and its outside-touch rule, and exposes the binding through a field.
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

/**
 * A data-binding dialog along the bottom of the screen, as wide as the screen: the same life as
 * {@link BaseCenterDialogFragment}, its binding also in the field {@link #binding} (set before
 * initData/initView run); a touch outside closes it when {@link #isOutsideCancelable()} says so.
 */
public abstract class BaseBottomDialog<B extends ViewDataBinding> extends BaseCenterDialogFragment<B> {

    protected B binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView makes the binding, so the field is read from it right after;
        // onViewCreated, which runs initData and initView, comes later.
        binding = getBinding();
        return view;
    }

    /** Whether a touch outside the dialog closes it (default: no). */
    public boolean isOutsideCancelable() {
        return false;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        // Replaces the base rule, so isOutsideDismissEnabled has no effect on these dialogs.
        return isOutsideCancelable();
    }

    @Override
    public void configureWindow(@NonNull Dialog dialog, @NonNull Window window) {
        // Transparent, so only the layout's own background shows; the width fills the screen and
        // the height follows the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
