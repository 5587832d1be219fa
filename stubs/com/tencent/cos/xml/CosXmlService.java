/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import backend.BackendStandIn;

/** The storage service: its transfers run on its own threads and are signed with the provider's credentials. */
public class CosXmlService {
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<COSXMLUploadTask> tasks = ConcurrentHashMap.newKeySet();

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where object {@code key} of {@code bucket} lives: the storage stand-in in the backend stand-in. */
    public String objectUrl(String bucket, String key) {
        return BackendStandIn.baseUrl() + "cos/" + bucket + "/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    /** A connection to {@code url} with the session's credentials in its headers. */
    public HttpURLConnection open(String url) throws CosXmlClientException, IOException {
        QCloudCredentials credentials;
        try {
            credentials = credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(10002, e.getMessage());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends only the key id and region and signs nothing, unlike the SDK, which adds a
        // signature computed with the secret key over the request; the secret key is never read
        // here.
        connection.setRequestProperty("Authorization", "q-ak=" + credentials.getSecretId() + "&q-region=" + config.region);
        if (credentials instanceof SessionQCloudCredentials) {
            connection.setRequestProperty("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
        }
        return connection;
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public Future<?> submit(COSXMLUploadTask task, Runnable work) {
        tasks.add(task);
        return executor.submit(() -> {
            try {
                work.run();
            } finally {
                tasks.remove(task);
            }
        });
    }

    public void cancelAll() {
        for (COSXMLUploadTask task : tasks) {
            task.cancel();
        }
    }

    public void release() {
        cancelAll();
        executor.shutdownNow();
    }
}
