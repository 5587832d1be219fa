/*
 * Uploads a file to a COS bucket once BaseSecretUploader has supplied a temporary secret. It
 * builds the object key from the cloud file name, or from the local file name when none is set,
 * plus an optional prefix from the secret. It then starts a TransferManager upload and registers
 * the task under the local path so CosUploadManager can pause, resume or cancel it. Progress,
 * success and failure from the task are mapped onto the UploadCallback.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2;

import android.text.TextUtils;

import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import uploadcallback.UploadCallback;
import uploadtask.UploadInfo;

import java.io.File;

public class CosFileUploader extends BaseSecretUploader<CosUploadManager> {

    public CosFileUploader(CosUploadManager manager) {
        super(manager);
    }

    private void uploadToCos(final UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo secretInfo, final UploadCallback callback) {
        TransferManager transferManager = manager.transferManager;
        File file = new File(uploadInfo.filePath);
        // For example, path /sdcard/a.mp4 with no cloud name gives a.mp4, and a path prefix of up/
        // then gives up/a.mp4; the prefix is joined as is, with no separator added.
        String cosPath = TextUtils.isEmpty(uploadInfo.getCloudFileName()) ? file.getName() : uploadInfo.getCloudFileName();
        // 如果secretInfo中含有前缀path的参数,则将该参数添加到上传时候的cospath中
        if (!TextUtils.isEmpty(secretInfo.getPathPrefix())) {
            cosPath = secretInfo.getPathPrefix() + cosPath;
        }

        // The bucket comes from the temporary secret, not from local config.
        COSXMLTask uploadTask = transferManager.upload(secretInfo.getBucketName(), cosPath, uploadInfo.filePath, null);
        // Registered under the local file path, which is the key CosUploadManager's resume, pause
        // and cancel look up.
        manager.putTask(uploadInfo.filePath, uploadTask);
        uploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
            }
        });

        uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // The multiply happens on longs before the divide, so 2,621,440 of 10,485,760
                // bytes gives 262,144,000 / 10,485,760 = 25 instead of truncating to 0.
                int percent = (int) (progress * 100 / max);

                if (callback != null) {
                    callback.onUploadProgress(uploadInfo, progress, max, percent);
                }
            }
        });

        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                if (callback != null) {
                    // Only this result type carries accessUrl; any other result type is reported
                    // as a failure even though the transfer succeeded.
                    if (result instanceof COSXMLUploadTask.COSXMLUploadTaskResult) {
                        COSXMLUploadTask.COSXMLUploadTaskResult cosxmlTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        uploadInfo.url = cosxmlTaskResult.accessUrl;
                        callback.onUploadSucceed(uploadInfo);
                    } else {
                        // The message begins with the file type text from getFileType().
                        callback.onUploadFailed(uploadInfo, 0, uploadInfo.fileType.getFileType() + "上传失败：" + uploadInfo.filePath);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                    CosXmlServiceException serviceException) {
                // Either exception may be null; both texts are appended, client first, and an
                // empty message is possible.
                StringBuilder errorMsg = new StringBuilder();

                if (clientException != null) {
                    errorMsg.append(clientException.toString());
                }

                if (serviceException != null) {
                    errorMsg.append(serviceException.toString());
                }

                if (callback != null) {
                    callback.onUploadFailed(uploadInfo, 0, uploadInfo.fileType.getFileType() + "上传失败：" + errorMsg);
                }
            }
        });
    }

    @Override
    public void uploadWithSecret(UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo secretInfo, UploadCallback callback) {
        if (uploadInfo.resumable) {
            uploadToCos(uploadInfo, secretInfo, callback);
        } else {
            uploadToCos(uploadInfo, secretInfo, callback);
        }
    }

}
