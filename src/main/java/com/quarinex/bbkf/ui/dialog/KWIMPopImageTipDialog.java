/*
 * Shows a bottom-styled image popup with a close button; tapping the image opens a routed link. It
 * sends analytics events for display, image tap, and close without a tap. newInstance() puts both
 * URLs in the arguments Bundle, and onViewCreated reads them, loads the image and wires the tap.
 * The clicked flag, set by the image tap, decides in onDismiss whether the close event is sent.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.bbkf.R;
import com.quarinex.component.dialog.KidDialogFragment;

import imageloader.ImageLoader2;
import tools.AnalyticsTracker;
import tools.KwimRouter;

public class KWIMPopImageTipDialog extends KidDialogFragment{
    private static final String IMAGE_URL_KEY = "imageUrl";
    private static final String JUMP_URL_KEY = "jumpUrl";

    /**
     * Set only by the image tap, and read in onDismiss.
     */
    private boolean clicked = false;

    public static KWIMPopImageTipDialog newInstance(String imageUrl, String jumpUrl) {
        KWIMPopImageTipDialog d = new KWIMPopImageTipDialog();
        Bundle b = new Bundle();
        b.putString(IMAGE_URL_KEY, imageUrl);
        b.putString(JUMP_URL_KEY, jumpUrl);
        d.setArguments(b);
        return d;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The display event is sent on each onCreate, including when the fragment is recreated.
        AnalyticsTracker.trackEvent("100062", "200187");
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bbkf_im_image_tip_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments no image is loaded and the image does nothing on tap; the close button
        // still works.
        if (null != bundle) {
            String imageUrl = bundle.getString(IMAGE_URL_KEY);
            final String jumpUrl = bundle.getString(JUMP_URL_KEY);
            ImageView imageView = view.findViewById(R.id.imageIv);
            // The tap does not dismiss; the dialog closes when the host pauses or through the
            // close button.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackEvent("100062", "200189");
                    KwimRouter.route(getActivity(), jumpUrl);
                    clicked = true;
                }
            });
            ImageLoader2.display(imageView, imageUrl);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Dismisses whenever the host pauses, such as when a routed screen opens over it, so the
     * dialog does not outlive a pause. onDismiss then runs and checks clicked.
     */
    @Override
    public void onPause() {
        dismiss();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // only tracked when the dialog closes without the image being tapped
        if (!clicked){
            AnalyticsTracker.trackEvent("100062", "200188");
        }
    }
}
