/*
 * Full-screen pager that previews chat pictures. start() copies the requested items into a static
 * list and launches the screen at the given index. Each page loads either the local file or the
 * remote URL and records in saveSuccessMap whether its image loaded. A long press offers saving,
 * which proceeds only for a page whose image loaded. When the screen finishes, it clears the list
 * it was created with.
 */
package com.quarinex.bbkf.ui;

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
import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.model.ChatPicMsgBody;
import com.quarinex.bbkf.ui.dialog.ChatSavePicDialog;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.component.file.FileSaver;

import imbridge.ImageLoader2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChatMediaPreviewActivity extends MediaPreviewActivity<ChatMediaItem> {

    /**
     * Shared across instances: start() puts a new list in place and a closing preview clears the one
     * it was opened with, so only one preview can be open at a time.
     */
    private static List<ChatMediaItem> previews = new ArrayList<>();
    /**
     * Captured at construction, so it keeps pointing at the list in place when this screen was
     * created even after a later start() swaps the static reference.
     */
    private final List<ChatMediaItem> shownPreviews = previews;
    /**
     * Keyed by page position: true after a load completes, false after a failure, absent while
     * loading. Saving is allowed only on true.
     */
    private SparseArray<Boolean> saveSuccessMap = new SparseArray<>();

    public static void start(Activity context, int position, ArrayList<ChatMediaItem> previewRequests) {

        // Replaced first so a null request list opens an empty preview instead of reusing stale
        // items.
        previews = new ArrayList<>();
        if (previewRequests != null) {
            previews.addAll(previewRequests);
        }

        Intent intent = new Intent(context, ChatMediaPreviewActivity.class);
        intent.putExtra("index", position);
        // With CLEAR_TOP, if a preview already exists in the task, the activities above it are
        // closed instead of another one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // onPageShown is empty in this class, so this call has no effect unless a subclass
        // overrides it.
        onPageShown(currentIndex);
    }

    @Override
    protected List<ChatMediaItem> getMediaList() {
        // Reads the current static list, not the shownPreviews captured at construction.
        return previews;
    }

    /**
     * Static listener that holds the screen only through a WeakReference, so a pending image load
     * does not keep a destroyed screen alive. The callbacks cast that context to
     * ChatMediaPreviewActivity, so it must be constructed with one.
     */
    private static class PhotoLoadListener extends com.quarinex.bbkf.external.ImageLoadListener {

        private WeakReference<Context> contextRef;
        private ImageView failView;
        private ProgressBar loadingBar;
        private int position;

        public PhotoLoadListener(Context context, ImageView failView, ProgressBar loadingBar, int position) {
            super();
            contextRef = new WeakReference<>(context);
            this.failView = failView;
            this.loadingBar = loadingBar;
            this.position = position;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            Context context = contextRef.get();
            // When the screen has been collected, every callback returns without touching the
            // views or the map.
            if (context != null) {
                failView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view) {
            Context context = contextRef.get();
            if (context != null) {
                ChatMediaPreviewActivity preview = (ChatMediaPreviewActivity) context;
                preview.saveSuccessMap.put(position, false);

                failView.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            Context context = contextRef.get();
            if (context != null) {
                ChatMediaPreviewActivity preview = (ChatMediaPreviewActivity) context;
                preview.saveSuccessMap.put(position, true);

                failView.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void bindPage(View rootView, @Nullable Bundle savedInstanceState, int position) {
        ChatMediaItem item = this.items.get(position);
        final PhotoView photoView = (PhotoView) rootView.findViewById(R.id.image);
        final ImageView failView = (ImageView) rootView.findViewById(R.id.img_fail);
        final ProgressBar loadingBar = (ProgressBar) rootView.findViewById(R.id.chat_pic_loading);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);

        // Every previewed item must carry a ChatPicMsgBody, or this cast throws.
        ChatPicMsgBody chatPicMsgBody = (ChatPicMsgBody) item.getChatMsgBody();
        String bigUrl = chatPicMsgBody.picUrl;
        if (!TextUtils.isEmpty(chatPicMsgBody.localPath) && new File(chatPicMsgBody.localPath).exists()) {

            bigUrl = Uri.parse("file://" + chatPicMsgBody.localPath).toString();
        }

        PhotoLoadListener listener = new PhotoLoadListener(this, failView, loadingBar, position);
        ImageLoader2.displayImage(photoView, bigUrl, ImageSizeType.LARGE, 0, listener);
        final String finalUrl = bigUrl;
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ChatSavePicDialog dialog = new ChatSavePicDialog(ChatMediaPreviewActivity.this);
                dialog.setChatSavePicListener(new ChatSavePicDialog.SavePicListener() {
                    @Override
                    public void onSavePic() {
                        // The null check comes before unboxing, so a page still loading, or one
                        // that failed, gets the fail toast instead of a NullPointerException.
                        if (saveSuccessMap.get(position) != null && saveSuccessMap.get(position)) {
                            FileSaver.saveImage(ChatMediaPreviewActivity.this, photoView, finalUrl, new FileSaver.FileSaveCallback() {
                                @Override
                                public void onSuccess(String path) {

                                    // The saved file path is formatted into the success string
                                    // resource.
                                    ImToastUtils.showToast(ChatMediaPreviewActivity.this, String.format(getString(R.string.im_save_pic_suucess_tip), path));
                                }

                                @Override
                                public void onFail(Throwable e) {

                                    ImToastUtils.showToast(ChatMediaPreviewActivity.this, getString(R.string.im_save_pic_fail_tip));
                                }
                            });

                        } else {
                            ImToastUtils.showToast(ChatMediaPreviewActivity.this, getString(R.string.im_save_pic_fail_tip));
                        }
                    }
                });
                dialog.show();
                // Returning false leaves the long click unconsumed, so other handlers for the
                // event may still run.
                return false;
            }
        });
    }


    @Override
    protected void onPageShown(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list this screen was opened with when it closes; a screen recreated after
        // rotation reads it again, and a newer start() has its own.
        if (shownPreviews != null && isFinishing()) {
            shownPreviews.clear();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Fade-out exit matching the fade-in set by start().
        overridePendingTransition(0, android.R.anim.fade_out);
    }

}
