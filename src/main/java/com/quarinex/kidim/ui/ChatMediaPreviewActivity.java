/*
 * Shows a full-screen pager of chat picture messages that start() hands over, loads each page's
 * image, and offers to save it on a long press. start() fills the static list, getItems() gives it
 * to the base class, and onItemViewCreated() builds each page. Each page gets an ImageLoadListener
 * that records in loadedStates whether its image loaded, and the save action checks that record
 * before it writes a file. Every message is cast to ChatPicMsgBody, so each listed message must
 * carry a picture body.
 */
package com.quarinex.kidim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.component.file.FileSaver;
import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.external.ImageLoadingAdapter;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.kidim.ui.dialog.SavePicDialog2;
import com.quarinex.kidim.util.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader2;

public class ChatMediaPreviewActivity extends MediaPreviewActivity<ChatMessage> {

    /**
     * The list is static so start() can hand messages over without putting them in the Intent;
     * every start() puts a new one in place, and a closing preview empties the one it was opened with.
     */
    private static List<ChatMessage> mediaList = new ArrayList<>();
    /**
     * Captured when the instance is constructed, so it keeps pointing at the list from the start()
     * that opened this instance even after a later start() replaces mediaList.
     */
    private final List<ChatMessage> shownList = mediaList;
    /**
     * Keyed by page position: true after the image loaded, false after it failed, and absent while
     * loading or before any load. Only true allows saving.
     */
    private SparseArray<Boolean> loadedStates = new SparseArray<>();


    /**
     * Copies list into a fresh static list instead of keeping the caller's list, so later changes
     * by the caller don't reach the preview; a null list gives an empty preview. With CLEAR_TOP,
     * an instance already in the task has the activities above it cleared instead of a second one
     * being stacked.
     */
    public static void start(Activity activity, int index, ArrayList<ChatMessage> list) {
        mediaList = new ArrayList<>();
        if (list != null) {
            mediaList.addAll(list);
        }

        Intent intent = new Intent(activity, ChatMediaPreviewActivity.class);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void initData(Bundle extras) {
        super.initData(extras);
        // Calls the page-change hook once for currentIndex after the base setup.
        onPageChanged(currentIndex);
    }

    @Override
    protected List<ChatMessage> getItems() {
        // Reads the static field, not shownList, so this returns whatever list the latest start()
        // put in place.
        return mediaList;
    }

    @Override
    protected void onItemViewCreated(View view, @Nullable Bundle savedInstanceState, final int position) {

        final ChatMessage metaValue = items.get(position);

        final PhotoView photoView = (PhotoView) view.findViewById(R.id.image);
        final ImageView failView = (ImageView) view.findViewById(R.id.img_fail);
        final ProgressBar loadingBar = (ProgressBar) view.findViewById(R.id.chat_pic_loading);

        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);
        final ChatPicMsgBody picBody = (ChatPicMsgBody) metaValue.getChatMsgBody();
        String imageUrl = picBody.getWebUrl();
        if (!TextUtils.isEmpty(picBody.getFilePath()) && new File(picBody.getFilePath()).exists()) {
            imageUrl = Uri.parse("file://" + picBody.getFilePath()).toString();
        }
        // Kept final so the save callback below saves from the same source the page displayed.
        final String url = imageUrl;
        // The listener holds the activity only weakly, so a load that finishes after the activity
        // is collected changes neither loadedStates nor the views.
        ImageLoadListener imageLoadListener = new ImageLoadListener(this, failView, loadingBar, position);
        ImageLoader2.displayImage(photoView, imageUrl, ImageSizeType.LARGE, 0, imageLoadListener);

        photoView.setOnLongClickListener(new View.OnLongClickListener() {


            @Override
            public boolean onLongClick(View v) {
                SavePicDialog2 dialog2 = new SavePicDialog2(ChatMediaPreviewActivity.this);
                dialog2.setChatSavePicListener(new SavePicDialog2.SavePicListener() {
                    @Override
                    public void onSavePicture() {
                        // Saving goes ahead only when this page's load completed; a null entry
                        // (still loading) or false (failed) shows the failure toast instead.
                        if (loadedStates.get(position) != null && loadedStates.get(position)) {
                            //保存图片
                            FileSaver.saveImage(ChatMediaPreviewActivity.this, photoView, url, new FileSaver.FileSaveCallback() {
                                @Override
                                public void onSuccess(String path) {
                                    ToastUtil.showToast(ChatMediaPreviewActivity.this, String.format(getString(R.string.im_save_pic_suucess_tip), path));
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    ToastUtil.showToast(ChatMediaPreviewActivity.this, getString(R.string.im_save_pic_fail_tip));
                                }
                            });
                        } else {
                            ToastUtil.showToast(ChatMediaPreviewActivity.this, getString(R.string.im_save_pic_fail_tip));
                        }
                    }
                });
                dialog2.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    protected void onPageChanged(int position) {

    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the list this preview was opened with frees the messages once the preview closes;
        // a preview recreated after rotation reads it again, and a newer start() has its own.
        if (shownList != null && isFinishing()) {
            shownList.clear();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the fade-out replaces the default close animation,
        // matching the fade-in from start().
        overridePendingTransition(0, android.R.anim.fade_out);

    }

    /**
     * Static, so it holds no hidden reference to the activity; each callback reaches the activity
     * through contextRef and does nothing once it has been collected.
     */
    private static class ImageLoadListener extends ImageLoadingAdapter {

        private WeakReference<Context> contextRef;
        private ImageView failView;
        private ProgressBar loadingBar;
        private int position;

        public ImageLoadListener(Context context, ImageView failView, ProgressBar loadingBar, int position) {
            super();
            this.contextRef = new WeakReference<>(context);
            this.failView = failView;
            this.loadingBar = loadingBar;
            this.position = position;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            ChatMediaPreviewActivity activity = (ChatMediaPreviewActivity) contextRef.get();
            if (activity != null) {
                failView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view) {
            ChatMediaPreviewActivity activity = (ChatMediaPreviewActivity) contextRef.get();
            if (activity != null) {
                activity.loadedStates.put(position, false);
                failView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            ChatMediaPreviewActivity activity = (ChatMediaPreviewActivity) contextRef.get();
            if (activity != null) {
                activity.loadedStates.put(position, true);
                failView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
            }
        }
    }
}
