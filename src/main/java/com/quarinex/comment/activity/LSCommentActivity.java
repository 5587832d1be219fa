/*
 * Screen where the user writes a text comment, attaches up to nine pictures from the album, and
 * publishes both through the presenter. Picked photos go from onActivityResult through
 * convertPhotos and PicCompressTask, which adds each one to picEntries, re-saves images wider than
 * the screen, and then starts the uploads. Upload callbacks record each entry's progress and
 * status and redraw the grid. picEntries and the loading flag are shared state:
 * showLoadingProgress sets loading, and while it is set each finished upload calls checkPending,
 * which publishes, gives up or asks the user once every picture has a result.
 */
package com.quarinex.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import storage.SpHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.comment.R;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.comment.model.ModuleNameModel;
import com.quarinex.comment.presenter.LSCommentContract;
import com.quarinex.comment.presenter.LSCommentPresenter;
import com.quarinex.comment.utils.ImageUtils;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.utils.TitleBarHelper;
import com.quarinex.component.file.KWUriFileUtils;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.monitor.Monitor;

import app.format.ToastUtils2;

import callback.CancelCallback;

import uploadtask.UploadInfo;

import java.util.ArrayList;

import uploadcallback.UploadCallback;

import route.Route;

/**
 * Registered under the route path "comment"; onCommentSuccess and onCommentFail implement the
 * contract's view callbacks for the publish result.
 */
@Route(
   path = "comment"
)
public class LSCommentActivity extends BSBaseActivity<LSCommentContract.View, LSCommentPresenter>
   implements LSCommentContract.View {
    public TitleBarLayout titleBar;
    public LinearLayout titleBarContainer;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public EditText contentEdit;
    public TextView commitButton;
    private PicAdapter picAdapter;
    /**
     * Caps the grid size and is passed to the album screen with the current picks; the binder
     * separately tests for exactly nine entries.
     */
    public int maxPicCount = 9;
    /**
     * Holds the picked pictures in display order. addEntry adds to it on the main thread, the
     * delete dialog removes from it, and every status check below reads it.
     */
    private ArrayList<BBSSharePicEntry> picEntries = new ArrayList<>();

    /**
     * Holds the last topic-name mapping that parsed; buildTitle keeps the old value when a new
     * parse throws.
     */
    private ModuleNameModel moduleNameModel;
    // 当前页面的专题相关信息
    private String pageTitle;
    private String pageLink;

    // 当前屏幕宽度，判断如果图片尺寸大于屏幕宽，就进行压缩
    private int screenWidth = DeviceUtil.getScreenWidth();
    /**
     * Created with the activity on the main thread, so progress messages posted from upload
     * callbacks are handled on that thread.
     */
    public Handler handler = new UploadProgressHandler();
    /**
     * Set by showLoadingProgress and cleared when publishing ends, fails or is dropped. While it
     * is set, the commit button only shows the progress view again and finished uploads go on to
     * checkPending's publish logic.
     */
    private boolean loading = false;

    /**
     * Assigned only by buildTitle, from the parsed mapping list.
     */
    private ArrayList<ModuleNameModel.ModuleNameInfo> moduleNameInfos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public LSCommentPresenter createPresenter() {
        return new LSCommentPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are dropped before the request code is checked; resultCode is
        // not checked at all.
        if (null == data) {
            return;
        }
        // Only request 100 is handled, the code that openAlbum passes to the album screen.
        switch (requestCode) {
            // 相册选择返回
            case 100: {
                onAlbumResult(data);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        titleBarContainer = findViewById(R.id.ll_title_bar);
        contentEdit = findViewById(R.id.content);
        recyclerView = findViewById(R.id.recycler_view);
        commitButton = findViewById(R.id.commit);
        StatusBarUtil.setTitleBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarBackPress(titleBar, this, "吐槽", null, true);

        // Optional topic context; doPublish attaches a link description only when both extras are
        // non-empty.
        pageTitle = getIntent().getStringExtra("title");
        pageLink = getIntent().getStringExtra("link");

        picAdapter = new PicAdapter(this);
        // Three columns, so nine pictures fill a three by three grid.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once loading is set, further taps only bring back the progress view and never
                // start a second publish.
                if (loading) {
                    showLoadingProgress();
                    return;
                }
                String commentString = contentEdit.getText().toString().trim();
                // Checked here as well because the button stays clickable until the text watcher
                // first runs; text of only spaces counts as empty after trim.
                if (TextUtils.isEmpty(commentString)) {
                    ToastUtils2.show(mContext, "请填写内容");
                    return;
                }
                onCommitClicked();
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: "   " trims to empty, which greys out and disables the button; any
                // visible character enables it with the yellow background.
                String commentString = editable.toString().trim();
                if (TextUtils.isEmpty(commentString)) {
                    commitButton.setClickable(false);
                    commitButton.setBackgroundResource(R.drawable.rect_grey);
                } else {
                    commitButton.setClickable(true);
                    commitButton.setBackgroundResource(R.drawable.rect_yellow);
                }
            }
        });
    }

    /**
     * Copies the list to an array because the task takes varargs; THREAD_POOL_EXECUTOR lets it run
     * beside other AsyncTasks instead of queuing on the serial default executor.
     */
    public void processPicked(ArrayList<BBSSharePicEntry> entries) {
        BBSSharePicEntry[] array = entries.toArray(new BBSSharePicEntry[entries.size()]);
        new PicCompressTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
    }

    @Override
    public void showLoadingProgress() {
        // This is the only place loading becomes true, so every path that shows the progress view
        // also blocks a second commit.
        super.showLoadingProgress();
        loading = true;
    }

    public void onAlbumResult(Intent intent) {
        // An empty or missing list makes convertPhotos return null, and then nothing is processed.
        ArrayList<Photo> list = intent.getParcelableArrayListExtra("data_album_media");
        ArrayList<BBSSharePicEntry> entries = convertPhotos(list);
        if (entries != null && !entries.isEmpty()) {
            processPicked(entries);
        }
    }

    /**
     * Wraps each Uri with the single-argument entry constructor; null or empty input returns null,
     * not an empty list, so callers must test for null.
     */
    public ArrayList<BBSSharePicEntry> convertUris(ArrayList<Uri> uris) {
        if (null == uris || uris.isEmpty()) {
            return null;
        }
        ArrayList<BBSSharePicEntry> items = new ArrayList<>();
        for (Uri uri : uris) {
            items.add(new BBSSharePicEntry(uri));
        }
        return items;
    }

    public ArrayList<BBSSharePicEntry> convertPhotos(ArrayList<Photo> result) {
        if (null == result || result.isEmpty()) {
            return null;
        }
        ArrayList<BBSSharePicEntry> items = new ArrayList<>();
        for (Photo photo : result) {
            // Each photo's raw Uri is kept for display and for the duplicate check; its media Uri
            // goes in as the second constructor argument.
            BBSSharePicEntry item = new BBSSharePicEntry(photo.uri, photo.getMediaUri());
            // A video gets a second entry in extEntry, built from the same two Uris.
            // startUploadIfNeeded uploads it too, and the grid counts the item finished only when
            // both uploads succeed.
            if (photo.isVideo()) {
                item.extEntry = new BBSSharePicEntry(photo.uri, photo.getMediaUri());
            }
            items.add(item);
        }
        return items;
    }

    /**
     * doInBackground runs off the main thread. Each entry goes through publishProgress so it shows
     * in the grid at once, and uploads start only after every compression in the batch is done.
     */
    public class PicCompressTask extends AsyncTask<BBSSharePicEntry, BBSSharePicEntry, Void> {

        private PicCompressTask() {
            super();
        }

        @Override
        public Void doInBackground(BBSSharePicEntry... entrys) {
            // 先把图片加入列表，再逐个压缩
            for (BBSSharePicEntry e : entrys) {
                // First pass: entries with a local Uri or a web URL are shown at once through
                // onProgressUpdate, before any slow compression.
                if (null != e && (null != e.rawUri || !TextUtils.isEmpty(e.picWebUrl))) {
                    publishProgress(e);
                }
            }
            for (BBSSharePicEntry e : entrys) {
                // Second pass: compresses only local pictures with no web URL yet; an entry that
                // already has picWebUrl is left as it is.
                if (null != e && (null != e.rawUri) && TextUtils.isEmpty(e.picWebUrl)) {
                    compressEntry(e);
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Back on the main thread. Starts uploads for every entry in picEntries, not only this
            // batch, because uploadEntry skips entries already started or done.
            uploadAllPending();
        }

        @Override
        public void onProgressUpdate(BBSSharePicEntry... progress) {
            super.onProgressUpdate(progress);
            // Runs on the main thread, so the list change and adapter refresh happen there; each
            // publishProgress call carries one entry.
            addEntry(progress[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Called after compression and again from onCommitClicked while pictures are still uploading.
     */
    private void uploadAllPending() {
        for (BBSSharePicEntry e : picEntries) {
            startUploadIfNeeded(e);
        }
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the main entry and, for videos, its extra entry; each uploadEntry call returns early
     * if that entry already started or succeeded.
     */
    private void startUploadIfNeeded(BBSSharePicEntry e) {
        if (null == e) {
            return;
        }
        uploadEntry(e);
        if (null != e.extEntry) {
            uploadEntry(e.extEntry);
        }
    }



    /**
     * Skips a pick whose rawUri matches one already listed, so picking the same photo again adds
     * no duplicate; listed entries without a rawUri never match.
     */
    private void addEntry(final BBSSharePicEntry e) {
        for (BBSSharePicEntry old : picEntries) {
            if (null != old.rawUri && old.rawUri.equals(e.rawUri)) {
                return;
            }
        }
        picEntries.add(e);
        picAdapter.notifyDataSetChanged();
    }


    /**
     * Runs on the background thread. It measures the file behind uploadUri and fills in width and
     * height, and it replaces uploadUri with a re-saved copy only when the image is wider than the
     * screen.
     */
    private void compressEntry(BBSSharePicEntry e) {
        if (null == e || null == e.uploadUri) {
            return;
        }
        int[] size = ImageUtils.getImageSize(KWUriFileUtils.getPath(mContext, e.uploadUri));
        int width = size[0];
        int height = size[1];

        // Example with a 1080 px screen: a 4000x3000 photo is decoded and saved again, while an
        // 800x600 photo keeps its Uri and records 800 and 600 if no size was set.
        if (width > screenWidth) {
            //压缩
            Bitmap bitmap = ImageUtils.decodeBitmap(mContext, e.uploadUri);
            if (null != bitmap) {
                // When decoding succeeds, the size comes from the decoded bitmap rather than the
                // file measurement.
                e.width = bitmap.getWidth();
                e.height = bitmap.getHeight();
            }
            Uri uri = ImageUtils.saveBitmap(getApplicationContext(), bitmap, true);
            // If saving fails, the old Uri stays and the upload uses the file that was not
            // re-saved.
            if (null != uri) {
                e.uploadUri = uri;
            }
        }
        // Falls back to the measured size when neither the bitmap nor an earlier value set one,
        // e.g. when no re-save was needed.
        if (e.width == 0 || e.height == 0) {
            e.width = width;
            e.height = height;
        }
    }

    /**
     * Handles only message code 1000 with an entry as obj; arg1 is the percent and arg2 the
     * status, which onUploadProgress sends as 2.
     */
    public class UploadProgressHandler extends Handler {
        private UploadProgressHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // 上传进度消息
            if (msg.what == 1000 && (msg.obj instanceof BBSSharePicEntry)) {
                updateEntryState((BBSSharePicEntry) msg.obj, msg.arg1, msg.arg2);
            }
        }
    }


    /**
     * Shows each picture, then a last add tile that opens the album; the tile goes away once nine
     * pictures are listed.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Example: no pictures gives 1 item (the add tile), 4 pictures give 5, and 9 or more
            // give maxPicCount items with no add tile.
            int itemCount = 1;
            if (picEntries != null && !picEntries.isEmpty()) {
                itemCount = picEntries.size() < maxPicCount ? picEntries.size() + 1 : maxPicCount;
            }
            return itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            int num = 0; //图片数量满九张就不用加号了

            // num is 1 only when exactly nine pictures are listed, which stops the last position
            // from becoming the add tile.
            if (picEntries != null && picEntries.size() == 9) {
                num = 1;
            } else {
                num = 0;
            }

            // The last position is the add tile unless the grid is full. It has no status text or
            // delete button and opens the album on tap.
            if (position == getItemCount() - 1 && num == 0) {
                // The string loaded here is only a dummy source, so the tile's look comes from the
                // no_pic placeholder; DiskCacheStrategy.NONE stores nothing on disk for it.
                com.bumptech.glide.Glide.with(mContext)
                   .load("fake")
                   .placeholder(R.drawable.no_pic)
                   .override(300, 300).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                   .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).centerCrop()
                   .into(picViewHolder.picImage);
                picViewHolder.statusText.setVisibility(View.GONE);
                picViewHolder.deleteButton.setVisibility(View.GONE);
                picViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAlbum();
                    }
                });
            } else {
                // Local pictures load from rawUri; an entry without one falls back to its web URL.
                BBSSharePicEntry entry = picEntries.get(position);
                Uri rawUri = entry.rawUri;
                String path = rawUri != null ? rawUri.toString() : "";
                if (TextUtils.isEmpty(path)) {
                    path = entry.picWebUrl;
                }
                com.bumptech.glide.Glide.with(mContext)
                   .load(path)
                   .placeholder(R.drawable.ls_empty_menu)
                   .override(300, 300).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                   .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).centerCrop()
                   .into(picViewHolder.picImage);

                // 显示图片的上传状态
                if (entry.uploadSuccess() && entry.uploadExtSuccess()) {
                    // The label is hidden only when the main upload and any extra upload both
                    // succeeded. If either failed, the failure label shows; every other state,
                    // including not yet started, shows the uploading label.
                    picViewHolder.statusText.setVisibility(View.GONE);
                } else if (entry.uploadFail() || entry.uploadExtFail()) {
                    picViewHolder.statusText.setVisibility(View.VISIBLE);
                    picViewHolder.statusText.setText("上传失败");
                } else {
                    picViewHolder.statusText.setVisibility(View.VISIBLE);
                    picViewHolder.statusText.setText("上传中");
                }
                picViewHolder.deleteButton.setVisibility(View.VISIBLE);
                // The listener keeps this bound entry, so deleting removes that object from
                // picEntries rather than whatever sits at the position later.
                picViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseConfirmDialog.createTitled("提示", "确定要删除这张照片吗？", true, new CancelCallback() {
                            @Override
                            public void onConfirm() {
                                picEntries.remove(entry);
                                PicAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show(getSupportFragmentManager(), "logout_dialog");
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PicViewHolder(inflater.inflate(R.layout.comment_pic_item, parent, false));
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public ImageView deleteButton;
        public TextView statusText;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            statusText = itemView.findViewById(R.id.tv_upload_status);
            deleteButton = itemView.findViewById(R.id.share_pic_del);
        }
    }

    /**
     * Skips entries already started or done. It marks the entry with progress 0 and status 1, then
     * hands the file path of uploadUri to the upload manager as a photo.
     */
    private void uploadEntry(BBSSharePicEntry e) {
        if (e.startUploaded() || e.uploadSuccess()) {
            return;
        }
        updateEntryState(e, 0, 1);
        KWFileUpDownloadApi.getInstance().getUploadManager().upload(KWFileType.PHOTO, KWUriFileUtils.getPath(mContext, e.uploadUri), new UploadCallback() {
            @Override
            public void onUploadTaskCreated(UploadInfo task, String taskId) {

            }

            @Override
            public void onUploadProgress(UploadInfo task, long curr, long total, int percent) {
                // The percent comes from bytes, e.g. 250 of 1000 gives 25. It goes through the
                // handler as arg1 with status 2 instead of updating the views here.
                handler.sendMessage(handler.obtainMessage(1000, (int) (curr * 100 / total), 2, e));
            }

            @Override
            public void onUploadSucceed(UploadInfo task) {
                // An empty task URL counts as a failure and sets progress -100 and status 4, the
                // same values as a failed or cancelled upload; otherwise the entry gets 100 and
                // status 3.
                e.picWebUrl = task.url;
                int status = TextUtils.isEmpty(e.picWebUrl) ? 4 : 3;
                int percent = TextUtils.isEmpty(e.picWebUrl) ? -100 : 100;
                updateEntryState(e, percent, status);
                // Every final outcome calls checkPending, which publishes or reports only while
                // loading is set or when the list is empty.
                checkPending();
            }

            @Override
            public void onUploadFailed(UploadInfo task, int errorCode, String msg) {
                updateEntryState(e, -100, 4);
                checkPending();
            }

            @Override
            public void onUploadCanceled(UploadInfo task) {
                updateEntryState(e, -100, 4);
                checkPending();
            }
        });
    }

    /**
     * Decides what happens after each upload ends. An empty list, e.g. after every picture was
     * deleted, just clears loading; otherwise nothing happens unless the user already pressed
     * commit.
     */
    private void checkPending() {
        if (picEntries.size() == 0) {
            loading = false;
            hideLoadingProgress();
            return;
        }
        if (loading) {
            // Example with three pictures: three successes publish, and three failures stop with a
            // toast. Two successes and one failure ask the user, while any picture still uploading
            // leaves loading set to wait for the next callback.
            if (allUploadSucceeded()) {
                doPublish();
            } else if (allUploadFailed()) {
                loading = false;
                hideLoadingProgress();
                ToastUtils2.show(mContext, "图片上传失败，请重试");
            } else {
                if (hasPartialFailure()) {
                    // The progress view is hidden while the dialog asks whether to publish without
                    // the failed pictures. Confirming shows it again and publishes; cancelling
                    // clears loading so commit works again.
                    hideLoadingProgress();
                    try {
                        BaseConfirmDialog.createTitled("提示", "部分图片未成功上传，是否确认发布？", true, new CancelCallback() {
                            @Override
                            public void onConfirm() {
                                showLoadingProgress();
                                doPublish();
                            }

                            @Override
                            public void onCancel() {
                                loading = false;
                            }
                        }).show(getSupportFragmentManager(), "null");
                    } catch (Exception e) {
                        // If the dialog cannot be shown, loading is cleared so the commit button
                        // can be used again.
                        loading = false;
                    }
                }
            }
        }
    }

    /**
     * Called from the main-thread handler and straight from the upload result callbacks; stores
     * progress and status on the entry and redraws the whole grid.
     */
    public void updateEntryState(BBSSharePicEntry e, int progress, int status) {
        e.setProgress(progress);
        e.setUploadStatus(status);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the Uris already listed, the maxPicCount limit and request code 100, which
     * onActivityResult routes to onAlbumResult.
     */
    public void openAlbum() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (BBSSharePicEntry entry : picEntries) {
            uris.add(entry.rawUri);
        }
        AlbumGalleryActivity.startMultiPickWithUris(this, 100, maxPicCount, uris);
    }


    /**
     * Reached only with non-blank text and loading clear. Without pictures it publishes at once;
     * with pictures the branch depends on the upload states.
     */
    public void onCommitClicked() {
        if (picEntries != null && !picEntries.isEmpty()) {
            if (allUploadFailed()) {
                loading = false;
                ToastUtils2.show(mContext, "图片上传失败,请重试");
            } else if (isUploading()) {
                ToastUtils2.show(mContext, "图片上传中,请稍等");
                showLoadingProgress();
                uploadAllPending();
            } else {
                // Every picture has a result and at least one failed, so the user decides whether
                // to publish without it.
                if (hasPartialFailure()) {
                    BaseConfirmDialog.createTitled("提示", "部分图片未成功上传，是否确认发布？", true, new CancelCallback() {
                        @Override
                        public void onConfirm() {
                            showLoadingProgress();
                            doPublish();
                        }

                        @Override
                        public void onCancel() {
                            loading = false;
                        }
                    }).show(getSupportFragmentManager(), "null");
                } else {
                    // Nothing failed and nothing is uploading, so this publishes with whatever
                    // URLs have succeeded.
                    showLoadingProgress();
                    doPublish();
                }
            }
        } else {
            showLoadingProgress();
            doPublish();
        }
    }

    /**
     * True only when every entry's main and extra uploads succeeded; an empty list also returns
     * true.
     */
    private boolean allUploadSucceeded() {
        boolean interceptor = true;
        for (BBSSharePicEntry entry : picEntries) {
            if (!entry.uploadSuccess() || !entry.uploadExtSuccess()) {
                interceptor = false;
            }
        }
        return interceptor;
    }

    /**
     * Looks only at each entry's main upload. An empty list returns true, which both callers avoid
     * by checking the list first.
     */
    private boolean allUploadFailed() {
        for (BBSSharePicEntry entry : picEntries) {
            if (!entry.uploadFail()) {
                return false;
            }
        }
        return true;
    }

    // 全部图片都已有结果且至少一张失败
    private boolean hasPartialFailure() {
        // succ counts entries with any final result, success or failure, and fail counts those
        // whose main or extra upload failed. Example: success, failure and still uploading give
        // succ 2 of 3, so it returns false; once the third finishes it returns true.
        int succ = 0;
        int fail = 0;
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploadFail() || entry.uploadExtFail() || (entry.uploadSuccess() && entry.uploadExtSuccess())) {
                succ++;
            }
            if (entry.uploadFail() || entry.uploadExtFail()) {
                fail++;
            }
        }
        if (succ == picEntries.size() && fail > 0) {
            return true;
        }
        return false;
    }

    /**
     * True if the main or extra upload of any entry is still running.
     */
    private boolean isUploading() {
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploading() || entry.extUploading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the web URLs of entries whose main upload succeeded with commas, e.g. "u1,u2"; failed
     * entries are left out, so a partial publish carries only uploaded pictures.
     */
    private String joinUploadedUrls() {
        StringBuilder sb = new StringBuilder();
        for (BBSSharePicEntry entry : picEntries) {
            if (!entry.uploadSuccess()) {
                continue;
            }
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(entry.picWebUrl);
        }
        return sb.toString();
    }

    private void doPublish() {
        // The text is sent untrimmed; trim was only used to test for blank input.
        String commentString = contentEdit.getText().toString();
        String picUrl = "";
        if (picEntries != null && !picEntries.isEmpty()) {
            picUrl = joinUploadedUrls();
        }

        String linkJsonString = "";
        // The link JSON is built only when both intent extras are present; otherwise an empty
        // string is sent.
        if (!TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(pageLink)) {
            ModuleNameModel.ModuleNameInfo moduleNameInfo = new ModuleNameModel.ModuleNameInfo();
            String title = buildTitle(pageLink);
            moduleNameInfo.setTitle(title);
            moduleNameInfo.setLink(pageLink);
            //将实体类转换成json数据
            String mModuleJson = JSON.toJSONString(moduleNameInfo);
            linkJsonString = mModuleJson;
        }
        mPresenter.publishComment(commentString, picUrl, linkJsonString);
    }

    /**
     * Starts from the page title. If the stored module_name JSON parses and an entry's link occurs
     * in pageLink, it puts that entry's title and an underscore in front, e.g. "Sports" and
     * "Final" give "Sports_Final"; the first match wins.
     */
    private String buildTitle(String pageLink) {
        String buildTitle = pageTitle;
        // 获取线上的专题名称与路由对应关系
        String json = SpHelper.getString("module_name");
        // Strings of ten characters or fewer are not parsed; a parse error is swallowed and the
        // earlier moduleNameModel, if any, is used.
        if (!TextUtils.isEmpty(json) && json.length() > 10) {
            try {
                moduleNameModel = JSON.parseObject(json, ModuleNameModel.class);
            } catch (Exception e) {

            }
        }
        if (moduleNameModel != null && moduleNameModel.getData() != null &&
           moduleNameModel.getData().getContent() != null) {
            ArrayList<ModuleNameModel.ModuleNameInfo> content = moduleNameModel.getData().getContent();
            moduleNameInfos = content;
            for (ModuleNameModel.ModuleNameInfo entry : moduleNameInfos) {
                // This is a substring match: an entry link "/topic" matches a page link
                // "/topic/123".
                if (pageLink.contains(entry.getLink())) {
                    buildTitle = entry.getTitle() + "_" + pageTitle;
                    break;
                }
            }
        }
        return buildTitle;
    }

    @Override
    public void onCommentFail(String msg) {
        // Clearing loading lets the user press commit again after a failed publish.
        showToast(msg);
        loading = false;
    }

    @Override
    public void onCommentSuccess() {
        showToast("评论成功");
        loading = false;
        // The screen closes only after a successful publish.
        finish();
    }

    @Override
    public void onResume() {
        // The referring URL is read from the intent before super.onResume and passed as the last
        // argument of the monitor call, which names this class and onResume.
        String referUrl = null;
        Intent mIntent = getIntent();
        if (null != mIntent) {
            referUrl = mIntent.getStringExtra("key_refer_url");
        }
        super.onResume();
        Monitor.onMonitorEnter(this, "com.quarinex.comment.activity.LSCommentActivity", "com.quarinex.comment.activity.LSCommentActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
