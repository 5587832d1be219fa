/*
 * Gives bottom-sheet dialogs a fixed set-up order over RxAppCompatDialogFragment. onCreate reads
 * the arguments and initialises, onCreateDialog makes a BottomSheetDialog, onCreateView inflates
 * the layout, and onViewCreated looks up the views and fills them.
 */
package com.quarinex.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

/**
 * The base of the dialogs that slide up from the bottom. The dialog reads its arguments
 * (readArguments, initArgs, initData) when created, inflates {@link #getLayoutId()}, then looks
 * up its views ({@link #initView(View)}) and fills them ({@link #bindData(Bundle)}). Requests can
 * be bound to its lifecycle.
 */
public abstract class BaseBottomSheetDialog extends RxAppCompatDialogFragment {

    public abstract int getLayoutId();

    public abstract void initView(View contentView);

    public abstract void bindData(Bundle savedInstanceState);

    public void readArguments(Bundle data) {
    }

    public void initArgs(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments is skipped when there are no arguments. initArgs and initData always run,
        // with the saved state, which is null on a first creation.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
        initArgs(savedInstanceState);
        initData(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses getTheme, so a subclass's theme override styles the sheet.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Not attached here; the dialog fragment places the view in the sheet itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found before bindData fills them, so bindData may use what initView stored.
        initView(view);
        bindData(savedInstanceState);
    }
}
