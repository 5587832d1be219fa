/*
 * Integer file-type codes: 1 image, 2 video, 3 audio, 4 file and 0 none.
 */
package app.media;

public class MediaType {
    //文件类型 1 图片；2 视频；3 音频；4 文件。
    public final static int TYPE_NONE = 0;
    public final static int TYPE_IMAGE;
    public final static int TYPE_VIDEO = 2;
    public final static int TYPE_AUDIO = 3;
    public final static int TYPE_FILE;

    static {
        // Because these two are assigned in a static block, they are not compile-time constants
        // and cannot be used as switch case labels.
        TYPE_IMAGE = 1;
        TYPE_FILE = 4;
    }

}
