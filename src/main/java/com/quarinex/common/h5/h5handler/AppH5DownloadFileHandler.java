/*
 * Handles a native event from an H5 page that carries a JSON list of files to download, each with
 * a URL and a numeric kind. For every entry, resolveFileType picks a suffix and MIME type, and
 * these route the file to the image, video or document path. Each of those paths calls
 * downloadThenProcess with a target path and a processor. downloadThenProcess runs the download,
 * hands the local file to the processor on an IO thread, and reports the result by toast on the
 * main thread. The static currentDownloadUrl is shared by all calls: a new single download cancels
 * the one in flight, and stale results stay silent.
 */
package com.quarinex.common.h5.h5handler;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.format.ToastUtils2;
import app.lifecycle.LifecycleBinder;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.file.AppFileFactory;
import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.file.KWUriFileUtils;
import com.quarinex.component.file.UriFileCopier;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.component.h5.event.H52NativeEventHandler;
import com.quarinex.fileupdownload.KWFileUpDownloadApi;
import com.quarinex.fileupdownload.file.KWFileType;

import callback.DownloadListener;
import base.BaseModel;
import uploadtask.UploadInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AppH5DownloadFileHandler implements H52NativeEventHandler {

    /**
     * URL of the download whose result may still be shown; null or empty when none is tracked. It
     * is static, so every handler instance in the process shares it. downloadThenProcess sets it
     * and cancels a different URL held here, handle clears it between entries of a multi-file
     * list, and the result callbacks clear it when they report.
     */
    public static String currentDownloadUrl;

    /**
     * Numeric kinds matching the type field of DownloadEntry. resolveFileType uses them only when
     * the URL's extension gives no MIME type, and handle uses IMAGE and VIDEO to force the image
     * or video path.
     */
    public interface FileKind {
        int IMAGE = 1;
        int VIDEO = 2;
        int PDF = 3;
        int EXCEL = 4;
        int WORD = 5;
        int PPT = 6;
        int TXT = 7;
        int SQL = 8;
    }

    @NonNull
    @Override
    public String getName() {
        return "downloadFiles";
    }

    /**
     * Downloads into a fresh .jpg path from AppFileFactory, then copies the file into the album on
     * an IO thread; the path returned by saveImageToAlbum is what the toast shows.
     */
    private void saveImage(final KidBaseActivity activity, String url) {
        downloadThenProcess(
                activity,
                url,
                AppFileFactory.createImagePath(activity, null, ".jpg"),
                KWFileType.PHOTO,
                "图片",
                new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        return ImageFileSaver.saveImageToAlbum(activity, new File(filePath));
                    }
                },
                new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        ToastUtils2.show(activity, "图片已保存到目录：" + path);
                    }
                }
        );
    }

    /**
     * Downloads into an app file path with the given suffix, then asks AppFileFactory for a target
     * Uri and copies the file there. The saving and its toasts happen inside the Uri callback, so
     * the processor returns an empty string and the success consumer passed here does nothing.
     */
    private void saveDocument(final KidBaseActivity activity, @NonNull String url, String suffix) {
        downloadThenProcess(
                activity,
                url,
                AppFileFactory.createFilePath(activity, null, null, suffix),
                KWFileType.UN_KNOW,
                "文件",
                new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        activity.hideLoadingProgress();
                        Uri loadingUri = Uri.parse(url);
                        // The target name comes from the last URL path segment, and a name without
                        // a dot gets the resolved suffix: .../files/12345 with suffix .pdf becomes
                        // 12345.pdf. The suffix may be empty when the kind is unknown.
                        String newFileName = loadingUri.getLastPathSegment();
                        if (!newFileName.contains(".")) {
                            newFileName = newFileName + suffix;
                        }
                        AppFileFactory.createSaveUri(activity, newFileName, new AppFileFactory.UriCallback() {
                            @SuppressLint("CheckResult")
                            @Override
                            public void onResult(final Uri uri, final boolean mediaUri) {
                                // With a null Uri nothing is copied and no toast appears.
                                if (uri != null) {
                                    Observable.just(true)
                                            .map(new Function<Boolean, String>() {
                                                @Override
                                                public String apply(Boolean aBoolean) throws Exception {
                                                    String savedPath = "";
                                                    try {
                                                        UriFileCopier.copyFile(activity, new File(filePath), uri);
                                                        // For a media Uri the path stays empty, which
                                                        // selects the generic success toast below; otherwise
                                                        // the Uri is turned into a file path so the toast
                                                        // can name where the file went.
                                                        if (!mediaUri) {
                                                            File file = new File(KWUriFileUtils.getPath(activity, uri));
                                                            savedPath = file.getAbsolutePath();
                                                        }
                                                    } catch (IOException e) {
                                                        e.printStackTrace();
                                                        // Rethrowing sends the failure to the error
                                                        // consumer, which shows the save-failed toast.
                                                        throw e;
                                                    }
                                                    return savedPath;
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<String>() {
                                                @Override
                                                public void accept(String path) throws Exception {
                                                    ToastUtils2.show(activity, TextUtils.isEmpty(path) ? "文件保存成功" : "文件已保存到目录：" + path);
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    ToastUtils2.show(activity, "文件保存失败");
                                                }
                                            });
                                }
                            }
                        });
                        // The returned value reaches only the empty success consumer below; the
                        // user sees the outcome from the copy chain above.
                        return "";
                    }
                },
                new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {

                    }
                }
        );
    }

    /**
     * Same flow as saveImage, for an .mp4 path saved to the album through saveVideoToAlbum.
     */
    private void saveVideo(final KidBaseActivity activity, String url) {
        downloadThenProcess(
                activity,
                url,
                AppFileFactory.createVideoPath(activity, null,".mp4"),
                KWFileType.VIDEO,
                "视频",
                new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        return ImageFileSaver.saveVideoToAlbum(activity, new File(filePath));
                    }
                },
                new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        ToastUtils2.show(activity, "视频已保存到目录：" + path);
                    }
                }
        );
    }

    /**
     * Returns the pair (suffix, mimeType). The extension of the last path segment wins when
     * Android's MimeTypeMap knows it; otherwise both fall back to defaults for fileType. Example:
     * .../Report.PDF gives extension pdf (lowercased for the lookup) and application/pdf, keeping
     * suffix .PDF. By contrast, .../download/77 with fileType WORD gives .docx and
     * application/msword.
     */
    public static Pair<String, String> resolveFileType(String url, int fileType) {
        String mimeType = "";
        String suffix = "";

        Uri loadingUri = Uri.parse(url);
        String newFileName = loadingUri.getLastPathSegment();

        // getLastPathSegment can be null for a URL with no path, and isEmpty covers that. Only the
        // text from the last dot is kept, so a.tar.gz yields .gz.
        if (!TextUtils.isEmpty(newFileName) && newFileName.contains(".")) {
            suffix = newFileName.substring(newFileName.lastIndexOf("."));
        }

        if (suffix != null && suffix.startsWith(".")) {
            // getMimeTypeFromExtension returns null for an unmapped extension, and isEmpty below
            // treats null like empty.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase(Locale.getDefault()));

            // SQL 文件按纯文本处理
            if (TextUtils.equals(mimeType, "application/x-sql")) {
                mimeType = "text/plain";
            }
        }

        // Reached when the URL had no extension or an unmapped one. A known fileType also replaces
        // any suffix found in the URL. An unknown one leaves the suffix as found and the MIME type
        // empty, which sends the entry down the document path.
        if (TextUtils.isEmpty(mimeType)) {
            if (fileType == FileKind.IMAGE) {
                suffix = ".jpg";
                mimeType = "image/*";
            } else if (fileType == FileKind.VIDEO) {
                suffix = ".mp4";
                mimeType = "video/*";
            } else if (fileType == FileKind.PDF) {
                suffix = ".pdf";
                mimeType = "application/pdf";
            } else if (fileType == FileKind.EXCEL) {
                suffix = ".xlsx";
                mimeType = "application/vnd.ms-excel";
            } else if (fileType == FileKind.WORD) {
                suffix = ".docx";
                mimeType = "application/msword";
            } else if (fileType == FileKind.PPT) {
                suffix = ".ppt";
                mimeType = "application/vnd.ms-powerpoint";
            } else if (fileType == FileKind.TXT) {
                suffix = ".txt";
                mimeType = "text/plain";
            } else if (fileType == FileKind.SQL) {
                suffix = ".sql";
                mimeType = "text/plain";
            } else {
                mimeType = "";
            }
        }

        return new Pair<>(suffix, mimeType);
    }

    /**
     * Does nothing unless the activity is a KidBaseActivity, whose loading indicator the download
     * paths use. Returns null at once; the downloads run on and report only by toast.
     */
    @Override
    public String handle(@NonNull AppCompatActivity activity, @NonNull H52NativeEvent event, H5ConfigProvider.NativeEventHandler handler) {
        if (activity instanceof KidBaseActivity) {
            String data = event.parseData();
            // fastjson builds one DownloadEntry per array element; a null result skips the whole
            // loop.
            List<DownloadEntry> entries = JSON.parseArray(data, DownloadEntry.class);
            if (entries != null) {
                for (DownloadEntry info : entries) {
                    String fileUrl = info.getFileUrl();

                    // Entries with no URL are skipped without notice.
                    if (TextUtils.isEmpty(fileUrl)) {
                        continue;
                    }

                    Pair<String, String> suffix = resolveFileType(fileUrl, info.getType());
                    String fileSuffix = suffix.first;
                    String mimeType = suffix.second;

                    // && binds tighter than ||, so the type code alone can force the image path
                    // even when the URL's MIME type says otherwise; the same holds for video.
                    if (mimeType != null && mimeType.startsWith("image/") || info.getType() == FileKind.IMAGE) {
                        saveImage((KidBaseActivity) activity, fileUrl);
                    } else if (mimeType != null && mimeType.startsWith("video/") || info.getType() == FileKind.VIDEO) {
                        saveVideo((KidBaseActivity) activity, fileUrl);
                    } else {
                        saveDocument((KidBaseActivity) activity, fileUrl, fileSuffix);
                    }
                    // The files of a list download side by side: none replaces the one started before it.
                    if (entries.size() > 1) {
                        // Clearing after each dispatch means the next entry finds no tracked URL
                        // and cancels nothing. Because null passes the result check, every entry
                        // also gets its own toast. A single-entry list keeps its URL tracked, so a
                        // later single download will cancel it.
                        currentDownloadUrl = null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Downloads url to path with the download manager, then runs processor on the local file path
     * on an IO thread and passes its result to showSuccess on the main thread. desc names the file
     * kind in the failure toast. The loading indicator is shown here and hidden when the chain
     * succeeds or fails.
     */
    public void downloadThenProcess(
            final KidBaseActivity activity,
            final String url,
            final String path,
            final KWFileType fileType,
            final String desc,
            final Function<String, String> processor,
            final Consumer<String> showSuccess
    ) {
        // A different URL still tracked is cancelled first, so a new single download supersedes
        // the old one; the same URL again is not cancelled. Cancel errors are logged and ignored.
        if (!TextUtils.isEmpty(currentDownloadUrl) && !TextUtils.equals(currentDownloadUrl, url)) {
            try {
                KWFileUpDownloadApi.getInstance().getDownloadManager().cancelDownload(currentDownloadUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        currentDownloadUrl = url;
        activity.showLoadingProgress();
        // The download starts only when this observable is subscribed, through the flatMap below.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                KWFileUpDownloadApi.getInstance().getDownloadManager().download(
                        fileType,
                        url,
                        path,
                        new DownloadListener() {
                            @Override
                            public void onDownloadStarted(String s) {

                            }

                            @Override
                            public void onDownloadCanceled(String s) {
                                // Deletes the partly written file; this callback does not signal
                                // the emitter.
                                try {
                                    UriFileCopier.deleteFile(path);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDownloadFailed(String s, UploadInfo uploadInfo, String message) {
                                // Failure removes the partial file the same way, then errors the
                                // stream so the failure toast can show.
                                onDownloadCanceled(s);
                                emitter.onError(new Exception(message));
                            }

                            @Override
                            public void onDownloadSucceed(String s, UploadInfo uploadInfo) {
                                // Emits the path the manager reports, which is what the processor
                                // receives.
                                emitter.onNext(uploadInfo.filePath);
                                emitter.onComplete();
                            }

                            @Override
                            public void onDownloadProgress(String s, long current, long total, int percent) {

                            }
                        }
                );
            }
        });

        // subscribeOn(io) makes the download request on an IO thread. The first observeOn keeps
        // the processor on IO whatever thread the listener calls back on, and the second moves the
        // results to the main thread for the UI.
        Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Boolean o) throws Exception {
                        return observable;
                    }
                })
                .observeOn(Schedulers.io())
                .map(processor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(LifecycleBinder.bindLifecycle(activity))
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                activity.hideLoadingProgress();
                                // Reports only if this download was not superseded. If A starts
                                // and then B, currentDownloadUrl is B, so a late result of A hides
                                // the loading indicator but shows no toast. Null, left by a
                                // multi-file list, lets every result through.
                                if (currentDownloadUrl == null || TextUtils.equals(currentDownloadUrl, url)) {
                                    currentDownloadUrl = null;
                                    showSuccess.accept(s);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                activity.hideLoadingProgress();
                                // Same superseding rule as the success branch.
                                if (currentDownloadUrl == null || TextUtils.equals(currentDownloadUrl, url)) {
                                    currentDownloadUrl = null;
                                    ToastUtils2.show(activity, desc + "下载失败");
                                }
                            }
                        });
    }

    /**
     * One element of the H5 JSON array: the file URL and a FileKind code. fastjson fills it
     * through the public fields or setters.
     */
    public final static class DownloadEntry implements BaseModel {

        public String fileUrl;
        public int type;

        public String getFileUrl() {
            return fileUrl;
        }

        public int getType() {
            return type;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
