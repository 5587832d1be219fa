package com.quarinex.album;

import android.content.Intent;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/** The album picker's answer: the picked photos in the result intent. */
public final class AlbumPicker {
    public static final String EXTRA_PHOTOS = "photos";

    private AlbumPicker() {
    }

    /** The first picked photo, or null. */
    public static Photo getResultPhoto(Intent data) {
        ArrayList<Photo> photos = getPhotos(data);
        return photos == null || photos.isEmpty() ? null : photos.get(0);
    }

    public static ArrayList<Photo> getPhotos(Intent data) {
        return data == null ? null : data.<Photo>getParcelableArrayListExtra(EXTRA_PHOTOS);
    }
}
