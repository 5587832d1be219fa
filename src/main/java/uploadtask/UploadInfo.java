/*
 * Mutable record of one upload. UploadManager fills fileType and filePath; url and the cover URL
 * are set later.
 */
package uploadtask;

import com.quarinex.fileupdownload.file.KWFileType;

/** One upload: the local file and its kind, and, once stored, its URL. */
public class UploadInfo {
    public KWFileType fileType;
    /**
     * Also the key under which UploadManager records the running task.
     */
    public String filePath;
    /** The stored file's URL. */
    public String url;
    public boolean resumable;
    private String cloudFileName;
    private String videoCoverUrl;

    /** The name to store it under (null: the local file's name). */
    public String getCloudFileName() {
        return cloudFileName;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    /**
     * Unlike cloudFileName, the cover URL can be set from outside.
     */
    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }
}
