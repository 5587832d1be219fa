/*
 * Shows a full-screen overlay holding a guide image and forwards taps on that image to an optional
 * listener. The window is sized in two steps. onCreateDialog edits the layout params, then
 * onStart, which runs later, sets width and height from the screen size. Canceling by back or by
 * an outside touch is enabled; the guide tap itself does not dismiss.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quarinex.bbkf.R;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.dialog.KidDialogFragment;

public class KWMaskLayerDialog extends KidDialogFragment {
    private OnMaskClickListener clickListener;
    private ImageView guideView;
    /**
     * Stays zero until onStart first runs, so the params built in onCreateDialog get height 0 on
     * first creation. onStart's setLayout then applies the screen height.
     */
    private int layoutHeight = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Mask_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bbkf_kidim_dialog_mask_layer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.iv_kidim_guide);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (clickListener != null) {
                    clickListener.onMaskClick();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen size is read on each start, so a changed size is picked up the next time the
        // dialog starts.
        layoutHeight = DensityUtil.getScreenHeight(getContext());
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(DensityUtil.getScreenWidth(getContext()), layoutHeight);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        params.width = DensityUtil.getScreenWidth(getContext());
        params.height = layoutHeight;
        params.gravity = Gravity.BOTTOM;

        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
        dialog.onWindowAttributesChanged(params);
        return dialog;
    }
    public OnMaskClickListener getMaskLayerDialogClickListener() {
        return clickListener;
    }
    /**
     * Can be set before or after showing, since the guide tap reads the field at click time.
     */
    public void setMaskLayerDialogClickListener(OnMaskClickListener listener) {
        this.clickListener = listener;
    }
    public interface OnMaskClickListener {
        void onMaskClick();
    }
}
