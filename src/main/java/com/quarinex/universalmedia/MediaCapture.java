/*
 * Reads the captured Photo from a result intent's "photo" extra, returning null when the intent
 * itself is null.
 */
package com.quarinex.universalmedia;

import android.content.Intent;

import com.quarinex.album.model.Photo;

/** The camera's answer: the picture or video taken, in the result intent. */
public final class MediaCapture {
    public static final String EXTRA_PHOTO = "photo";

    private MediaCapture() {
    }

    public static Photo getPhoto(Intent data) {
        return data == null ? null : (Photo) data.getParcelableExtra(EXTRA_PHOTO);
    }
}
