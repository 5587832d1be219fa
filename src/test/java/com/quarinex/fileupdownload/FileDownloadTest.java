/*
 * Runs downloads through KWFileUpDownloadApi's download manager against the HTTP server that
 * BackendStandIn starts, and cancels an upload while it is still sending. Listener and callback
 * methods offer a single outcome string into a one-slot blocking queue. The test thread waits on
 * that queue with a timeout.
 */
package com.quarinex.fileupdownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quarinex.fileupdownload.file.KWFileType;
import com.quarinex.fileupdownload.file.upload.impl.v2.aliyun.AliyunUploadManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.format.ConfigStore;
import backend.BackendStandIn;
import callback.DownloadListener;
import uploadcallback.UploadCallback;
import uploadcore.UploadManager;
import uploadtask.UploadInfo;

/** The download service the H5 download and preview handlers use: files by URL from the backend stand-in; and an upload's cancel. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FileDownloadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The server is started before each test so hostAndPort gives the address the URLs below
        // are built from.
        BackendStandIn.start();
    }

    private static String download(String path, File target) throws InterruptedException {
        // With a capacity of 1, the first outcome is kept and any later offer returns false and is
        // dropped.
        BlockingQueue<String> outcome = new ArrayBlockingQueue<>(1);
        KWFileUpDownloadApi.getInstance().getDownloadManager().download(KWFileType.PHOTO,
                "http://" + BackendStandIn.hostAndPort() + path, target.getPath(), new DownloadListener() {
                    @Override public void onDownloadStarted(String url) { }
                    @Override public void onDownloadCanceled(String url) { outcome.offer("canceled"); }
                    @Override public void onDownloadFailed(String url, UploadInfo info, String message) { outcome.offer("failed " + message); }
                    @Override public void onDownloadSucceed(String url, UploadInfo info) { outcome.offer("saved " + info.filePath); }
                    @Override public void onDownloadProgress(String url, long current, long total, int percent) { }
                });
        // poll returns null after 20 seconds with no outcome, and the caller's equality check then
        // fails.
        return outcome.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void downloadsTheFileToThePathAndReportsAMissingOne() throws Exception {
        File picture = new File(folder.getRoot(), "pics/red.png");
        assertEquals("saved " + picture.getPath(), download("/static/color/FF0000.png", picture));
        assertTrue(picture.length() > 0);
        // the same URL again, once the first has ended
        assertEquals("saved " + picture.getPath(), download("/static/color/FF0000.png", picture));

        // A path the server does not have must arrive through onDownloadFailed, with the HTTP
        // status 404 in its message.
        assertEquals("failed 下载失败(404)", download("/static/none/missing.pdf", new File(folder.getRoot(), "missing.pdf")));
    }

    @Test
    public void anAliyunUploadCancelledWhileItSendsStops() throws Exception {
        // The upload region is pointed at the local server so the upload goes there.
        ConfigStore.put("fileUpDownloadCosRegion", "http://" + BackendStandIn.hostAndPort());
        AliyunUploadManager manager = new AliyunUploadManager.Builder().setContext(RuntimeEnvironment.getApplication()).build();
        File file = folder.newFile("video.bin");
        try (OutputStream out = new FileOutputStream(file)) {
            // Four MiB of zeros keeps the upload running long enough to report progress before it
            // can finish.
            out.write(new byte[4 * 1024 * 1024]);
        }
        BlockingQueue<String> outcome = new ArrayBlockingQueue<>(1);
        manager.uploadFile(KWFileType.PHOTO, file.getPath(), new UploadCallback() {
            @Override public void onUploadTaskCreated(UploadInfo info, String id) { }
            // Cancelling from inside the progress callback stops the upload while it is still
            // sending.
            @Override public void onUploadProgress(UploadInfo info, long current, long total, int percent) { manager.cancel(KWFileType.PHOTO, info.filePath); }
            @Override public void onUploadSucceed(UploadInfo info) { outcome.offer("succeeded"); }
            @Override public void onUploadFailed(UploadInfo info, int errorCode, String message) { outcome.offer(message); }
            @Override public void onUploadCanceled(UploadInfo info) { outcome.offer("canceled"); }
        });
        String result = null;
        // Up to 400 rounds of idling the main looper and a 50 ms poll give about 20 seconds.
        // Idling runs any callbacks the manager posted to the main thread.
        for (int i = 0; i < 400 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            result = outcome.poll(50, TimeUnit.MILLISECONDS);
        }
        // The region setting and the static secretInfo are shared state, so they are reset here
        // for later tests.
        ConfigStore.put("fileUpDownloadCosRegion", null);
        UploadManager.secretInfo = null;
        // The check looks for "cancelled" with two l's. onUploadCanceled would offer "canceled",
        // which does not match. The test therefore expects the cancel to surface through
        // onUploadFailed with a message containing "cancelled".
        assertTrue(result, result != null && result.contains("cancelled"));
    }
}
