/*
 * Plain holder of one album folder. The constructor fills every field but folderType, which is set
 * afterwards and stays 0 until then.
 */
package folder;

/** One folder (media-store bucket) of the album: its id, name, media count and cover. */
public class FolderItem {
    public String folderId;
    public String name;
    public int count;
    public String coverPath;
    public String coverUri;
    /** 0 pictures, 1 videos. */
    public int folderType;

    public FolderItem(String folderId, String name, int count, String coverPath, String coverUri) {
        this.folderId = folderId;
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
        this.coverUri = coverUri;
    }

    /**
     * Never returns null, so a view can show the result directly.
     */
    public String getDisplayName() {
        return name == null ? "" : name;
    }
}
