/*
 * Loading dialog fragment whose message and cancelability travel in its arguments bundle under the
 * keys message and isCancel. onActivityCreated reads cancelability back, defaulting to true, and
 * setMessage changes the shown text once the view exists.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.pos.R;

public class LoadingDialog extends BaseLoadingDialog {

    private boolean cancelable = true;

    public static LoadingDialog newInstance(String message) {
        // Cancelable by default.
        return newInstanceCancelable(message, true);
    }

    public static LoadingDialog newInstanceCancelable(String message, boolean cancelable) {
        LoadingDialog loadingDialog = new LoadingDialog();

        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putBoolean("isCancel", cancelable);
        loadingDialog.setArguments(bundle);
        return loadingDialog;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read from arguments, so the setting survives the fragment being recreated.
            cancelable = arguments.getBoolean("isCancel", true);
        }
        setCancelable(cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pos_dialog_base_loading, container, false);
    }

    public void setMessage(String message) {
        // A null or empty message is ignored. Before onCreateView, or if the message view is
        // absent, nothing changes.
        if (!TextUtils.isEmpty(message)) {
            if (getView() == null) {
                return;
            }
            TextView textView = getView().findViewById(R.id.tv_message);
            if (textView == null) {
                return;
            }
            textView.setText(message);
        }
    }
}
