/*
 * Handles the page's "previewFile" request, which uses the same JSON as "downloadFiles" but only
 * its first entry. Images and videos are passed, as the whole JSON string, to
 * MediaPicker.startPreview. Other files are downloaded through the inherited downloadThenProcess
 * and opened in an external viewer with ACTION_VIEW. The static currentDownloadUrl is shared with
 * the parent class, so a preview download and a "downloadFiles" download each cancel the other
 * when their URLs differ.
 */
package com.quarinex.common.h5.h5handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.media.MediaPicker;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.file.AppFileFactory;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.h5.event.H52NativeEvent;
import com.quarinex.fileupdownload.file.KWFileType;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

public class PreviewFileHandler extends AppH5DownloadFileHandler {

    @NonNull
    @Override
    public String getName() {
        return "previewFile";
    }

    @Override
    public String handle(@NonNull AppCompatActivity activity, @NonNull H52NativeEvent event, H5ConfigProvider.NativeEventHandler handler) {
        String data = event.parseData();
        List<PreviewFileHandler.DownloadEntry> entries = JSON.parseArray(data, PreviewFileHandler.DownloadEntry.class);
        if (entries != null && entries.size() > 0) {
            PreviewFileHandler.DownloadEntry info = entries.get(0);
            if (info != null) {
                // The type and suffix come from the same resolveFileType rules as saving, so an
                // entry counts as media if its MIME type says so or its declared type is IMAGE or
                // VIDEO.
                Pair<String, String> suffix = resolveFileType(info.getFileUrl(), info.getType());

                String fileSuffix = suffix.first;
                String mimeType = suffix.second;

                if ((mimeType != null && (mimeType.startsWith("image/") || mimeType.startsWith("video/")))
                        || info.getType() == FileKind.IMAGE || info.getType() == FileKind.VIDEO) {
                    // The full JSON array is passed, not just the first entry, so the previewer
                    // can be given every file.
                    previewDocument((KidBaseActivity) activity, data);
                } else {
                    downloadAndPreview((KidBaseActivity) activity, info.getFileUrl(), fileSuffix, mimeType);
                }
            }
        }
        return null;
    }

    public static void openFile(Context context, String filePath, String mimeType) {
        launchViewIntent(context, filePath, mimeType);
    }

    private static void launchViewIntent(Context context, String filePath, String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The content Uri's authority is the package name plus ".uni_provider".
        // FileProvider.getUriForFile needs a provider registered with that authority whose
        // configured paths include the file. NEW_TASK allows starting from a non-activity context,
        // and the read grant lets the viewer open the Uri.
        Uri data = FileProvider.getUriForFile(context, context.getPackageName() + ".uni_provider", new File(filePath));
        intent.setDataAndType(data, mimeType);
        context.startActivity(intent);
    }

    private void downloadAndPreview(final KidBaseActivity activity, final String url, final String suffix, final String mimeType) {
        String finalType = mimeType;
        // An empty MIME type, as for an unknown type with no known extension, falls back to
        // text/plain so a viewer can still be chosen.
        if (TextUtils.isEmpty(finalType)) {
            finalType = "text/plain";
        }

        final String finalMimeType = finalType;
        downloadThenProcess(
                activity,
                url,
                AppFileFactory.createFilePath(activity, null, null, suffix),
                KWFileType.UN_KNOW,
                "文件",
                new Function<String, String>() {
                    @Override
                    public String apply(String filePath) throws Exception {
                        return filePath;
                    }
                },
                new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        openFile(activity, path, finalMimeType);
                    }
                }
        );
    }

    private void previewDocument(final KidBaseActivity activity, String data) {
        MediaPicker.startPreview(activity, data);
    }
}
