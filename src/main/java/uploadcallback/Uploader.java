/*
 * Generic upload contract. T is the type of storage secret an implementation needs.
 */
package uploadcallback;

import uploadtask.UploadInfo;

/** Uploads one file with the storage secret {@code T}. */
public interface Uploader<T> {
    void upload(UploadInfo uploadInfo, T secret, UploadCallback callback);
}
