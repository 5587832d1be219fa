/*
 * Keeps one process-wide picker whose options stay in force until replaced. startForResult hands
 * those options to the album screen, and the static readers take the picked photos back out of the
 * result intent under the key "data_album_media". Because the single instance is shared, options
 * set for one pick carry over to every later pick.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/**
 * The album picker: opens the album screen ({@link AlbumGalleryActivity}) with the chosen options; its answer,
 * the picked photos, comes back in the result intent.
 */
public final class AlbumPicker {
    public static final String EXTRA_PHOTOS = "photos";
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same options.
     */
    private static final AlbumPicker INSTANCE = new AlbumPicker();
    private AlbumMediaOptions options = AlbumMediaOptions.createDefault();

    private AlbumPicker() {
    }

    public static AlbumPicker getInstance() {
        return INSTANCE;
    }

    public AlbumPicker setOptions(AlbumMediaOptions options) {
        // A null argument resets the options to the defaults instead of storing null, so
        // startForResult always passes non-null options.
        this.options = options == null ? AlbumMediaOptions.createDefault() : options;
        return this;
    }

    public void startForResult(Activity activity, int requestCode) {
        AlbumGalleryActivity.startAlbum(activity, options, requestCode);
    }

    /** The first photo the album screen answered with ("data_album_media"), or null. */
    public static Photo getResultPhoto(Intent data) {
        ArrayList<Photo> photos = data == null ? null : data.<Photo>getParcelableArrayListExtra("data_album_media");
        return photos == null || photos.isEmpty() ? null : photos.get(0);
    }

    public static ArrayList<Photo> getPhotos(Intent data) {
        // Unlike getResultPhoto, this returns the whole list, and it returns null rather than an
        // empty list when the intent or the extra is absent.
        return data == null ? null : data.<Photo>getParcelableArrayListExtra("data_album_media");
    }
}
