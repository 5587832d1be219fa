/*
 * Downloads a file through Retrofit and RxJava into a local file. download builds the request, and
 * the write step mapped onto it copies the body to disk, reporting progress to the listener as
 * bytes arrive. Each downloader owns its own Retrofit service on the shared OkHttp client.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import network.ServiceFactory;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Downloads a file (the update APK) into a destination, telling the listener the bytes read as it goes. */
public class ApkDownloader {

    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    private final DownloadApi api;
    private final ProgressListener listener;

    public ApkDownloader(String baseUrl, ProgressListener listener) {
        this.listener = listener;
        // Uses the OkHttp client that ServiceFactory provides instead of building a new one.
        OkHttpClient client = ServiceFactory.client();
        this.api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(DownloadApi.class);
    }

    public Observable<File> download(String url, final File destination) {
        // Nothing is fetched until the Observable is subscribed; write runs inside map, on the
        // scheduler the subscriber chooses.
        return api.download(url).map(body -> write(body, destination));
    }

    File write(ResponseBody body, File destination) throws Exception {
        // contentLength is -1 when the server sends no length, and in that case no progress is
        // reported.
        long length = body.contentLength();
        File parent = destination.getParentFile();
        // Creates missing parent folders; if that fails, opening the output stream throws and the
        // Observable ends with an error.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both streams even when a read or write throws, and an existing
        // file at the destination is overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            long read = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                read += n;
                // For example, a 20000-byte body read in full 8192-byte chunks reports 8192, 16384
                // and 20000, and only the last report has finished set to true.
                if (listener != null && length > 0) {
                    listener.onProgress(read, length, read >= length);
                }
            }
        }
        return destination;
    }
}
