/*
 * Puts one local file into OSS with an async PutObjectRequest. The bucket, the optional path
 * prefix and the image domain all come from the TmpSecretInfo. The object key joins the prefix, a
 * random five-digit folder and the cloud or local file name. Progress is passed on as a percent,
 * and success builds a URL from the image domain and the object key. The async task is stored on
 * the manager under the local file path.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2.aliyun;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quarinex.component.util.AppLogger;
import com.quarinex.fileupdownload.file.upload.impl.v2.BaseSecretUploader;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import java.io.File;

import uploadcallback.UploadCallback;
import uploadtask.UploadInfo;

public class AliyunFileUploader extends BaseSecretUploader<AliyunUploadManager> {

    public AliyunFileUploader(AliyunUploadManager manager) {
        super(manager);
    }

    private void uploadToOss(final UploadInfo uploadInfo, final KWUpDownloadTmpSecretResponse.TmpSecretInfo info, final UploadCallback callback) {

        // Math.random() is in [0,1), so times 9 plus 1 is in [1,10), and times 10000 cast to int
        // is 10000 to 99999; e.g. 0.5 gives 55000. Same-named files therefore usually land in
        // different folders.
        String pathPraf = Integer.toString((int) ((Math.random() * 9 + 1) * 10000));

        File file = new File(uploadInfo.filePath);

        String cosFileName;
        // A cloud file name set on the UploadInfo wins; otherwise the local file's last path
        // segment is used.
        if (TextUtils.isEmpty(uploadInfo.getCloudFileName())) {
            cosFileName = file.getName();

        } else {
            cosFileName = uploadInfo.getCloudFileName();
        }

        String cosPath;
        // The prefix is joined with no separator, so any "/" has to be part of the prefix; e.g.
        // "img/" with folder 55000 and "a.jpg" gives "img/55000/a.jpg".
        if (!TextUtils.isEmpty(info.getPathPrefix())) {
            cosPath = info.getPathPrefix() + pathPraf + "/" + cosFileName;
            AppLogger.log("upload cos path1: " + cosPath);
        } else {
            cosPath = pathPraf + "/" + cosFileName;
            AppLogger.log("upload cos path2: " + cosPath);
        }

        PutObjectRequest put = new PutObjectRequest(info.getBucketName(), cosPath, uploadInfo.filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // 100 * currentSize is a long product before the division, so large byte counts do
                // not overflow; e.g. 512 of 2048 bytes gives 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (callback != null) {
                    callback.onUploadProgress(uploadInfo, currentSize, totalSize, progress);
                }
            }
        });

        // The upload is kept under the local file path, the id that cancel looks it up by.
        OSSAsyncTask<PutObjectResult> upload = manager.ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // With a null callback the result is dropped and uploadInfo.url is not set.
                if (callback != null) {

                    if (!TextUtils.isEmpty(info.getImageDomain())) {
                        uploadInfo.url = String.format("http://%s/%s", info.getImageDomain(), request.getObjectKey());
                        callback.onUploadSucceed(uploadInfo);
                    } else {
                        callback.onUploadFailed(uploadInfo, 0, uploadInfo.fileType.getFileType() + "\u4e0a\u4f20\u5931\u8d25\uff1aimageDomain\u662f\u7a7a\uff1b-" + uploadInfo.filePath);
                    }

                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception may be null; their texts are joined client first, and the
                // message stays empty when both are null.
                String message = "";
                if (clientExcepion != null) {
                    message = clientExcepion.toString();
                }

                if (serviceException != null) {
                    message += serviceException.toString();
                }

                if (callback != null) {
                    callback.onUploadFailed(uploadInfo, 0, uploadInfo.fileType.getFileType() + "\u4e0a\u4f20\u5931\u8d25\uff1a" + message);
                }
            }
        });
        manager.putTask(uploadInfo.filePath, upload);

    }

    /**
     * Called with the secret info; both branches call uploadToOss, so the resumable flag does not
     * change the path.
     */
    @Override
    public void uploadWithSecret(UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo info, UploadCallback callback) {
        if (uploadInfo.resumable) {
            uploadToOss(uploadInfo, info, callback);
        } else {
            uploadToOss(uploadInfo, info, callback);
        }
    }
}
