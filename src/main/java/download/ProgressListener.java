/*
 * ApkDownloader calls this after each chunk it writes, provided the content length is known.
 */
package download;

/** Download progress: bytes read so far of the content length; finished on the last call. */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean finished);
}
