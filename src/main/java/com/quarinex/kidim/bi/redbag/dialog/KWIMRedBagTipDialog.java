/*
 * Frameless dialog that shows one Serializable data module. newInstance stores the module in the
 * fragment arguments, and onViewCreated reads it back, binds the images and texts, and wires the
 * close, submit and detail clicks. The status picks whether the submit image or the detail link is
 * shown, and each click is logged with the module's type. The submit action goes to a listener set
 * by the host, while the detail link routes straight to the module's detail URL. The dialog closes
 * itself whenever it pauses.
 */
package com.quarinex.kidim.bi.redbag.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;

import java.io.Serializable;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;
import tools.KwimRouter;

public class KWIMRedBagTipDialog extends KidDialogFragment {

    private ImageView backgroundIv;
    private ImageView headIv;

    private TextView tipTitleTv;
    private TextView mainTitleTv;
    private TextView invalidTitleTv;
    private TextView nameTv;
    private ImageView buttonTv;
    private TextView goToDetailTv;

    /**
     * Set through setKwimRedBagTipDialogListener; while it is null, tapping the submit image does
     * nothing and logs nothing.
     */
    private RedBagTipActionListener listener;

    public void setKwimRedBagTipDialogListener(RedBagTipActionListener listener) {
        this.listener = listener;
    }

    public static final String ARGUMENT_KEY = "redbagdialog";

    /**
     * Passes the module through the fragment arguments rather than a field, so onViewCreated reads
     * it from the Bundle each time the view is built.
     */
    public static KWIMRedBagTipDialog newInstance(RedBagTipDialogDataModule data) {
        KWIMRedBagTipDialog dialog = new KWIMRedBagTipDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_KEY, data);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a frameless window with the Theme_Im_Dialog_Bottom style for the layout inflated in
        // onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Im_Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the dialog window hosts the view.
        return inflater.inflate(R.layout.im_redbag_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundIv = (ImageView) view.findViewById(R.id.backGroudIv);
        headIv = (ImageView) view.findViewById(R.id.headIv);
        nameTv = (TextView) view.findViewById(R.id.nameTv);
        tipTitleTv = (TextView) view.findViewById(R.id.tipTitleTv);
        mainTitleTv = (TextView) view.findViewById(R.id.mainTitleTv);
        invalidTitleTv = (TextView) view.findViewById(R.id.invalidTitleTv);
        buttonTv = (ImageView) view.findViewById(R.id.buttonTv);
        goToDetailTv = (TextView) view.findViewById(R.id.goToDetailTv);

        // Missing arguments or a missing module leave the views unbound and set no click
        // listeners, so even the close icon does nothing.
        Bundle bundle = getArguments();
        final RedBagTipDialogDataModule module;
        if (bundle != null) {
            // The cast throws ClassCastException if some other Serializable type was stored under
            // ARGUMENT_KEY.
            module = (RedBagTipDialogDataModule) bundle.getSerializable(ARGUMENT_KEY);
        } else {
            module = null;
        }
        if (null != module) {
            // Logs the module type as a string each time the view is created.
            AnalyticsTracker.track("", module.getType() + "");
            bindData(module);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses without throwing even if the host has already saved its state.
                    dismissAllowingStateLoss();
                }
            });
            buttonTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        AnalyticsTracker.track("", module.getType() + "");
                        listener.onSubmit();
                    }
                }
            });
            goToDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the type, then hands the module's detail URL to KwimRouter together
                    // with the host activity.
                    AnalyticsTracker.track("", module.getType() + "");
                    KwimRouter.route(getActivity(), module.getDetailUrl());
                }
            });
        }


    }

    /**
     * Image URLs go straight to ImageLoader2 and fromName is set as is, while the three titles are
     * hidden when empty. This must run after onViewCreated has found the views.
     */
    public void bindData(RedBagTipDialogDataModule data) {
        ImageLoader2.display(backgroundIv, data.getBackground());
        ImageLoader2.display(headIv, data.getHeadUrl());
        nameTv.setText(data.getFromName());
        ImageLoader2.display(buttonTv, data.getSubmitImageUrl());
        // Status 0 shows only the submit image; any other value, for example 1, shows only the
        // detail link instead.
        if (data.getStatus() == 0) {
            buttonTv.setVisibility(View.VISIBLE);
            goToDetailTv.setVisibility(View.GONE);
        } else {
            goToDetailTv.setVisibility(View.VISIBLE);
            buttonTv.setVisibility(View.GONE);
        }
        setTextOrHide(tipTitleTv, data.getTipTitle());
        setTextOrHide(mainTitleTv, data.getMainTitle());
        setTextOrHide(invalidTitleTv, data.getInvalidTitle());
    }

    public interface RedBagTipActionListener {
        void onSubmit();
    }

    @Override
    public void onPause() {
        // Closes the dialog whenever the host pauses, so it is gone when the host resumes.
        dismiss();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes any event bus registration held for this dialog before it is destroyed.
        BusManager.unregister(this);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window do not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Null views are skipped. Null or empty text hides the view; otherwise the text is set and the
     * view is made visible again, because an earlier bind may have hidden it.
     */
    private void setTextOrHide(TextView textView, String content) {
        if (null == textView) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Serializable so it can travel in the arguments Bundle through putSerializable; status
     * selects which control is shown, and type is used only in the tracking calls.
     */
    public static class RedBagTipDialogDataModule implements Serializable {

        private String background;
        private String submitImageUrl;
        private String tipTitle;
        private String mainTitle;
        private String invalidTitle;

        private String fromName;
        private String headUrl;
        private String detailUrl;
        private int status;
        private int type;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getSubmitImageUrl() {
            return submitImageUrl;
        }

        public void setSubmitImageUrl(String submitImageUrl) {
            this.submitImageUrl = submitImageUrl;
        }

        public String getTipTitle() {
            return tipTitle;
        }

        public void setTipTitle(String tipTitle) {
            this.tipTitle = tipTitle;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getInvalidTitle() {
            return invalidTitle;
        }

        public void setInvalidTitle(String invalidTitle) {
            this.invalidTitle = invalidTitle;
        }

        public String getFromName() {
            return fromName;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


    }


}
