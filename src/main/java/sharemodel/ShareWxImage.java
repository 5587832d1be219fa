/*
 * Bean for a thumbnail byte array, a file path and the source byte array. Each field starts null,
 * nothing checks one against another, and the getters return the very arrays the setters were
 * given, so changing such an array changes what the holder reports.
 */
package sharemodel;

/** A picture on its way to WeChat: thumbnail, saved file and source bytes. */
public class ShareWxImage {
    private byte[] thumb;
    private String path;
    private byte[] source;

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getSource() {
        return source;
    }

    public void setSource(byte[] source) {
        this.source = source;
    }
}
