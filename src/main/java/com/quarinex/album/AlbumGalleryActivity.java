/*
 * Shows the device's photos and videos in a grid, lets the user switch folders through a sliding
 * panel, and hands the chosen media back to the caller. onCreate registers a local broadcast
 * receiver and asks for storage permission. On grant, FolderLoader loads the current folder's
 * items and the folder list. Its callbacks onFoldersLoaded and onVideoFolderLoaded build the
 * panel, adding synthetic "all" and "all video" entries. Taps go through onPhotoClicked to a
 * preview, a crop or direct delivery, and camera, crop and preview results return through
 * onActivityResult. Delivery resolves items in LoadPhotoTask, then reports through
 * AlbumCallbackActivity when the options carry a callback id, or through setResult otherwise.
 */
package com.quarinex.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.album.adapter.FolderListAdapter;
import com.quarinex.album.adapter.PhotoAdapter;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.album.utils.AlbumExecutor;
import com.quarinex.album.utils.FolderLoader;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.file.KWUriFileUtils;
import com.quarinex.component.util.helper.PermissionHelper;
import com.quarinex.monitor.Monitor;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.daldenia.component.util.ThemeUtil;
import com.daldenia.component.util.image.AppPauseGlideOnRecyclerScrollListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import folder.FolderItem;
import media.MediaFileUtils;
import media.MediaStoreUtils;
import media.PhotoResolver;
import app.format.ToastUtils2;

/**
 * 加载用户相册中的媒体文件
 */
public class AlbumGalleryActivity extends AlbumBaseActivity implements FolderLoader.Callback {

    /**
     * startMultiPick compares its action with ACTION_MULTIPLE_PICK ignoring case, so this value,
     * like any other non-matching string, produces a single-pick session.
     */
    public static final String ACTION_PICK = "com.quarinex.ss.picture.ACTION_PICK";

    /**
     * Passing this action to startMultiPick turns on multiple photo selection in the built
     * options.
     */
    public static final String ACTION_MULTIPLE_PICK = "com.quarinex.ss.picture.ACTION_MULTIPLE_PICK";

    public static final int MAX = 9;

    /**
     * 显示的列数
     */
    public static final int NUM_OF_COLUMNS = 4;

    public static final int PRE_LOAD_SIZE = 300;

    public static final int MIN_COUNT = 1;

    /**
     * PICK操作的request code
     */
    public static final int REQUEST_CODE_MULTIPLE_PICK = 2455;

    /**
     * 相机拍照
     */
    private static final int REQUEST_CAMERA = 2456;

    /**
     * 照片裁剪
     */
    private static final int REQUEST_CROP = 2457;

    private ImageView titleLeftIcon;

    private TextView titleText;

    private TextView titleRightText;

    /**
     * Holds the folder button bar; bindData hides it when only videos can be picked.
     */
    private RelativeLayout folderWrapper;

    /**
     * Overlay around the folder list; its visibility is the only open/closed state of the panel,
     * read by the back key, the title back icon and toggleFolderPanel.
     */
    private RelativeLayout photoFolderWrapper;

    private RelativeLayout folderButton;

    private TextView folderNameText;

    private RecyclerView gridGallery;

    /**
     * Grid data can include non-media tiles (camera, titles, placeholders) besides real items, so
     * positions in it are not positions among media.
     */
    public PhotoAdapter photoAdapter;

    private FolderListAdapter folderAdapter;

    /**
     * Total limit, including items the caller marked as already selected; initData clamps it to at
     * least 1.
     */
    public int maxCount = 1;

    /**
     * Number of URIs the caller passed as already selected; the room left for new picks is
     * maxCount - selectedCount.
     */
    public int selectedCount;

    /**
     * "all_folder" and "all_video_folder" are synthetic ids for the combined entries built here;
     * other ids come from the loaded folder items.
     */
    public String currentFolderId = "all_folder";

    private ListView photoFolderList;

    public AlbumMediaOptions mediaOptions;

    private FolderLoader folderLoader;

    /**
     * Totals reported by the image and video folder callbacks; insertFolderAfterAll sums them into
     * the "all" entry's count.
     */
    private int picCount;
    private int videoCount;
    /**
     * Kept so a later onFoldersLoaded can put the video entry back after rebuilding the folder
     * list.
     */
    private FolderItem videoFolder;

    /**
     * Latest load started by loadFolder; it is cancelled before each new load and in onDestroy so
     * a stale folder's results are not applied.
     */
    private AsyncTask folderTask;

    /**
     * The camera and crop state below is saved and restored across recreation, because the
     * activity may be recreated before the camera or crop result arrives.
     */
    private Uri cameraUri = null;
    private Uri cropUri = null;
    private String cropPath = null;

    /**
     * Confirm button in multi-pick: resolves the checked items in the background, then finishes
     * with them; an empty selection only shows a toast.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            ArrayList<Photo> result = photoAdapter.getCheckList();
            if (result != null && !result.isEmpty()) {
                loadPhotosAsync(result);
            } else {
                ToastUtils2.showRes(activity, R.string.album_no_pic_selected);
            }
        }
    };

    private View.OnClickListener folderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleFolderPanel();
        }
    };

    /**
     * Two delivery paths: a nonzero callback id sends the one-item list through
     * AlbumCallbackActivity; otherwise the result intent carries the media URI under EXTRA_STREAM
     * and the full Photo list under "data_album_media".
     */
    private void finishWithPhoto(Photo photo) {
        ArrayList<Photo> list = new ArrayList<>();
        list.add(photo);
        if (mediaOptions.getCallbackId() != 0) {
            AlbumCallbackActivity.callbackWithPhotos(this, list);
        } else {
            Intent resultData = new Intent();
            resultData.putExtra(Intent.EXTRA_STREAM, photo.getMediaUri());
            resultData.putParcelableArrayListExtra("data_album_media", list);
            setResult(Activity.RESULT_OK, resultData);
        }
        finish();
    }

    /**
     * Null entries are skipped, so the URI list can be shorter than the Photo list.
     */
    private ArrayList<Uri> toUriList(ArrayList<Photo> list) {
        ArrayList<Uri> result = new ArrayList<>();
        for (Photo media : list) {
            if (media != null) {
                result.add(media.getMediaUri());
            }
        }
        return result;
    }

    /**
     * 文件夹选择监听
     */
    private AdapterView.OnItemClickListener folderItemClickListener = new AdapterView.OnItemClickListener() {
        // The panel closes first on every pick; picking the current folder returns early so the
        // grid is not reloaded, otherwise the grid is cleared before loading so old and new items
        // never mix.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            toggleFolderPanel();
            FolderItem item = (FolderItem) parent.getAdapter().getItem(position);
            if (item.folderId.equals(currentFolderId)) {
                return;
            }
            currentFolderId = item.folderId;
            updateTitleText(item.getDisplayName());
            folderAdapter.setSelectedFolderId(currentFolderId);
            photoAdapter.clear();
            loadFolder(currentFolderId);
        }
    };

    /**
     * 切换文件夹列表显示
     */
    private void toggleFolderPanel() {
        // Closing fades the overlay and slides the list down by its own height (for example 800 px
        // gives translationY 0 to 800), and sets GONE only at the end so the animation stays
        // visible; opening reverses this and sets VISIBLE at the start.
        if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(photoFolderWrapper, "alpha", 1f, 0f);
            ObjectAnimator animatorTranslatey = ObjectAnimator.ofFloat(photoFolderList, "translationY", 0f, photoFolderList.getHeight());
            animatorSet.play(animatorTranslatey).with(animatorAlpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    photoFolderWrapper.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(photoFolderWrapper, "alpha", 0f, 1f);
            ObjectAnimator animatorTranslatey = ObjectAnimator.ofFloat(photoFolderList, "translationY", photoFolderList.getHeight(), 0f);
            animatorSet.play(animatorAlpha).with(animatorTranslatey);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    photoFolderWrapper.setVisibility(View.VISIBLE);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Shows preselected plus newly checked items over the limit; for example selectedCount 2,
     * newCount 3 and maxCount 9 give "确定 5/9".
     */
    private void updateConfirmCount(int newCount) {
        StringBuilder sb = new StringBuilder();

        sb.append("确定");

        sb.append(String.format(" %s/%s", selectedCount + newCount, maxCount));

        titleRightText.setText(sb.toString());
    }

    private void updateTitleText(String title) {
        titleText.setText(title);

        folderNameText.setText(title);
    }

    /**
     * Keeps the video entry directly after the "all" entry and refreshes the "all" count with
     * picCount + videoCount. With at least two entries, index 1 is replaced if it is already a
     * video entry, otherwise the video entry is inserted there: [all, Camera] becomes [all, video,
     * Camera]. With fewer entries the video entry is appended. A null videoItem leaves the list
     * unchanged.
     */
    private void insertFolderAfterAll(ArrayList<FolderItem> folders, FolderItem videoItem) {
        if (videoItem == null) {
            return;
        }
        if (folders != null && folders.size() >= 2) {
            FolderItem allItem = folders.get(0);
            if (allItem != null) {
                allItem.count = picCount + videoCount;
            }
            FolderItem secondItem = folders.get(1);
            if (!"all_video_folder".equals(secondItem.folderId)) {
                folders.add(1, videoItem);
            } else {
                folders.set(1, videoItem);
            }
        } else {
            folders.add(videoItem);
        }
    }

    private void processPhoto(Photo photo) {
        loadPhotoAsync(photo);
    }

    /**
     * The left icon closes the folder panel if it is open, else finishes; the right confirm text
     * is shown and wired only in multi-pick mode.
     */
    private void initTitleBar(View view) {
        titleLeftIcon = (ImageView) findViewById(R.id.img_title_left);

        titleText = (TextView) findViewById(R.id.tv_title);

        titleRightText = (TextView) findViewById(R.id.tv_title_right);

        titleLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
                    toggleFolderPanel();
                } else {
                    finishWithResult();
                }
            }
        });

        if (isMultiplePick()) {
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setOnClickListener(confirmClickListener);
        } else {
            titleRightText.setVisibility(View.GONE);
        }
        StatusBarUtil.setStatusBarColor(this, ThemeUtil.getAttrColor(this, R.attr.kw_album_title_bg));
    }

    /**
     * Camera tiles, title rows and FakePhoto placeholders are never treated as selectable media,
     * in previews or in counting.
     */
    private boolean isPickable(Photo photo) {
        return !(photo instanceof CameraPhoto || photo instanceof TitlePhoto || photo instanceof FakePhoto);
    }

    /**
     * Leaving without a pick still reports RESULT_OK with no data, or an empty list to the
     * callback when a callback id is set.
     */
    private void finishWithResult() {
        if (mediaOptions.getCallbackId() != 0) {
            AlbumCallbackActivity.callbackWithPhotos(this, new ArrayList<>(1));
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Deprecated
    public static void startPick(Activity context, int requestCode) {
        // The deprecated launchers chain into each other: startPick, startPickWithOptions,
        // startMultiPick, startAlbum, then startActivityWithOptions.
        startPickWithOptions(context, -1, -1, requestCode);
    }

    @Deprecated
    public static void startPickWithOptions(Activity context, int outputX, int outputY, int requestCode, String... permissions) {
        startMultiPick(context, ACTION_PICK, outputX, outputY, requestCode, 1, null, permissions);
    }

    /**
     * Sends a local broadcast with "close_album" set; a running gallery's AlbumReceiver handles it
     * by finishing.
     */
    public static void sendAlbumCloseBroadcast(Context context) {
        Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
        Bundle bundle = new Bundle();
        bundle.putBoolean("close_album", true);
        intent.putExtra("album_data", bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Deprecated
    public static void startAlbum(Activity context, AlbumMediaOptions options, int requestCode) {
        startActivityWithOptions(context, AlbumGalleryActivity.class, options, requestCode);
    }

    /**
     * Stores the source path for handleCropResult and keeps the crop output URI from
     * MediaFileUtils; the REQUEST_CROP branch of onActivityResult later reads both.
     */
    private void startCrop(Uri uri, int outputX, int outputY, int requestCode) {
        cropPath = uri != null ? uri.getPath() : null;
        cropUri = MediaFileUtils.createCropUri(this, cropPath, mediaOptions.getAspectX(), mediaOptions.getAspectY(), outputX, outputY, requestCode);
    }

    @Deprecated
    public static void startActivityWithOptions(Activity context, Class<?> cls, AlbumMediaOptions options, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_media_options", options);
        if (requestCode > 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        context.overridePendingTransition(R.anim.album_push_up_in, 0);
    }

    /**
     * @param action ACTION_PICK 或者 ACTION_MULTIPLE_PICK
     */
    @Deprecated
    public static void startMultiPick(Activity activity, String action, final int outputX, final int outputY, final int requestCode, int maxCount,
        ArrayList<Uri> selectedUris, String... permissions) {
        // Cropping is enabled only when both output sizes are positive; startPick passes -1 and
        // -1, so it never crops.
        AlbumMediaOptions options = new AlbumMediaOptions.Builder().setMultiplePick(ACTION_MULTIPLE_PICK.equalsIgnoreCase(action))
            .setShowCamera(false)
            .setDefaults()
            .setCanCrop(outputX > 0 && outputY > 0)
            .setOutputSize(outputX, outputY)
            .setMaxCount(maxCount)
            .setMediaListSelected(selectedUris)
            .build();

        startAlbum(activity, options, requestCode);
    }

    @Deprecated
    public static void startMultiPickWithUris(Activity activity, int requestCode, int maxCount, ArrayList<Uri> selectedUris, String... permissions) {
        startMultiPick(activity, ACTION_MULTIPLE_PICK, -1, -1, requestCode, maxCount, selectedUris, permissions);
    }

    @Deprecated
    public static void startMultiPickDefault(Activity activity, int requestCode, int maxCount, String... permissions) {
        startMultiPickWithUris(activity, requestCode, maxCount, null, permissions);
    }

    private void loadPhotoAsync(Photo photo) {
        new LoadPhotoTask(this, photo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lets other components push a photo into a running gallery's selection; AlbumReceiver selects
     * it and refreshes the count. A null photo sends nothing.
     */
    public static void broadcastPhoto(Context context, Photo photo) {
        if (photo == null) {
            return;
        }
        ArrayList<Photo> photoList = new ArrayList<>();
        photoList.add(photo);
        Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("album_check_pic_photo", photoList);
        intent.putExtra("album_data", bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Resolves either one photo or a list in the background and then delivers it. The weak
     * reference means a task still running after the activity is destroyed finds null and does
     * nothing. onPreExecute shows progress, doInBackground resolves, and onPostExecute hides
     * progress and finishes.
     */
    public static class LoadPhotoTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<AlbumGalleryActivity> activityRef;

        private ArrayList<Photo> photos;
        private Photo photo;

        public LoadPhotoTask(AlbumGalleryActivity activity, Photo photo) {
            this.activityRef = new WeakReference<>(activity);
            this.photo = photo;
        }

        public LoadPhotoTask(AlbumGalleryActivity activity, ArrayList<Photo> photos) {
            this.activityRef = new WeakReference<>(activity);
            this.photos = photos;
        }

        @Override
        public Void doInBackground(Void... voids) {
            AlbumGalleryActivity activity = activityRef.get();
            if (activity != null) {
                // A resolved replacement is kept only when PhotoResolver returns non-null;
                // otherwise the original item is delivered as it was.
                if (photo != null) {
                    Photo resolved = PhotoResolver.resolvePhoto(activity, photo);
                    if (resolved != null) {
                        photo = resolved;
                    }
                } else if (photos != null && !photos.isEmpty()) {
                    // The list is resolved in place, so the caller's list object ends up holding
                    // the resolved items; null entries stay null.
                    for (int i = 0; i < photos.size(); i++) {
                        Photo photo = photos.get(i);
                        if (photo == null) {
                            continue;
                        }
                        Photo resolved = PhotoResolver.resolvePhoto(activity, photo);
                        if (resolved != null) {
                            photos.set(i, resolved);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            AlbumGalleryActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoadingProgress();
                // A single photo takes precedence. With neither a photo nor a non-empty list,
                // progress is hidden and the activity stays open.
                if (photo != null) {
                    activity.finishWithPhoto(photo);
                } else if (photos != null && !photos.isEmpty()) {
                    activity.finishWithPhotos(photos);
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            KidBaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.showLoadingProgress();
            }
        }
    }

    /**
     * Static setter used from the camera permission callback; it returns the URI it stored.
     */
    public static Uri setCameraUri(AlbumGalleryActivity activity, Uri cameraUri) {
        activity.cameraUri = cameraUri;
        return cameraUri;
    }

    /**
     * Same two delivery paths as finishWithPhoto, but EXTRA_STREAM carries a URI list built by
     * toUriList.
     */
    private void finishWithPhotos(ArrayList<Photo> list) {
        if (mediaOptions.getCallbackId() != 0) {
            AlbumCallbackActivity.callbackWithPhotos(this, list);
        } else {
            ArrayList<Uri> uriList = toUriList(list);
            Intent resultData = new Intent();
            resultData.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            resultData.putParcelableArrayListExtra("data_album_media", list);
            setResult(Activity.RESULT_OK, resultData);
        }
        finish();
    }

    /**
     * 收集mediaType类型的数据
     * 
     * @param mediaType 1 video,2 photo,3 all
     */
    public int collectPreviewPhotos(int mediaType, int index, ArrayList<Photo> previewList) {
        if (previewList == null) {
            return index;
        }
        ArrayList<Photo> list = photoAdapter.getDatas();
        int dataSize = list.size();
        int previewIndex = index;
        for (int i = 0; i < dataSize; i++) {
            Photo photo = list.get(i);
            if (!isPickable(photo)) {
                // 相机和标题不收集
                if (i < index) {
                    previewIndex--;
                }
                continue;
            }

            // 只是视频的情况，只收集video
            if (mediaType == 1 && photo.isVideo()) {
                previewList.add(photo);
                continue;
            }

            // 只是图片的情况，只收集图片
            if (mediaType == 2 && !photo.isVideo()) {
                previewList.add(photo);
                continue;
            }

            // 全部是video和图片都支持的情况下
            if (mediaType == 3) {
                previewList.add(photo);
                continue;
            }

            //不符合条件的，计算收集后的预览index值
            if (i < index) {
                previewIndex--;
            }
        }
        return previewIndex;
    }

    /**
     * Out-of-range positions are caught and give null, which onPhotoClicked treats as nothing to
     * do.
     */
    public Photo getPhotoAt(int index) {
        try {
            return photoAdapter.getDatas().get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when cropping starts; without crop the photo is resolved and delivered at
     * once. When no output size is set, width is the screen width and height follows the aspect
     * ratio: width 1080 with aspect 4:3 gives 810, and equal aspects give a square.
     */
    public boolean cropOrFinish(Photo photo) {
        int aspectX = mediaOptions.getAspectX();
        int aspectY = mediaOptions.getAspectY();
        if (!mediaOptions.canCrop()) {
            loadPhotoAsync(photo);
        } else {
            int width = mediaOptions.getOutputX();
            int height = mediaOptions.getOutputY();
            if (width <= 0 || height <= 0) {
                width = getResources().getDisplayMetrics().widthPixels;
                if (aspectX != aspectY) {
                    height = (int)(1.0f * width * aspectY / aspectX);
                } else {
                    height = width;
                }
            }
            startCrop(photo.getMediaUri(), width, height, REQUEST_CROP);
            return true;
        }
        return false;
    }

    /**
     * After the adapter's addPhoto, the photo is also inserted into the adapter data directly
     * after the first CameraPhoto tile and only that position is notified; with no camera tile
     * this second insertion does not happen.
     */
    public void addCapturedPhoto(Photo photo) {
        photoAdapter.addPhoto(photo);
        ArrayList<Photo> photos = photoAdapter.getDatas();
        if (photos != null) {
            int size = photos.size();
            for (int i = 0; i < size; i++) {
                Photo photo1 = photos.get(i);
                if (photo1 instanceof CameraPhoto) {
                    photos.add(i + 1, photo);
                    photoAdapter.notifyItemInserted(i + 1);
                    break;
                }
            }
        }
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        if (isOnlyVideoPick()) {
            // 仅选择视频
            folderWrapper.setVisibility(View.GONE);
            gridGallery.setPadding(0, 0, 0, 0);
        }
        updateTitleText(mediaOptions.canSelectVideo() && mediaOptions.canSelectPhoto() ? "图片和视频" : mediaOptions.canSelectVideo() ? "视频" : "所有图片");
        updateConfirmCount(0);
        photoAdapter.setMediaOptions(mediaOptions);
        folderLoader = new FolderLoader(this, this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.album_gallery;
    }

    /**
     * Any pending load is cancelled first. "all_folder" loads every folder when video is allowed,
     * otherwise it loads the folder content with type 0. Other ids load with type 1 for the
     * all-video folder and 0 otherwise.
     */
    public void loadFolder(String folderId) {
        if (folderTask != null && !folderTask.isCancelled()) {
            folderTask.cancel(true);
        }
        if ("all_folder".equals(folderId)) {
            if (mediaOptions.canSelectVideo()) {
                folderTask = folderLoader.loadAllFolders();
            } else {
                folderTask = folderLoader.loadFolderContent(folderId, 0);
            }
        } else {
            int type = "all_video_folder".equals(folderId) ? 1 : 0;
            folderTask = folderLoader.loadFolderContent(folderId, type);
        }
    }

    /**
     * Returns true, after a toast, once the checked count reaches the room left: maxCount 9,
     * selectedCount 2 and 7 checked gives 7 >= 7, blocked. The hint depends on the option flags.
     * With an extra-video allowance of 1 and maxCount 9, the hint gets 8 and 1.
     */
    public boolean checkMaxSelection() {
        if (photoAdapter.getCheckList().size() >= maxCount - selectedCount) {
            String hint;
            if (mediaOptions.canSelectMultiVideo() && mediaOptions.canSelectMultiPhoto()) {
                hint = activity.getString(R.string.album_max_pic_video_count_hint, maxCount);
            } else if (mediaOptions.canSelectMultiPhoto()) {
                if (mediaOptions.getExtraVideoExceptPhoto() > 0) {
                    hint = activity.getString(R.string.album_extra_video_except_photo, maxCount - mediaOptions.getExtraVideoExceptPhoto(), mediaOptions.getExtraVideoExceptPhoto());
                } else {
                    hint = activity.getString(R.string.album_max_pic_count_hint, maxCount);
                }
            } else if (mediaOptions.canSelectMultiVideo()) {
                hint = activity.getString(R.string.album_max_video_count_hint, maxCount);
            } else if (mediaOptions.canSelectVideo()) {
                hint = activity.getString(R.string.album_max_video_count_hint, maxCount);
            } else {
                hint = activity.getString(R.string.album_max_pic_count_hint, 1);
            }
            ToastUtils2.showToastMessage(activity, hint);
            return true;
        }
        return false;
    }

    /**
     * Multi-pick opens a preview for both photos and videos. Single pick first checks that the
     * file still exists, then previews or delivers a video and crops or delivers a photo.
     */
    public void onPhotoClicked(View v, int position) {
        Photo photo = getPhotoAt(position);
        if (photo == null) {
            return;
        }
        if (isMultiplePick()) {
            // 多选
            if (photo.isVideo()) {
                //点击的是视频的情况
                if (mediaOptions.canSelectVideo()) {
                    // When only one video may be picked, it cannot be combined with already
                    // checked photos or with media the caller preselected.
                    if (!mediaOptions.canSelectMultiVideo() && (photoAdapter.isPhotoSelected() || mediaOptions.haveMediaSelected())) {
                        ToastUtils2.showToastMessage(activity, "不能同时选择图片和视频");
                        return;
                    }
                    if (mediaOptions.canSelectMultiVideo()) {
                        // With multiple videos allowed, the preview gets the whole grid and the
                        // raw grid position, with no filtering.
                        AlbumGalleryPreviewActivity.startPreview(this, position, photoAdapter.getDatas(), selectedCount, maxCount,
                            photoAdapter.getCheckList(), REQUEST_CODE_MULTIPLE_PICK);
                    } else {
                        ArrayList<Photo> previewList = new ArrayList<>();
                        position = collectPreviewPhotos(1, position, previewList);
                        previewPhotos(position, previewList);
                    }
                } else {
                    ToastUtils2.showToastMessage(activity, "不能选择视频");
                }

            } else {
                ArrayList<Photo> previewList = new ArrayList<>();
                // A photo preview includes videos only when several videos may be picked;
                // otherwise only photos are collected.
                if (mediaOptions.canSelectVideo() && mediaOptions.canSelectMultiVideo()) {
                    // 支持视频
                    position = collectPreviewPhotos(3, position, previewList);
                } else {
                    // 不支持视频
                    position = collectPreviewPhotos(2, position, previewList);
                }

                AlbumGalleryPreviewActivity.startPreview(this, position, previewList, selectedCount, maxCount, photoAdapter.getCheckList(),
                    REQUEST_CODE_MULTIPLE_PICK);
            }
        } else {
            // 单选
            if (!PhotoResolver.isPhotoExists(activity, photo, null)) {
                ToastUtils2.showToastMessage(activity, "该文件不存在");
                return;
            }
            if (photo.isVideo()) {
                if (mediaOptions.isCanSingleVideoPreview()) {
                    ArrayList<Photo> previewList = new ArrayList<>();
                    position = collectPreviewPhotos(1, position, previewList);
                    previewPhotos(position, previewList);
                } else {
                    // A single video without preview skips the crop step and goes straight to
                    // resolve-and-deliver.
                    ArrayList<Photo> temp = new ArrayList<>();
                    temp.add(photo);
                    loadPhotosAsync(temp);
                }
            } else {
                cropOrFinish(photo);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.album_push_down_out);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle intentExtras) {

        // Falls back to default options when the intent carries none. maxCount is never below 1,
        // even when the options give 0 or less, and selectedCount counts the preselected URIs.
        mediaOptions = getIntent().getParcelableExtra("extra_media_options");
        if (mediaOptions == null) {
            mediaOptions = AlbumMediaOptions.createDefault();
        }
        maxCount = Math.max(1, mediaOptions.getMaxCount());
        List<Uri> mediaListSelected = mediaOptions.getMediaListSelected();
        if (mediaListSelected != null && !mediaListSelected.isEmpty()) {
            selectedCount = mediaListSelected.size();
        }
    }

    @Override
    public void initView(View view) {
        // createPhotoAdapter reads mediaOptions, so initData must have filled mediaOptions before
        // this runs.
        initTitleBar(view);

        folderWrapper = (RelativeLayout)findViewById(R.id.folderWraper);
        photoFolderWrapper = (RelativeLayout)findViewById(R.id.photoFolderWraper);
        folderButton = (RelativeLayout)findViewById(R.id.folder);
        folderNameText = (TextView)findViewById(R.id.folderName);
        gridGallery = (RecyclerView)findViewById(R.id.gridGallery);

        // The layout manager and the spacing decoration both take getSpanCount, so they stay
        // consistent when a subclass changes the column count.
        gridGallery.setLayoutManager(createLayoutManager());
        gridGallery.addItemDecoration(createItemDecoration());
        gridGallery.addOnScrollListener(AppPauseGlideOnRecyclerScrollListener.create(this));
        photoAdapter = createPhotoAdapter();
        gridGallery.setAdapter(photoAdapter);

        photoFolderList = (ListView)findViewById(R.id.photoFolderList);

        folderAdapter = new FolderListAdapter(this);
        photoFolderList.setAdapter(folderAdapter);

        folderButton.setOnClickListener(folderClickListener);

        photoFolderList.setOnItemClickListener(folderItemClickListener);

        photoAdapter.setOnPhotoListener(new PhotoAdapter.OnPhotoListener() {
            @Override
            public void onSelectionChanged() {
                // Each check or uncheck refreshes the confirm count.
                updateConfirmCount(photoAdapter.getCheckList().size());
                if (!mediaOptions.canSelectMultiVideo()) {
                    // 不能多选视频时，重新绘制以刷新选择框
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPhotoClicked(View v, int position) {
                AlbumGalleryActivity.this.onPhotoClicked(v, position);
            }

            @Override
            public void onCameraClicked() {
                // The camera opens only while room is left. Both storage and camera permissions
                // are requested, and only on grant is the capture URI created and stored; denial
                // does nothing.
                if (!checkMaxSelection()) {
                    PermissionHelper.Permissions.request(AlbumGalleryActivity.this, new PermissionUtils.SimpleCallback() {

                        @Override
                        public void onGranted() {
                            setCameraUri(AlbumGalleryActivity.this, MediaFileUtils.createCameraUri(AlbumGalleryActivity.this, REQUEST_CAMERA));
                        }

                        @Override
                        public void onDenied() {
                        }
                    }, "STORAGE", "CAMERA");
                }
            }
        });

        photoFolderWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFolderPanel();
            }
        });
    }

    /**
     * True if either photos or videos may be picked in numbers.
     */
    public boolean isMultiplePick() {
        return mediaOptions.canSelectMultiPhoto() || mediaOptions.canSelectMultiVideo();
    }

    public boolean isOnlyVideoPick() {
        return mediaOptions.canSelectVideo() && !mediaOptions.canSelectPhoto();
    }

    /**
     * The camera tile is hidden while browsing the all-video folder.
     */
    public boolean isShowCamera() {
        return mediaOptions.isShowCamera() && !"all_video_folder".equals(currentFolderId);
    }

    /**
     * Refusing storage finishes the activity. Video-only mode loads just the all-video folder with
     * type 1 and builds no folder list; other modes load the current folder and start the image
     * folder list (type 0).
     */
    public void requestStoragePermission() {
        PermissionHelper.Permissions.request(this, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (isOnlyVideoPick()) {
                    folderLoader.loadFolderContent("all_video_folder", 1);
                } else {
                    loadFolder(currentFolderId);
                    folderLoader.loadFolders(0);
                }
            }

            @Override
            public void onDenied() {
                finish();
            }
        }, "STORAGE");
    }

    @Override
    public void onFoldersLoaded(ArrayList<FolderItem> folders, int picCount) {
        this.picCount = picCount;
        String name = mediaOptions.canSelectVideo() ? "图片和视频" : "所有图片";
        FolderItem allItem = null;
        if (folders.size() > 0) {
            allItem = new FolderItem("all_folder", name, picCount, folders.get(0).coverPath, folders.get(0).coverUri);
            allItem.folderType = 0;
            folders.add(0, allItem);
        } else {
            allItem = new FolderItem("all_folder", name, 0, "", "");
            allItem.folderType = 0;
            folders.add(0, allItem);
        }
        insertFolderAfterAll(folders, videoFolder);
        folderAdapter.setData(folders);
        if (mediaOptions.canSelectVideo()) {
            folderLoader.loadFolders(1);
        }
    }

    /**
     * Handles three flows: camera capture, crop output, and the result of the preview screen.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (cameraUri != null) {
                Photo temp = null;
                // On Q and later, the captured path is resolved, mapped to a media path, the URI
                // rebuilt from it, and the Photo named by the URI's last segment. On N to P, the
                // resolved path is added to the media store. Older versions use the raw URI path
                // and return early if the file is missing or empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String capturedPath = MediaFileUtils.resolveUriPath(activity, cameraUri);
                    File file = new File(capturedPath);
                    String path = MediaFileUtils.toMediaPath(activity, file);
                    cameraUri = KWUriFileUtils.getFileUri(activity, path);
                    file.deleteOnExit();
                    temp = new Photo(cameraUri.getLastPathSegment(), path, 0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String capturedPath = MediaFileUtils.resolveUriPath(activity, cameraUri);
                    MediaStoreUtils.insertToMediaStore(activity, capturedPath);
                    temp = new Photo(null, capturedPath, 0);
                } else {
                    String capturedPath = cameraUri.getPath();
                    File file = new File(capturedPath);
                    if (!file.exists() || file.length() <= 0) {
                        return;
                    }

                    MediaStoreUtils.insertToMediaStore(activity, capturedPath);
                    temp = new Photo(null, capturedPath, 0);
                }

                // Multi-pick adds the capture to the grid and refreshes the count. Single pick
                // goes to crop or delivery.
                if (isMultiplePick()) {
                    addCapturedPhoto(temp);
                    updateConfirmCount(photoAdapter.getCheckList().size());
                } else {
                    // 单选
                    cropOrFinish(temp);
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // cropUri comes from the field, which onCreate restores if the activity was recreated
            // during cropping.
            handleCropResult(cropUri);
        } else if (requestCode == REQUEST_CODE_MULTIPLE_PICK) {
            // The preview returns its selection in EXTRA_STREAM. RESULT_OK delivers it, and
            // RESULT_CANCELED adopts it as the grid's check list so changes made in the preview
            // are kept.
            if (data == null) {
                return;
            }
            ArrayList<Photo> selected = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (resultCode == RESULT_OK) {
                loadPhotosAsync(selected);
            } else if (resultCode == RESULT_CANCELED) {
                photoAdapter.setCheckList(selected);
                updateConfirmCount(selected.size());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open folder panel instead of leaving.
        if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
            toggleFolderPanel();
        } else {
            finishWithResult();
            super.onBackPressed();
        }
    }

    /**
     * Inner class so it can finish the activity and update the adapter; onCreate registers it with
     * the local broadcast manager and onDestroy unregisters it.
     */
    public class AlbumReceiver extends BroadcastReceiver {
        public static final String ACTION_ALBUM_DATA = "com.quarinex.ss.ui.bbs.activity.action.ALBUM_DATA";

        public void register() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_ALBUM_DATA);
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this).registerReceiver(this, intentFilter);
        }

        public void unregister() {
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_ALBUM_DATA.equals(intent.getAction())) {
                return;
            }
            Bundle albumData = intent.getBundleExtra("album_data");
            if (albumData == null) {
                return;
            }
            // The close flag wins over any photos in the same bundle. Otherwise each received
            // photo is selected and passed to onPhotoReceived, then the grid is redrawn once and
            // the count refreshed.
            if (albumData.getBoolean("close_album")) {
                finish();
            } else {
                ArrayList<Photo> checkPhotos = albumData.getParcelableArrayList("album_check_pic_photo");
                if (checkPhotos != null && !checkPhotos.isEmpty()) {
                    for (Photo p : checkPhotos) {
                        photoAdapter.selectPhoto(null, p);
                        onPhotoReceived(p);
                    }
                    photoAdapter.notifyDataSetChanged();
                    int count = photoAdapter.getCheckList().size();
                    updateConfirmCount(count);
                }
            }
        }
    }

    private AlbumReceiver albumReceiver = new AlbumReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The camera and crop state is restored before any result handling can read it.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
            cropPath = savedInstanceState.getString("cropPath");
        }
        albumReceiver.register();
        requestStoragePermission();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first, then the loader is released and any pending folder
        // load is cancelled.
        albumReceiver.unregister();
        super.onDestroy();
        folderLoader.release();
        if (folderTask != null && !folderTask.isCancelled()) {
            folderTask.cancel(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraUri != null) {
            outState.putParcelable("cameraUri", cameraUri);
        }
        if (cropUri != null) {
            outState.putParcelable("cropUri", cropUri);
        }
        if (cropPath != null) {
            outState.putString("cropPath", cropPath);
        }
    }

    /**
     * Uses the adapter from the options' IAlbumAdapter if one is given, and falls back to the
     * default PhotoAdapter when none is given or it returns null.
     */
    public PhotoAdapter createPhotoAdapter() {
        IAlbumAdapter albumAdapter = mediaOptions.getAlbumAdapter();
        PhotoAdapter pa = null;
        if (albumAdapter != null) {
            pa = albumAdapter.createAdapter(this);
        }
        if (pa == null) {
            pa = new PhotoAdapter(this);
        }
        return pa;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // Spacing comes from the album_gallery_space dimension and uses the same span count as the
        // layout manager.
        int spacing = getResources().getDimensionPixelSize(R.dimen.album_gallery_space);
        return new GridSpacingItemDecoration(getSpanCount(), spacing, true);
    }

    public int getSpanCount() {
        return NUM_OF_COLUMNS;
    }

    /**
     * Empty hook called once per photo received through AlbumReceiver; subclasses can override it.
     */
    public void onPhotoReceived(Photo photo) {

    }

    @Override
    public void refreshThumbnails() {
        if ("all_folder".equals(currentFolderId) && photoAdapter != null) {
            AlbumExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PhotoAdapter.prepareThumbnails(photoAdapter.getDatas());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (photoAdapter != null) {
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, getSpanCount());
    }

    /**
     * THREAD_POOL_EXECUTOR lets the task run in parallel instead of queuing behind other
     * AsyncTasks on the default serial executor.
     */
    public void loadPhotosAsync(ArrayList<Photo> result) {
        new LoadPhotoTask(this, result).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The Photo points at the crop output path, while cropPath keeps the source path; it then goes
     * through the same resolve-and-deliver path as an uncropped photo.
     */
    private void handleCropResult(Uri cropUri) {
        Photo photo = new Photo(null, cropUri.getPath(), 0);
        photo.cropPath = cropPath;
        processPhoto(photo);
    }

    @Override
    public void onVideoFolderLoaded(ArrayList<FolderItem> folders, int counts) {
        this.videoCount = counts;
        if (folders == null || folders.size() == 0 || folders.get(0).count == 0) {
            return;
        }
        ArrayList<FolderItem> list = folderAdapter.getData();
        if (list == null) {
            return;
        }
        FolderItem videoItem;
        if (folders.size() > 0) {
            videoItem = new FolderItem("all_video_folder", "所有视频", counts, folders.get(0).coverPath, folders.get(0).coverUri);
            videoItem.folderType = 1;
            folders.add(0, videoItem);
        } else {
            videoItem = new FolderItem("all_video_folder", "所有视频", 0, "", "");
            videoItem.folderType = 1;
            folders.add(0, videoItem);
        }
        insertFolderAfterAll(list, videoItem);
        folderAdapter.notifyDataSetChanged();
        videoFolder = videoItem;
    }

    public void previewPhotos(int position, ArrayList<Photo> previewList) {
        // selectedCount is clamped to 0 or 1 and the limit passed is 1, so this preview always
        // allows a single pick. A custom video preview from the options takes over when present
        // and gets the crop duration and background flag instead.
        int count = Math.min(1, Math.max(0, selectedCount));
        IAlbumVideoPreview videoPreview = mediaOptions.getVideoPreview();
        if (videoPreview != null) {
            videoPreview.previewVideo(this, position, previewList, mediaOptions.getCropVideoDuration(), mediaOptions.isCropVideoBackground(),
                REQUEST_CODE_MULTIPLE_PICK);
        } else {
            AlbumGalleryPreviewActivity.startPreview(this, position, previewList, count, 1, photoAdapter.getCheckList(), REQUEST_CODE_MULTIPLE_PICK);
        }
    }

    @Override
    public void updateCheckList(ArrayList<Photo> checkList) {
        // Ignored until the adapter exists.
        if (photoAdapter != null) {
            photoAdapter.updateCheckList(checkList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The refer URL from the intent, possibly null, is passed to Monitor along with this class
        // and method name on every resume.
        String key_refer_url = null;
        if (getIntent() != null) {
            key_refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.album.AlbumGalleryActivity", "com.quarinex.album.AlbumGalleryActivity", "onResume", false, new Object[] {}, null, void.class,
                0, null, null, "", null, null, null, key_refer_url);
    }
}
