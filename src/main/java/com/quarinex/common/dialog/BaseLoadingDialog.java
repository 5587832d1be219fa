/*
 * Shows a loading dialog whose message is passed in the arguments at creation and can be replaced
 * later through setProgress. The first message is applied in onViewCreated, once the view exists;
 * a setProgress call before then changes nothing.
 */
package com.quarinex.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.R;

/**
 * A small dialog with a spinner and a message (argument "message"); {@link #setProgress(String)}
 * changes the message while it shows (for example "3/9" while pictures are saved).
 */
public class BaseLoadingDialog extends BaseDialogFragment {

    public static BaseLoadingDialog newInstance(String message) {
        BaseLoadingDialog dialog = new BaseLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_base_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // No arguments or no message leaves the layout's own text.
        setProgress(arguments == null ? null : arguments.getString("message"));
    }

    /** Shows the text under the spinner; an empty text or a dialog without its view keeps the old one. */
    public void setProgress(String text) {
        View view = getView();
        // Calls made before the view exists, or after it is destroyed, are dropped rather than
        // kept for later.
        if (TextUtils.isEmpty(text) || view == null) {
            return;
        }
        TextView messageView = view.findViewById(R.id.tv_message);
        // A layout without tv_message is tolerated.
        if (messageView != null) {
            messageView.setText(text);
        }
    }
}
