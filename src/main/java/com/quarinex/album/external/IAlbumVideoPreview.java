/*
 * A single hook that receives the video list, the index to start at, the crop length, the
 * background flag and the request code its result must carry.
 */
package com.quarinex.album.external;

import android.app.Activity;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/** A caller's own video preview, opened for result {@code requestCode} in place of the album's preview. */
public interface IAlbumVideoPreview {
    void previewVideo(Activity activity, int position, ArrayList<Photo> videos, long cropDuration, boolean cropBackground, int requestCode);
}
