/*
 * Streams an HTTP response body into a file on whatever thread calls run, and reports each stage
 * to the DownloadListener. That thread receives started once, then a progress call for each chunk
 * written, then exactly one outcome: succeed, failed or canceled. cancel may be called from
 * another thread; run checks it before connecting and after each read. The UploadInfo built in the
 * constructor goes back to the listener with the outcome.
 */
package app.downloader;

import com.quarinex.fileupdownload.file.KWFileType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.DownloadListener;
import uploadtask.UploadInfo;

/**
 * One download: fetches the URL into the file at the path, telling its listener the progress and
 * the outcome; a cancel stops it between two reads (the partial file is left to the listener).
 */
public class DownloadTask implements Runnable {
    private final String url;
    /**
     * Holds the file type, path and URL given to the constructor, and is passed back to the
     * listener on success or failure.
     */
    private final UploadInfo info = new UploadInfo();
    private final DownloadListener listener;
    /**
     * volatile so that a cancel from another thread is seen inside the read loop.
     */
    private volatile boolean canceled;

    public DownloadTask(KWFileType fileType, String url, String filePath, DownloadListener listener) {
        this.url = url;
        this.listener = listener;
        info.fileType = fileType;
        info.filePath = filePath;
        info.url = url;
    }

    public String getUrl() {
        return url;
    }

    public UploadInfo getInfo() {
        return info;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void run() {
        // A task canceled before it starts reports only canceled, never started.
        if (canceled) {
            listener.onDownloadCanceled(url);
            return;
        }
        // Called before connecting, so a task that then fails to connect reports started followed
        // by failed.
        listener.onDownloadStarted(url);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            // Any status outside 200-299 fails: for example, 404 / 100 is 4. The message carries
            // the status code.
            if (code / 100 != 2) {
                listener.onDownloadFailed(url, info, "下载失败(" + code + ")");
                return;
            }
            // This is -1 when the server gives no length; the percent below then stays 0.
            long total = connection.getContentLengthLong();
            File file = new File(info.filePath);
            // The result of mkdirs is not checked. If the folder still does not exist,
            // FileOutputStream throws an IOException, which is reported as a failure.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long current = 0;
            // try-with-resources closes both streams on every path out of the loop, including the
            // return on cancel, before succeed is reported.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after a read and before the write, so the chunk just read is dropped
                    // and the file keeps only the chunks already written.
                    if (canceled) {
                        listener.onDownloadCanceled(url);
                        return;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    // The multiply is done in long, so large files don't overflow. For example,
                    // 50000 of 200000 bytes gives 25.
                    listener.onDownloadProgress(url, current, total,
                            total > 0 ? (int) (current * 100 / total) : 0);
                }
            }
            // Reached only when the stream has reached its end without a cancel.
            listener.onDownloadSucceed(url, info);
        } catch (IOException e) {
            listener.onDownloadFailed(url, info, e.getMessage());
        } finally {
            // Runs on every path, including the early return for a non-2xx status.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
