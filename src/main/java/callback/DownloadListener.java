/*
 * Callbacks a download sends, each with the URL being fetched, so one listener can tell several
 * downloads apart; failure and success also pass the file's info.
 */
package callback;

import uploadtask.UploadInfo;

/**
 * What a download reports, each with the URL it fetches; the file's info carries the local path
 * ({@code filePath}) and the URL ({@code url}).
 */
public interface DownloadListener {

    void onDownloadStarted(String url);

    void onDownloadCanceled(String url);

    void onDownloadFailed(String url, UploadInfo info, String message);

    void onDownloadSucceed(String url, UploadInfo info);

    void onDownloadProgress(String url, long current, long total, int percent);
}
