/*
 * Builds an OSSClient for an endpoint, falling back to a fixed Hangzhou endpoint when none is
 * given. Credentials come from TmpSecretCredentialProvider, which reads the temporary secret held
 * on UploadManager. The configuration sets 30-second connection and socket timeouts, at most 5
 * concurrent requests and 2 retries after a failure. The client gets the application context.
 */
package com.quarinex.fileupdownload.file.upload.impl.v2.aliyun;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.tencent.cos.xml.CosXmlService;

import java.util.HashMap;
import java.util.Map;

public class AliyunClientFactory {

    private static final String DEFAULT_ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";

    private static final Map<String, CosXmlService> cosServices = new HashMap<>();

    public static OSSClient createOssClient(Context context, String endpoint, boolean enableDebugLog) {
        // TextUtils.isEmpty is true for both null and "", so either falls back to
        // DEFAULT_ENDPOINT.
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = DEFAULT_ENDPOINT;
        }
        OSSCredentialProvider credentialProvider = new TmpSecretCredentialProvider();

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(30 * 1000); // 连接超时
        conf.setSocketTimeout(30 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        OSSLog.enableLog();

        return ossClient;
    }

}
