/*
 * Supplies session credentials to the COS library from the secret that BaseSecretUploader last
 * stored in UploadManager.secretInfo, so a valid secret must be stored before a transfer asks for
 * credentials.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2;

import com.blankj.utilcode.util.TimeUtils;
import com.quarinex.component.util.AppLogger;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import uploadcore.UploadManager;

class SecretCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        KWUpDownloadTmpSecretResponse.TmpSecretInfo info = UploadManager.secretInfo;
        // A missing secret, or one that fails valid(), makes the credential request fail with
        // QCloudClientException.
        if (info != null && info.valid()) {
            AppLogger.log("up or download secret info fetched, deadTime: " + info.getDeadTime());
            // 当前时间(毫秒)
            long currentTime = System.currentTimeMillis();
            // 签名有效截止时间(毫秒)
            long expiredTime = TimeUtils.string2Millis(info.getDeadTime(), "yyyy-MM-dd HH:mm:ss");
            // Both times are passed in seconds, truncated by the integer divide; for example,
            // 90,500 ms becomes 90.
            return new SessionQCloudCredentials(
                    info.getTmpSecretId(), info.getTmpSecretKey(), info.getSessionToken(), currentTime / 1000,
                    expiredTime / 1000
            );
        } else {
            // 如果秘钥获取异常
            throw new QCloudClientException("秘钥获取失败，请重试");
        }
    }
}
