/*
 * One shared instance keeps the last options set, so every later startForResult call uses them
 * until they are replaced. startForResult turns those options into an ACTION_GET_CONTENT intent.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the device's picture picker with the chosen options; the picked pictures come back to the
 * caller's onActivityResult (getData / getClipData).
 */
public final class Album {
    private static final Album INSTANCE = new Album();
    private AlbumMediaOptions options = AlbumMediaOptions.createDefault();

    private Album() {
    }

    public static Album getInstance() {
        return INSTANCE;
    }

    public Album setOptions(AlbumMediaOptions options) {
        // Null resets the options to their defaults, so options is never null.
        this.options = options == null ? AlbumMediaOptions.createDefault() : options;
        return this;
    }

    public AlbumMediaOptions getOptions() {
        return options;
    }

    public void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(options.isImageOnly() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The multiple flag decides whether the picker may return several items.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.canSelectMultiPhoto());
        activity.startActivityForResult(intent, requestCode);
    }
}
