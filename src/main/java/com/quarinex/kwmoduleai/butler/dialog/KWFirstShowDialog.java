/*
 * A frameless dialog fragment with a bottom theme that offers two choices, each of which runs a
 * caller-supplied listener and then dismisses. The close icon clears the butler first-show
 * preference before it calls the close listener. The experience text turns on the guide flag in
 * ButlerService before it calls the ok listener. Taps outside do not cancel the dialog, and it
 * dismisses itself whenever the fragment pauses.
 */
package com.quarinex.kwmoduleai.butler.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleai.R;
import com.quarinex.kwmoduleai.butler.ButlerService;

import settings.ButlerPrefs;

public class KWFirstShowDialog extends KidDialogFragment implements View.OnClickListener{

    private TextView experienceView;
    private ImageView closeView;

    /**
     * Callbacks are kept only in these fields, not in the fragment arguments. An instance created
     * without newInstance, or re-created by the system, therefore has null listeners, and onClick
     * checks for that.
     */
    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener closeListener;

    /**
     * Either listener may be null; the matching view then only updates its flag and dismisses.
     */
    public static KWFirstShowDialog newInstance(DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener closeListener) {

        KWFirstShowDialog fragment = new KWFirstShowDialog();
        fragment.setOkListener(okListener);
        fragment.setCloseListener(closeListener);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so the inflated layout and the bottom
        // theme decide the look.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.butler_first_show_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        experienceView = (TextView) view.findViewById(R.id.tv_experience);
        closeView = (ImageView) view.findViewById(R.id.iv_close);
        // Both views share this fragment as their listener, and onClick tells them apart by view
        // id.
        experienceView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Any other id falls through both branches and does nothing, leaving the dialog open.
        int i = v.getId();
        if (i == R.id.iv_close) {
            ButlerPrefs.setIsFirstShowButler(false);
            // The listener receives the current Dialog and a which value of 0 for either choice,
            // so callers tell the choices apart by which listener was called.
            if (closeListener != null)
                closeListener.onClick(getDialog(),0);
            // dismissAllowingStateLoss lets the dismissal go through even after the activity has
            // saved its state.
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_experience) {
            // The experience path sets the guide flag but leaves the first-show preference
            // unchanged; only the close path writes that preference.
            ButlerService.setShowButlerGuide(true);
            if (okListener != null)
                okListener.onClick(getDialog(),0);
            dismissAllowingStateLoss();
        }
    }

    public void setOkListener(DialogInterface.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCloseListener(DialogInterface.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside taps are ignored, so a stray touch cannot close the dialog before a choice is
        // made.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen dismisses the dialog instead of restoring it on return, and neither
        // listener runs in this case.
        dismissAllowingStateLoss();
    }

}
