/*
 * Base for uploaders that first obtain a temporary secret and then hand the actual upload to a
 * subclass. upload ignores any secretInfo it is given and calls fetchSecretAndUpload, which
 * requests a secret with the manager's app code and the file type. The request runs on an IO
 * thread and its result is delivered on the Android main thread. A successful, valid secret is
 * stored in the static UploadManager.secretInfo, where SecretCredentialProvider reads it, before
 * uploadWithSecret runs; any other outcome reports a failure with code 0.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import network.ServiceFactory;
import com.quarinex.component.h5.H5ConfigProvider;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import app.format.ConfigStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import uploadcallback.UploadCallback;
import uploadcallback.Uploader;
import uploadcore.UploadManager;
import uploadhttp.SecretApi;
import uploadtask.UploadInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSecretUploader<T extends UploadManager> implements Uploader<KWUpDownloadTmpSecretResponse.TmpSecretInfo> {

    /**
     * The manager that supplies the app code and that subclasses use for its transfer objects.
     */
    public T manager;

    public BaseSecretUploader(T manager) {
        this.manager = manager;
    }

    @SuppressLint("CheckResult")
    public void fetchSecretAndUpload(final UploadInfo uploadInfo, final UploadCallback callback) {
        // Starts from SecretApi.url; the URL is rewritten and rebuilt only when KWInternal and its
        // web view provider both exist.
        String url = SecretApi.url;
        H5ConfigProvider webViewProvider = KWInternal.getInstance() != null
                ? KWInternal.getInstance().getWebViewProvider() : null;
        if (webViewProvider != null) {
            url = webViewProvider.buildUrl(webViewProvider.rewriteUrl(url)
                    , false);
        }

        // The file type is sent as its integer code under the target key.
        int fileType = KWFileType.getFileTypeIntValue(uploadInfo.fileType);
        String bucket = ConfigStore.getString("fileUpDownloadBucket");
        Map<String, String> params = new HashMap<>();
        params.put("appCode", manager.getAppCode());
        params.put("target", Integer.toString(fileType));
        // bucket and bizCode are sent only when a non-empty bucket is configured; bizCode reuses
        // the app code.
        if (!TextUtils.isEmpty(bucket)) {
            params.put("bucket", bucket);
            params.put("bizCode", manager.getAppCode());
        }
        // Subscribing on the IO scheduler and observing on the main thread means uploadWithSecret
        // and every failure callback here start on the main thread.
        ServiceFactory.create(SecretApi.class).getTmpSecret(url, params)
                .
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<KWUpDownloadTmpSecretResponse>() {
                    @Override
                    public void accept(KWUpDownloadTmpSecretResponse kwUpDownloadTmpSecretResponse) throws Exception {
                        KWUpDownloadTmpSecretResponse.TmpSecretInfo info = kwUpDownloadTmpSecretResponse.getContent();
                        if (kwUpDownloadTmpSecretResponse.isSuccessful() && info != null && info.valid()) {
                            // Written to a static field shared by all uploaders, and before the
                            // upload starts, so the credential provider finds this secret when the
                            // transfer asks for credentials.
                            UploadManager.secretInfo = info;
                            uploadWithSecret(uploadInfo, info, callback);
                        } else {
                            // An exception thrown in this consumer is routed by RxJava to the
                            // error consumer below; a bad response and an exception thrown from
                            // uploadWithSecret both end as the same key failure.
                            throw new Exception();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onUploadFailed(uploadInfo, 0, "获取秘钥失败");
                        }
                    }
                });
    }

    @Override
    public void upload(UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo secretInfo, UploadCallback callback) {
        // The secretInfo argument is not used; a fresh secret is requested on every upload.
        fetchSecretAndUpload(uploadInfo, callback);
    }

    /**
     * Called on the main thread with a secret that passed valid(); implementations start the
     * transfer and report through callback.
     */
    public abstract void uploadWithSecret(UploadInfo uploadInfo, KWUpDownloadTmpSecretResponse.TmpSecretInfo secretInfo, UploadCallback callback);
}
