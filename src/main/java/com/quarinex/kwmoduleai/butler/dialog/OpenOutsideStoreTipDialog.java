/*
 * A frameless tip dialog with a bottom theme that records when it is created and lets the user opt
 * out of seeing it again. Creation registers the fragment with BusManager and stores the current
 * time as the butler first-show time, and destruction unregisters it. The dialog closes on its
 * close icon, on a ShakeEvent or ButlerEvent delivered on the main thread, or when the fragment
 * pauses. Taps outside it are ignored.
 */
package com.quarinex.kwmoduleai.butler.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.ai.event.ShakeEvent;
import com.quarinex.kwmoduleai.R;
import com.quarinex.kwmoduleai.butler.model.ButlerEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settings.ButlerPrefs;

public class OpenOutsideStoreTipDialog extends KidDialogFragment {

    public static OpenOutsideStoreTipDialog getInstance() {
        return new OpenOutsideStoreTipDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events for the fragment's whole life.
        BusManager.register(this);
        // Written on every creation, including when the fragment is re-created, so the stored time
        // is that of the latest creation.
        ButlerPrefs.setButlerFirstShowTime(System.currentTimeMillis());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.open_outside_store_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CheckBox cbNotTip = (CheckBox) view.findViewById(R.id.cb_not_tip_again);
        cbNotTip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes the checked state straight to the hide preference, so
                // unchecking clears it again.
                ButlerPrefs.setButlerDialogHide(isChecked);
            }
        });

        View closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing does not touch the hide preference; only the checkbox sets it.
                dismissAllowingStateLoss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShakeEvent event) {
        // A shake closes the dialog even if the activity has already saved its state.
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ButlerEvent event) {
        dismiss();
    }

    @Override
    public void onPause() {
        // dismiss runs before super.onPause, so the dialog is gone whenever the host leaves the
        // foreground.
        dismiss();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching a destroyed
        // fragment.
        BusManager.unregister(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
