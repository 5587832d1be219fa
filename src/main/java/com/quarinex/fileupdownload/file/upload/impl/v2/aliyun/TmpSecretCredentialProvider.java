/*
 * Supplies OSS federation tokens from the temporary secret held statically on UploadManager, so a
 * replaced secret is used the next time the SDK asks for a token. It reads the id, key and session
 * token and parses deadTime as "yyyy-MM-dd HH:mm:ss". A missing or invalid secret throws
 * ClientException.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2.aliyun;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.blankj.utilcode.util.TimeUtils;
import com.quarinex.fileupdownload.http.KWUpDownloadTmpSecretResponse;

import uploadcore.UploadManager;

/**
 * 用已获取的临时密钥生成oss访问凭证；
 */
class TmpSecretCredentialProvider extends OSSFederationCredentialProvider {

    public TmpSecretCredentialProvider() {
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        KWUpDownloadTmpSecretResponse.TmpSecretInfo info = UploadManager.secretInfo;
        if (info != null && info.valid()) {
            String tmpSecretId = info.getTmpSecretId();
            String tmpSecretKey = info.getTmpSecretKey();
            String sessionToken = info.getSessionToken();
            // Parsed milliseconds are divided by 1000 to give seconds; e.g. 90,000 ms becomes 90.
            long deadTime = TimeUtils.string2Millis(info.getDeadTime(), "yyyy-MM-dd HH:mm:ss") / 1000;
            return new OSSFederationToken(tmpSecretId, tmpSecretKey, sessionToken, deadTime);
        } else {
            throw new ClientException("\u79d8\u94a5\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
        }
    }
}
