/*
 * Shows a non-cancelable prompt whose content area is sized from the screen width and whose action
 * button is placed by a top margin computed from that size. Both taps first record a click through
 * the tracking client with fixed ids. The close button then dismisses, while the action button
 * passes the dialog to the listener given to newInstance and does not dismiss on its own.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.common.R;
import com.quarinex.component.function.statistic.TrackModule;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.DensityUtil;
import com.quarinex.component.view.font.TypeFaceTextView;

public class LSNotificationOpenDialog extends BaseDialogFragment {


    private TypeFaceTextView gotoSetView;
    private ImageView closeView;

    /**
     * Set only through newInstance; it receives which = 1 when the action button is tapped.
     */
    private DialogInterface.OnClickListener listener;

    public static LSNotificationOpenDialog newInstance(DialogInterface.OnClickListener listener) {
        LSNotificationOpenDialog dialog = new LSNotificationOpenDialog();
        dialog.setListener(listener);
        return dialog;
    }

    private void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        // With cancelable false, back and outside touches do not close the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_open_notification, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout layout = view.findViewById(R.id.rl_content);

        // The content is 86 percent of the system screen width, and its height is width * 1080 /
        // 900. For a 1080 px screen the width is 928 and the height is 928 * 1080 / 900 = 1113.
        // The cast requires the content's parent to be a LinearLayout.
        int width = (Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        int height = width * 1080 / 900;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.height = height;
        params.width = width;
        layout.setLayoutParams(params);


        gotoSetView = view.findViewById(R.id.tv_gotoSet);
        ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) gotoSetView.getLayoutParams();
        // topMargin is the content height minus 17 dp minus the button height. This only works if
        // the button's layout height is a fixed pixel size, because wrap_content and match_parent
        // are stored as negative constants.
        btnParams.topMargin = height - DensityUtil.dip2px(view.getContext(), 17.0F) - btnParams.height;
        gotoSetView.setLayoutParams(btnParams);
        closeView = view.findViewById(R.id.img_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackModule module = new TrackModule.Builder().setBussinessType("0").setPageId2("010101").setClickId2("800455").build();
                // The click is tracked before the dialog is dismissed.
                KWInternal.getInstance().getTrackClient().track(TrackModule.MaiDianType.CLICK, module);
                dismissAllowingStateLoss();
            }
        });
        gotoSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackModule module = new TrackModule.Builder().setBussinessType("0").setPageId2("010101").setClickId2("250006").build();
                KWInternal.getInstance().getTrackClient().track(TrackModule.MaiDianType.CLICK, module);
                if (listener != null) {
                    // Passes 1 as the which argument; the dialog stays open unless the listener
                    // closes it.
                    listener.onClick(getDialog(), 1);
                }
            }
        });
    }
}
