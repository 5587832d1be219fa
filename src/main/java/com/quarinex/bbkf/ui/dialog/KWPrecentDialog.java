/*
 * Shows a centered progress dialog whose text reports a percentage; it is found or created under
 * one tag and added synchronously. Callers keep the returned fragment and push progress through
 * setPrecent(). That method formats the value into a string resource and writes it to the text
 * view built in onCreateDialog.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.bbkf.R;

public class KWPrecentDialog extends DialogFragment {

    private static final String TAG = "KWPrecentDialog";
    /**
     * Assigned in onCreateDialog; setPrecent writes to it once the fragment is added.
     */
    private TextView precentText;

    /**
     * Returns null for a null activity, otherwise the fragment, whether or not this call added it.
     * Reusing the one under TAG keeps repeated calls to a single dialog.
     */
    public static KWPrecentDialog show(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        KWPrecentDialog f = (KWPrecentDialog) fragmentManager.findFragmentByTag(TAG);
        if (f == null) {
            f = newInstance();
        }
        // Checks isAdded and commits at once, so a fragment added but not yet shown is not
        // added a second time.
        if (!activity.isFinishing() && f != null && !f.isAdded()) {
            fragmentManager.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
        }
        return f;
    }

    private static KWPrecentDialog newInstance() {
        return new KWPrecentDialog();
    }

    /**
     * Ignored before the fragment is attached; percent is inserted as is, so callers include any
     * percent sign, e.g. "42%".
     */
    public void setPrecent(String percent) {
        if (isAdded()) {
            String s = String.format(getString(R.string.im_tip_loading_precent), percent);
            precentText.setText(s);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.bbkf_kidim_dialog_precent_loading, null);
        LinearLayout tipLayout = dialogView.findViewById(R.id.kidim_dialog_loading_view);// 提示内容
        precentText = dialogView.findViewById(R.id.tv_kidim_precent);
        // Starts at "0%" so the text is filled before the first setPrecent call.
        String s = String.format(getString(R.string.im_tip_loading_precent), "0%");
        precentText.setText(s);

        Dialog loadingDialog = new Dialog(getActivity(), R.style.KiDimMyDialogStyle);
        // Back can cancel it, but an outside touch cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(tipLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, height fitted to the content, and centered.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.KidimPopWindowAnimStyle);

        return loadingDialog;
    }
}
