/*
 * Stand-in for the Tencent Cloud COS Android SDK (com.qcloud.cos:cos-android, not served by Maven Central):
 * the classes and members the upload service uses. Every request goes to the storage stand-in inside the
 * backend stand-in (PUT {backend}/cos/<bucket>/<key>), signed with the temporary credentials.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Future;

/** One file's upload: a signed PUT of its bytes, progress as they go, the object's URL at the end. */
public class COSXMLUploadTask extends COSXMLTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String accessUrl;
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private volatile Future<?> running;
    private volatile boolean stopped;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    void start() {
        stopped = false;
        service.post(() -> {
            if (!stopped) {
                running = service.submit(this, this::run);
            }
        });
    }

    /**
     * Sends the whole file in one PUT whatever its size, unlike the SDK, which switches to a
     * multipart upload for large files and can resume from finished parts; a resumed transfer here
     * always starts over.
     */
    private void run() {
        changeState(TransferState.IN_PROGRESS);
        File file = new File(srcPath);
        HttpURLConnection connection = null;
        try {
            if (!file.isFile()) {
                throw new CosXmlClientException(10000, "file not found: " + srcPath);
            }
            String url = service.objectUrl(request.bucket, request.cosPath);
            connection = service.open(url);
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            long total = file.length();
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    CosXmlProgressListener p = progressListener;
                    if (p != null) {
                        p.onProgress(sent, total);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new CosXmlServiceException(status, "the storage service answered HTTP " + status);
            }
            COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
            result.httpCode = status;
            result.accessUrl = url;
            changeState(TransferState.COMPLETED);
            CosXmlResultListener l = resultListener;
            if (l != null) {
                l.onSuccess(request, result);
            }
        } catch (CosXmlClientException e) {
            fail(e, null);
        } catch (CosXmlServiceException e) {
            fail(null, e);
        } catch (IOException e) {
            if (!stopped) {
                fail(new CosXmlClientException(10001, e.toString()), null);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(CosXmlClientException client, CosXmlServiceException service) {
        changeState(TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null) {
            l.onFail(request, client, service);
        }
    }

    /** Stops the transfer where it is; true when it was running. */
    public boolean pauseSafely() {
        // Always stops the transfer and marks it paused, where the SDK's pauseSafely leaves a
        // transfer it cannot pause safely running and returns false; here false only means the
        // transfer had already ended.
        boolean wasRunning = state == TransferState.IN_PROGRESS || state == TransferState.WAITING;
        stop();
        changeState(TransferState.PAUSED);
        return wasRunning;
    }

    /** Starts a paused transfer again (from its beginning). */
    public void resume() {
        if (state == TransferState.PAUSED) {
            start();
        }
    }

    public void cancel() {
        stop();
        changeState(TransferState.CANCELED);
    }

    void stop() {
        stopped = true;
        Future<?> f = running;
        if (f != null) {
            f.cancel(true);
        }
    }
}
