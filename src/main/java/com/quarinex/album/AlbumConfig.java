/*
 * A singleton that answers fixed locations; the icon folder is a relative name, not a full path.
 */
package com.quarinex.album;

/** Where the album keeps its own files. */
public final class AlbumConfig {
    private static final AlbumConfig INSTANCE = new AlbumConfig();

    private AlbumConfig() {
    }

    public static AlbumConfig getInstance() {
        return INSTANCE;
    }

    /** The folder (under the app's files) of cropped pictures. */
    public String getIconDir() {
        return "album_icon";
    }
}
