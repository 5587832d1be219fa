/*
 * Names the kinds of files the upload and download services handle, each with a display word and a
 * number.
 */
package com.quarinex.fileupdownload.file;

/** The kinds of file the upload service stores; the number is the secret request's "target". */
public enum KWFileType {
    UN_KNOW("文件", 0),
    PHOTO("图片", 1),
    VIDEO("视频", 2),
    AUDIO("音频", 3);

    private final String fileType;
    private final int value;

    KWFileType(String fileType, int value) {
        this.fileType = fileType;
        this.value = value;
    }

    /** The kind's name in messages ("图片上传失败"). */
    public String getFileType() {
        return fileType;
    }

    public static int getFileTypeIntValue(KWFileType type) {
        // A null kind counts as UN_KNOW, so the result is 0; for example VIDEO gives 2.
        return type == null ? UN_KNOW.value : type.value;
    }
}
