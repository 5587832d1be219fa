/*
 * Shows a centred confirmation card that previews shared content: an avatar, a title, a name, and
 * either a picture or video thumbnail or a block of text. Everything it shows comes from fragment
 * arguments read in onViewCreated, so arguments must be set before the dialog is shown. Cancel
 * records a tracking call and dismisses. OK records a tracking call, then calls the
 * ShareConfirmListener set through setKwimShareDelegate and dismisses, but only when a listener is
 * set. Tapping the thumbnail opens a preview, and tapping the text opens the link.
 */
package com.quarinex.bbkf.ui.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageLoadListener;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel;

import helper.ChatNavigator;
import helper.ImageLoader2;
import helper.ImagePreviewLauncher;
import helper.Tracker;

import java.util.ArrayList;

/**
 * @description：分享提示dialog
 */

public class KWShareTipDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Listener called on OK. While it is null, OK only records the tracking call and the dialog
     * stays open.
     */
    private ShareConfirmListener shareDelegate;

    public void setKwimShareDelegate(ShareConfirmListener shareDelegate) {
        this.shareDelegate = shareDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Centres the window by changing its gravity and pushing the change back through
        // onWindowAttributesChanged.
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        dialog.onWindowAttributesChanged(wlp);
        // Touches outside the card do not dismiss it, so the user has to pick one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent ignores the root's XML layout parameters, so the width is
        // forced on the next line.
        View rootView = inflater.inflate(R.layout.bbkf_im_share_dialog, null, false);
        // The minimum width is the full screen width, so the card spans the display whatever its
        // content.
        rootView.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootview, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootview, savedInstanceState);
        final ImageView shareIv = rootview.findViewById(R.id.imShareIv);
        TextView shareTitleTv = rootview.findViewById(R.id.imShareTitleTv);
        TextView shareName = rootview.findViewById(R.id.imShareName);
        TextView shareContent = rootview.findViewById(R.id.imShareContent);
        RelativeLayout picRl = rootview.findViewById(R.id.picRL);
        ImageView picIv = rootview.findViewById(R.id.sharePicIV);
        ImageView playIv = rootview.findViewById(R.id.sharePlayIV);

        String title = getArguments().getString("bbkf_share_dialog_title");
        String icon = getArguments().getString("bbkf_share_dialog_icon");
        String name = getArguments().getString("bbkf_share_dialog_name");
        String content = getArguments().getString("bbkf_share_dialog_content");
        final String picUrl = getArguments().getString("bbkf_share_dialog_pic");
        final String link = getArguments().getString("bbkf_share_dialog_link");
        String vedioUrl = getArguments().getString("bbkf_share_dialog_vedio");
        // The preview click is enabled unless the caller passes false, because the default is
        // true.
        boolean needpre = getArguments().getBoolean("bbkf_share_dialog_pre", true);
        View btCancel = rootview.findViewById(R.id.imShareCancelRl);
        View btOk = rootview.findViewById(R.id.imShareOklRl);
        btCancel.setOnClickListener(this);
        btOk.setOnClickListener(this);
        final String sceneType = getArguments().getString("bbkf_share_dialog_scene_type");

        // All three callbacks fall back to the same placeholder when no avatar can be shown: the
        // group-chat icon when the scene type is exactly "15", otherwise the round logo. A null
        // scene type gets the logo.
        ImageLoadListener loadListener = new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (TextUtils.equals(sceneType, "15")) {
                    shareIv.setImageResource(R.drawable.im_groupchat_icon);
                } else {
                    shareIv.setImageResource(R.drawable.im_head_logo_circle);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view) {
                if (TextUtils.equals(sceneType, "15")) {
                    shareIv.setImageResource(R.drawable.im_groupchat_icon);
                } else {
                    shareIv.setImageResource(R.drawable.im_head_logo_circle);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A load that completes without a bitmap is treated the same as a failure.
                if (loadedImage == null) {
                    if (TextUtils.equals(sceneType, "15")) {
                        shareIv.setImageResource(R.drawable.im_groupchat_icon);
                    } else {
                        shareIv.setImageResource(R.drawable.im_head_logo_circle);
                    }
                }
            }
        };

        ImageLoader2.displayImage(shareIv, icon, ImageSizeType.SMALL, 0, loadListener);
        // An empty title or name leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(title)) {
            shareTitleTv.setText(title);
        }
        if (!TextUtils.isEmpty(name)) {
            shareName.setText(name);
        }
        // A picture URL takes priority over the text content, which is hidden. The content and
        // link arguments are then ignored.
        if (!TextUtils.isEmpty(picUrl)) {
            picRl.setVisibility(View.VISIBLE);
            shareContent.setVisibility(View.GONE);
            picIv.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(picIv, picUrl);
            // The preview defaults to an image (type 0) pointing at the picture. A non-empty video
            // URL switches it to type 1, targets the video, and shows the play badge. For example,
            // with both a picture and a video, the model gets type 1, the video as its url, and
            // the picture as its screenshot.
            int type = 0;
            String url = picUrl;
            if (!TextUtils.isEmpty(vedioUrl)) {
                playIv.setVisibility(View.VISIBLE);
                type = 1;
                url = vedioUrl;
            }
            if (needpre) {
                // Final copies are needed because the anonymous listener can only capture
                // effectively final locals, and type and url may be reassigned.
                final int finalType = type;
                final String finalUrl = url;
                picRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<ProductImageOrVideoModel> imgs = new ArrayList<>();
                        ProductImageOrVideoModel model = new ProductImageOrVideoModel();
                        model.setType(finalType);
                        model.setScreenShotUrl(picUrl);
                        model.setUrl(finalUrl);
                        imgs.add(model);
                        // Opens the preview on a one-item list, starting at index 0.
                        ImagePreviewLauncher.start(getActivity(), 0, imgs);
                    }
                });
            }
        } else {
            // Without a picture, the text is shown and becomes clickable only when a link is
            // present. Otherwise tapping it does nothing.
            picRl.setVisibility(View.GONE);
            shareContent.setVisibility(View.VISIBLE);
            shareContent.setText(content);
            if (!TextUtils.isEmpty(link)) {
                shareContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChatNavigator.open(getActivity(), link);
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view.getId() == R.id.imShareCancelRl) {
                Tracker.track("");
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
                // throw after the host's state has been saved.
                dismissAllowingStateLoss();
            } else if (view.getId() == R.id.imShareOklRl) {
                Tracker.track("");
                // The dismissal sits inside the null check, so OK with no listener leaves the
                // dialog open.
                if (null != shareDelegate) {
                    shareDelegate.onConfirm();
                    dismissAllowingStateLoss();
                }
            }
        }
    }


    /**
     * The callback runs on the OK tap, just before the dialog dismisses itself.
     */
    public interface ShareConfirmListener {
        /**
         * alert confirm.
         */
        void onConfirm();
    }
}
