/*
 * Runs one product-material share at a time through a shared singleton. The caller sets context,
 * content, goods, share type and callback with the chained setters, then calls start. start checks
 * that a goods with a sku id is bound, copies the description to the clipboard and collects the
 * files to fetch. It then downloads and saves them one by one off the main thread, reporting
 * progress, errors and the end to the callback on the main thread. When every file is saved it
 * opens the matching share panel; release cancels a run still going, and start calls it before
 * each new run.
 */
package com.quarinex.material.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.material.dialog.MaterialProductShareMoreDialog;
import com.quarinex.material.dialog.MaterialProductShareVideoDialog;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import media.MediaFileUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares a product material's pictures or video the way the apps take them: the files are saved to the album
 * (progress "done/total"), the text goes to the clipboard, then a panel opens WeChat / WeWork to post them.
 * A material shared without a bound store product asks for one first.
 */
public final class MaterialPicShareManager {

    /**
     * vidoe selects the single-video path, and morePic the picture path.
     */
    public enum ShareType {
        morePic, vidoe
    }

    public interface ShareCallback {
        void onBindProductRequired(ShareType type);

        void onFinish(boolean success);

        void onProgress(String progress);

        void onError();

        void onMessage(String message);
    }

    private static final MaterialPicShareManager INSTANCE = new MaterialPicShareManager();
    /**
     * One client, reused for every download of every share.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Context context;
    private MaterialProductContent content;
    private MaterialGoodsModel goodsModel;
    private ShareType shareType = ShareType.morePic;
    private ShareCallback callback;
    private Disposable task;

    private MaterialPicShareManager() {
    }

    public static MaterialPicShareManager getInstance() {
        return INSTANCE;
    }

    public MaterialPicShareManager with(Context context) {
        this.context = context;
        return this;
    }

    public MaterialPicShareManager setData(String materialId, MaterialProductContent content, MaterialGoodsModel goodsModel) {
        this.content = content;
        this.goodsModel = goodsModel;
        return this;
    }

    /** Where the share starts from (2: a goods' material list); kept for the caller's tracking only. */
    public MaterialPicShareManager setSource(int source) {
        return this;
    }

    public MaterialPicShareManager setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public MaterialPicShareManager setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        // Callback, context and (below) share type are read into locals, so the running downloads
        // keep reporting to the values present at start even if the singleton is set up again.
        final ShareCallback cb = callback;
        final Context ctx = context;
        // A missing goods or an empty sku id stops the share before anything is copied or fetched:
        // the callback is told to bind a product, then gets onFinish(false).
        if (goodsModel == null || TextUtils.isEmpty(goodsModel.getSkuId())) {
            cb.onBindProductRequired(shareType);
            cb.onFinish(false);
            return;
        }
        // Content is checked after the goods, so a share with neither goods nor content asks for a
        // product and never reports onError.
        if (content == null) {
            cb.onError();
            return;
        }
        // The text is on the clipboard before any download starts, and it stays there even if a
        // download later fails.
        if (!TextUtils.isEmpty(content.desc)) {
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", content.desc));
        }
        final ShareType type = shareType;
        final List<String> urls = new ArrayList<>();
        // A video share collects at most one url; a picture share takes every non-null picture
        // with a non-empty image, in list order.
        if (type == ShareType.vidoe) {
            if (content.video != null && !TextUtils.isEmpty(content.video.url)) {
                urls.add(content.video.url);
            }
        } else if (content.images != null) {
            for (MaterialPicContent pic : content.images) {
                if (pic != null && !TextUtils.isEmpty(pic.image)) {
                    urls.add(pic.image);
                }
            }
        }
        final int total = urls.size();
        // Progress counts saved files: with 3 pictures the callback sees 0/3 now, then 1/3, 2/3
        // and 3/3 as each save ends. With no urls it sees 0/0, and the range completes at once, so
        // onFinish(true) and the panel follow with nothing saved.
        cb.onProgress("0/" + total);
        // Cancels a previous run still going, so two shares never save into the album at the same
        // time.
        release();
        task = Observable.range(0, total)
                .concatMap(i -> Observable.fromCallable(() -> {
                    save(ctx, urls.get(i), type);
                    return (i + 1) + "/" + total;
                }).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cb::onProgress, e -> {
                    cb.onMessage(e.getMessage());
                    cb.onError();
                }, () -> {
                    cb.onFinish(true);
                    // The panel is shown only when the context is a FragmentActivity that is not
                    // finishing; otherwise the share ends after onFinish(true) with no panel.
                    if (ctx instanceof FragmentActivity && !((FragmentActivity) ctx).isFinishing()) {
                        (type == ShareType.vidoe ? MaterialProductShareVideoDialog.newInstance()
                                : MaterialProductShareMoreDialog.newInstance(content.desc))
                                .show(((FragmentActivity) ctx).getSupportFragmentManager(), "material_share");
                    }
                });
    }

    /** Fetches one file and puts it in the album (pictures through the media store, a video as a scanned file). */
    private void save(Context ctx, String url, ShareType type) throws Exception {
        // try-with-resources closes the response on every path; a non-success status or a missing
        // body becomes an exception whose message reaches onMessage.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("素材下载失败");
            }
            // The whole file is held in memory before it is written.
            byte[] bytes = response.body().bytes();
            // From Android Q a video is inserted into the media store under Movies; a null uri or
            // a null output stream is turned into an exception rather than skipped.
            if (type == ShareType.vidoe && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DISPLAY_NAME, "material_" + System.currentTimeMillis() + ".mp4");
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                Uri uri = ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IllegalStateException("视频保存失败");
                }
                try (OutputStream out = ctx.getContentResolver().openOutputStream(uri)) {
                    if (out == null) {
                        throw new IllegalStateException("视频保存失败");
                    }
                    out.write(bytes);
                }
            } else if (type == ShareType.vidoe) {
                // Before Q the video is written to the app's external Movies directory and then
                // scanned so it appears to media apps.
                File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                File file = new File(dir, "material_" + System.currentTimeMillis() + ".mp4");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                MediaScannerConnection.scanFile(ctx, new String[]{file.getAbsolutePath()}, null, null);
            } else {
                // Bytes that do not decode as an image fail the run rather than being skipped.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    throw new IllegalStateException("素材图片无法读取");
                }
                MediaFileUtils.insertImage(ctx, bitmap);
            }
        }
    }

    public void release() {
        // Does nothing when no run exists or the run has already ended; task is cleared either
        // way.
        if (task != null && !task.isDisposed()) {
            task.dispose();
        }
        task = null;
    }
}
