/*
 * Ties a material picture to its upload. The local path is kept from construction, and when
 * FileUploadTask reports the upload, the picture's image field takes the returned URL.
 */
package picupload;

import com.quarinex.fileupdownload.file.upload.FileUploadTask;
import com.quarinex.material.model.MaterialPicContent;

import upload.Uploader;

/** A material picture: a local file to upload, or one already stored (uploaded); its address once stored. */
public class PicUploadTask extends FileUploadTask {
    public final MaterialPicContent picContent;
    private final String localPath;

    public PicUploadTask(Uploader uploader, MaterialPicContent picContent, boolean uploaded) {
        super(uploader, uploaded);
        this.picContent = picContent;
        this.localPath = picContent.image;
    }

    /** What the cell shows: the local file until it is stored, then the stored address. */
    @Override
    public String getFilePath() {
        // localPath is the image value at construction, so before success this stays the original
        // file even though onUploaded rewrites picContent.image.
        return isSuccess() ? picContent.image : localPath;
    }

    @Override
    protected void onUploaded(String url) {
        picContent.image = url;
    }
}
